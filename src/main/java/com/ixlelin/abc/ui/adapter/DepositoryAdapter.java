/*
 * Binds each holding row of the trade page and routes its buttons to the parent TradeFragment and
 * its child buy and sell fragments, to other activities, or to the adapter's two listeners.
 * convert fills labels and colors on every call, but it wires clicks only after setParent has
 * given it a parent. Once wired, setmListener must run before a depository_up tap and
 * setmCancleListener before a cancel tap, because those clicks call the listeners directly. The
 * beans' showBootom flags are row state shared across the list: opening one row's bottom panel
 * closes every other. Buy, sell and exchange act only when investorsStatus is "2"; otherwise they
 * show a toast.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.CommonAdapter;
import com.ixlelin.abc.base.ViewHolder;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.abc.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.abc.ui.fragment.TradeFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.SellFragment;
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 交易页面-持仓
 */
public class DepositoryAdapter extends CommonAdapter<DepositoryModel.LISTBean> {

    /**
     * Called with mPositon and the row's bean when depository_up is tapped.
     */
    private UpListener mListener;
    /**
     * Called with mPositon and the row's bean when meet_tt is tapped on a row whose cancelFlag is
     * "1".
     */
    private CanacleListener mCancleListener;
    /**
     * Fragment that receives buy and sell selections. While it is null, convert binds no click
     * handlers and only fills the labels and colors.
     */
    private TradeFragment mParent;

