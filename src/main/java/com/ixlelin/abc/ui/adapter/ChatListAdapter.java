/*
 * Adapts a list of chat message beans to a ListView, inflating one of six row layouts from the
 * message type ("txt", "img", "audio") and the seat value, where seat 2 rows carry the avatar
 * passed to the constructor and other seats carry the logged-in user's avatar. Callers add data
 * through the add methods and then trigger redraws, which go through a Handler that queues list
 * refreshes and scroll positions on the thread that built the adapter. For the asker side
 * (issuerFlag 0), unread seat-2 messages stay hidden and a tap sends a pay-to-read request to
 * ChatActivity's static handler. Other voice rows download a cached .amr file if needed and play
 * it through a shared static MediaPlayer, with fields tracking the playing row and the last tapped
 * row.
 */
package com.ixlelin.abc.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.chat.ChatActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.model.ChatListModel;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SmileUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.chat.FileUtils;
import com.ixlelin.abc.widget.chat.HttpDownload;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的适配器
 * 初始化适配器
 * 刷新数据
 * 显示聊天内容 产创建对应的view
 * 初始化view
 * 点击事件相关的处理
 */

public class ChatListAdapter extends BaseAdapter {
    /**
     * 0 selects the branch where unread seat-2 messages stay locked behind a payment request and
     * read messages show a deduction notice; any other value selects the branch that shows the
     * income notice and leaves every message viewable.
     */
    private int issuerFlag;
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Null until the first add call; getCount reports 0 for null, so the adapter can be attached
     * to the ListView before any data exists.
     */
    public List<ChatListModel.LISTBean> list;
    private ListView listView;
    private ViewHolder holder;
    /**
     * A voice message is playable only when its content contains this suffix; the same suffix is
     * appended to the cached file name.
     */
    String voiceSuffix=".amr";
    /**
     * Directory under the SD card root where downloaded voice files are cached and looked up by
     * file name.
     */
    String fileDir="/voice/";
    private String userNick;
    private String mHead;
    /**
     * The frame animation running on the playing row's icon, or null when no animation runs;
     * stopPlayVoice stops and clears it.
     */
    private AnimationDrawable voiceAnimation = null;
    /**
     * Static, so shared by every adapter instance; set by playVoice and set back to null by
     * stopPlayVoice or by a start that throws.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * What codes for the handler below; refresh() relies on hasMessages for the refresh code to
     * merge repeated requests.
     */
    private final static int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private final static int HANDLER_MESSAGE_SELECT_LAST = 1;
    private final static int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Row type ids 0 to 5; every id must stay below the count returned by getViewTypeCount (6) or
     * ListView recycling breaks.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_VOICE = 2;
    private static final int MESSAGE_TYPE_RECV_VOICE = 3;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private String toChatUserId = "";
    /**
     * True from a successful start until stopPlayVoice; PlayingThread reads it to decide between
     * toggling off, switching rows, or starting fresh.
     */
    public static boolean isPlay = false;
    /**
     * Set by playVoice to the adapter that most recently started playback, so that instance can be
     * reached statically.
     */
    public static ChatListAdapter chatListAdapter;
    /**
     * The icon and seat of the row being started or played; the PlayingThread constructor
     * overwrites them before run(), which is why stopping the previous clip uses the last fields
     * instead.
     */
    ImageView playingImageView;
    ImageView lastImageView;
    /**
     * Seat 1 restores the chatto icon when playback stops; any other seat restores the chatfrom
     * icon.
     */
    int playingSeat;
    int lastSeat;
    /**
     * Position of the row tapped last; starts at 0 but is only compared while isPlay is true,
     * which needs a tap first.
     */
    int lastPosition;
    /**
     * Handler built with the no-argument constructor, so it binds to the looper of the thread
     * creating the adapter and runs every list change queued through it on that thread, in send
     * order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    notifyDataSetChanged();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Guards against an empty list, where size() - 1 would be -1.
                    if (list.size() > 0) {
                        listView.setSelection(list.size() - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = msg.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * userNick must be non-null, since contains is called on it without a check; the ListView is
     * kept so queued messages can move its selection.
     */
    public ChatListAdapter(Activity context, String toChatUserId, ListView listView, int issuerFlag,
                           String userNick, String mHead) {
        this.listView = listView;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.toChatUserId = toChatUserId;
        this.issuerFlag = issuerFlag;
        // Cuts the nick at the first ASCII or full-width opening parenthesis, checking ASCII
        // first; for example "abc(x)" becomes "abc", and a nick without either stays whole.
        if (userNick.contains("(")) {
            this.userNick = userNick.substring(0, userNick.indexOf("("));
        } else if (userNick.contains("（")) {
            this.userNick = userNick.substring(0, userNick.indexOf("（"));
        } else {
            this.userNick = userNick;
        }

        this.mHead = mHead;
    }
    //往内存中添加数据》》正序

