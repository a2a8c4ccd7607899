/*
 * Fills the buy side of the order book. Each row is labelled 买 plus its 1-based position, and its
 * price is coloured against the open price set through setOpenPrice. bindLevel and priceColor are
 * shared with the other order-book and tick adapters.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.DetailModel;

import java.util.List;

/**
 * 买一至买五: level 1 first. Prices above the open price are red, below green.
 */
public class BuyFiveAdapter extends CommonAdapter<DetailModel.OBJECTBean.BuyFiverListBean> {

    /**
     * Stays 0 until setOpenPrice is called, so until then any positive price is coloured red.
     */
    private float openPrice;

    public BuyFiveAdapter(Context context, List<DetailModel.OBJECTBean.BuyFiverListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder holder, DetailModel.OBJECTBean.BuyFiverListBean item) {
        // indexOf finds the first equal item, so with five rows index 0 gives 买1 and index 4 gives
        // 买5.
        bindLevel(mContext, holder, "买" + (mDatas.indexOf(item) + 1), item.getPrice(), item.getNum(), openPrice);
    }

    /**
     * Fills one book row; placeholder prices ("- -") keep the normal colour.
     */
    static void bindLevel(Context context, ViewHolder holder, String label, String price, String num, float base) {
        holder.setText(R.id.five_label, label).setText(R.id.five_price, price).setText(R.id.five_num, num)
                .setTextColor(R.id.five_price, context.getResources().getColor(priceColor(price, base)));
    }

    static int priceColor(String price, float base) {
        try {
            float p = Float.parseFloat(price);
            // With a base of 10, "10.5" is red, "9.8" is green and "10" keeps the normal colour.
            return p > base ? R.color.red_text : p < base ? R.color.green : R.color.normal_text;
        } catch (Exception e) {
            return R.color.normal_text;
        }
    }
}
