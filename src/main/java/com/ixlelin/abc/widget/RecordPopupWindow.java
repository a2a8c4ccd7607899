/*
 * A filter popup with six record categories: all, order, trade, recharge, share and red. The
 * constructor inflates the layout, binds each text row to a private click handler and sizes the
 * window to its content. Callers register one callback per category through the setters, and a
 * click runs that callback and then closes the popup. Rows reach their callbacks through the
 * handler bound to each view id, not through the local variable names.
 */
package com.ixlelin.abc.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelin.abc.R;

public class RecordPopupWindow extends PopupWindow {
    private Activity context;
    private View mMenuView;
    /**
     * Each callback stays null until its setter is called, and the click handlers call it without
     * checking, so every row that can be clicked needs its setter called first.
     */
    private AllListener mAlllistener;
    private OrderListener mOrderListener;
    private TradeListener mTradeListener;
    private RechargeListener mRechargeListener;
    private ShareListener mShareListener;
    private RedListener mRedListener;

    @SuppressLint("CutPasteId")
    public RecordPopupWindow(Activity context) {
        super(context);
        this.context = context;
        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height settings below decide its
        // size.
        mMenuView = inflater.inflate(R.layout.sina_popup_window, null);
        // 通过布局文件找到相应的控件

        TextView pop_all = (TextView) mMenuView
                .findViewById(R.id.pop_all);
        TextView pop_order = (TextView) mMenuView
                .findViewById(R.id.pop_recharge);
        TextView pop_trade = (TextView) mMenuView
                .findViewById(R.id.pop_trade);
        TextView pop_recharge = (TextView) mMenuView
                .findViewById(R.id.pop_checkIn);
        TextView pop_share = (TextView) mMenuView
                .findViewById(R.id.pop_rward);
        TextView pop_red = (TextView) mMenuView
                .findViewById(R.id.pop_red);
        // 设置监听
        pop_all.setOnClickListener(new PopAllLister());
        pop_order.setOnClickListener(new PopRechargeLister());
        pop_trade.setOnClickListener(new PopOutLister());
        pop_recharge.setOnClickListener(new PopInLister());
        pop_share.setOnClickListener(new ShareLister());
        pop_red.setOnClickListener(new RedLister());

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0);
        // A zero colour is fully transparent, so only the inflated layout's own drawing shows.
        this.setBackgroundDrawable(dw);
    }

    public RedListener getmRedListener() {
        return mRedListener;
    }

    public void setmRedListener(RedListener mRedListener) {
        this.mRedListener = mRedListener;
    }

    public AllListener getmAlllistener() {
        return mAlllistener;
    }

    public void setmAlllistener(AllListener mAlllistener) {
        this.mAlllistener = mAlllistener;
    }

    public OrderListener getmOrderListener() {
        return mOrderListener;
    }

    public void setmOrderListener(OrderListener mOrderListener) {
        this.mOrderListener = mOrderListener;
    }

    public TradeListener getmTradeListener() {
        return mTradeListener;
    }

    public void setmTradeListener(TradeListener mTradeListener) {
        this.mTradeListener = mTradeListener;
    }

    public RechargeListener getmRechargeListener() {
        return mRechargeListener;
    }

    public void setmRechargeListener(RechargeListener mRechargeListener) {
        this.mRechargeListener = mRechargeListener;
    }

    public ShareListener getmShareListener() {
        return mShareListener;
    }

    public void setmShareListener(ShareListener mShareListener) {
        this.mShareListener = mShareListener;
    }

    public interface AllListener{
        public void allListener();
    }

    public interface OrderListener{
        public void orderListener();
    }

    public interface TradeListener{
        public void tradeListener();
    }

    public interface RechargeListener{
        public void rechargeListener();
    }

    public interface ShareListener{
        public void shareListener();
    }

    public interface RedListener{
        public void redListener();
    }
    /**
     * Runs the callback first and only then dismisses, so the callback still sees the popup as
     * showing, and an exception in it leaves the popup open.
     */
    private class PopAllLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mAlllistener.allListener();
            dismiss();
        }
    }
    /**
     * Bound to the row with id pop_checkIn; it forwards to the order callback.
     */
    private class PopInLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mOrderListener.orderListener();
            dismiss();
        }
    }
    /**
     * Bound to the row with id pop_trade; it forwards to the trade callback.
     */
    private class PopOutLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mTradeListener.tradeListener();
            dismiss();
        }
    }

    /**
     * Bound to the row with id pop_recharge; it forwards to the recharge callback.
     */
    private class PopRechargeLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            mRechargeListener.rechargeListener();
            dismiss();
        }
    }

    /**
     * Bound to the row with id pop_rward; it forwards to the share callback.
     */
    private class ShareLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            mShareListener.shareListener();
            dismiss();
        }
    }

    /**
     * Bound to the row with id pop_red; it forwards to the red callback.
     */
    private class RedLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            mRedListener.redListener();
            dismiss();
        }
    }
}
