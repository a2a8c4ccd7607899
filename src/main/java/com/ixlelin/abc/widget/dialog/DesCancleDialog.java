/*
 * Builds a notice titled 注销 with one 我知道了 button that closes it. Its message is composed from the
 * code and quantity when create() runs. Every dismissal is reported to the optional listener.
 */
package com.ixlelin.abc.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Explains the deregistration (注销) of a holding: its code and the quantity held. Closing it
 * calls the dismiss listener.
 */
public class DesCancleDialog {

    public interface DismissListener {
        void dismissListener();
    }

    public static class Builder extends CustomDialog.Builder {
        private String code, num;
        private DismissListener listener;

        public Builder(Context context) {
            super(context);
            title = "注销";
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setNum(String num) {
            this.num = num;
            return this;
        }

        public Builder setmListener(DismissListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public CustomDialog create() {
            // Read at create time; an unset code or num appears as the text null.
            setMessage("发行人编号: " + code + "\n可注销数量: " + num);
            setPositiveButton("我知道了", null);
            CustomDialog dialog = super.create();
            // Runs on every close, whether by the button or any other way.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.dismissListener();
                    }
                }
            });
            return dialog;
        }
    }
}
