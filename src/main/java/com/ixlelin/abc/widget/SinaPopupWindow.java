/*
 * A three-way filter popup for records: all, in and out. The constructor inflates the layout,
 * binds each row to a private click handler and sizes the window to its content. Callers register
 * the callbacks through the setters, and a click runs that callback and then closes the popup.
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

public class SinaPopupWindow extends PopupWindow {
    private Activity context;
    private View mMenuView;
    /**
     * All three callbacks start null and must be set before their rows are clicked, because the
     * handlers call them without checking.
     */
    private AllListener mAlllistener;
    private InListener mInListener;
    private OutListener mOutListener;

    @SuppressLint("CutPasteId")
    public SinaPopupWindow(Activity context) {
        super(context);
        this.context = context;
        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height settings below decide its
        // size.
        mMenuView = inflater.inflate(R.layout.sinarecord_popup_window, null);
        // 通过布局文件找到相应的控件

        TextView pop_all = (TextView) mMenuView
                .findViewById(R.id.pop_all);
        TextView pop_in = (TextView) mMenuView
                .findViewById(R.id.pop_in);
        TextView pop_out = (TextView) mMenuView
                .findViewById(R.id.pop_out);
        // 设置监听
        pop_all.setOnClickListener(new PopAllLister());
        pop_in.setOnClickListener(new PopInLister());
        pop_out.setOnClickListener(new PopOutLister());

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

    public AllListener getmAlllistener() {
        return mAlllistener;
    }

    public void setmAlllistener(AllListener mAlllistener) {
        this.mAlllistener = mAlllistener;
    }

    public InListener getmInListener() {
        return mInListener;
    }

    public void setmInListener(InListener mInListener) {
        this.mInListener = mInListener;
    }

    public OutListener getmOutListener() {
        return mOutListener;
    }

    public void setmOutListener(OutListener mOutListener) {
        this.mOutListener = mOutListener;
    }

    public interface AllListener{
        public void allListener();
    }

    public interface InListener{
        public void inListener();
    }

    public interface OutListener{
        public void outListener();
    }

    /**
     * Callback first, dismissal second, so an exception thrown by the callback leaves the popup
     * open.
     */
    private class PopAllLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mAlllistener.allListener();
            dismiss();
        }
    }
    /**
     * Handles the pop_in row and forwards to the in callback.
     */
    private class PopInLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mInListener.inListener();
            dismiss();
        }
    }
    /**
     * Handles the pop_out row and forwards to the out callback.
     */
    private class PopOutLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mOutListener.outListener();
            dismiss();
        }
    }
}
