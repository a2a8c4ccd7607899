/*
 * The builder fills in the confirmation message and the 取消 and 删除 buttons inside create(),
 * replacing any set earlier. 删除 sends the device id to deleteDevice on an IO thread and shows the
 * result as a toast on the main thread. It closes the dialog from onFinish, so the dialog stays
 * open while the request is in flight. Any close of the dialog triggers the optional dismiss
 * listener.
 */
package com.ixlelin.abc.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A logged-in device, titled with its name, with 删除 to remove it from the account's common
 * devices. Closing the dialog calls the dismiss listener.
 */
public class DeletePhoneDialog {

    public interface DismissListener {
        void dismissListener();
    }

    public static class Builder extends CustomDialog.Builder {
        /**
         * Kept here because the base builder's context is private and the callbacks need one for
         * toasts.
         */
        private final Context context;
        private String id;
        private DismissListener listener;

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        public Builder setName(String name) {
            // The device name becomes the dialog title.
            title = name;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setmListener(DismissListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public CustomDialog create() {
            setMessage("删除常用设备后再次登录需要验证你的手机号码,确认删除?");
            setNegativeButton("取消", null);
            setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    RequestNormalService.normalApi.deleteDevice(id).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RequestCallBack<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel model) {
                                    // STATUS "0" counts as success; any other status shows the
                                    // server's MSG text.
                                    ToastUtils.showShort(context, "0".equals(model.getSTATUS()) ? "删除成功" : model.getMSG());
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // Every failure code shows the same generic message.
                                    ToastUtils.showShort(context, "网络拥堵,请稍后重试");
                                }

                                @Override
                                public void onFinish() {
                                    dialog.dismiss();
                                }
                            });
                }
            });
            CustomDialog dialog = super.create();
            // Set on the built dialog, so it runs after every dismiss, including the one from
            // onFinish.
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
