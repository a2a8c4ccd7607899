/*
 * Renders the day's executed trades. Seven text fields come from each record, and a direction
 * label and a single row colour are picked from the record's type string.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.HaveDelegateModel;

import java.util.List;

/**
 * 当日成交适配器
 */
public class QueryHaveAdapter extends CommonAdapter<HaveDelegateModel.LISTBean> {
    /**
     * Kept across convert calls. A type other than 买入 or 卖出 leaves it at the previous row's value,
     * or 0 before any assignment.
     */
    private int color;

    public QueryHaveAdapter(Context context,
                            List<HaveDelegateModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, HaveDelegateModel.LISTBean s) {
        holder.setText(R.id.trade_name, s.getInvestorsName());
        holder.setText(R.id.trade_code, s.getInvestorsCode());
        holder.setText(R.id.trade_have_num, s.getActualDate());
        holder.setText(R.id.trade_now_price, s.getActualTime());
        holder.setText(R.id.trade_can_sell, s.getActualPrice());
        holder.setText(R.id.trade_person_cost, s.getActualNumber());
        holder.setText(R.id.trade_change_ratio, s.getActualTotalMoney());
        // 买入 maps to the 购买 label in red_text, and 卖出 maps to 转让 in blue. Any other type sets
        // neither the label nor the colour.
        if ("买入".equals(s.getType())) {
            holder.setText(R.id.trade_change_price, "购买");
            color = mContext.getResources().getColor(R.color.red_text);
        } else if ("卖出".equals(s.getType())) {
            holder.setText(R.id.trade_change_price, "转让");
            color = mContext.getResources().getColor(R.color.blue);
        }

        // One colour is applied to all eight fields of the row.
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
