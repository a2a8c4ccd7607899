/*
 * Shows one Hyphenate group conversation in a ListView, one row per message, with separate sent
 * and received layouts for text, red-packet, voice and image messages. A private handler owns the
 * message snapshot. The refresh methods post to it, and it then reloads every message, marks them
 * read, rebuilds the viewer's image URL list and notifies the list. getView inflates or reuses a
 * row, sets the avatar and timestamp, then passes the row to a per-type handler that reads custom
 * string attributes to turn rows into notices, red-packet notices or removed markers. Status
 * callbacks on each message redraw the list on the UI thread.
 */
package com.ixlelin.abc.ui.activity.customerchat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.ixlelin.abc.ui.activity.groupchat.ContextMenu;
import com.ixlelin.abc.ui.activity.groupchat.DataBaseSQL;
import com.ixlelin.abc.ui.activity.redpacket.GrapRedActivity;
import com.ixlelin.abc.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.abc.ui.model.OpenRedModel;
import com.ixlelin.abc.utils.SmileUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.approve.GlideCircleTransform;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 聊天的listview adapter
 */
public class OrdinaryChatListAdapter extends BaseAdapter {

	/**
	 * Built from the activity in the constructor. Every row layout is inflated through it with a
	 * null parent.
	 */
	private LayoutInflater inflater;
	/**
	 * Stays null until the first red-packet click calls addSubscription, which creates it on
	 * demand.
	 */
	private CompositeSubscription mCompositeSubscription;

	/**
	 * Row view types returned by getItemViewType. The eight values 0 through 7 must stay in step
	 * with getViewTypeCount.
	 */
	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	private static final int MESSAGE_TYPE_SENT_VOICE = 2;
	private static final int MESSAGE_TYPE_RECV_VOICE = 3;
	private static final int MESSAGE_TYPE_SENT_IMAGE = 4;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
	private static final int MESSAGE_TYPE_SEND_RED = 6;
	private static final int MESSAGE_TYPE_RECV_RED = 7;

	/**
	 * Snapshot of the conversation taken by the handler's reload. It stays null until the first
	 * reload runs, so getCount reports 0 before then. It is replaced as a whole array each time.
	 */
	EMMessage[] messages = null;
	private String groupId;
	private Activity activity;
	private EMConversation conversation;
	private ListView listView;
	private DataBaseSQL dataBaseAdapter;
	private List<EMMessage> pictureEmMessage=new ArrayList<EMMessage>();
	/**
	 * Remote URLs of image messages in list order, rebuilt on every reload. The image viewer
	 * receives this list together with the clicked image's index in it.
	 */
	private ArrayList<String> mImgUrl = new ArrayList<String>();

	/**
	 * Opens the group-chat conversation for groupId, creating it when absent because the third
	 * argument is true. No messages are loaded until one of the refresh methods runs.
	 */
	public OrdinaryChatListAdapter(Activity activity, String groupId, ListView listView) {
		this.listView = listView;
		this.activity = activity;
		this.groupId = groupId;
		inflater = LayoutInflater.from(activity);

		conversation = EMClient.getInstance().chatManager()
				.getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
		dataBaseAdapter = DataBaseSQL.getInstance(activity);
	}

