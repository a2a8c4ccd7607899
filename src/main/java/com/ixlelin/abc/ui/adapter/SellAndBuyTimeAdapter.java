/*
 * Fills tick rows with time, price and quantity. The price is coloured with
 * BuyFiveAdapter.priceColor against the base set through setBaseFloat.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.DetailModel;

import java.util.List;

/**
 * 成交明细: time, price (coloured against the base price) and quantity.
 */
public class SellAndBuyTimeAdapter extends CommonAdapter<DetailModel.OBJECTBean.BuyAndSellerListBean> {

    /**
     * Stays 0 until setBaseFloat is called, so until then positive prices are coloured red; prices
     * that cannot be parsed keep the normal colour.
     */
    private float base;

    public SellAndBuyTimeAdapter(Context context, List<DetailModel.OBJECTBean.BuyAndSellerListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setBaseFloat(float base) {
        this.base = base;
    }

    @Override
    public void convert(ViewHolder holder, DetailModel.OBJECTBean.BuyAndSellerListBean item) {
        // A price equal to the base, such as 5.0 against 5, keeps the normal colour.
        holder.setText(R.id.tick_time, item.getTime()).setText(R.id.tick_price, item.getPrice()).setText(R.id.tick_num, item.getNum())
                .setTextColor(R.id.tick_price, mContext.getResources().getColor(BuyFiveAdapter.priceColor(item.getPrice(), base)));
    }
}
