/*
 * Binds PriviegListBean records to the v2_item_buyprivilege row layout. Each row loads the
 * record's image into a circular head view with Glide, then writes its date, category and earnings
 * into three text views.
 */
package com.ixlelin.abc.normal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;
import cn.syroza.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.bean.PriviegListBean;

import java.util.ArrayList;

public class BuyPrivilegesAdapter extends BaseQuickAdapter<PriviegListBean, BaseViewHolder> {

    public BuyPrivilegesAdapter() {
        super(R.layout.v2_item_buyprivilege, new ArrayList<PriviegListBean>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, PriviegListBean item) {
        final TextView item_privileges_time, item_privileges_name,item_privileges_money;
        item_privileges_time = helper.getView(R.id.item_privileges_time);
        item_privileges_name = helper.getView(R.id.item_privileges_name);
        item_privileges_money = helper.getView(R.id.item_privileges_money);
        final ImageView item_privileges_head = helper.getView(R.id.item_privileges_head);

        // The URL is NetConst.img_url followed by item.img. The default head image shows while
        // loading and on failure, and GlideCircleTransform crops the result to a circle. Passing
        // the application instance ties the request to the app's lifecycle rather than to a
        // screen.
        Glide.with(MyApplication.getInstance()).load(NetConst.img_url + item.img)
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .transform(new GlideCircleTransform(MyApplication.getInstance()))
                .into(item_privileges_head);

        // Prefixing an empty string turns any field type into text, so a null field shows as
        // "null" instead of throwing.
        item_privileges_time.setText("" + item.createDate);
        item_privileges_name.setText("" + item.category);
        // The earnings value is followed by the 毛 unit, so 12 shows as 12毛.
        item_privileges_money.setText(item.earningsNum+"毛");

    }
}
