/*
 * A popup menu offering delete, top and edit actions for an item. The constructor inflates the
 * layout, wires each row to a private click handler and sizes the window to its content. Callers
 * register the three callback interfaces through the setters, and each click runs the matching
 * callback and then closes the popup. The flag passed at construction decides whether the top row
 * can be seen at all.
 */
package com.ixlelin.abc.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixlelin.abc.R;

public class OptionalPopupWindow extends PopupWindow {
    private Activity context;
    private View mMenuView;
    private TopListener topListener;
    private DeleteListener deleteListener;
    private EditListener editListener;

    @SuppressLint("CutPasteId")
    public OptionalPopupWindow(Activity context,String flag) {
        super(context);
        this.context = context;
        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height settings below decide its
        // size.
        mMenuView = inflater.inflate(R.layout.fragment_optional_popup_window, null);
        // 通过布局文件找到相应的控件

        RelativeLayout pop_delete = (RelativeLayout) mMenuView
                .findViewById(R.id.delete_relative);
        RelativeLayout pop_top = (RelativeLayout) mMenuView
                .findViewById(R.id.top_relative);
        RelativeLayout pop_edit = (RelativeLayout) mMenuView
                .findViewById(R.id.edit_relative);
        // 设置监听
        pop_delete.setOnClickListener(new PopDeleteLister());
        pop_top.setOnClickListener(new PopTopLister());
        pop_edit.setOnClickListener(new PopEditLister());

        // Only the exact string "0" shows the top row; any other value, null included, hides it.
        // For example, flag "1" gives GONE, so the top action cannot be clicked.
        if ("0".equals(flag)){
            pop_top.setVisibility(View.VISIBLE);
        }else {
            pop_top.setVisibility(View.GONE);
        }
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0);
        // A zero colour is fully transparent, so only the inflated layout's own drawing shows
        // around the rows.
        this.setBackgroundDrawable(dw);
    }

    public OptionalPopupWindow.DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(OptionalPopupWindow.DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public OptionalPopupWindow.TopListener getTopListener() {
        return topListener;
    }

    public void setTopListener(OptionalPopupWindow.TopListener topListener) {
        this.topListener = topListener;
    }

    public OptionalPopupWindow.EditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(OptionalPopupWindow.EditListener editListener) {
        this.editListener = editListener;
    }

    public interface DeleteListener{
        public void deleteListener();
    }

    public interface TopListener{
        public void topListener();
    }

    public interface EditListener{
        public void editListener();
    }

    /**
     * Each handler calls its listener with no null check, so the matching setter must run before
     * the row is clicked or the click throws; dismissal happens only after the callback returns.
     */
    private class PopDeleteLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            deleteListener.deleteListener();

            dismiss();
        }
    }

    private class PopTopLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            topListener.topListener();
            dismiss();
        }
    }
    private class PopEditLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            editListener.editListener();
            dismiss();
        }
    }
}
