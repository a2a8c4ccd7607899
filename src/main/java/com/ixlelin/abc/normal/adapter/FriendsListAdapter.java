/*
 * Binds MyFriendListBean records to the v2_item_friends_list row layout. A text view takes the
 * place of an avatar and shows the result of getSubstringNick(). The date and user name are set as
 * plain text, and the contribution line is built from two styled parts.
 */
package com.ixlelin.abc.normal.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.bean.MyFriendListBean;
import com.ixlelin.abc.normal.utils.TextSpannable;

import java.util.ArrayList;

public class FriendsListAdapter extends BaseQuickAdapter<MyFriendListBean, BaseViewHolder> {

    public FriendsListAdapter() {
        super(R.layout.v2_item_friends_list, new ArrayList<MyFriendListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendListBean item) {

        TextView itemfriendslist_date, item_friendslist_nickname, item_friendslist_number, item_friendslist_head;

        itemfriendslist_date = helper.getView(R.id.itemfriendslist_date);
        item_friendslist_head= helper.getView(R.id.item_friendslist_head);
        item_friendslist_nickname = helper.getView(R.id.item_friendslist_nickname);
        item_friendslist_number = helper.getView(R.id.item_friendslist_number);

        item_friendslist_head.setText(item.getSubstringNick());//昵称取第一位
        itemfriendslist_date.setText("" + item.date);
        item_friendslist_nickname.setText("" + item.userName);
        // TextSpannable joins the 贡献数量: label (size 12, #666666) with the contribution count (size
        // 16, #333333) in the same text view, so the number stands out beside its label. A null
        // count shows as "null".
        TextSpannable.create()
                .append(new TextSpannable.Builder()
                        .text("贡献数量:")
                        .textColor(Color.parseColor("#666666"))
                        .textSize(12))
                .append(new TextSpannable.Builder()
                        .text("" + item.contributionNum)
                        .textColor(Color.parseColor("#333333"))
                        .textSize(16))
                .into(item_friendslist_number);
    }
}
