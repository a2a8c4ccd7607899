/*
 * Adapts a list of group members, already sorted by letter, to a ListView with an index header.
 * Each row shows the member's nickname, avatar and a level icon loaded from the image host. A
 * letter header appears only on the first row of each letter group. The section number of a row is
 * the character code of the first character of its sort letters. getPositionForSection scans from
 * the top for the first row whose uppercased first character has that code. For sort letters A, A,
 * B, rows 0 and 2 show headers "A" and "B" and row 1 hides its header. updateListView swaps the
 * backing list and redraws.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.model.GroupMemberModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<GroupMemberModel.LISTBean> list = new ArrayList<>();
    private Context mContext;

    public SortAdapter(Context mContext, List<GroupMemberModel.LISTBean> list) {
        this.mContext = mContext;
        // The passed list replaces the empty initial one, so the caller's list is the one counted
        // and drawn.
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<GroupMemberModel.LISTBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final GroupMemberModel.LISTBean mContent = list.get(position);
        // New rows are inflated once and their child views cached in a ViewHolder tag; recycled
        // rows reuse those lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_chatgroupcontact, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_user_item_name);
            viewHolder.catalogLetter = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.group_person_head);
            viewHolder.userTypeImage = (ImageView) convertView.findViewById(R.id.iv_user_type);
            viewHolder.catalogLayout = (LinearLayout) convertView.findViewById(R.id.catalog_linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves a recycled row's views showing whatever they held before.
        if (mContent != null) {
            viewHolder.name.setText(mContent.getNickName());
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.headImage, NetConst.img_url + mContent.getGroupMemberAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(mContext, 1))
                    .build());
            // The level icon URL is img_url plus the level plus ".png", so level 3 loads img_url +
            // "3.png"; it has no placeholder or error image.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.userTypeImage, NetConst.img_url + mContent.getGroupMemberLevel()+".png")
                    .transformation(new GlideRoundTransform(mContext, 1))
                    .build());
            // A header shows only when this row is the first with its section letter; with letters
            // A, A the second row maps to position 0, which is not 1, so its header is hidden.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                viewHolder.catalogLetter.setVisibility(View.VISIBLE);
                viewHolder.catalogLetter.setText(mContent.getSortLetters());
                viewHolder.catalogLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.catalogLetter.setVisibility(View.GONE);
                viewHolder.catalogLayout.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    final static class ViewHolder {
        TextView catalogLetter;//分隔条
        TextView name;//联系人姓名
        ImageView headImage;//联系人头像
        ImageView userTypeImage;//标识图
        LinearLayout catalogLayout;//分隔条布局
    }

    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, for example 66 for "B"; an empty sort
        // string throws StringIndexOutOfBoundsException.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Linear scan returning the first matching index, or -1 when no row's uppercased first
     * character equals the section code.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    public String getAlpha(String str) {
        // Takes the first character after trimming and uppercases it, so " bob" gives "B" and a
        // non-Latin first character gives "#"; an empty or blank string throws
        // StringIndexOutOfBoundsException.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; headers rely only on the two position methods above.
        return null;
    }
}
