package com.ixlelin.abc.ui.activity.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;
import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.groupimageview.NineGridImageView;
import com.ixlelin.abc.widget.groupimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Rows for group chats. The ViewHolder field holds whichever row was bound last, so read it only
 * inside getView.
 */
public class GroupHeaderListAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder holder;
    private Map<String, LoginModel.LISTBean> listMap;

    public GroupHeaderListAdapter(Context activity) {
        context = activity;
    }

    public List<LoginModel.LISTBean> list = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice with the same data lists each group twice.
     * Neither this nor addData calls notifyDataSetChanged; the caller has to.
     */
    public void changeData(List<LoginModel.LISTBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
    }


    public void addData(LoginModel.LISTBean bean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(bean);
    }

    //删除本地当前群组
    public void deleteData(String groupId) {
        try {
            // Removes only the first entry whose group id matches. It returns right after
            // list.remove, so the index loop is never walked after a shift.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    LoginModel.LISTBean bean = list.get(i);
                    // A bean with a null group id throws here; the catch below prints the error
                    // and the list is left unchanged.
                    if (bean != null && bean.getGroupId().equals(groupId)) {
                        list.remove(bean);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return list != null ? list.size() : 0;
    }

    public LoginModel.LISTBean getItem(int position) {
        // Returns null only when the list itself is null; a position out of range still throws.
        return list != null ? list.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_chat_groupchat, null);
            holder.headImgView = (NineGridImageView) convertView.findViewById(R.id.groupchat_headImg);
            holder.textView = (TextView) convertView.findViewById(R.id.groupchat_text);
            holder.timeView = (TextView) convertView.findViewById(R.id.groupchat_time);
            holder.unreadView = (TextView) convertView.findViewById(R.id.groupchat_unread);
            holder.unreadIconView = (ImageView) convertView.findViewById(R.id.groupchat_unread2);
            holder.nameView = (TextView) convertView.findViewById(R.id.groupchat_name);
            holder.textAtView = (TextView) convertView.findViewById(R.id.groupchat_text_at);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the row's views showing whatever they were last bound to.
        LoginModel.LISTBean bean = list.get(position);
        if (bean != null) {
            // A fresh image adapter is built on every bind, because a recycled row may now show a
            // different group.
            NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    loadHeadImage(context, imageView, s);
                }

                protected void loadHeadImage(Context context, ImageView imageView, String s) {
                    // The avatar URL is NetConst.img_url + entry + NetConst.HEAD_FIT. The default
                    // head image shows while loading and on error.
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder
                            (imageView, NetConst.img_url + s + NetConst.HEAD_FIT)
                            .placeholder(R.mipmap.no_default_head_img)
                            .error(R.mipmap.no_default_head_img)
                            .build());
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };
            holder.headImgView.setAdapter(mAdapter);
            holder.headImgView.setImagesData(bean.getGroupAvatar());
            holder.nameView.setText(bean.getGroupName());

            //刷新单个群组
            refleshGroupChat(bean.getGroupId(), holder.textAtView, holder.textView, holder.unreadView, holder.timeView, holder.unreadIconView);

        }
        return convertView;
    }

    private static class ViewHolder {
        NineGridImageView headImgView;
        TextView textView;
        TextView timeView;
        TextView unreadView;
        ImageView unreadIconView;
        TextView nameView;
        TextView textAtView;
    }

    /**
     * Reads "isAtMessage" first as a JSON array of user names and returns true if the current user
     * is listed. An empty array gives false.
     */
    public boolean parseIsAtMessage(EMMessage message) {
        //判断未读的消息是否有@我的
        try {
            JSONArray array = message.getJSONArrayAttribute("isAtMessage");
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (EMClient.getInstance().getCurrentUser().equals(s)) {
                    return true;
                }
            }
        } catch (Exception e1) {
            String s = message.getStringAttribute("isAtMessage", null);
            if (!StringUtils.isEmpty(s) && s.equals("@所有人")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 刷新群聊
     */
    private void refleshGroupChat(String id, TextView unreadAtView, TextView unreadView, TextView allMsgCount, TextView lastMessage, ImageView unread2ImageView) {
        // The caller passes, in order: the @ marker, the last message, the unread count, the time
        // and the unread icon.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.GroupChat, true);
        EMMessage message = conversation.getLastMessage();
        if (message == null) {
            unreadView.setText("");
            lastMessage.setText("");
        } else {
            if (message.getType() == EMMessage.Type.IMAGE) {
                unreadView.setText("[图片]");
            } else if (message.getType() == EMMessage.Type.VOICE) {
                unreadView.setText("[语音]");
            } else {
                unreadView.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }
            lastMessage.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        }
        int unread = conversation.getUnreadMsgCount();
        allMsgCount.setText(String.valueOf(unread));
        allMsgCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unread2ImageView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        boolean atMe = false;
        for (EMMessage m : conversation.getAllMessages()) {
            if (m.isUnread() && parseIsAtMessage(m)) {
                atMe = true;
            }
        }
        unreadAtView.setVisibility(atMe ? View.VISIBLE : View.GONE);
    }

}
