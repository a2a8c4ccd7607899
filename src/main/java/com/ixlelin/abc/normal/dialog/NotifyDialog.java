/*
 * Shows a centered, content-sized notice dialog built from a SystemNoticesBean: the title row, the
 * button layout and the message are filled from the bean, and the right button either closes the
 * dialog or jumps to the bean's URL. The constructor stores the bean and callback before calling
 * initData, which uses the views that initView looks up. Closing through the dis listener reports
 * code 0 to the callback before dismissing.
 */
package com.ixlelin.abc.normal.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.callback.DialogDismissCallback;
import com.ixlelin.abc.normal.base.BaseDialog;
import com.ixlelin.abc.normal.bean.SystemNoticesBean;
import com.ixlelin.abc.normal.helper.BasicHelper;

public class NotifyDialog extends BaseDialog {

    @Override
    public int resLayoutId() {
        return R.layout.dialog_config_notifycation;
    }

    private TextView content;
    private ImageView notify_title_iv;
    private TextView notify_title_tv;
    private TextView btn_left;
    private TextView btn_right;
    private View line_ver;

    private DialogDismissCallback callback;

    /**
     * Set once in the constructor; initData and rightClick read it without a null check, so a null
     * bean fails in initData.
     */
    private SystemNoticesBean data;

    public NotifyDialog(@NonNull Context context, SystemNoticesBean data, DialogDismissCallback callback) {
        super(context);
        this.data = data;
        this.callback = callback;
        width(WindowManager.LayoutParams.WRAP_CONTENT);
        height(WindowManager.LayoutParams.WRAP_CONTENT);
        gravity(Gravity.CENTER);
        initData();
    }

    @Override
    public void initView() {
        content = (TextView) findViewById(R.id.notify_content);
        notify_title_iv = (ImageView) findViewById(R.id.notify_title_iv);
        notify_title_tv = (TextView) findViewById(R.id.notify_title_tv);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        line_ver = findViewById(R.id.line_ver);
    }

    @Override
    public void initData() {
        // A null or empty title shows the image header and hides the text title.
        if (TextUtils.isEmpty(data.title)) {
            notify_title_iv.setVisibility(View.VISIBLE);
            notify_title_tv.setVisibility(View.GONE);
        } else {
            notify_title_iv.setVisibility(View.GONE);
            notify_title_tv.setVisibility(View.VISIBLE);
            notify_title_tv.setText(data.title);
        }

        if (data.type == 0) {// 0：只有右侧按钮
            btn_left.setVisibility(View.GONE);
            line_ver.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            rightClick();
        } else if (data.type == 1) {// 1：既有取消又有右侧按钮
            btn_left.setVisibility(View.VISIBLE);
            line_ver.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            btn_left.setText("取消");
            btn_left.setOnClickListener(dis);
            rightClick();
        } else {
            btn_left.setVisibility(View.GONE);
            line_ver.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText("确定");
            rightClick();
        }
        // Concatenating with an empty string turns a null content into the text null instead of
        // throwing.
        content.setText("" + data.content);
    }

    private void rightClick() {
        // 需要打开链接时右侧按钮跳转，否则关闭弹窗
        if (!data.openUrl) {
            btn_right.setText("确定");
            btn_right.setOnClickListener(dis);
        } else {
            btn_right.setText("打开");
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumping does not dismiss the dialog, and the cast requires the dialog's
                    // context to be an Activity.
                    BasicHelper.notifyJump((Activity) mContext, data.url);
                }
            });
        }
    }

    /**
     * Shared by the cancel button and the non-URL right button; the callback runs before dismiss
     * and always receives 0, so it cannot tell which button was pressed.
     */
    private View.OnClickListener dis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.dismissCall(NotifyDialog.this, 0);
            }
            dismiss();
        }
    };


}
