/*
 * Binds a list of plain strings to the v2_item_buycancelled row layout. Each bind looks up the
 * row's text views and styles the caozuo action cell by the row's position.
 */
package com.ixlelin.abc.normal.adapter;

import android.widget.TextView;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

import com.ixlelin.abc.R;

import java.util.ArrayList;

public class BuyCancellAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The adapter starts with an empty ArrayList as its backing data.
     */
    public BuyCancellAdapter() {
        super(R.layout.v2_item_buycancelled,new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView item_buycancelled_nick,item_buycancelled_shizhi,item_buycancelled_chiyou,item_buycancelled_keyong,
                item_buycancelled_xianjia,item_buycancelled_chengben,item_buycancelled_caozuo;
        item_buycancelled_nick = helper.getView(R.id.item_buycancelled_nick);
        item_buycancelled_shizhi = helper.getView(R.id.item_buycancelled_shizhi);
        item_buycancelled_chiyou = helper.getView(R.id.item_buycancelled_chiyou);
        item_buycancelled_keyong = helper.getView(R.id.item_buycancelled_keyong);
        item_buycancelled_xianjia = helper.getView(R.id.item_buycancelled_xianjia);
        item_buycancelled_chengben = helper.getView(R.id.item_buycancelled_chengben);
        item_buycancelled_caozuo = helper.getView(R.id.item_buycancelled_caozuo);

        // The row's position alone decides the action cell, not the string item. Even positions
        // (0, 2, 4) get the 停止 label on one drawable, and odd positions (1, 3) get 开始 on another,
        // so the labels alternate row by row.
        if (helper.getAdapterPosition()%2 ==0) {
            item_buycancelled_caozuo.setBackgroundResource(R.drawable.shape_5f84e9_big_radius);
            item_buycancelled_caozuo.setText("停止");
        }else {
            item_buycancelled_caozuo.setText("开始");
            item_buycancelled_caozuo.setBackgroundResource(R.drawable.shape_e36062_big_radius);
        }
    }
}
