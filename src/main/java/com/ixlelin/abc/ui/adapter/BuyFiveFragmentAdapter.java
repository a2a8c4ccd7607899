/*
 * Does the same buy-side book as BuyFiveAdapter, but for the trade tab's refresh model. Each row
 * gets 买 plus its 1-based position and is filled and coloured through BuyFiveAdapter.bindLevel
 * against openPrice.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;

import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.model.RefreshPriceModel;

import java.util.List;

/**
 * 买一至买五 of the trade tab's quote.
 */
public class BuyFiveFragmentAdapter extends CommonAdapter<RefreshPriceModel.Product.BuyFiverListBean> {

    /**
     * Stays 0 until setOpenPrice is called, so until then every positive price is coloured red.
     */
    private float openPrice;

    public BuyFiveFragmentAdapter(Context context, List<RefreshPriceModel.Product.BuyFiverListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder holder, RefreshPriceModel.Product.BuyFiverListBean item) {
        BuyFiveAdapter.bindLevel(mContext, holder, "买" + (mDatas.indexOf(item) + 1), item.getPrice(), item.getNum(), openPrice);
    }
}