    public DepositoryAdapter(Context mContext, List<DepositoryModel.LISTBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    public void setParent(TradeFragment parent) {
        this.mParent = parent;
    }
    /**
     * Runs for each row. When a parent is set, it first wires the row, buy, sell, detail, meet, up
     * and red-packet buttons and syncs the bottom panel with showBootom. Then, with or without a
     * parent, it writes the bean's strings into the labels and colors the change fields by
     * uplowStatus.
     */
    @Override
    public void convert(final ViewHolder holder, final DepositoryModel.LISTBean dataBean) {
        if (mParent != null) {
            holder.setOnClickListener(R.id.item_linearlayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击完成后进行判断：底部是否显示
                    //之前消失，点击后显示
                    if (!dataBean.isShowBootom()) {
                        //同时只保留一个底部显示
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setShowBootom(false);
                        }
                        //点击显示，但是得先将之前的消失
                        dataBean.setShowBootom(true);
                        //刷新列表
                        notifyDataSetChanged();
                    } else {
                        //之前显示，点击后消失
                        holder.setVisible(R.id.trade_bootom_linear, false);
                        // Only this row changes, so the panel is hidden on its own view and the
                        // flag is cleared without a full list refresh. The next rebind reads the
                        // cleared flag and keeps the panel hidden.
                        dataBean.setShowBootom(false);
                    }
                }
            });
            // Visibility is set in both branches, so the panel always matches the flag whatever
            // visibility the view had before this binding.
            if (dataBean.isShowBootom()) {
                //底部
                holder.setVisible(R.id.trade_bootom_linear, true);
            } else {
                holder.setVisible(R.id.trade_bootom_linear, false);
            }
            holder.setOnClickListener(R.id.buy_tt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A buy is forwarded twice, to the parent and to its first child fragment, so
                    // both receive the same name and code.
                    if ("2".equals(dataBean.getInvestorsStatus())) {
                        mParent.buyRefresh(dataBean.getInvestorsName(), dataBean.getInvestorsCode());
                        // Assumes the parent's child fragment list has a BuyFragment at index 0;
                        // any other fragment there makes the cast throw ClassCastException.
                        BuyFragment buyFragment = (BuyFragment) mParent.getChildFragmentManager().getFragments().get(0);
                        buyFragment.buyRefresh(dataBean.getInvestorsName(), dataBean.getInvestorsCode());
                    } else {
                        ToastUtils.showLong(mContext, "等待出售,暂不支持买入");
                    }
                }
            });
            holder.setOnClickListener(R.id.sell_tt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("2".equals(dataBean.getInvestorsStatus())) {
                        // The sell form also gets buyerOrderNum and redNum, handed to the parent
                        // and to the second child fragment alike.
                        mParent.sellRefresh(dataBean.getInvestorsName(), dataBean.getInvestorsCode(),
                                dataBean.getBuyerOrderNum(), dataBean.getRedNum());
                        // Assumes a SellFragment at index 1 of the parent's child fragments.
                        SellFragment sellFragment = (SellFragment) mParent.getChildFragmentManager().getFragments().get(1);
                        sellFragment.sellRefresh(dataBean.getInvestorsName(), dataBean.getInvestorsCode(),
                                dataBean.getBuyerOrderNum(), dataBean.getRedNum());
                    } else {
                        ToastUtils.showLong(mContext, "等待出售,暂不支持转让");
                    }
                }
            });
            holder.setOnClickListener(R.id.hanqing_tt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen opens for any status, keyed by the "name" and "code"
                    // extras.
                    Intent intent = new Intent();
                    intent.putExtra("name", dataBean.getInvestorsName());
                    intent.putExtra("code", dataBean.getInvestorsCode());
                    intent.setClass(mContext, DetailsActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // cancelFlag decides what meet_tt does. "1" makes it a cancel button handled by
            // mCancleListener; any other value makes it an exchange button that opens
            // WriteOrderActivity.
            if ("1".equals(dataBean.getCancelFlag())) {
                holder.setText(R.id.meet_tv, "注销");
                holder.setOnClickListener(R.id.meet_tt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mPositon is read when the tap happens, not when this row was bound.
                        mCancleListener.cancleListener(mPositon,dataBean);
                    }
                });
            } else {
                holder.setText(R.id.meet_tv, "兑换");
                holder.setOnClickListener(R.id.meet_tt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Exchange needs status "2"; the form gets the investors code and
                        // orderType "1".
                        if ("2".equals(dataBean.getInvestorsStatus())) {
                            Intent intent = new Intent();
                            intent.putExtra("investorsCode", dataBean.getInvestorsCode());
                            intent.putExtra("orderType", "1");
                            intent.setClass(mContext, WriteOrderActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showLong(mContext, "等待出售,暂不支持预约");
                        }
                    }
                });
            }
            holder.setOnClickListener(R.id.depository_up, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.upListener(mPositon,dataBean);
                }
            });
            holder.setOnClickListener(R.id.depository_red, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SetRedActivity with isChatGroup "0", passing the code, buyerOrderNum
                    // as haveNum, the avatar and the name.
                    Intent intent = new Intent();
                    intent.putExtra("code", dataBean.getInvestorsCode());
                    intent.putExtra("haveNum", dataBean.getBuyerOrderNum());
                    intent.putExtra("head", dataBean.getInvestorsAvatar());
                    intent.putExtra("name", dataBean.getInvestorsName());
                    intent.putExtra("isChatGroup", "0");
                    intent.setClass(mContext, SetRedActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        // Labels take the bean's strings unchanged; only the change price below is reformatted.
        holder.setText(R.id.trade_name, dataBean.getInvestorsName());
        holder.setText(R.id.trade_code, dataBean.getSinglePosition());
        holder.setText(R.id.trade_have_num, dataBean.getPossessNum());
        holder.setText(R.id.trade_now_price, dataBean.getBuyerOrderNum());
        holder.setText(R.id.trade_can_sell, dataBean.getNewOrderPrice());
        holder.setText(R.id.trade_person_cost, dataBean.getBuyerOrderPrice());
        holder.setText(R.id.trade_change_ratio, dataBean.getUplowPrice());
        // addPrice is parsed as a float and printed with two decimals. For example, "1.5" becomes
        // "1.50" and "-0.456" becomes "-0.46".
        holder.setText(R.id.trade_change_price, String.valueOf(Number2(Float.valueOf(dataBean.getAddPrice()))));
        // uplowStatus "1" colors both change fields red_text and "2" colors them green. Any other
        // value, null included, gives deep_text, so a row never keeps an earlier color.
        if ("1".equals(dataBean.getUplowStatus())) {
            holder.setTextColor(R.id.trade_change_price, mContext.getResources().getColor(R.color.red_text));
            holder.setTextColor(R.id.trade_change_ratio, mContext.getResources().getColor(R.color.red_text));
        } else if ("2".equals(dataBean.getUplowStatus())) {
            holder.setTextColor(R.id.trade_change_price, mContext.getResources().getColor(R.color.green));
            holder.setTextColor(R.id.trade_change_ratio, mContext.getResources().getColor(R.color.green));
        } else {
            holder.setTextColor(R.id.trade_change_price, mContext.getResources().getColor(R.color.deep_text));
            holder.setTextColor(R.id.trade_change_ratio, mContext.getResources().getColor(R.color.deep_text));
        }
    }
    /**
     * Formats with at least one integer digit and exactly two decimals: 3 gives "3.00" and 0.456
     * gives "0.46".
     */
    public String Number2(double num) {
        return new DecimalFormat("0.00").format(num);
    }
    public CanacleListener getmCancleListener() {
        return mCancleListener;
    }

    public void setmCancleListener(CanacleListener cancleListener) {
        this.mCancleListener = cancleListener;
    }

    public UpListener getmListener() {
        return mListener;
    }

    public void setmListener(UpListener upListener) {
        this.mListener = upListener;
    }

    /**
     * Takes a name and code, the same pair that buy taps hand to buyRefresh.
     */
    public interface ToBuyListener {
        void buyRefresh(String name, String code);
    }

    /**
     * Takes the name, code, buyerOrderNum string and redNum, the same values that sell taps hand
     * to sellRefresh.
     */
    public interface ToSellListener {
        void sellRefresh(String name, String code, String num, int redNum);
    }

    public interface CanacleListener{
        void cancleListener(int position,DepositoryModel.LISTBean listBean);
    }

    public interface UpListener{
        void upListener(int position,DepositoryModel.LISTBean listBean);
    }
}
