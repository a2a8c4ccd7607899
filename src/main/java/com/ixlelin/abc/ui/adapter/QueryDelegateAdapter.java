/*
 * Renders the day's order records. Six text fields come straight from each order, a status label
 * and a buy or transfer label are chosen from string codes, and one colour is then applied to
 * every field in the row.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.DelegateModel;

import java.util.List;

/**
 * 当日委托查询
 */
public class QueryDelegateAdapter extends CommonAdapter<DelegateModel.LISTBean> {
    /**
     * Kept across convert calls. If orderStatus is not "0", "1", "2" or "4", it is not reassigned
     * and the previous row's colour is used. Before any assignment it is 0.
     */
    private int color;

    public QueryDelegateAdapter(Context context,
                                List<DelegateModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DelegateModel.LISTBean s) {
        holder.setText(R.id.trade_name, s.getInvestorsName());
        holder.setText(R.id.trade_code, s.getInvestorsCode());
        holder.setText(R.id.trade_have_num, s.getOrderPrice());
        holder.setText(R.id.trade_now_price, s.getOrderDate());
        holder.setText(R.id.trade_can_sell, s.getOrderNum());
        holder.setText(R.id.trade_person_cost, s.getActualNumber());
        // Codes "0" and "4" both show 已报, coloured by direction: type "1" uses red_text and any
        // other type uses blue. Codes "1" (废单) and "2" (已成) both use base_text. For example,
        // status "2" with type "1" shows 已成 and 购买 in base_text.
        if ("0".equals(s.getOrderStatus()) || "4".equals(s.getOrderStatus())) {
            holder.setText(R.id.trade_change_ratio, "已报");
            if ("1".equals(s.getType())) {
                holder.setText(R.id.trade_change_price, "购买");
                color = mContext.getResources().getColor(R.color.red_text);
            } else {
                holder.setText(R.id.trade_change_price, "转让");
                color = mContext.getResources().getColor(R.color.blue);
            }
        } else if ("1".equals(s.getOrderStatus())) {
            holder.setText(R.id.trade_change_ratio, "废单");
            color = mContext.getResources().getColor(R.color.base_text);
        } else if ("2".equals(s.getOrderStatus())) {
            holder.setText(R.id.trade_change_ratio, "已成");
            color = mContext.getResources().getColor(R.color.base_text);
        }

        // The direction label is set here for every status, so rows with status "1" or "2" also
        // show 购买 or 转让. For "0" and "4" it repeats the value set above.
        if ("1".equals(s.getType())) {
            holder.setText(R.id.trade_change_price, "购买");
        } else {
            holder.setText(R.id.trade_change_price, "转让");
        }

        // The same colour goes to all eight fields, so the whole row shares one tint.
        holder.setTextColor(R.id.trade_name, color);
        holder.setTextColor(R.id.trade_code, color);
        holder.setTextColor(R.id.trade_have_num, color);
        holder.setTextColor(R.id.trade_now_price, color);
        holder.setTextColor(R.id.trade_can_sell, color);
        holder.setTextColor(R.id.trade_person_cost, color);
        holder.setTextColor(R.id.trade_change_price, color);
        holder.setTextColor(R.id.trade_change_ratio, color);

    }
}
