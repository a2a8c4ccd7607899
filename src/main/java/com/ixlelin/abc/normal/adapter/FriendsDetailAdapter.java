/*
 * Binds MyFriendListBean records to the v2_item_friendsdetail row layout. Each bind loads the
 * investor's avatar as a circular Glide image and fills in the nickname, date and contribution
 * count. It then maps the status field to a label and a text colour.
 */
package com.ixlelin.abc.normal.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;
import cn.syroza.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.bean.MyFriendListBean;

import java.util.ArrayList;

public class FriendsDetailAdapter extends BaseQuickAdapter<MyFriendListBean, BaseViewHolder> {

    public FriendsDetailAdapter() {
        super(R.layout.v2_item_friendsdetail, new ArrayList<MyFriendListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendListBean item) {

        ImageView item_frienddetail_head;
        TextView item_frienddetail_nickname, item_frienddetail_date, item_frienddetail_number, item_frienddetail_status;

        item_frienddetail_head = helper.getView(R.id.item_frienddetail_head);
        item_frienddetail_nickname = helper.getView(R.id.item_frienddetail_nickname);
        item_frienddetail_date = helper.getView(R.id.item_frienddetail_date);
        item_frienddetail_number = helper.getView(R.id.item_frienddetail_number);
        item_frienddetail_status = helper.getView(R.id.item_frienddetail_status);

        // The avatar URL is NetConst.img_url plus investorsAvatar, with the default head image as
        // both placeholder and error fallback.
        Glide.with(MyApplication.getInstance()).load(NetConst.img_url + item.investorsAvatar)
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .transform(new GlideCircleTransform(MyApplication.getInstance()))
                .into(item_frienddetail_head);
        item_frienddetail_nickname.setText("" + item.investorsName);
        item_frienddetail_date.setText("" + item.date);
        item_frienddetail_number.setText("" + item.contributionNum);
        // Status is compared as text, so a numeric 1 and the string "1" both match. A value of 1
        // gives 认购成功 in #E73D70, and 0 gives 未认购 in #999999. Any other value, including null
        // (which becomes "null"), falls through to 已过期 in #999999.
        if (("" + item.status).equals("1")) {
            item_frienddetail_status.setTextColor(Color.parseColor("#E73D70"));
            item_frienddetail_status.setText("认购成功");
        } else if (("" + item.status).equals("0")) {
            item_frienddetail_status.setText("未认购");
            item_frienddetail_status.setTextColor(Color.parseColor("#999999"));
        } else {
            item_frienddetail_status.setText("已过期");
            item_frienddetail_status.setTextColor(Color.parseColor("#999999"));
        }

    }
}
