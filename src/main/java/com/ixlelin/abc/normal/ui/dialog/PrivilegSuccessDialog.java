/*
 * Shows an image and a message, with one button that dismisses the dialog. The super constructor
 * runs initView before imageRes and text are assigned. The constructor therefore stores them first
 * and then calls initData itself, sizing the window as a centred wrap-content dialog.
 */
package com.ixlelin.abc.normal.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.base.BaseDialog;

/**
 * Result of a purchase: a picture (success unless another is given), the server's message and 确定.
 */
public class PrivilegSuccessDialog extends BaseDialog {

    private ImageView image;
    private TextView msg;
    private final int imageRes;
    private final String text;

    public PrivilegSuccessDialog(Context context, String text) {
        this(context, R.mipmap.v2_invite_buy_success, text);
    }

    public PrivilegSuccessDialog(Context context, int imageRes, String text) {
        super(context);
        this.imageRes = imageRes;
        this.text = text;
        width(WindowManager.LayoutParams.WRAP_CONTENT);
        height(WindowManager.LayoutParams.WRAP_CONTENT);
        gravity(Gravity.CENTER);
        initData();
    }

    @Override
    public int resLayoutId() {
        return R.layout.v2_dialog_privileg_success;
    }

    @Override
    public void initView() {
        image = (ImageView) findViewById(R.id.privileg_dialog_image);
        msg = (TextView) findViewById(R.id.privileg_dialog_msg);
        findViewById(R.id.privileg_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        image.setImageResource(imageRes);
        // The "" + makes a null text show as the word "null" instead of an empty line.
        msg.setText("" + text);
    }
}
