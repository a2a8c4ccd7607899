/*
 * Sends add and update requests for an account record (name, bank code, phone, and for adding an
 * account number) and turns each reply into screen changes. Both methods pass a
 * RequestCallBack<BaseModel> to addSubscription and branch on STATUS: "0" shows a toast and opens
 * BankCardActivity, "3" either runs auto-login and repeats the same call with the same arguments
 * or opens LoginActivity, and any other value shows the server's MSG. Intents are built against
 * getActivity, while the stored context starts them.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.money.AddAliacountActivity;
import com.ixlelin.abc.ui.activity.money.BankCardActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.view.activity.AddAliAccountView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

public class AddAliAccountPresenter extends BasePresenter<AddAliAccountView> {

    /**
     * Context given at construction; every toast and startActivity call in both callbacks goes
     * through it.
     */
    private Context mContext;

    public AddAliAccountPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Submits a new account; the parameters are final so the auto-login callback can resend them
     * unchanged.
     */
    public void sendRequest(final String name, final String account, final String bankCode, final String phone) {
        addSubscription(normalApi.addBankCard(name, account, bankCode, phone), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    ToastUtils.showShort(mContext, "添加成功");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                    // The two form activities are closed 400 ms after BankCardActivity is started,
                    // not in the same step; they are found by their fully qualified class names
                    // written as plain strings, so renaming those classes is not picked up here.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.money.AddAcountActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.money.AddAliacountActivity");
                        }
                    }, 400);
                } else if ("3".equals(result.getSTATUS()))
                {
                    // When the app reports a logged-in user, a "3" reply leads to auto-login and a
                    // resend; if autoLoginAlbe returns false nothing else happens and no toast is
                    // shown. Each further "3" on a resend starts another round for as long as
                    // autoLoginAlbe allows it.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(name, account, bankCode, phone);
                                }
                            });
                        }
                    } else {
                        // Not logged in: LoginActivity opens with this form's class name under
                        // "fromPager".
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", AddAliacountActivity.class.getName());
                        intent.setClass(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures only go to LogFailMsg; no toast is shown and onFinish does
                // nothing.
                LogFailMsg(code,msg );
            }

            @Override
            public void onFinish() {

            }
        });
    }




    /**
     * Updates an existing account by id and sends no account number; on success it removes the
     * current activity from ActivityManager before opening BankCardActivity.
     */
    public void sendUpdateRequest(final String id, final String name, final String bankCode, final String phone) {
        addSubscription(normalApi.updateBankCard(id, name, bankCode, phone), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    ActivityManager.removeActivity(getActivity());
                    ToastUtils.showShort(mContext, "修改成功");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                } else if ("3".equals(result.getSTATUS()))
                {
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
                        intent.putExtra("fromPager", AddAliacountActivity.class.getName());
                        intent.setClass(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code,msg );
            }

            @Override
            public void onFinish() {

            }
        });
    }



}
