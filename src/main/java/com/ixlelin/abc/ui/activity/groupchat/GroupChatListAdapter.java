/*
 * Adapts the messages of one group conversation from the Hyphenate chat SDK into rows of a
 * ListView. Posting to the internal Handler takes a snapshot of the conversation into messageArray
 * and rebuilds the list of image URLs used by the picture pager. getView maps each message to one
 * of eight row types by type, direction and a red-packet JSON attribute, fills a ViewHolder, and
 * hands off to a per-type binder. Sender names and avatars come first from a local friend table
 * and then from message attributes. SDK status callbacks and RxJava network requests feed results
 * back to the UI thread, mostly by calling notifyDataSetChanged.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.customerchat.EaseChatRowVoicePlayClickListener;
import com.ixlelin.abc.ui.activity.redpacket.GrapRedActivity;
import com.ixlelin.abc.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.OpenRedModel;
import com.ixlelin.abc.utils.SmileUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Nothing is shown until refresh, refreshSelectLast or refreshSeekTo has run once, because
 * getCount reads only the snapshot that the handler builds.
 */
public class GroupChatListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds a snapshot of the conversation taken by refreshList. It is null before the first
	 * refresh, and getCount then reports 0.
	 */
	EMMessage[] messageArray = null;
	private List<EMMessage> pictureEmMessage = new ArrayList<>();
	private Activity activity;
	/**
	 * Used only by the handler to move the selection after a reload.
	 */
	private ListView listView;
	// 文本
	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	/**
	 * These are the row-type ids returned by getItemViewType. Together with the ones below they
	 * fill 0 to 7, so they must stay below the count of 8 that getViewTypeCount reports, or
	 * ListView recycling breaks.
	 */
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	// 语音
	private static final int MESSAGE_TYPE_SENT_VOICE = 2;
	private static final int MESSAGE_TYPE_RECV_VOICE = 3;
	// 图片
	private static final int MESSAGE_TYPE_SENT_IMAGE = 4;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
	// 发送红包
	private static final int MESSAGE_TYPE_SEND_RED = 6;
	// 接收红包
	private static final int MESSAGE_TYPE_RECV_RED = 7;
	/**
	 * Serves as both the source of every row and the target of the message removals done while
	 * binding text rows.
	 */
	private EMConversation conversation;

	/**
	 * These are the what codes understood by handler; the refresh code must be processed before
	 * the selection codes so that selection works on the new snapshot.
	 */
	private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
	private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
	private static final int HANDLER_MESSAGE_SEEK_TO = 2;
	/**
	 * Created lazily by addSubscription and then shared by every network request started from a
	 * row.
	 */
	private CompositeSubscription mCompositeSubscription;

	/**
	 * Holds remote URLs of displayable image messages in list order. It is rebuilt on each refresh
	 * and passed whole to the picture pager, so its indexes differ from adapter positions.
	 */
	private ArrayList<String> mImgUrl=new ArrayList<>();

	private String groupId;

	/**
	 * Queried by obtainHeadImg and obtainNickName for friend data keyed by user id.
	 */
	private DataBaseSQL dataBaseAdapter;

	/**
	 * The group id doubles as the conversation id. The final true asks the SDK to create the
	 * conversation when none exists yet. No messages are loaded here, so the caller must trigger a
	 * refresh afterwards.
	 */
	public GroupChatListAdapter(Activity activity, String groupId, ListView ListView) {
		this.listView = ListView;
		this.activity = activity;
		this.groupId = groupId;
		inflater = LayoutInflater.from(activity);
		conversation = EMClient
				.getInstance()
				.chatManager()
				.getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
		// Kept for the lifetime of the adapter so each bound row can query it without reopening.
		dataBaseAdapter = DataBaseSQL.getInstance(activity);

	}

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the adapter, so the
	 * adapter must be created on the UI thread for notifyDataSetChanged and setSelection to run
	 * there.
	 */
	Handler handler = new Handler() {
		// Rebuilds the snapshot, marks everything read and notifies the list. Any exception is
		// printed and swallowed, so the previous snapshot stays on screen.
		private void refreshList() {
			try {
				List<EMMessage> messages = conversation.getAllMessages();
				// Copying into an array gives getView a fixed snapshot even if the SDK list
				// changes before the next refresh.
				messageArray = messages.toArray(new EMMessage[messages.size()]);
				// Every reload marks all messages of the group as read, so simply displaying the
				// list clears its unread count.
				conversation.markAllMessagesAsRead();
				if (mImgUrl!=null&&mImgUrl.size()>0){
					// Clearing before the loop keeps each URL listed once per reload instead of
					// accumulating across reloads.
					mImgUrl.clear();
				}
				for (int i = 0; i < messageArray.length; i++) {
					EMMessage emMessage=messageArray[i];
					// An image enters the pager only if it has no system_content notice and a
					// non-empty remote URL. Example: rows [text, image A, image B] give mImgUrl
					// [A, B], so B is index 1 in the pager but position 2 in the list.
					if (emMessage!=null) {
						// 将群聊的图片加入大图浏览
						if (emMessage.getType() == EMMessage.Type.IMAGE
								&& StringUtils.isEmpty(emMessage.getStringAttribute("system_content", ""))
								&&!"".equals(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl())) {
							mImgUrl.add(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl());
						}
					}
				}

				// Runs last so the list redraws against both the new array and the new URL list.
				notifyDataSetChanged();

			}catch (Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case HANDLER_MESSAGE_REFRESH_LIST:
				refreshList();
				break;
			// Jumps to the newest row; it does nothing while the snapshot is null or empty.
			case HANDLER_MESSAGE_SELECT_LAST:
				if (messageArray != null && messageArray.length > 0) {
					listView.setSelection(messageArray.length - 1);
				}
				break;
			case HANDLER_MESSAGE_SEEK_TO:
				// arg1 carries the adapter position set by refreshSeekTo.
				int position = message.arg1;
				listView.setSelection(position);
				break;
			}
		}
	};

	/**
	 * Dropping the pending reload and reposting it with a 100 ms delay coalesces bursts. Five
	 * calls 20 ms apart produce one reload, which runs 100 ms after the last call.
	 */
	public void refresh() {
		handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
		handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
	}

	/**
	 * Both codes get the same delay and are queued in order, so the reload runs before the
	 * selection and the last index belongs to the new snapshot.
	 */
	public void refreshSelectLast() {
		handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
		handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
		handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
		handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);

	}

	/**
	 * Posts without delay and without removing pending codes. The reload is queued first and the
	 * seek second, so the seek uses the fresh snapshot, and any delayed reload still runs later.
	 */
	public void refreshSeekTo(int position) {
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
		Message message = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
		message.arg1 = position;
		handler.sendMessage(message);
	}

	@Override
	public int getCount() {
		return messageArray == null || messageArray.length <= 0 ? 0
				: messageArray.length;
	}

	@Override
	public EMMessage getItem(int position) {
		// Positions at or past the end of the snapshot yield null, which getItemViewType maps to
		// IGNORE_ITEM_VIEW_TYPE.
		if (messageArray != null && position < messageArray.length) {
			return messageArray[position];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the eight MESSAGE_TYPE_* ids from 0 to 7; ListView uses this count to size its
		// recycling pools.
		return 8;
	}

	/**
	 * 获取item类型
	 */
	@Override
	public int getItemViewType(int position) {
		// The same three-way test on the red-packet attribute is repeated in createViewByMessage
		// and getView, so all three must change together.
		EMMessage message = getItem(position);
		if (message == null) {
			return IGNORE_ITEM_VIEW_TYPE;
		}

		if (message.getType() == EMMessage.Type.TXT) {
			try {
               // A text message takes one of three paths. If the attribute is present, it is a red
               // packet, typed by direction. If the lookup returns null, the row is ignored for
               // recycling. If the lookup throws, it is plain text.
               if (message.getJSONObjectAttribute(NetConst.RED_KEY)!=null){
					return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RED
							: MESSAGE_TYPE_SEND_RED;
			   }else{
				    return IGNORE_ITEM_VIEW_TYPE;
			   }
			} catch (HyphenateException e) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT
						: MESSAGE_TYPE_SENT_TXT;
			}
        }
		if (message.getType() == EMMessage.Type.VOICE) {
			return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE
					: MESSAGE_TYPE_SENT_VOICE;
		}
		// Every type other than text and voice, images included, uses the image row types.
		return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE
				: MESSAGE_TYPE_SENT_IMAGE;
	}

	/**
	 * create item view
	 * 
	 * @param message
	 * @return
	 */
	private View createViewByMessage(EMMessage message) {

		// Inflates a layout that matches the type chosen by getItemViewType. Received rows use the
		// left layouts and sent rows the right ones, and inflating with a null parent leaves
		// sizing to the ListView.
		switch (message.getType()) {
		case VOICE:
			return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.chatvoice_group_row_left, null) : inflater.inflate(
					R.layout.chatvoice_row_right, null);
		case IMAGE:
			return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.chat_group_picture_left, null)
					: inflater.inflate(R.layout.chat_picture_right, null);
		case TXT:
			try {
				if (message.getJSONObjectAttribute(NetConst.RED_KEY)!=null){
					return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(
							R.layout.chatred_group_row_left, null) : inflater.inflate(
							R.layout.chatred_row_right, null);
				}
				// This is reached when the attribute lookup returns null; it leaves the switch, so
				// the picture layout at the end is used.
				break;
			} catch (HyphenateException e) {
				return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(
						R.layout.chattxt_group_row_left, null) : inflater.inflate(
						R.layout.chattxt_row_right, null);
			}

		default:
			break;
		}
		// This fallback covers every type not handled above, and also text whose red-packet
		// attribute is null.
		return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(
				R.layout.chat_group_picture_left, null) : inflater.inflate(
				R.layout.chat_picture_right, null);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = createViewByMessage(message);
				// findViewById returns null for ids that the inflated layout lacks, so some holder
				// fields stay null for some row types, and later code null-checks the optional
				// ones.
				if (message.getType() == EMMessage.Type.TXT){
					try {

						viewHolder.timestampView=(TextView)convertView.findViewById(R.id.timestamp);
						viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
						viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
						viewHolder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
						viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
						viewHolder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
						viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
						viewHolder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
						viewHolder.changeRedText = (TextView)convertView.findViewById(R.id.num_change_red);
						viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.group_nickname);
						viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
						viewHolder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
						// For plain text the attribute lookup throws here, and the empty catch is
						// reached after all the fields above are already set, so only the two
						// red-packet views stay null.
						if (message.getJSONObjectAttribute(NetConst.RED_KEY)!=null) {
							viewHolder.redChatLayout = (RelativeLayout) convertView.findViewById(R.id.relative_redchat);
							viewHolder.redHeadView = (ImageView) convertView.findViewById(R.id.red_head);
						}
					} catch (Exception e) {
					}

				}else if (message.getType() == EMMessage.Type.VOICE){
					try {
						viewHolder.timestampView=(TextView)convertView.findViewById(R.id.timestamp);
						viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
						viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_voice);
						viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_length);
						viewHolder.unreadVoiceIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
						viewHolder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
						viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
						viewHolder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
						viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
						viewHolder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.relative_voice);
						viewHolder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
						viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.group_nickname);
						viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
						viewHolder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{

					try {
						viewHolder.timestampView=(TextView)convertView.findViewById(R.id.timestamp);
						viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
						viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
						viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
						viewHolder.percentageText = (TextView) convertView.findViewById(R.id.percentage);
						viewHolder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
						viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
						viewHolder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
						viewHolder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
						viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.group_nickname);
						viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
						viewHolder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// The holder travels with the view so that a recycled row skips every findViewById
				// call.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

		// 群聊时，显示接收的消息的发送人的名称
			try{
				// Sent rows show the logged-in user's own avatar, joined to the image base URL,
				// and get no nickname or click handlers.
				if (message.direct() == EMMessage.Direct.SEND) {
					ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
							Builder(viewHolder.avatarView,NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
							.placeholder(R.mipmap.no_default_head_img)
							.error(R.mipmap.no_default_head_img).transformation(new GlideRoundTransform(activity, 4)).build());
				}else{


					// The sender's id is the key for the local friend table. The headImg, nickname
					// and red-packet id attributes serve only as fallbacks or markers.
					String userId=message.getFrom();
					String head_human="";

					String nickName_human="";
					String red_id_str="";
					try{
						// 获取头像图片
						head_human=message.getStringAttribute("headImg","");

						// 获取昵称
						nickName_human = message.getStringAttribute("nickname","");
						// 获取群聊的红包id
						red_id_str = message.getStringAttribute(NetConst.RED_ID,"");


					}catch (Exception e){
						e.printStackTrace();
					}

					// A name from the friend table takes precedence; the message's nickname
					// attribute is used only when the table has no row for the sender.
					viewHolder.nicknameText.setText(obtainNickName(userId,nickName_human));
					ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
							Builder(viewHolder.avatarView,obtainHeadImg(userId,head_human))
							.placeholder(R.mipmap.no_default_head_img)
							.error(R.mipmap.no_default_head_img).transformation(new GlideRoundTransform(activity, 4)).build());
					// 长按头像，跳转到at
					viewHolder.avatarView.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							// The message is read again from the position when the long press
							// happens, so it reflects the snapshot at that moment rather than at
							// bind time.
							EMMessage message=getItem(position);
							String userId= message.getFrom();
							String nick="";
							try{

								// 获取昵称
								nick = message.getStringAttribute("nickname","");
							}catch (Exception e){
								e.printStackTrace();
							}

							// Requires the hosting activity to be a GroupChatActivity. The mention
							// request is skipped when its handler is absent or when isAtMeList
							// reports the user as already listed.
							if (GroupChatActivity.handler != null&&!((GroupChatActivity)activity).isAtMeList(userId)) {
								Message msg = GroupChatActivity.handler
										.obtainMessage();
								Bundle bdl = new Bundle();
								bdl.putString("hxId", userId);
								bdl.putString("nickname", obtainNickName(userId,nick));
								msg.setData(bdl);
								// Code 1 is the what value that GroupChatActivity's handler
								// receives with the hxId and nickname bundle.
								msg.what = 1;
								GroupChatActivity.handler.sendMessage(msg);
							}
							// Returning true consumes the long press, so the manager click
							// listener below does not also fire.
							return true;
						}
					});
					// The static manager flag is read at bind time; the click listener is attached
					// only while it is true.
					if (GroupChatActivity.isGroupManager) {
						// 管理员，点击可禁言或者解禁言
						viewHolder.avatarView
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										EMMessage message=getItem(position);
										final String fromUser= message.getFrom();
										String sendUser="";

										try{
											// 获取昵称
											sendUser = message.getStringAttribute("nickname","");
										}catch (Exception e){
											e.printStackTrace();
										}
										// isInMuteList is called for each tap. A result of 1 opens
										// a confirm dialog that lifts the mute, a result of 2
										// opens the GroupSetForbid screen for this user, and any
										// other value does nothing.
										if (((GroupChatActivity)activity).
												isInMuteList(fromUser) == 1) {
											final CustomDialog.Builder builder = new CustomDialog.Builder(
													activity);
											builder.setMessage("确定是否解除禁言?");
											builder.setRelationShip(false);
											// The final copy lets the dialog's anonymous listener
											// read the nickname.
											final String rm = sendUser;
											builder.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {

														@Override
														public void
														onClick(DialogInterface dialog,
																int which) {
															// Sends the unmute request with the best available
															// display name, then closes the dialog whatever the
															// request later returns.
															updateGroupInfo(fromUser,obtainNickName(fromUser,rm));
															dialog.dismiss();
														}
													});
											builder.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {

														@Override
														public void
														onClick(DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													});
											builder.create().show();
										} else if (((GroupChatActivity) activity)
												.isInMuteList(fromUser)==2) {
											activity.startActivity(
													new Intent(activity,
															GroupSetForbid.class)
															.putExtra("groupId",
																	groupId)
															.putExtra("nickname",
																	obtainNickName(fromUser,sendUser))
															.putExtra("forbid_groupId",
																	fromUser));
										}
									}
								});}
					// Received text rows with no red-packet id hide the red notice line up front;
					// handleTxtMessage may show it again.
					if (message.getType() == EMMessage.Type.TXT && viewHolder.changeRedText != null
							&& "".equals(red_id_str)) {
						viewHolder.changeRedText.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


        // The notice line is hidden for each row by default. Binders turn it back on for rows that
        // carry system_content, so a recycled row does not keep the previous row's notice.
        viewHolder.changeText.setVisibility(View.GONE);

		try{
			// The SDK formats the time, and the English PM and AM markers are then swapped for
			// Chinese labels. A formatting failure leaves the previous text in place.
			String time= DateUtils.getTimestampString(new Date(message.getMsgTime())).replace("PM","下午").replace("AM","上午");
			viewHolder.timestampView.setText(time);
		}catch(Exception e){
			e.printStackTrace();
		}

		// The first row always shows its time. A later row hides it when the SDK judges the two
		// times close enough, so a run of rapid messages shares one timestamp.
		if (position == 0) {
			viewHolder.timestampView.setVisibility(View.VISIBLE);
		} else {
			// 两条消息时间离得如果稍长，显示时间
			EMMessage prevMessage = getItem(position - 1);
			if (prevMessage != null
					&& DateUtils.isCloseEnough(message.getMsgTime(),
							prevMessage.getMsgTime())) {
				viewHolder.timestampView.setVisibility(View.GONE);
			} else {
				viewHolder.timestampView.setVisibility(View.VISIBLE);
			}
		}

		switch (message.getType()) {
		// 根据消息type显示item
		case IMAGE: // 图片
			handleImageMessage(message, viewHolder,position);
			break;
		case VOICE: // 语音
			handleVoiceMessage(message, viewHolder, position);
			break;
		case TXT: // 文本
			// When the attribute is null, neither binder runs and only the header fields above are
			// set.
			try {
				if (message.getJSONObjectAttribute(NetConst.RED_KEY)!=null){
					handleRedMessage(message, viewHolder);
				}
			} catch (HyphenateException e) {
				handleTxtMessage(message, viewHolder, position);
			}
			break;
		default:
			// not supported
		}
		return convertView;
	}

	/**
	 * Reads red_id, red_note and red_head from the attribute's JSON. getString throws when a key
	 * is missing, and the empty catch then skips the click handler and the status update for this
	 * row.
	 */
	private void handleRedMessage(final EMMessage message,ViewHolder holder) {
		try {
			JSONObject jsonObject=message.getJSONObjectAttribute(NetConst.RED_KEY);

			final String red_id=jsonObject.getString("red_id");
			final String red_note=jsonObject.getString("red_note");
			String red_head=jsonObject.getString("red_head");
			// An empty note leaves whatever text the view already holds, which on a recycled row
			// is the previous row's note.
			if (!"".equals(red_note)){
				holder.contentText.setText(red_note);
			}

			if (!"".equals(red_head)){
				ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
						Builder(holder.redHeadView,NetConst.img_url + red_head)
						.placeholder(R.mipmap.default_head_img)
						.error(R.mipmap.default_head_img).transformation(new GlideCircleTransform(activity)).build());
			}
			// Tapping sends an open request for this red packet. The row only leaves the screen
			// when the server result asks for it.
			holder.redChatLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					addSubscription(RequestNormalService.normalApi.openRedRequest(red_id), new RequestCallBack<OpenRedModel>() {

						@Override
						public void onSuccess(OpenRedModel msg) {
							// STATUS "0" with a non-empty code opens GrapRedActivity with the
							// packet, group and sender details. Code "1" also passes the seconds
							// value. Any other status shows the server's message.
							if ("0".equals(msg.getSTATUS())){
								if (msg.getOBJECT().getCode()!=null&&!"".equals(msg.getOBJECT().getCode())
										&&!"".equals(msg.getOBJECT().getCode())){
									Intent intent = new Intent();
									intent.putExtra("red_id",red_id);
									intent.putExtra("red_note",red_note);
									intent.putExtra("group_id",groupId);
									intent.putExtra("head",msg.getOBJECT().getHead().getUserAvatar());
									intent.putExtra("name",msg.getOBJECT().getHead().getUserName());
									intent.putExtra("code",msg.getOBJECT().getCode());
									if ("1".equals(msg.getOBJECT().getCode())){
										intent.putExtra("time",msg.getOBJECT().getSeconds());
									}
									intent.setClass(activity, GrapRedActivity.class);
									activity.startActivity(intent);
								}

							}else{
								ToastUtils.showShort(activity,msg.getMSG());
							}
						}

						@Override
						public void onFailure(int code, String msg) {
							// Shows a generic "network congested, try later" toast without
							// retrying.
							ToastUtils.showShort(activity,"网络拥堵,请稍后重试");
						}

						@Override
						public void onFinish() {

						}
					});

				}
			});
			// Also registers the status callback that redraws the list when the send finishes.
			showMessageStatus(message,holder);
		}catch (Exception e){

		}
	}

	/**
	 * 文本消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void handleTxtMessage(final EMMessage message, final ViewHolder holder,final int position) {
		// Converts the text into spans with emoticon images before showing it.
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		Spannable span = SmileUtils.getSmiledText(activity,
				txtBody.getMessage());
		// 设置内容
		holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
		// A long press opens ContextMenu for a result tagged with the position. Sent rows use type
		// 1 plus the send time, and received rows use type 0. Returning false lets the event keep
		// propagating.
		holder.contentText
				.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {

						if (message.direct() == EMMessage.Direct.SEND) {
							activity.startActivityForResult(
									(new Intent(activity, ContextMenu.class))
											.putExtra("position", position).putExtra(
											"type", 1).putExtra("time", message.getMsgTime()), GroupChatActivity.REQUEST_CODE_CONTEXT_MENU);
						} else if (message.direct() == EMMessage.Direct.RECEIVE) {
							activity.startActivityForResult(
									(new Intent(activity, ContextMenu.class))
											.putExtra("position", position).putExtra(
											"type", 0), GroupChatActivity.REQUEST_CODE_CONTEXT_MENU);
						}
						return false;
					}
				});

		if (message.direct() == EMMessage.Direct.SEND) {
			// 发送文字消息，不显示nick
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.changeText.setVisibility(View.GONE);
			holder.changeRedText.setVisibility(View.GONE);
			// A sendMsgId attribute marks a message that edits another one. Such a message is
			// removed from the conversation and its row hidden, while a system_content value
			// replaces the bubble with a notice line.
			String sendMsgId="";
			String system_content="";
			try {
				// 自定义字段sendMsgId、system_content
				sendMsgId = message.getStringAttribute("sendMsgId","");

				system_content = message.getStringAttribute("system_content","");
			}catch(Exception e){
				e.printStackTrace();
			}
            // 自定义字段sendMsgId不为空时移除此消息，不显示
			if (!StringUtils.isEmpty(sendMsgId)){

				if (conversation!=null){
					conversation.removeMessage(message.getMsgId());
				}

				holder.changeText.setVisibility(View.GONE);
				holder.sendLayout.setVisibility(View.GONE);
				holder.timestampView.setVisibility(View.GONE);
				// Removing a message during binding needs a new snapshot. The 100 ms delay in
				// refresh keeps the reload from running inside this getView call.
				refresh();
			}else if (!StringUtils.isEmpty(system_content)){

				holder.changeText.setVisibility(View.VISIBLE);
				holder.changeText.setText(system_content);
				holder.changeRedText.setVisibility(View.GONE);
				holder.sendLayout.setVisibility(View.GONE);
			}
			showMessageStatus(message,holder);
		} else {
			// 接收文字消息，显示nick
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.changeText.setVisibility(View.GONE);
			holder.changeRedText.setVisibility(View.GONE);
			String sendMsgId="";
			String system_content="";
			String message_send="";
			String message_receive="";
			String red_id="";
			String send_id="";
			String receive_id="";
			try {
				// 包含自定义字段sendMsgId，说明是用于修改原消息的消息
                sendMsgId = message.getStringAttribute("sendMsgId","");

				system_content = message.getStringAttribute("system_content","");

				message_send = message.getStringAttribute("message_send","");

				message_receive = message.getStringAttribute("message_receive","");

				red_id = message.getStringAttribute(NetConst.RED_ID,"");
				send_id = message.getStringAttribute("send_id","");
				receive_id = message.getStringAttribute("receive_id","");


			}catch(Exception e){
			}
			// 不为空时把system_content写入原消息，并移除此消息
			if (!StringUtils.isEmpty(sendMsgId)){

				// The edit target is looked up by the id carried in sendMsgId.
				EMMessage mMessage=conversation.getMessage(sendMsgId,true);


				// The carrier message is removed even when its target is missing. The row is
				// hidden and the list reloaded only if the target exists, after its system_content
				// has been written and saved through updateMessage.
				try{
					conversation.removeMessage(message.getMsgId());
					if (mMessage!=null){

						mMessage.setAttribute("system_content",system_content);
						EMClient.getInstance().chatManager().updateMessage(mMessage);
						holder.changeText.setVisibility(View.GONE);
						holder.contentLayout.setVisibility(View.GONE);
						holder.timestampView.setVisibility(View.GONE);
						holder.changeRedText.setVisibility(View.GONE);
						refresh();
					}

				}catch (Exception e){
					e.printStackTrace();
				}

			}else if(!StringUtils.isEmpty(system_content)){
				holder.changeText.setVisibility(View.VISIBLE);
				holder.changeRedText.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
				holder.changeText.setText(system_content);
			}else if (!"".equals(red_id)){
				if (receive_id.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())){
					holder.changeText.setVisibility(View.GONE);
					holder.changeRedText.setVisibility(View.VISIBLE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.timestampView.setVisibility(View.GONE);
					// Only the first occurrence of "红包" is coloured. For "abc红包" the start is 3
					// and the end is 3 plus 2, which gives 5. Without that word, neither the text
					// nor the click handler is set.
					if (message_receive.contains("红包")){
						final int start=message_receive.indexOf("红包");
						int end=start+"红包".length();

						SpannableString spanText=new SpannableString(message_receive);
						spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

						// The final copy lets the click listener open RedDetailActivity for this
						// packet.
						final String redId = red_id;
						holder.changeRedText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.putExtra("red_id",redId);
								intent.setClass(activity, RedDetailActivity.class);
								activity.startActivity(intent);
							}
						});
						holder.changeRedText.setText(spanText);
					}
				}else if (send_id.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())){
					holder.changeText.setVisibility(View.GONE);
					holder.changeRedText.setVisibility(View.VISIBLE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.timestampView.setVisibility(View.GONE);
					if (message_send.contains("红包")){
						final int start=message_send.indexOf("红包");
						int end=start+"红包".length();

						SpannableString spanText=new SpannableString(message_send);
						spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

						final String redId = red_id;
						holder.changeRedText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.putExtra("red_id",redId);
								intent.setClass(activity, RedDetailActivity.class);
								activity.startActivity(intent);
							}
						});
						holder.changeRedText.setText(spanText);
					}
				}else{
					holder.changeText.setVisibility(View.GONE);
					holder.changeRedText.setVisibility(View.GONE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.timestampView.setVisibility(View.GONE);
				}
			}

			// Read receipts are sent only for one-to-one chat types, so rows in this group
			// conversation normally skip this.
			if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
				try {
					EMClient.getInstance().chatManager()
							.ackMessageRead(message.getFrom(), message.getMsgId());
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 图片消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void handleImageMessage(final EMMessage message,
			final ViewHolder holder, final int position) {
		// The click handler opens the pager of all group images. The long press offers the menu
		// only on sent images. The body then shows either a notice or the thumbnail, depending on
		// direction and system_content.
		EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();

		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The pager starts at the last image unless this message's remote URL is found in
				// mImgUrl. For example, with [A, B, C] a tap on B starts at 1, while an image
				// missing from the list, such as one with a notice, starts at 2.
				int position=mImgUrl.size()-1;
				if (message != null) {
					EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
					if (imgBody != null) {
						for (int i = 0; i < mImgUrl.size(); i++) {
							if (imgBody.getRemoteUrl().equals(mImgUrl.get(i))) {
								position = i;
								break;
							}
						}
					}
				}

				// 查看大图

				Intent intent = new Intent(activity, ImagePagerActivity.class);
				// Passes the whole URL list so the pager can swipe through every group image, not
				// just the tapped one.
				intent.putExtra("image_urls", mImgUrl);
				intent.putExtra("image_index", position);
				intent.putExtra("flag", "1");
				activity.startActivity(intent);

				// Opening a received image counts as reading it, so an unacked one is acknowledged
				// here.
				if (message != null && message.direct() == EMMessage.Direct.RECEIVE
						&& !message.isAcked()) {
					try {
						EMClient.getInstance()
								.chatManager()
								.ackMessageRead(message.getFrom(), message.getMsgId());
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				}
		});

		holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// Only sent images offer the context menu, with type 2 and the send time; received
				// images ignore the long press.
				if (message.direct() == EMMessage.Direct.SEND) {
					activity.startActivityForResult((new Intent(activity,
							ContextMenu.class)).putExtra("position", position)
							.putExtra("type", 2).putExtra("time", message.getMsgTime()), GroupChatActivity.REQUEST_CODE_CONTEXT_MENU);
				}
				return false;
			}
		});
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			// 接收图片消息，显示nick，头像,若禁言读取自定义属性system_content，显示在文本框里头
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.changeText.setVisibility(View.GONE);
			String system_content="";

			try {
				system_content = message.getStringAttribute("system_content","");

			}catch(Exception e){
				e.printStackTrace();
			}
			if (StringUtils.isEmpty(system_content)){
				// While the thumbnail is pending or downloading, the row shows a fallback image
				// and registers the status callback. The early return leaves the progress views as
				// they are until the callback redraws the list.
				if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
						|| imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
					// 缩略图待下载或下载中，先显示默认图片并监听消息状态
					ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
							Builder(holder.imageView,R.mipmap.fail_image)
							.placeholder(R.mipmap.fail_image)
							.error(R.mipmap.fail_image).build());
					sendMsgInBackground(message, holder);
					return;
				}
				// 显示本地缩略图
				holder.progressBar.setVisibility(View.GONE);
				holder.percentageText.setVisibility(View.GONE);

				ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
						Builder(holder.imageView,imgBody.thumbnailLocalPath())
						.placeholder(R.mipmap.fail_image)
						.error(R.mipmap.fail_image).build());

			}else{
				holder.changeText.setVisibility(View.VISIBLE);
				holder.changeText.setText(system_content);
				holder.contentLayout.setVisibility(View.GONE);
			}

		} else if (message.direct() == EMMessage.Direct.SEND) {
			// 发送的消息,显示待发送的那个imgView
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.changeText.setVisibility(View.GONE);
			String system_content="";
			try {
				system_content = message.getStringAttribute("system_content","");

			}catch(Exception e){
				e.printStackTrace();
			}

			if (!StringUtils.isEmpty(system_content)){
				holder.changeText.setVisibility(View.VISIBLE);
				holder.changeText.setText(system_content);
				holder.sendLayout.setVisibility(View.GONE);
			}

			// 显示缩略图
			ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
					Builder(holder.imageView,imgBody.thumbnailLocalPath())
					.placeholder(R.mipmap.fail_image)
					.error(R.mipmap.fail_image).build());

			showMessageStatus(message,holder);
		}


	}

	/**
	 * 语音消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void handleVoiceMessage(final EMMessage message,
			final ViewHolder holder, final int position) {

		// The duration is shown with a trailing quote mark, so a length of 5 displays as 5".
		EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
		int len = voiceBody.getLength();
		holder.contentText.setText(len + "\"");

		holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // A new play listener is built for each tap with this adapter, so it can drive the
                // icon and the unread dot of this row.
                EaseChatRowVoicePlayClickListener listener = new EaseChatRowVoicePlayClickListener(message, holder.imageView, holder.unreadVoiceIcon,
                        GroupChatListAdapter.this, activity);

                listener.onClick(v);



            }

        });

        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override

            public boolean onLongClick(View v) {

                if (message.direct() == EMMessage.Direct.SEND) {

                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenu.class))
                                    .putExtra("position", position).putExtra(
                                            "type", 3).putExtra("time", message.getMsgTime()), GroupChatActivity.REQUEST_CODE_CONTEXT_MENU);

                }

                return false;

            }
        });



		// Static state on the play listener marks the message being played, which lets a rebound
		// row restart the animation. The cast requires the voice_from_icon and voice_to_icon
		// drawables to be AnimationDrawable.
		if (EaseChatRowVoicePlayClickListener.playMsgId != null
				&& EaseChatRowVoicePlayClickListener.playMsgId.equals(message
						.getMsgId()) && EaseChatRowVoicePlayClickListener.isPlaying) {
			// 正在播放
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				holder.imageView.setImageResource(R.drawable.voice_from_icon);
			} else {
				holder.imageView.setImageResource(R.drawable.voice_to_icon);
			}

			AnimationDrawable voiceAnimation = (AnimationDrawable) holder.imageView
					.getDrawable();
			voiceAnimation.start();

		} else {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				holder.imageView.setImageResource(R.mipmap.chatfrom_voice_playing);
			} else {
				holder.imageView.setImageResource(R.mipmap.chatto_voice_playing);
			}
		}

		if (message.direct() == EMMessage.Direct.RECEIVE) {
			// 接收语音消息，显示nick，头像
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.changeText.setVisibility(View.GONE);

			String system_content="";
			try {
				system_content = message.getStringAttribute("system_content","");

			}catch(Exception e){
				e.printStackTrace();
			}


			if (!StringUtils.isEmpty(system_content)){
				holder.changeText.setVisibility(View.VISIBLE);
				holder.changeText.setText(system_content);
				holder.contentLayout.setVisibility(View.GONE);
			}else{
				// The unread dot follows the SDK's listened flag, so it stays until the voice is
				// played.
				if (message.isListened()) {
					// 隐藏自己未播放这条语音消息的标志
					holder.unreadVoiceIcon.setVisibility(View.GONE);
				} else {
					holder.unreadVoiceIcon.setVisibility(View.VISIBLE);
				}
				// A pending or running voice download shows progress and registers the callback,
				// which redraws the list when the download ends.
				if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
						|| voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
					holder.progressBar.setVisibility(View.VISIBLE);
					sendMsgInBackground(message, holder);
				} else {
					holder.progressBar.setVisibility(View.INVISIBLE);
				}

			}


		} else {
			// 发送语音消息
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.changeText.setVisibility(View.GONE);
			String system_content="";
			try {
				system_content = message.getStringAttribute("system_content","");

			}catch(Exception e){
				e.printStackTrace();
			}
			// A notice replaces the send layout, but the status views are still updated below.
			if (!StringUtils.isEmpty(system_content)){
				holder.changeText.setVisibility(View.VISIBLE);
				holder.changeText.setText(system_content);
				holder.sendLayout.setVisibility(View.GONE);
			}
			showMessageStatus(message,holder);
		}

	}


	
	/**
	 * 设置消息状态回调
	 * 
	 * @param message
	 * @param holder
	 */
	public void sendMsgInBackground(final EMMessage message,
			final ViewHolder holder) {
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				updateSendedView(message);
			}

			@Override
			public void onError(int error,String msg) {
				updateSendedView(message);
			}

			@Override
			public void onProgress(final int progress, String status) {
				// 如果是图片，显示进度
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (message.getType() == EMMessage.Type.IMAGE) {
							if (holder.percentageText != null) {
								holder.percentageText.setText(progress + "%");
							}
						}
					}
				});
			}
		});
	}

	/**
	 * SDK callbacks arrive off the UI thread, so the toast and the redraw are posted through
	 * runOnUiThread. Only a FAIL status shows the toast.
	 */
	private void updateSendedView(final EMMessage message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (message.status() == EMMessage.Status.FAIL){
					ToastUtils.showLong(activity,activity.getString(R.string.send_fail)+activity.getString(R.string.connect_failuer_toast));
				}
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * update UI
	 * 
	 * @param message
	 * @param holder
	 */
	protected void showMessageStatus(EMMessage message,ViewHolder holder) {

		sendMsgInBackground(message, holder);

		switch (message.status()) {
		case SUCCESS:
			// 发送成功
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.redChatLayout != null && message.getType() == EMMessage.Type.TXT
					&&message.getChatType()== EMMessage.ChatType.GroupChat) {
				holder.redChatLayout.setClickable(true);
			}
			if (holder.percentageText != null && message.getType() == EMMessage.Type.IMAGE) {
				holder.percentageText.setVisibility(View.INVISIBLE);
			}
			holder.statusIcon.setVisibility(View.INVISIBLE);
			break;
		case FAIL:
			// 发送失败
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.redChatLayout!=null&&message.getType() == EMMessage.Type.TXT
					&&message.getChatType()== EMMessage.ChatType.GroupChat){
				holder.redChatLayout.setClickable(false);
			}
			if (holder.percentageText != null && message.getType() == EMMessage.Type.IMAGE) {
				holder.percentageText.setVisibility(View.INVISIBLE);
			}
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			// 发送中
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.percentageText != null && message.getType() == EMMessage.Type.IMAGE) {
				holder.percentageText.setVisibility(View.VISIBLE);
				holder.percentageText.setText(message.progress() + "%");
			}
			holder.statusIcon.setVisibility(View.INVISIBLE);
			break;
		default:
			// Any other status hides the progress views but shows the status icon, the same as a
			// failure.
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.percentageText != null && message.getType() == EMMessage.Type.IMAGE) {
				holder.percentageText.setVisibility(View.INVISIBLE);
			}
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Returns headImg from the first matching friend row, or the fallback when no row exists.
	 * optString yields an empty string when the row lacks the field, so a row without headImg
	 * overrides the fallback with "".
	 */
	private String obtainHeadImg(String userId,String nick){
		// 转义单引号
		String sql = "select * from tablefriend"
				+ " where id ='" + String.valueOf(userId).replace("'", "''") + "'";
		String object = dataBaseAdapter.query(sql);

		// Compared against the exact text the query gives for no rows, so any other form of an
		// empty result goes on to JSON parsing.
		if (object!=null&&!object.equals("{data:[]}")) {
			try {
				JSONObject mObject = new JSONObject(object);
				JSONArray mArray = mObject.optJSONArray("data");

				// An empty or absent data array throws here, and the catch returns the fallback
				// unchanged.
				JSONObject mJsonObject = mArray.getJSONObject(0);
				if (mJsonObject!=null){
					nick=mJsonObject.optString("headImg");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return nick;
	}


	/**
	 * Same lookup as obtainHeadImg, but it returns the friend's nickname field, or the nickname
	 * passed in when no row matches.
	 */
	private String obtainNickName(String userId,String nick){
		// 转义单引号
		String sql = "select * from tablefriend"
				+ " where id ='" + String.valueOf(userId).replace("'", "''") + "'";
		String object = dataBaseAdapter.query(sql);

		if (object!=null&&!object.equals("{data:[]}")) {
			try {
                JSONObject mObject = new JSONObject(object);
                JSONArray mArray = mObject.optJSONArray("data");

                JSONObject mJsonObject = mArray.getJSONObject(0);
				if (mJsonObject!=null){
					nick=mJsonObject.optString("nickname");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return nick;
	}

	/**
	 * Runs the request on the io scheduler and delivers results on the main thread, so callbacks
	 * may touch views. Each subscription is kept in one shared composite that is created on first
	 * use.
	 */
	public void addSubscription(Observable observable, Subscriber subscriber) {
		if (mCompositeSubscription == null) {
			mCompositeSubscription = new CompositeSubscription();
		}
		mCompositeSubscription.add(
				observable.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(subscriber));
	}


	public void updateGroupInfo(String userId, final String nickname) {
		// Only a STATUS of "0" shows the success toast. Other statuses and network failures pass
		// silently, so the user sees nothing when the request does not succeed.
		addSubscription(RequestNormalService.normalApi.muteGroup(groupId,"2",userId,0L,nickname,""), new RequestCallBack<BaseModel>() {
			@Override
			public void onSuccess(BaseModel msg) {
				if ("0".equals(msg.getSTATUS())) {
					ToastUtils.showLong(activity, "解禁成功");
				}
			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onFinish() {

			}
		});


	}

	/**
	 * Caches the child views of one row. Fields whose ids are missing from that row's layout stay
	 * null, and shared fields are reused across rows of the same view type.
	 */
	public static class ViewHolder {
		TextView timestampView;
		ImageView avatarView;
		ImageView redHeadView;
		TextView contentText;
		ImageView unreadVoiceIcon;
		TextView ackText;
		TextView percentageText;
		TextView deliveredText;
		TextView changeText;
		TextView changeRedText;
		ImageView statusIcon;
		ImageView imageView;
		ProgressBar progressBar;
		RelativeLayout voiceLayout;
		TextView nicknameText;
		RelativeLayout contentLayout;
		RelativeLayout redChatLayout;
		RelativeLayout sendLayout;
	}
}