    public void addListData(List<ChatListModel.LISTBean> mList) {
        // Appends newer messages to the end without any redraw; callers must follow with refresh,
        // refreshSelectLast or refreshSeekTo to show them.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(mList);

    }
    //往内存中添加数据》》倒序

    public void addListDataHead(List<ChatListModel.LISTBean> mList) {
        // Prepends an older page and queues a refresh plus a scroll so the view stays near where
        // the old first row now sits; with 10 prepended items the selection goes to position 8.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(0, mList);
        refreshSeekTo(mList.size() - 2);

    }

    /**
     * Appends one message without redrawing, like addListData.
     */
    public void addData(ChatListModel.LISTBean paddingObject) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(paddingObject);
    }

    //刷新数据界面
    public void refresh() {
        // Skips the request when a refresh is already queued, so a burst of calls before the
        // looper runs produces one notifyDataSetChanged.
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    //刷新选择结束
    public void refreshSelectLast() {
        // Runs immediately on the calling thread, unlike refresh, so it must be called on the UI
        // thread; selection is set before notifying, with the list non-null, since size() is read
        // without a null check.
        if (list.size() > 0) {
            listView.setSelection(list.size() - 1);
        }
        notifyDataSetChanged();
    }

    //刷新数据选择刷新
    public void refreshSeekTo(int position) {
        // The refresh is queued before the seek message; the handler processes them in order, so
        // the ListView already knows the new rows when the selection moves.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * Returns the list size, or 0 when the list is null or empty, which keeps getItem from being
     * reached on a null list.
     */
    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public ChatListModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are the positions, so they shift whenever addListDataHead prepends rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Six types, one for each type constant 0 to 5, letting ListView keep a separate recycle pool
     * per layout.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Seat 2 maps to the SENT constants for every type, matching createViewByMessage which
        // gives seat 2 the left layouts; an unknown type returns IGNORE_ITEM_VIEW_TYPE, so
        // ListView does not recycle that row.
        switch (list.get(position).getMsgType()) {
            case "audio":
                return 2 != list.get(position).getMiaochatSeat() ? MESSAGE_TYPE_RECV_VOICE
                        : MESSAGE_TYPE_SENT_VOICE;

            case "img":
                return 2 == list.get(position).getMiaochatSeat() ? MESSAGE_TYPE_SENT_IMAGE
                        : MESSAGE_TYPE_RECV_IMAGE;
            case "txt":
                return 2 == list.get(position).getMiaochatSeat() ? MESSAGE_TYPE_SENT_TXT
                        : MESSAGE_TYPE_RECV_TXT;
        }

        return IGNORE_ITEM_VIEW_TYPE;
    }

    /**
     * 根据消息类型和位置创建对应的item布局
     */
    private View createViewByMessage(ChatListModel.LISTBean message) {
        // Inflates with a null parent, so the layouts' root layout params are not applied from a
        // parent; seat 2 takes the left variant and any other seat the right one, and an unknown
        // type falls back to the text layouts.
        switch (message.getMsgType()) {
            case "audio":
                return 2 == message.getMiaochatSeat() ? inflater
                        .inflate(R.layout.chatvoice_row_left, null) : inflater.inflate(
                        R.layout.chatvoice_row_right, null);
            case "img":
                return 2 == message.getMiaochatSeat() ? inflater
                        .inflate(R.layout.chat_picture_left, null) : inflater
                        .inflate(R.layout.chat_picture_right, null);

            case "txt":
                return 2 == message.getMiaochatSeat() ? inflater.inflate(
                        R.layout.chattxt_row_left, null) : inflater.inflate(
                        R.layout.chattxt_row_right, null);

        }

        return 2 == message.getMiaochatSeat() ? inflater.inflate(
                R.layout.chattxt_row_left, null) : inflater.inflate(
                R.layout.chattxt_row_right, null);
    }

    /**
     * Builds or reuses a row, then resets and sets every visibility the row may have changed
     * before, binds avatar and timestamp, and hands the type-specific part to one of the three
     * handle methods; a reused view keeps the holder stored in its tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatListModel.LISTBean message = getItem(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = createViewByMessage(message);
            // Maps view ids to holder fields per layout; ids missing from a layout leave the field
            // null, so textLayout exists only for text rows and voiceLayout and unreadVoiceView
            // only for voice rows. Unknown types share the text case.
            switch (message.getMsgType()) {
                case "txt":
                default:
                    try {
                        holder.timestamp = (TextView) view.findViewById(R.id.timestamp);
                        holder.avatar = (ImageView) view.findViewById(R.id.iv_imgImg_left);
                        holder.contentText = (TextView) view.findViewById(R.id.tv_chatcontent);
                        holder.ackView = (TextView) view.findViewById(R.id.tv_ack);
                        holder.statusView = (ImageView) view.findViewById(R.id.msg_status);
                        holder.deliveredView = (TextView) view.findViewById(R.id.tv_delivered);
                        holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
                        holder.changeText = (TextView) view.findViewById(R.id.num_change_text);
                        holder.textLayout = (RelativeLayout) view.findViewById(R.id.relative_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "audio":
                    try {
                        holder.timestamp = (TextView) view.findViewById(R.id.timestamp);
                        holder.avatar = (ImageView) view.findViewById(R.id.iv_imgImg_left);
                        holder.imageView = (ImageView) view.findViewById(R.id.iv_voice);
                        holder.contentText = (TextView) view.findViewById(R.id.tv_length);
                        holder.unreadVoiceView = (ImageView) view.findViewById(R.id.iv_unread_voice);
                        holder.ackView = (TextView) view.findViewById(R.id.tv_ack);
                        holder.statusView = (ImageView) view.findViewById(R.id.msg_status);
                        holder.deliveredView = (TextView) view.findViewById(R.id.tv_delivered);
                        holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
                        holder.voiceLayout = (RelativeLayout) view
                                .findViewById(R.id.relative_voice);
                        holder.changeText = (TextView) view
                                .findViewById(R.id.num_change_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "img":
                    try {
                        holder.timestamp = (TextView) view.findViewById(R.id.timestamp);
                        holder.avatar = (ImageView) view.findViewById(R.id.iv_imgImg_left);
                        holder.imageView = (ImageView) view.findViewById(R.id.iv_sendPicture);
                        holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                        holder.percentageView = (TextView) view.findViewById(R.id.percentage);
                        holder.ackView = (TextView) view.findViewById(R.id.tv_ack);
                        holder.statusView = (ImageView) view.findViewById(R.id.msg_status);
                        holder.deliveredView = (TextView) view.findViewById(R.id.tv_delivered);
                        holder.changeText = (TextView) view.findViewById(R.id.num_change_text);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Reads the list entry at click time rather than the bound message; the detail screen
        // opens only when the investors code is non-null and not "0".
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((list.get(position).getInvestorsCode() != null) && !"0".equals(list.get(position).getInvestorsCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("name", list.get(position).getInvestorsName());
                    intent.putExtra("code", list.get(position).getInvestorsCode());
                    intent.setClass(context, DetailsActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Seat 2 rows load the avatar path given to the constructor; other rows load the logged-in
        // user's avatar, both prefixed with NetConst.img_url and rounded with radius 4.
        if (message.getMiaochatSeat() == 2) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar, NetConst.img_url + mHead).placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img).transformation(new GlideRoundTransform(context, 4)).build());
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar, NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar()).placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img).transformation(new GlideRoundTransform(context, 4)).build());
        }
        // Hidden first because rows are recycled; only the branches below that need the notice
        // make it visible again.
        holder.changeText.setVisibility(View.GONE);
        // Resets the default look per seat: seat 2 text rows get wrap-content width and the left
        // bubble, seat 2 image and voice rows a fixed image and no unread dot, and other seats
        // lose the ack and delivered labels.
        if (message.getMiaochatSeat() == 2) {
            if (message.getMsgType().equals("txt")) {//文本
                holder.contentText.setClickable(false);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.textLayout.getLayoutParams();
                relativeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                relativeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.textLayout.setLayoutParams(relativeParams);
                holder.contentText.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.chat_left));
            } else if (message.getMsgType().equals("img")) {//图片
                // Sets a fixed image path; handleImageMessage replaces it with the real content
                // when the row is not locked.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.imageView, NetConst.img_url + "2131493037").build());

            } else if (message.getMsgType().equals("audio")) {//语音
                holder.unreadVoiceView.setVisibility(View.GONE);

            }
        } else {
            holder.ackView.setVisibility(View.GONE);
            holder.deliveredView.setVisibility(View.GONE);
        }

        // Asker side: status 1 marks an unread message and status 2 a read one, per the branch
        // comments.
        if (issuerFlag == 0) {//提问者
            if (message.getMiaochatStatus() == 1) {//未读
                if (message.getMiaochatSeat() == 2) {
                    if (message.getMsgType().equals("txt")) {//文本
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.textLayout.getLayoutParams();
                        // Locked text bubbles get a width from the hidden text's length, 220 plus
                        // 2 per character; a 10-character message gives 240, and null content
                        // gives 220.
                        relativeParams.width = 220 + (message.getMiaochatContent() != null ? message.getMiaochatContent().length() * 2 : 0);
                        holder.textLayout.setLayoutParams(relativeParams);
                        // The text is cleared so the content stays hidden until the payment
                        // request succeeds and the row is rebound with a new status.
                        holder.contentText.setText("");
                    } else if (message.getMsgType().equals("img")) {//图片
                        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.imageView, NetConst.img_url + "2131492925").build());
                    } else if (message.getMsgType().equals("audio")) {//语音
                        holder.unreadVoiceView.setVisibility(View.VISIBLE);

                    }
                } else {
                    holder.ackView.setVisibility(View.GONE);
                    holder.deliveredView.setVisibility(View.VISIBLE);
                }
            } else if (message.getMiaochatStatus() == 2) {//已读

                // Read messages show a notice, whose wording depends on whether the current user
                // read a seat-2 message or the other side read the user's message.
                holder.changeText.setVisibility(View.VISIBLE);
                if (message.getMiaochatSeat() == 2)
                    holder.changeText.setText("您已查看了对方的消息，扣除时间1秒");
                else {
                    holder.changeText.setText("对方阅读了您的消息，扣除时间1秒");
                    holder.ackView.setVisibility(View.VISIBLE);
                    holder.deliveredView.setVisibility(View.GONE);
                }
            }
        } else {//回答者
            // Answerer side: an income status of "2" shows the received notice on the row
            // regardless of seat.
            if ("2".equals(message.getIncomeStatus())) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText("你收到时间1秒");
            }

            // Statuses 1 and 3 count as not yet read here: seat 2 voice rows show the unread dot
            // and the user's own rows show the delivered label.
            if (message.getMiaochatStatus() == 1 || message.getMiaochatStatus() == 3) {
                if (message.getMiaochatSeat() == 2) {
                    if (message.getMsgType().equals("audio")) {
                        holder.unreadVoiceView.setVisibility(View.VISIBLE);

                    }
                } else {
                    holder.ackView.setVisibility(View.GONE);
                    holder.deliveredView.setVisibility(View.VISIBLE);
                }
            } else {
                // Only status 2 on a seat-1 row switches to the ack label; other combinations keep
                // the visibilities set above.
                if (message.getMiaochatStatus() == 2 && message.getMiaochatSeat() == 1) {
                    holder.ackView.setVisibility(View.VISIBLE);
                    holder.deliveredView.setVisibility(View.GONE);
                }
            }

        }

        // 显示消息时间
        if (message.getMiaochatTime() != null && !"".equals(message.getMiaochatTime())) {
            holder.timestamp.setVisibility(View.VISIBLE);
            holder.timestamp.setText(message.getMiaochatTime());
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }

        // Unknown types match no case, so such rows get only the shared binding above.
        switch (message.getMsgType()) {
            // 文本
            case "txt":
                handleTxtMessage(message, holder, position);
                break;
            // 图片
            case "img":
                handleImageMessage(message, holder, position);
                break;

            case "audio":
                handleVoiceMessage(message, holder, position);
                break;
        }

        return view;
    }

    /**
     * 文本消息
     */
    private void handleTxtMessage(final ChatListModel.LISTBean message, ViewHolder holder, final int position) {
        // A text row is locked when the message is unread, from seat 2, and the user is the asker;
        // locked rows get a click listener that requests payment, and other rows get their text
        // with smileys and a copy action.
        if (message.getMiaochatStatus() == 1
                && message.getMiaochatSeat() == 2
                && issuerFlag == 0) {
            holder.contentText.setClickable(true);
            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-checks the condition against the message object's fields at click time,
                    // so a message whose fields have changed since binding sends no request.
                    if ((message.getMiaochatStatus() == 1
                            && message.getMiaochatSeat() == 2
                            && issuerFlag == 0)) {
                        // First branch: alert flag "2" and a per-user preference of 0 show the
                        // one-time prompt, and the preference is set to 1 before the dialog opens
                        // so it never shows again for that user id. With flag "2" and the
                        // preference already 1, the "1" check fails and the request is sent
                        // without a dialog.
                        if (PrefsUtils.INSTANCE.getInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0
                                && "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                            PrefsUtils.INSTANCE.putInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                            CustomDialog.Builder CustomBuilder = new CustomDialog.Builder(context);
                            CustomBuilder.setMessage("您需要支付1秒才可以查看消息\n该提醒仅首次出现,您可以前往设置里查看");
                            CustomBuilder.setRelationShip(false);
                            CustomBuilder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", message.getMiaochatId());
                                    // The request carries the row position and message id as what
                                    // 1 on ChatActivity's static handler, which must exist when
                                    // the button is pressed.
                                    Message msg = ChatActivity.handler.obtainMessage();
                                    msg.setData(bundle);
                                    msg.what = 1;
                                    ChatActivity.handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            });
                            CustomBuilder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            CustomBuilder.create().show();
                        } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                            customBuilder.setMessage("您需要支付1秒才可以查看消息");
                            customBuilder.setRelationShip(false);
                            customBuilder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", message.getMiaochatId());
                                    Message msg = ChatActivity.handler.obtainMessage();
                                    msg.setData(bundle);
                                    msg.what = 1;
                                    ChatActivity.handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            });
                            customBuilder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            customBuilder.create().show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("messageId", message.getMiaochatId());
                            Message msg = ChatActivity.handler.obtainMessage();
                            msg.setData(bundle);
                            msg.what = 1;
                            ChatActivity.handler.sendMessage(msg);
                        }
                    }
                }
            });
        } else {
            // SmileUtils turns the content into a Spannable; the same span is captured so the
            // long-press copies its plain string.
            final Spannable span = SmileUtils.getSmiledText(context,
                    message.getMiaochatContent());
            // 设置内容
            holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
            holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Copies only when the entry at this position is no longer status 1, reading
                    // the list at press time; returning false leaves the long press unconsumed.
                    if (list.get(position).getMiaochatStatus() != 1) {
                        StringUtils.copy(context, span.toString());
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 图片消息
     */
    private void handleImageMessage(final ChatListModel.LISTBean message, ViewHolder holder, final int position) {
        // Same lock rule and payment flow as text messages; a locked image row keeps the fixed
        // image set in getView and taps on it send the request instead of opening the viewer.
        if (message.getMiaochatStatus() == 1
                && message.getMiaochatSeat() == 2
                && issuerFlag == 0) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((message.getMiaochatStatus() == 1
                            && message.getMiaochatSeat() == 2
                            && issuerFlag == 0)) {
                        if (PrefsUtils.INSTANCE.getInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0
                                && "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                            PrefsUtils.INSTANCE.putInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                            CustomDialog.Builder CustomBuilder = new CustomDialog.Builder(context);
                            CustomBuilder.setMessage("您需要支付1秒才可以查看消息\n该提醒仅首次出现,您可以前往设置里查看");
                            CustomBuilder.setRelationShip(false);
                            CustomBuilder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", message.getMiaochatId());
                                    Message msg = ChatActivity.handler.obtainMessage();
                                    msg.setData(bundle);
                                    msg.what = 1;
                                    ChatActivity.handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            });
                            CustomBuilder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            CustomBuilder.create().show();
                        } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                            customBuilder.setMessage("您需要支付1秒才可以查看消息");
                            customBuilder.setRelationShip(false);
                            customBuilder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", message.getMiaochatId());
                                    Message msg = ChatActivity.handler.obtainMessage();
                                    msg.setData(bundle);
                                    msg.what = 1;
                                    ChatActivity.handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            });
                            customBuilder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            customBuilder.create().show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("messageId", message.getMiaochatId());
                            Message msg = ChatActivity.handler.obtainMessage();
                            msg.setData(bundle);
                            msg.what = 1;
                            ChatActivity.handler.sendMessage(msg);
                        }
                    }

                }
            });
        } else {
            // The viewer gets a one-item URL list and index 0, so it opens on this image only.
            final ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(message.getMiaochatContent());
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("image_urls", imageUrls);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("flag", "1");
                    context.startActivity(intent);
                }
            });
            // Loads the content as a full URL without the img_url prefix used for avatars, showing
            // the fail image while loading and on error.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.imageView, message.getMiaochatContent()).placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image).build());

        }
    }

    /**
     * 语音消息
     */
    private void handleVoiceMessage(final ChatListModel.LISTBean message, ViewHolder holder, final int position) {
        // The bubble grows with the clip length, 220 plus 4 per second; a 10-second clip gives
        // 260, and the label reads 10".
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.voiceLayout.getLayoutParams();
        relativeParams.width = message.getSpeechLength() * 4 + 220;
        holder.voiceLayout.setLayoutParams(relativeParams);
        //语音长度
        holder.contentText.setText(message.getSpeechLength() + "\"");
        // Sets the static icon each bind, because a recycled row may still show the animation
        // drawable of a previous playback.
        if (message.getMiaochatSeat() == 1) {
            holder.imageView.setImageResource(R.mipmap.chatto_voice_playing);
        } else {
            holder.imageView.setImageResource(R.mipmap.chatfrom_voice_playing);
        }

        // Locked voice rows use the same payment flow as text; unlocked rows play the clip on tap.
        if (message.getMiaochatStatus() == 1
                && message.getMiaochatSeat() == 2
                && issuerFlag == 0) {
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((message.getMiaochatStatus() == 1
                            && message.getMiaochatSeat() == 2
                            && issuerFlag == 0)) {
                        if (PrefsUtils.INSTANCE.getInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0
                                && "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                            PrefsUtils.INSTANCE.putInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                            CustomDialog.Builder CustomBuilder = new CustomDialog.Builder(context);
                            CustomBuilder.setMessage("您需要支付1秒才可以查看消息\n该提醒仅首次出现,您可以前往设置里查看");
                            CustomBuilder.setRelationShip(false);
                            CustomBuilder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", message.getMiaochatId());
                                    Message msg = ChatActivity.handler.obtainMessage();
                                    msg.setData(bundle);
                                    msg.what = 1;
                                    ChatActivity.handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            });
                            CustomBuilder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            CustomBuilder.create().show();
                        } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                            customBuilder.setMessage("您需要支付1秒才可以查看消息");
                            customBuilder.setRelationShip(false);
                            customBuilder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", message.getMiaochatId());
                                    Message msg = ChatActivity.handler.obtainMessage();
                                    msg.setData(bundle);
                                    msg.what = 1;
                                    ChatActivity.handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            });
                            customBuilder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            customBuilder.create().show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("messageId", message.getMiaochatId());
                            Message msg = ChatActivity.handler.obtainMessage();
                            msg.setData(bundle);
                            msg.what = 1;
                            ChatActivity.handler.sendMessage(msg);
                        }
                    }
                }
            });
        } else {
            //语音播放
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback requires mounted external storage, content containing ".amr", and a
                    // cache file named after the message id with ".amr" added unless the id
                    // already contains it.
                    if (checkSDCard()) {
                        if (message.getMiaochatContent().contains(voiceSuffix)) {
                            String fileName = message.getMiaochatId();
                            if (!fileName.contains(voiceSuffix)) {
                                fileName = fileName + voiceSuffix;
                            }
                            // A cached file plays at once on the UI thread; otherwise VoiceTask
                            // downloads it first, with parameters in the order URL, file name,
                            // icon, position and seat that doInBackground unpacks.
                            if (new FileUtils().isFileExist(fileDir, fileName)) {
                                new PlayingThread(FileUtils.SDCardRoot + fileDir + fileName, holder.imageView, position, message.getMiaochatSeat()).run();
                            } else {
                                new VoiceTask().execute(message.getMiaochatContent(), fileName, holder.imageView, position, message.getMiaochatSeat());
                            }
                        } else {
                            ToastUtils.showLong(context, "不是语音格式的文件，无法播放");
                        }
                    } else {
                        ToastUtils.showLong(context, "找不到SD卡，请先插入SD卡");
                    }
                }
            });
        }
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED; read-only and other states
     * count as unavailable.
     */
    public static boolean checkSDCard() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    //语音数据加载
    class VoiceTask extends AsyncTask<Object, Void, Integer> {
        /**
         * Downloads one voice file into the cache directory and plays it when done; the fields are
         * filled from the execute arguments inside doInBackground and read back in onPostExecute
         * on the UI thread.
         */
        String fileUrl;
        String fileName;
        ImageView imageView;
        int position;
        int seat;

        @Override
        protected void onPreExecute() {
            ToastUtils.showLong(context, "正在下载语音...");
        }

        /**
         * The casts depend on the argument order used in handleVoiceMessage; a different order or
         * type throws ClassCastException on the background thread.
         */
        @Override
        protected Integer doInBackground(Object... params) {
            fileUrl = (String) params[0];
            fileName = (String) params[1];
            imageView = (ImageView) params[2];
            position = (Integer) params[3];
            seat = (Integer) params[4];
            HttpDownload httpDownload = new HttpDownload();
            return httpDownload.downFile(fileUrl, fileDir, fileName);

        }

        protected void onProgressUpdate(Void... values) {
        }

        /**
         * A result of 0 from downFile starts playback on the UI thread; any other result ends the
         * task with no message beyond the start toast.
         */
        protected void onPostExecute(Integer result) {
            if (result == 0) {
                new PlayingThread(new FileUtils().SDCardRoot + fileDir + fileName, imageView, position, seat).run();
            }
        }
    }

    /**
     * isLast true restores the icon of the last tapped row, used when a tap toggles off or
     * switches rows; false restores the playing row's icon, used on completion. Both paths clear
     * isPlay and stop and release the shared player.
     */
    public void stopPlayVoice(boolean isLast) {
        // 停止动画
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        if (isLast) {//如果点击另一个播放
            if (lastImageView != null) {
                if (lastSeat == 1) {
                    lastImageView.setImageResource(R.mipmap.chatto_voice_playing);
                } else {
                    lastImageView.setImageResource(R.mipmap.chatfrom_voice_playing);
                }
            }
        } else {
            if (playingImageView != null) {
                if (playingSeat == 1) {
                    playingImageView.setImageResource(R.mipmap.chatto_voice_playing);
                } else {
                    playingImageView.setImageResource(R.mipmap.chatfrom_voice_playing);
                }
            }
        }
        isPlay = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    // 显示语音图标按钮动画
    private void showAnimation() {
        // Seat 2 uses the from animation and other seats the to animation; the cast requires both
        // drawables to be animation lists, and the started animation is kept so stopPlayVoice can
        // stop it.
        if (playingSeat == 2) {
            playingImageView.setImageResource(R.drawable.voice_from_icon);
        } else {
            playingImageView.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) playingImageView.getDrawable();
        voiceAnimation.start();
    }

    //播放语音文件，再次点击同一条时停止
    class PlayingThread {
        /**
         * Despite the class name it starts no thread: run() executes on the caller's thread, and
         * the constructor writes the adapter's playing fields directly, which run() and playVoice
         * then read.
         */
        String fileName;
        int position;


        public PlayingThread(String speechUrl, ImageView imageView, int position, int seat) {
            fileName = speechUrl;
            this.position = position;
            playingSeat = seat;
            playingImageView = imageView;
        }

        /**
         * Toggle logic: while playing, tapping the last row again only stops, while a different
         * row stops the old clip and plays the new one; when idle it just plays. For example,
         * tapping row 3 plays it, tapping row 3 again stops it, and tapping row 5 during row 3
         * switches to row 5.
         */
        public void run() {
            try {
                if (isPlay) {
                    if (lastPosition == position) {
                        if (mMediaPlayer != null) {
                            stopPlayVoice(true);
                        }
                    } else {
                        if (mMediaPlayer != null) {
                            stopPlayVoice(true);
                        }
                        playVoice(fileName);
                    }
                } else {
                    playVoice(fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recorded whether playback started, stopped or threw, so the next tap compares
            // against this row and stopping restores this row's icon.
            lastPosition = position;
            lastSeat = playingSeat;
            lastImageView=playingImageView;
        }

    }

    // 播放语音
    public void playVoice(String filePath) {

        // Sets normal audio mode with the speakerphone on and plays on the music stream; prepare
        // runs synchronously, so a large or broken file blocks or throws here.
        AudioManager audioManager = (AudioManager) context
                .getSystemService(context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();

        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        // 播放
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            // isPlay and the static adapter reference are set only after prepare succeeds; a
            // failure in any step releases the player and clears isPlay, leaving the icon
            // unchanged.
            isPlay = true;
            chatListAdapter = this;
            mMediaPlayer.start();
            showAnimation();
            // 播放完停止
            mMediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Natural end of the clip restores the playing row's icon and releases
                            // the player through the same path as a manual stop.
                            stopPlayVoice(false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            isPlay = false;
        }
    }

    /**
     * holder类
     */
    public static class ViewHolder {
        /**
         * Fields are filled per layout in getView, so each holder has only those views its row
         * type inflates; code reading a field must first check the message type, as
         * handleVoiceMessage does with voiceLayout.
         */
        TextView timestamp;
        ImageView avatar;
        ImageView statusView;
        TextView ackView;
        TextView deliveredView;
        TextView percentageView;
        TextView contentText;
        TextView changeText;
        ProgressBar progressBar;
        ImageView imageView;
        ImageView unreadVoiceView;
        RelativeLayout voiceLayout;
        RelativeLayout textLayout;


    }
}
