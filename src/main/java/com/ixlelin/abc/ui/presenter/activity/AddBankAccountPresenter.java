/*
 * Adds or updates a bank card through normalApi and reacts to the reply on screen. sendRequest and
 * sendUpdateRequest each pass a RequestCallBack<BaseModel> to addSubscription; onSuccess treats
 * STATUS "0" as done and moves to BankCardActivity, treats "3" as a login problem handled by
 * auto-login plus a resend or by LoginActivity, and answers anything else by toasting MSG. The
 * stored context shows toasts and starts activities, while intents are built against getActivity.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.money.AddBankActivity;
import com.ixlelin.abc.ui.activity.money.BankCardActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.view.activity.AddBankAccountView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

public class AddBankAccountPresenter extends BasePresenter<AddBankAccountView> {

    /**
     * Context from the constructor; each toast and startActivity in both callbacks goes through
     * it.
     */
    private Context mContext;

    public AddBankAccountPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Parameters are final because the auto-login callback repeats this call with exactly the same
     * values.
     */
    public void sendRequest(final String name, final String account, final String bankCode, final String phone) {
        addSubscription(normalApi.addBankCard(name, account, bankCode, phone), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    // Order on success: toast, start BankCardActivity, then 400 ms later close the
                    // two form activities by class-name string.
                    Intent intent = new Intent();
                    ToastUtils.showShort(mContext, "添加成功");
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Matched by fully qualified name as text, so renaming AddBankActivity
                            // or the other form class does not change these strings; they need the
                            // same edit by hand.
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.money.AddAcountActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.money.AddBankActivity");
                        }
                    }, 400);
                } else if ("3".equals(result.getSTATUS())) {
                    // Logged-in user with a "3" reply: auto-login runs only when autoLoginAlbe is
                    // true, and otherwise the reply is dropped with no message. A resend that
                    // again gets "3" goes through this same branch.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // 自动登录后重新请求
                                    sendRequest(name, account, bankCode, phone);
                                }
                            });
                        }
                    } else {
                        // Logged out: opens LoginActivity, built from getActivity rather than
                        // mContext, with this form's class name under "fromPager".
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", AddBankActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures pass their code and message to LogFailMsg; nothing is shown and
                // onFinish is empty.
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Edits card id with a new name, bank code and phone; the account number is not sent.
     */
    public void sendUpdateRequest(final String id, final String name, final String bankCode, final String phone) {
        addSubscription(normalApi.updateBankCard(id, name, bankCode, phone), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    // The current activity is removed from ActivityManager first, then the toast
                    // and BankCardActivity follow.
                    ActivityManager.removeActivity(getActivity());
                    ToastUtils.showShort(mContext, "修改成功");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                } else if ("3".equals(result.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendUpdateRequest(id, name, bankCode, phone);
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", AddBankActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
