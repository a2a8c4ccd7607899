/*
 * Builds the home chat list from ChatModel.LISTBean entries. Each row shows an avatar, a name, a
 * time, an unread badge and a placeholder label for the last message's type. Tapping the row opens
 * ChatActivity with the other party's user id, name and avatar; tapping the avatar opens
 * DetailsActivity only when the entry has a non-zero investors code. getItemViewType splits rows
 * into four types by their top and read marks, so the ListView reuses a view only for a row with
 * the same type.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.chat.ChatActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.model.ChatModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.List;

/**
 * 首页聊天列表
 *
 */
public class MainChatAdapter extends BaseAdapter {

    private List<ChatModel.LISTBean> list;
    private Context context;
    private LayoutInflater inflater;

    public MainChatAdapter(List<ChatModel.LISTBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(list != null){
            return list.size();
        }
        return 0;
    }

    /**
     * Four types, matching the values 0 to 3 that getItemViewType can return. Any new type must
     * raise this count.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Top "1" with read "1" gives 0, top "0" with read "1" gives 1, and top "1" with read "2"
        // gives 2. Everything else, such as top "0" with read "2" or null marks, gives 3.
        if("1".equals(list.get(position).getMiaochatListTopMark())&&"1".equals(list.get(position).getMiaochatListReadMark())){
            return 0;
        }else if("0".equals(list.get(position).getMiaochatListTopMark())&&"1".equals(list.get(position).getMiaochatListReadMark())){
            return 1;
        }else if("1".equals(list.get(position).getMiaochatListTopMark())&&"2".equals(list.get(position).getMiaochatListReadMark())){
            return 2;
        }else{
            return 3;
        }
    }

    @Override
    public ChatModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.listview_item_chat, null);

            holder = new ViewHolder();
            holder.personAvatar = (ImageView) convertView.findViewById(R.id.person_avatar);
            holder.name = (TextView)convertView.findViewById(R.id.person_name);
            holder.chatText = (TextView)convertView.findViewById(R.id.chat_text);
            holder.chatTime = (TextView)convertView.findViewById(R.id.chat_time);
            holder.chatUnread = (TextView)convertView.findViewById(R.id.chat_unread);
            holder.chatLinear = (LinearLayout)convertView.findViewById(R.id.chat_linear);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows whose top mark is "1" get the colorNormalBg background. Other rows keep whatever
        // background the view already has.
        if("1".equals(list.get(position).getMiaochatListTopMark())){
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.color.colorNormalBg));
        }
        // Listeners are replaced on every bind and call list.get(position) when tapped, so they
        // act on the list's contents at the time of the tap.
        holder.chatLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("userId",list.get(position).getMiaochatListAccepter());
                intent.putExtra("name",list.get(position).getInvestorsName());
                intent.putExtra("img",list.get(position).getInvestorsAvatar());
                intent.setClass(context, ChatActivity.class);
                context.startActivity(intent);
            }
        });
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.personAvatar,NetConst.img_url+list.get(position).getInvestorsAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context,1))
                .build());
        holder.personAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with no investors code, or with the code "0", make the avatar tap do
                // nothing.
                if(list.get(position).getInvestorsCode()!= null&&!"0".equals(list.get(position).getInvestorsCode())){
                    Intent intent = new Intent();
                    intent.putExtra("name",list.get(position).getInvestorsName());
                    intent.putExtra("code",list.get(position).getInvestorsCode());
                    intent.setClass(context, DetailsActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        holder.name.setText(list.get(position).getInvestorsName());
        holder.chatTime.setText(list.get(position).getMiaochatTime());
        // The badge appears only for a non-empty count above zero. Counts from 1 to 99 show the
        // number on chat_unread, and 100 or more show "99+" on chat_unread_two, so "150" displays
        // "99+". An empty or zero count hides the badge.
        String unreadNum = list.get(position).getUnreadNum();
        if(!"".equals(unreadNum) && Integer.valueOf(unreadNum)>0){
            holder.chatUnread.setVisibility(View.VISIBLE);
            if(Integer.valueOf(unreadNum)<100){
                holder.chatUnread.setText(unreadNum);
                holder.chatUnread.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.chat_unread));
            }else{
                holder.chatUnread.setText("99+");
                holder.chatUnread.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.chat_unread_two));
            }
        }else{
            holder.chatUnread.setVisibility(View.GONE);
        }
        // Only txt, img and audio map to a label. Any other type leaves chatText with whatever the
        // layout or an earlier bind put there.
        if("txt".equals(list.get(position).getMsgType())){
            holder.chatText.setText("[文字]");
        }else if ("img".equals(list.get(position).getMsgType())){
            holder.chatText.setText("[图片]");
        }else if ("audio".equals(list.get(position).getMsgType())){
            holder.chatText.setText("[语音]");
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView personAvatar;
        TextView name;
        TextView chatText;
        TextView chatTime;
        TextView chatUnread;
        LinearLayout chatLinear;
    }
}
