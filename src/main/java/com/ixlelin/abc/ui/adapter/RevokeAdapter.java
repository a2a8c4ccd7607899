/*
 * Shows open orders in the trade row layout. It pairs eight view ids with eight order values and
 * colours the whole row by order type.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.RevokeModel;

import java.util.List;

/**
 * 撤单: open orders in the trade row layout, purchases red and transfers blue.
 */
public class RevokeAdapter extends CommonAdapter<RevokeModel.LISTBean> {

    public RevokeAdapter(Context context, List<RevokeModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RevokeModel.LISTBean s) {
        // Only type "1" counts as a purchase; any other value, null included, shows 转让 in blue.
        boolean buy = "1".equals(s.getType());
        int color = mContext.getResources().getColor(buy ? R.color.red_text : R.color.blue);
        int[] ids = {R.id.trade_name, R.id.trade_code, R.id.trade_have_num, R.id.trade_now_price,
                R.id.trade_can_sell, R.id.trade_person_cost, R.id.trade_change_price, R.id.trade_change_ratio};
        // This array must match ids in length and order. The trade row's views are reused for
        // order fields, so for example trade_have_num holds the order price.
        String[] texts = {s.getInvestorsName(), s.getInvestorsCode(), s.getOrderPrice(), s.getOrderDate(),
                s.getOrderNum(), s.getActualNumber(), buy ? "购买" : "转让", "撤单"};
        for (int i = 0; i < ids.length; i++) {
            holder.setText(ids[i], texts[i]).setTextColor(ids[i], color);
        }
    }
}