	/**
	 * what codes for the handler below. The refresh methods post them and handleMessage dispatches
	 * on them.
	 */
	private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
	private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
	private static final int HANDLER_MESSAGE_SEEK_TO = 2;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the adapter. Every reload of the message array happens here, which keeps the
	 * array and notifyDataSetChanged on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_REFRESH_LIST:
				refreshList();
				break;
			case HANDLER_MESSAGE_SELECT_LAST:
				// Selecting the last row relies on the reload posted ahead of it having already
				// replaced the array.
				if (messages != null && messages.length > 0) {
					listView.setSelection(messages.length - 1);
				}
				break;
			case HANDLER_MESSAGE_SEEK_TO:
				// arg1 carries the target row set by refreshSeekTo.
				int position = msg.arg1;
				listView.setSelection(position);
				break;
			default:
				break;
			}
		}

		/**
		 * 刷新页面
		 */
		private void refreshList() {
			try {
			// Copies the conversation's messages into a fresh array, so getView works on a stable
			// snapshot until the next reload.
			List<EMMessage> msgs = conversation.getAllMessages();
			messages = msgs.toArray(new EMMessage[msgs.size()]);

			// Every message becomes read as soon as the list reloads, whether or not its row is
			// ever scrolled into view.
			conversation.markAllMessagesAsRead();

			if(mImgUrl!=null&&mImgUrl.size()>0){
				mImgUrl.clear();
			}
				// A URL is collected only for an image with no system_content attribute and a
				// non-empty remote URL, so notice rows never appear in the viewer. Example: text,
				// image A, image B carrying system_content, image C gives the list A, C.
				for (int i=0;i<messages.length;i++){
					EMMessage emMessage=messages[i];
					if(emMessage!=null&&emMessage.getType()== EMMessage.Type.IMAGE
							&& StringUtils.isEmpty(emMessage.getStringAttribute("system_content","")) && !"".equals(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl())) {
						mImgUrl.add(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl());
					}
				}
				notifyDataSetChanged();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	/**
	 * Debounces reloads. A pending reload is dropped and a new one is posted 100 ms ahead, so
	 * calls at 0, 40 and 80 ms produce a single reload near 180 ms. Rows that delete marker
	 * messages call this from getView, so their reloads collapse into one.
	 */
	public void refresh() {
		handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
		Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
		handler.sendMessageDelayed(msg, 100);
	}

	/**
	 * 刷新页面, 选择最后一个
	 */
	public void refreshSelectLast() {
		// Both pending kinds are cleared first, so only one reload and one selection remain
		// queued.
		handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
		handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);

		Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
		handler.sendMessageDelayed(msg, 100);

		// Posted after the reload with the same delay, so it is queued behind it and reads the new
		// array length. With 20 messages it selects row 19.
		msg = handler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST);
		handler.sendMessageDelayed(msg, 100);
	}

	/**
	 * 刷新页面, 选择Position
	 */
	public void refreshSeekTo(int position) {
		// Posts immediately without clearing pending messages. The reload runs before the seek,
		// but a delayed reload already queued still runs afterwards.
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
		Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	@Override
	public int getCount() {
		// A null snapshot and an empty one both count as zero rows.
		if (messages != null && messages.length > 0) {
			return messages.length;
		} else {
			return 0;
		}
	}

	@Override
	public EMMessage getItem(int position) {
		// Positions past the end return null rather than throwing.
		if (messages != null && position < messages.length) {
			return messages[position];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so ids shift whenever a reload inserts or removes
		// messages.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the eight MESSAGE_TYPE constants. A larger value returned by getItemViewType
		// would break view recycling.
		return 8;
	}

	@Override
	public int getItemViewType(int position) {
		// Rows without a message are excluded from recycling.
		EMMessage message = getItem(position);
		if (message == null) {
			return IGNORE_ITEM_VIEW_TYPE;
		}

		// A text message is classified by its red-packet JSON attribute. A returned object makes
		// it a red-packet row, a returned null excludes it from recycling, and a lookup that
		// throws makes it a plain text row.
		if (message.getType() == EMMessage.Type.TXT) {
			JSONObject jsonObject = null;
			try {
				jsonObject = message.getJSONObjectAttribute(NetConst.RED_KEY);
				if (jsonObject != null) {
					return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RED : MESSAGE_TYPE_SEND_RED;
				} else {
					return IGNORE_ITEM_VIEW_TYPE;
				}
			} catch (HyphenateException e) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
			}
		}

		// Voice keeps its direction. Every other type, image included, falls through to the image
		// row types.
		if (message.getType() == EMMessage.Type.VOICE) {
			return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
		}
		return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
	}

	/**
	 * create view by message type to id of library
	 */
	private View createViewByMessage(EMMessage message) {
		// Chooses the layout with the same type and direction tests as getItemViewType. Received
		// rows use the group layouts, and sent rows use the right-hand ones.
		switch (message.getType()) {
		case VOICE:
			return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.chatvoice_group_row_left, null) : inflater.inflate(R.layout.chatvoice_row_right, null);
		case TXT:
			JSONObject jsonObject = null;
			try {
				jsonObject = message.getJSONObjectAttribute(NetConst.RED_KEY);
				if (jsonObject != null) {
					return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chatred_group_row_left, null)
							: inflater.inflate(R.layout.chatred_row_right, null);
				}
			} catch (HyphenateException e) {
				return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chattxt_group_row_left, null)
						: inflater.inflate(R.layout.chattxt_row_right, null);
			}

		default:
			return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chat_group_picture_left, null)
					: inflater.inflate(R.layout.chat_picture_right, null);
		}
	}

	/**
	 * Builds a row in three steps: inflate and fill a ViewHolder on first use, set the avatar and
	 * timestamp shared by all types, then hand off to the per-type handler. A recycled convertView
	 * brings its holder from the tag. Since text, red-packet, voice and image rows have separate
	 * view types, a recycled view already has the lookups its type needs.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		ViewHolder holder;
		// Lookups for views a layout lacks leave those holder fields null. Which fields get set
		// depends on the message type.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createViewByMessage(message);
			EMMessage.Type itemType = message.getType();
			if (itemType == EMMessage.Type.TXT) {
				try {
					holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
					holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
					holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
					holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					holder.noticeText = (TextView) convertView.findViewById(R.id.num_change_text);
					holder.redNoticeText = (TextView) convertView.findViewById(R.id.num_change_red);
					holder.nicknameText = (TextView) convertView.findViewById(R.id.group_nickname);
					holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
					holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);

					// Red-packet views are looked up only when the attribute is present. For plain
					// text this lookup throws, the empty catch swallows it, and the two fields
					// stay null while the fields above remain set.
					if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
						holder.redChatLayout = (RelativeLayout) convertView.findViewById(R.id.relative_redchat);
						holder.redHeadIcon = (ImageView) convertView.findViewById(R.id.red_head);
					}
				} catch (Exception e) {
				}
			} else if (itemType == EMMessage.Type.VOICE) {
				try {
					holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
					holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
					holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_voice);
					holder.contentText = (TextView) convertView.findViewById(R.id.tv_length);
					holder.unreadVoiceIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
					holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
					holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.relative_voice);
					holder.noticeText = (TextView) convertView.findViewById(R.id.num_change_text);
					holder.nicknameText = (TextView) convertView.findViewById(R.id.group_nickname);
					holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
					holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
					holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
					holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
					holder.percentageText = (TextView) convertView.findViewById(R.id.percentage);
					holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
					holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
					holder.noticeText = (TextView) convertView.findViewById(R.id.num_change_text);
					holder.nicknameText = (TextView) convertView.findViewById(R.id.group_nickname);
					holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
					holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// Sent rows show the logged-in user's avatar from the image server with a rounded
			// transform of 4. Received rows always show a fixed local drawable and hide the group
			// nickname.
			if (message.direct() == EMMessage.Direct.SEND) {
				ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar,
						NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
								.placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
								.transformation(new GlideRoundTransform(activity, 4)).build());
			} else {
				holder.nicknameText.setVisibility(View.GONE);
				String redId = "";
				try {
					redId = message.getStringAttribute(NetConst.RED_ID, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				ImageLoaderManager.INSTANCE.showImage(
						new ImageLoaderOptions.Builder(holder.avatar, Integer.valueOf(R.drawable.customer)).build());
				// On received rows the red notice is hidden here only for text rows without a red
				// id. Rows that have one are decided later by handleTxtMessage.
				if (message.getType() == EMMessage.Type.TXT && holder.redNoticeText != null && "".equals(redId)) {
					holder.redNoticeText.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every row starts with the notice hidden. The type handlers show it again when a
		// system_content attribute is present.
		holder.noticeText.setVisibility(View.GONE);

		
		try {
			// The SDK's formatted time is localised by swapping the English AM and PM markers for
			// their Chinese forms.
			String time = DateUtils.getTimestampString(new Date(message.getMsgTime()));
			time = time.replace("PM", "下午");
			time = time.replace("AM", "上午");
			holder.timestampText.setText(time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A timestamp shows on the first row and on any row whose time is not close enough to the
		// previous row's, so a burst of messages shares a single timestamp.
		if (position == 0) {
			holder.timestampText.setVisibility(View.VISIBLE);
		} else {
			EMMessage prevMessage = getItem(position - 1);
			if (prevMessage != null
					&& DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
				holder.timestampText.setVisibility(View.GONE);
			} else {
				holder.timestampText.setVisibility(View.VISIBLE);
			}
		}
		// The type handlers run after the shared setup, so they can override timestamp and notice
		// visibility.
		switch (message.getType()) {
		case IMAGE: // 图片
			handleImageMessage(message, holder, position);
			break;
		case VOICE: // 语音
			handleVoiceMessage(message, holder, position);
			break;
		case TXT: // 文本
			try {
				JSONObject jsonObject = null;
				// Same three-way split as getItemViewType. A present attribute goes to the
				// red-packet handler, a thrown lookup goes to the text handler, and a null
				// attribute binds nothing further.
				jsonObject = message.getJSONObjectAttribute(NetConst.RED_KEY);
				if (jsonObject != null) {
					handleRedMessage(message, holder);
				}
			} catch (HyphenateException e) {
				handleTxtMessage(message, holder, position);
			}
			break;
		}
		return convertView;
	}

	/**
	 * 红包消息
	 */
	private void handleRedMessage(final EMMessage message, final ViewHolder holder) {

		// Reads red_id, red_note and red_head from the red-packet JSON. A missing key throws, and
		// the catch at the end then skips the rest of the binding, including the click listener
		// and the status update.
		JSONObject jsonObject = null;
		String redId = "";
		String redNote = "";
		String redHead = "";

		try {
			jsonObject = message.getJSONObjectAttribute(NetConst.RED_KEY);
			redId = jsonObject.getString("red_id");
			redNote = jsonObject.getString("red_note");
			redHead = jsonObject.getString("red_head");

			// An empty note or head is not applied, so that view keeps whatever it already shows.
			if (!"".equals(redNote)) {
				holder.contentText.setText(redNote);
			}

			if (!"".equals(redHead)) {
				ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.redHeadIcon, NetConst.img_url + redHead)
						.placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
						.transformation(new GlideCircleTransform(activity)).build());
			}

			// Final copies let the click listener capture the values read above.
			final String finalRedId = redId;
			final String finalRedNote = redNote;
			holder.redChatLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each click sends an open request for this red id. The response arrives on
					// the main thread through addSubscription.
					addSubscription(RequestNormalService.normalApi.openRedRequest(finalRedId),
							new RequestCallBack<OpenRedModel>() {

								@Override
								public void onSuccess(OpenRedModel model) {
									// STATUS "0" with a non-empty code opens the grab screen with
									// the packet, group and sender details, and code "1" also
									// passes the seconds value as "time". Any other status shows
									// the server's message as a toast.
									if ("0".equals(model.getSTATUS())) {
										if (model.getOBJECT().getCode() != null && !"".equals(model.getOBJECT().getCode())
												&& !"".equals(model.getOBJECT().getCode())) {
											Intent intent = new Intent();
											intent.putExtra("red_id", finalRedId);
											intent.putExtra("red_note", finalRedNote);
											intent.putExtra("group_id", groupId);
											intent.putExtra("head", model.getOBJECT().getHead().getUserAvatar());
											intent.putExtra("name", model.getOBJECT().getHead().getUserName());
											intent.putExtra("code", model.getOBJECT().getCode());
											if ("1".equals(model.getOBJECT().getCode())) {
												intent.putExtra("time", model.getOBJECT().getSeconds());
											}
											intent.setClass(activity, GrapRedActivity.class);
											activity.startActivity(intent);
										}
									} else {
										ToastUtils.showShort(activity, model.getMSG());
									}
								}

								@Override
								public void onFailure(int code, String msg) {
									ToastUtils.showShort(activity, "网络拥堵,请稍后重试");
								}

								@Override
								public void onFinish() {
								}
							});
				}
			});

			// Installs the status callback and sets the status views. This also controls whether
			// the packet stays clickable.
			updateMessageStatus(message, holder);
		} catch (Exception e) {

		}

	}

	/**
	 * 文本消息
	 */
	private void handleTxtMessage(final EMMessage message, ViewHolder holder, final int position) {
		// SmileUtils turns emoji markers in the body into a spannable before it is shown.
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		Spannable span = SmileUtils.getSmiledTextKafu(activity, txtBody.getMessage());
		holder.contentText.setText(span, TextView.BufferType.SPANNABLE);

		// A long press opens ContextMenu for a result: type 1 plus the send time for own messages,
		// type 0 for received ones. Returning false lets the press continue to other handlers.
		holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (message.direct() == EMMessage.Direct.SEND) {
					activity.startActivityForResult(
							new Intent(activity, ContextMenu.class).putExtra("position", position)
									.putExtra("type", 1).putExtra("time", message.getMsgTime()),
							OrdinaryChatActivity.REQUEST_CODE_CONTEXT_MENU);
				} else if (message.direct() == EMMessage.Direct.RECEIVE) {
					activity.startActivityForResult(new Intent(activity, ContextMenu.class)
							.putExtra("position", position).putExtra("type", 0), OrdinaryChatActivity.REQUEST_CODE_CONTEXT_MENU);
				}
				return false;
			}
		});

		// On sent text rows, a sendMsgId attribute makes the message a marker: it is removed from
		// the conversation, its row is hidden and a debounced reload is queued. Otherwise a
		// system_content attribute turns the row into a notice.
		if (message.direct() == EMMessage.Direct.SEND) {
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);
			holder.redNoticeText.setVisibility(View.GONE);
			String sendMsgId = "";
			String content = "";

			try {
				sendMsgId = message.getStringAttribute("sendMsgId", "");
				content = message.getStringAttribute("system_content", "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Removal happens during getView, so the next snapshot lacks this message and later
			// rows move up one position after the reload.
			if (!StringUtils.isEmpty(sendMsgId)) {
				if (conversation != null) {
					conversation.removeMessage(message.getMsgId());
				}
				holder.noticeText.setVisibility(View.GONE);
				holder.sendLayout.setVisibility(View.GONE);
				holder.timestampText.setVisibility(View.GONE);

				refresh();
			} else if (!StringUtils.isEmpty(content)) {
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(content);
				holder.redNoticeText.setVisibility(View.GONE);
				holder.sendLayout.setVisibility(View.GONE);
			}
			updateMessageStatus(message, holder);
		} else {
			// Received text rows go through the attribute checks in order: sendMsgId first, then
			// system_content, then the red id.
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);
			holder.redNoticeText.setVisibility(View.GONE);

			String sendMessageId = "";
			String receiveMessageId = "";
			String redId = "";
			String content = "";
			String sendId = "";
			String receiveId = "";
			String message_send = "";

			// the first failing lookup leaves it and all later attributes empty
			try {
				sendMessageId = message.getStringAttribute("sendMsgId", "");
				content = message.getStringAttribute("system_content", "");
				message_send = message.getStringAttribute("message_send", "");
				receiveMessageId = message.getStringAttribute("message_receive", "");
				redId = message.getStringAttribute(NetConst.RED_ID, "");
				sendId = message.getStringAttribute("send_id", "");
				receiveId = message.getStringAttribute("receive_id", "");
			} catch (Exception e) {
			}

			// A received message that names another message by sendMsgId copies its system_content
			// onto that message, saves it through the chat manager, deletes itself and queues a
			// reload. The named message then renders as a notice. Example: a marker with sendMsgId
			// M and content "x" leaves message M showing "x".
			if (!StringUtils.isEmpty(sendMessageId)) {
				EMMessage sendMessage = conversation.getMessage(sendMessageId, true);
				try {
					conversation.removeMessage(message.getMsgId());
					// When the named message is not found, the marker is still removed but no
					// reload is queued here.
					if (sendMessage != null) {
						sendMessage.setAttribute("system_content", content);
						EMClient.getInstance().chatManager().updateMessage(sendMessage);
						holder.noticeText.setVisibility(View.GONE);
						holder.contentLayout.setVisibility(View.GONE);
						holder.timestampText.setVisibility(View.GONE);
						holder.redNoticeText.setVisibility(View.GONE);
						refresh();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!StringUtils.isEmpty(content)) {
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.redNoticeText.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
				holder.noticeText.setText(content);
			} else if (!"".equals(redId)) {
				if (receiveId.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())) {
					holder.noticeText.setVisibility(View.GONE);
					holder.redNoticeText.setVisibility(View.VISIBLE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.timestampText.setVisibility(View.GONE);

					// The first occurrence of "红包" is coloured. For "ab红包c" the start is 2 and the
					// end is 4, covering those two characters. Text without it leaves the notice's
					// text and listener untouched.
					if (receiveMessageId.contains("红包")) {
						int strStart = receiveMessageId.indexOf("红包");
						String redStr = "红包";
						int strEnd = strStart + redStr.length();
						SpannableString sp = new SpannableString(receiveMessageId);
						sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)),
								strStart, strEnd,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						final String finalRedId = redId;
						// Tapping the notice opens the red-packet detail screen for this red id.
						holder.redNoticeText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.putExtra("red_id", finalRedId);
								intent.setClass(activity, RedDetailActivity.class);
								activity.startActivity(intent);
							}
						});

						holder.redNoticeText.setText(sp);
					}
				} else if (sendId.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())) {
					holder.noticeText.setVisibility(View.GONE);
					holder.redNoticeText.setVisibility(View.VISIBLE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.timestampText.setVisibility(View.GONE);

					// Same colouring and click handling as the receiver branch, using the sender's
					// text.
					if (message_send.contains("红包")) {
						int strStart = message_send.indexOf("红包");
						String redStr = "红包";
						int strEnd = strStart + redStr.length();
						SpannableString sp = new SpannableString(message_send);
						sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)),
								strStart, strEnd,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						final String finalRedId = redId;
						holder.redNoticeText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.putExtra("red_id", finalRedId);
								intent.setClass(activity, RedDetailActivity.class);
								activity.startActivity(intent);
							}
						});

						holder.redNoticeText.setText(sp);
					}
				} else {
					holder.noticeText.setVisibility(View.GONE);
					holder.redNoticeText.setVisibility(View.GONE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.timestampText.setVisibility(View.GONE);

				}
			}

			// A read receipt is sent only for unacknowledged one-to-one chat messages, so group
			// messages are not acknowledged here.
			if (!message.isAcked()) {
				if (message.getChatType() == EMMessage.ChatType.Chat) {
					try {
						EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
					} catch (HyphenateException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 图片消息
	 */
	private void handleImageMessage(final EMMessage message, ViewHolder holder, final int position) {
		final EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
		holder.contentImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The viewer index defaults to the last URL and is replaced by the position of the
				// first URL equal to this image's remote URL. With URLs A, B, C, clicking B gives
				// 1. An image missing from the list opens at the last URL, and an empty list gives
				// -1.
				int index = mImgUrl.size() - 1;
				if (message != null) {
					EMMessage curMsg = message;
					if (curMsg != null) {
						EMImageMessageBody imgBody = (EMImageMessageBody) curMsg.getBody();
						if (imgBody != null) {
							for (int i = 0; i < mImgUrl.size(); i++) {
								if (imgBody.getRemoteUrl().equals(mImgUrl.get(i))) {
									index = i;
									break;
								}
							}
						}
					}
				}
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("image_urls", mImgUrl);
				intent.putExtra("image_index", index);
				intent.putExtra("flag", "1");
				activity.startActivity(intent);

				// Opening a received, unacknowledged image sends a read receipt after the viewer
				// is started.
				if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()) {
					try {
						EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
		// Only own images get the context menu, with type 2.
		holder.contentImage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (message.direct() == EMMessage.Direct.SEND) {
					activity.startActivityForResult(
							new Intent(activity, ContextMenu.class).putExtra("position", position)
									.putExtra("type", 2).putExtra("time", message.getMsgTime()),
							OrdinaryChatActivity.REQUEST_CODE_CONTEXT_MENU);
				}
				return false;
			}
		});
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);
			String content = "";

			try {
				content = message.getStringAttribute("system_content", "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A received image without system_content shows the fail image while its thumbnail is
			// pending or downloading, and installs the status callback that redraws the list on
			// success or error. Any other thumbnail status loads the local thumbnail.
			if (StringUtils.isEmpty(content)) {
				if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
						|| imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
					// 消息图片或者缩略图未被下载
					ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.contentImage, Integer.valueOf(R.mipmap.fail_image)).build());
					sendMsgInBackground(message, holder);
				} else {
					// 消息图片或者缩略图下载成功
					holder.progressBar.setVisibility(View.GONE);
					holder.percentageText.setVisibility(View.GONE);
					ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.contentImage, imgBody.thumbnailLocalPath()).placeholder(R.mipmap.fail_image)
							.error(R.mipmap.fail_image).build());
				}

			} else {
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(content);
				holder.contentLayout.setVisibility(View.GONE);
			}

		} else {
			// Sent images always load from the local thumbnail path. A system_content attribute
			// hides the bubble and shows the notice instead.
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);

			String content = "";

			try {
				content = message.getStringAttribute("system_content", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!StringUtils.isEmpty(content)) {
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(content);
				holder.sendLayout.setVisibility(View.GONE);
			}
			ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.contentImage, imgBody.thumbnailLocalPath()).placeholder(R.mipmap.fail_image)
					.error(R.mipmap.fail_image).build());
			updateMessageStatus(message, holder);
		}
	}

	/**
	 * 语音消息
	 */
	private void handleVoiceMessage(final EMMessage message, final ViewHolder holder, final int position) {
		final EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
		voiceBody.getLength();
		// Shows the length followed by a double quote, so 12 shows as 12".
		String str = voiceBody.getLength() + "\"";
		holder.contentText.setText(str);

		// Each click builds a new play listener with this row's icons and the adapter. That
		// listener's static playMsgId and isPlaying fields decide the icon chosen below.
		holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new EaseChatRowVoicePlayClickListener(message, holder.contentImage, holder.unreadVoiceIcon,
						OrdinaryChatListAdapter.this, activity).onClick(v);
			}
		});

		holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (message.direct() == EMMessage.Direct.SEND) {
					activity.startActivityForResult(
							new Intent(activity, ContextMenu.class).putExtra("position", position)
									.putExtra("type", 3).putExtra("time", message.getMsgTime()),
							OrdinaryChatActivity.REQUEST_CODE_CONTEXT_MENU);
				}
				return false;
			}
		});

		// A row shows the animated icon only while it is the message currently playing; otherwise
		// it shows the still icon for its direction. The animation is taken from the resource set
		// just before and started.
		if (EaseChatRowVoicePlayClickListener.playMsgId != null
				&& EaseChatRowVoicePlayClickListener.playMsgId
						.equals(message.getMsgId())
				&& EaseChatRowVoicePlayClickListener.isPlaying) {

			if (message.direct() == EMMessage.Direct.RECEIVE) {
				holder.contentImage.setImageResource(R.drawable.voice_from_icon);
			} else {
				holder.contentImage.setImageResource(R.drawable.voice_to_icon);
			}

			AnimationDrawable voiceAnimation = (AnimationDrawable) holder.contentImage.getDrawable();
			voiceAnimation.start();

		} else {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				holder.contentImage.setImageResource(R.mipmap.chatfrom_voice_playing);
			} else {
				holder.contentImage.setImageResource(R.mipmap.chatto_voice_playing);
			}
		}

		if (message.direct() == EMMessage.Direct.RECEIVE) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);
			String content = "";

			try {
				content = message.getStringAttribute("system_content", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!StringUtils.isEmpty(content)) {
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(content);
				holder.contentLayout.setVisibility(View.GONE);
			} else {
				// The unread marker stays until the voice message is marked as listened.
				if (message.isListened()) {
					// 隐藏自己未播放这条语音消息的标志
					holder.unreadVoiceIcon.setVisibility(View.GONE);
				} else {
					holder.unreadVoiceIcon.setVisibility(View.VISIBLE);
				}
				// While the voice file is pending or downloading, the progress bar shows and a
				// status callback is installed, so the list redraws when the message reports a
				// result.
				if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
						|| voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
					// 正在下载或未下载
					holder.progressBar.setVisibility(View.VISIBLE);
					sendMsgInBackground(message, holder);
				} else {
					// 下载成功
					holder.progressBar.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// Sent voice rows mirror sent images: an optional notice, then the status views.
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);

			String content = "";

			try {
				content = message.getStringAttribute("system_content", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!StringUtils.isEmpty(content)) {
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(content);
				holder.sendLayout.setVisibility(View.GONE);
			}
			updateMessageStatus(message, holder);
		}
	}

	/**
	 * Only installs a status callback on the message and starts no transfer itself. Success and
	 * error both hand off to updateSendedView. Progress updates only the percentage text of image
	 * rows, posted to the UI thread because it touches a view.
	 */
	public void sendMsgInBackground(final EMMessage message, final ViewHolder holder) {
		// 设置EMMessage里需要执行的EMCallBack来处理发送消息的不同结果,一般在相对应的adapter中处理
		message.setMessageStatusCallback(new EMCallBack() {

			@Override
			public void onSuccess() {
				updateSendedView(message);
			}

			@Override
			public void onError(int code, String error) {
				updateSendedView(message);
			}

			@Override
			public void onProgress(final int progress, String status) {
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
	 * Posts to the UI thread because it shows a toast and notifies the adapter.
	 */
	private void updateSendedView(final EMMessage message) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Only a failed send is surfaced with a toast. Both outcomes redraw the list.
				if (message.status() == EMMessage.Status.FAIL) {
					// The toast joins two strings: the send-failure text followed by the
					// connection-failure text.
					String errorStr = activity.getString(R.string.send_fail)
							+ activity.getString(R.string.connect_failuer_toast);
					ToastUtils.showLong(activity, errorStr);
				}
				notifyDataSetChanged();

			}
		});
	}

	/**
	 * Called on each bind for sent rows and red-packet rows. It installs the callback, then maps
	 * the status to views: SUCCESS hides the status icon, FAIL shows it and makes a group red
	 * packet unclickable, and any unlisted status also shows it. Null checks cover holder fields
	 * that only some layouts have.
	 */
	protected void updateMessageStatus(EMMessage message, ViewHolder holder) {
		sendMsgInBackground(message, holder);
		switch (message.status()) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.redChatLayout != null) {
				if (message.getType() == EMMessage.Type.TXT && message.getChatType() == EMMessage.ChatType.GroupChat) {
					holder.redChatLayout.setClickable(true);
				}
			}
			if (holder.percentageText != null) {
				if (message.getType() == EMMessage.Type.IMAGE) {
					holder.percentageText.setVisibility(View.INVISIBLE);
				}
			}
			holder.statusIcon.setVisibility(View.INVISIBLE);
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.redChatLayout != null) {
				if (message.getType() == EMMessage.Type.TXT && message.getChatType() == EMMessage.ChatType.GroupChat) {
					holder.redChatLayout.setClickable(false);
				}
			}
			if (holder.percentageText != null) {
				if (message.getType() == EMMessage.Type.IMAGE) {
					holder.percentageText.setVisibility(View.INVISIBLE);
				}
			}
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		// While in progress the spinner stays hidden, and image rows show message.progress() as a
		// percentage, so 45 shows "45%".
		case INPROGRESS:
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.percentageText != null) {
				if (message.getType() == EMMessage.Type.IMAGE) {
					holder.percentageText.setVisibility(View.VISIBLE);
					holder.percentageText.setText(message.progress() + "%");
				}
			}
			holder.statusIcon.setVisibility(View.INVISIBLE);
			break;
		default:
			holder.progressBar.setVisibility(View.INVISIBLE);
			if (holder.percentageText != null) {
				if (message.getType() == EMMessage.Type.IMAGE) {
					holder.percentageText.setVisibility(View.INVISIBLE);
				}
			}
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * Looks up a friend row by id in the local table and returns its headImg field. The default is
	 * kept when the query returns null, returns the exact string "{data:[]}", or returns JSON that
	 * fails to parse. Only the first row is read, and a row without headImg yields an empty string
	 * rather than the default.
	 */
	private String obtainHeadImg(String id, String defaulImg) {
		String jsonStr;
		String headImg = defaulImg;

		// escape quotes so the id cannot break out of the SQL literal
		String safeId = id == null ? null : id.replace("'", "''");
		jsonStr = dataBaseAdapter.query("select * from tablefriend where id ='" + safeId + "'");

		if (jsonStr != null) {
			if (!jsonStr.equals("{data:[]}")) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonStr);
					JSONObject object = jsonObject.optJSONArray("data").getJSONObject(0);
					if (object != null) {
						headImg = object.optString("headImg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return headImg;
	}

	/**
	 * Same lookup as obtainHeadImg, but it returns the first row's nickname field, with the same
	 * fallbacks to the default.
	 */
	private String obtainNickName(String id, String defaulName) {
		String jsonStr;
		String nickName = defaulName;

		// escape quotes so the id cannot break out of the SQL literal
		String safeId = id == null ? null : id.replace("'", "''");
		jsonStr = dataBaseAdapter.query("select * from tablefriend where id ='" + safeId + "'");

		if (jsonStr != null) {
			if (!jsonStr.equals("{data:[]}")) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonStr);
					JSONObject object = jsonObject.optJSONArray("data").getJSONObject(0);
					if (object != null) {
						nickName = object.optString("nickname");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return nickName;
	}

	/**
	 * Per-row view cache stored in the row's tag. Fields absent from a layout stay null, for
	 * example voiceLayout outside voice rows and redChatLayout outside red-packet rows.
	 */
	public static class ViewHolder {

		TextView timestampText;
		ImageView avatar;
		TextView contentText;
		ImageView statusIcon;
		ProgressBar progressBar;
		TextView ackText;
		TextView deliveredText;
		ImageView redHeadIcon;
		ImageView contentImage;
		TextView percentageText;
		TextView noticeText;
		TextView redNoticeText;
		TextView nicknameText;
		ImageView unreadVoiceIcon;
		RelativeLayout voiceLayout;
		RelativeLayout redChatLayout;
		RelativeLayout contentLayout;
		RelativeLayout sendLayout;
	}

	/**
	 * Subscribes on the io scheduler and delivers on the Android main thread, so callbacks can
	 * touch views. Each subscription is added to the composite created on first use.
	 */
	public void addSubscription(Observable observable, Subscriber subscriber)
	{
		if(mCompositeSubscription== null)
		{
			mCompositeSubscription=new CompositeSubscription();
		}
		this.mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber));
	}
}
