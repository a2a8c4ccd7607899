/*
 * Shows one order per row: the investor name and code, order price, date, quantity and actual
 * number, plus a status label and a trade-direction label. convert fills one row through the
 * ViewHolder helper, addressing each view by id. All eight text views are drawn in one color
 * chosen from the order's status and type.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.DelegateModel;

import java.util.List;

public class DelegateAdapter extends CommonAdapter<DelegateModel.LISTBean> {

    /**
     * Reassigned by the status branches in convert and then applied to all eight text views of the
     * row.
     */
    private int color;

    /**
     * 构造方法.
     */
    public DelegateAdapter(Context context, List<DelegateModel.LISTBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, DelegateModel.LISTBean item) {
        helper.setText(R.id.trade_name, item.getInvestorsName());
        helper.setText(R.id.trade_code, item.getInvestorsCode());
        helper.setText(R.id.trade_have_num, item.getOrderPrice());
        helper.setText(R.id.trade_now_price, item.getOrderDate());
        helper.setText(R.id.trade_can_sell, item.getOrderNum());
        helper.setText(R.id.trade_person_cost, item.getActualNumber());
        // Statuses "0" and "4" both read 已报 (reported), colored red_text for type "1" and blue
        // otherwise. Status "1" reads 废单 (void) and "2" reads 已成 (filled), both in base_text.
        if ("0".equals(item.getOrderStatus()) || "4".equals(item.getOrderStatus())) {//已报
            helper.setText(R.id.trade_change_ratio, "已报");
            if ("1".equals(item.getType())) {////买入
                helper.setText(R.id.trade_change_price, "购买");
                color = mContext.getResources().getColor(R.color.red_text);
            } else {//卖出
                helper.setText(R.id.trade_change_price, "转让");
                color = mContext.getResources().getColor(R.color.blue);
            }
        } else if ("1".equals(item.getOrderStatus())) {//已废
            helper.setText(R.id.trade_change_ratio, "废单");
            color = mContext.getResources().getColor(R.color.base_text);
        } else if ("2".equals(item.getOrderStatus())) {//已成
            helper.setText(R.id.trade_change_ratio, "已成");
            color = mContext.getResources().getColor(R.color.base_text);
        }
        // This label replaces the one set in the status branch, so type "1" always ends as 买入
        // (buy) and any other type as 转让 (transfer), whatever the status.
        if ("1".equals(item.getType())){
            helper.setText(R.id.trade_change_price, "买入");
        }else {
            helper.setText(R.id.trade_change_price, "转让");
        }
        helper.setTextColor(R.id.trade_name, color);
        helper.setTextColor(R.id.trade_code, color);
        helper.setTextColor(R.id.trade_have_num, color);
        helper.setTextColor(R.id.trade_now_price, color);
        helper.setTextColor(R.id.trade_can_sell, color);
        helper.setTextColor(R.id.trade_person_cost, color);
        helper.setTextColor(R.id.trade_change_price, color);
        helper.setTextColor(R.id.trade_change_ratio, color);

    }
}
