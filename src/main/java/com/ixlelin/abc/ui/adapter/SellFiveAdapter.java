/*
 * Fills the sell side of the order book through BuyFiveAdapter.bindLevel. Prices are coloured
 * against openPrice, and rows are labelled from the bottom up.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.DetailModel;

import java.util.List;

/**
 * 卖五至卖一: the callers put level 5 on top, so row i is level size - i.
 */
public class SellFiveAdapter extends CommonAdapter<DetailModel.OBJECTBean.SellFilverListBean> {

    /**
     * Stays 0 until setOpenPrice is called.
     */
    private float openPrice;

    public SellFiveAdapter(Context context, List<DetailModel.OBJECTBean.SellFilverListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder holder, DetailModel.OBJECTBean.SellFilverListBean item) {
        // With five rows, index 0 gives 卖5 and index 4 gives 卖1; indexOf takes the first equal
        // item.
        BuyFiveAdapter.bindLevel(mContext, holder, "卖" + (mDatas.size() - mDatas.indexOf(item)), item.getPrice(), item.getNum(), openPrice);
    }
}
