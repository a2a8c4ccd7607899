/*
 * Fills the sell side of the book for the trade tab's refresh model. It shares
 * BuyFiveAdapter.bindLevel for the text and for the price colour against openPrice.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.RefreshPriceModel;

import java.util.List;

/**
 * 卖五至卖一 of the trade tab's quote, level 5 on top.
 */
public class SellFiveFragmentAdapter extends CommonAdapter<RefreshPriceModel.Product.SellFiverListBean> {

    /**
     * Stays 0 until setOpenPrice is called.
     */
    private float openPrice;

    public SellFiveFragmentAdapter(Context context, List<RefreshPriceModel.Product.SellFiverListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder holder, RefreshPriceModel.Product.SellFiverListBean item) {
        // Labels count down from the list size: of five rows, index 0 is 卖5 and index 4 is 卖1.
        BuyFiveAdapter.bindLevel(mContext, holder, "卖" + (mDatas.size() - mDatas.indexOf(item)), item.getPrice(), item.getNum(), openPrice);
    }
}
