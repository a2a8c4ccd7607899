package com.ixlelin.abc.normal.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.ixlelin.abc.R;

/**
 * Dialog on resLayoutId; initView runs once the layout is set, initData is the subclass's to call
 * once its data is in place.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
        setContentView(resLayoutId());
        initView();
    }

    public abstract int resLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void width(int width) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    public void height(int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    public void gravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
    }
}
