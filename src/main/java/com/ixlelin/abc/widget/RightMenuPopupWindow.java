/*
 * A right-hand menu popup with three entries: pay-password management, transaction records and
 * bank card. The first two start activities directly from the owning activity. The bank-card entry
 * instead forwards to a callback the caller registers with setListener. Each entry closes the
 * popup after acting.
 */
package com.ixlelin.abc.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.money.BillRecordActivity;
import com.ixlelin.abc.ui.activity.password.ManagerAccountActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;

public class RightMenuPopupWindow extends PopupWindow {
    /**
     * Kept as an Activity so the handlers can start screens from it and the constructor can reach
     * its window manager.
     */
    private Activity context;
    private View mMenuView;
    private bindCardListener listener;
    @SuppressLint("CutPasteId")
    public RightMenuPopupWindow(Activity context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height settings below decide its
        // size.
        mMenuView = inflater.inflate(
                R.layout.right_menu_popup_window, null);
        TextView rightMenuPwdManager = (TextView) mMenuView.findViewById(R.id.right_menu_pwd_manager);
        TextView record = (TextView) mMenuView.findViewById(R.id.right_menu_transaction_record);
        TextView card = (TextView) mMenuView.findViewById(R.id.right_menu_bankcard);

        rightMenuPwdManager.setOnClickListener(new PassWordLister());
        record.setOnClickListener(new TransactionrecordsLister());
        card.setOnClickListener(new BankCardLister());

        Display display = context.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();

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

    public bindCardListener getListener() {
        return listener;
    }

    public void setListener(bindCardListener listener) {
        this.listener = listener;
    }

    private class PassWordLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            // The status is read fresh on each click from the application's login model, so a
            // change after the popup was built still picks the right screen.
            String userPayStats = MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats();
            // As Settings' pay entry: status "1" manages the account, anything else sets the pay password.
            intent.setClass(context, "1".equals(userPayStats) ? ManagerAccountActivity.class : SetPayPasswordActivity.class);
            // Started from the owning activity, so the new screen joins that activity's task
            // without extra intent flags.
            context.startActivity(intent);
            dismiss();
        }
    }

    private class TransactionrecordsLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(context, BillRecordActivity.class);
            context.startActivity(intent);
            dismiss();
        }
    }

    private class BankCardLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // The bank-card entry has no fixed destination; setListener must be called before it
            // is clicked, since the listener is invoked without a null check.
            listener.cardListener();
            dismiss();
        }
    }

    /**
     * Implemented by the caller to supply what the bank-card entry does.
     */
    public interface bindCardListener{
        public void cardListener();
    }

}
