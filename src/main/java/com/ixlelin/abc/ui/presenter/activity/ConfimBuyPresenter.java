/*
 * Sends buy, sell and quick-payment requests, showing the activity's loading dialog for each call
 * and hiding it in onFinish. Buy and sell share one status scheme. "0" logs an analytics event and
 * finishes the activity after 400 ms, and "3" (expired token) either retries the same call after
 * auto login or opens login. "7" asks the view for a password check. The "2hour" preference is set
 * from the server result after a success with a non-empty extra, and is reset to 0 on "7" and on
 * any other error status.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.abc.ui.activity.main.ConfimSellActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.OrderDetailActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.SellFragment;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.SetSinaModel;
import com.ixlelin.abc.ui.view.activity.ConfimBuyView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;

public class ConfimBuyPresenter extends BasePresenter<ConfimBuyView> {
    private Context mContext;

    public ConfimBuyPresenter(Context mContext) {
        this.mContext=mContext;
    }
    /**
     * 网络请求
     */
    public void sendRequest(final String code, final String amount, final String price, final String extra) {
        // The dialog is shown before subscribing; onFinish is where it is hidden again.
        getActivity().showLoadingDialog();
        addSubscription(normalApi.buyRequest(code, amount, price,extra), new RequestCallBack<SetSinaModel>() {
            @Override
            public void onSuccess(SetSinaModel sinaModel) {
                if ("0".equals(sinaModel.getSTATUS())) {
                    MobclickAgent.onEvent(mContext, "userBuy");
                    ToastUtils.showShort(mContext, "委托成功");
                    // A non-empty extra makes the server's result string get parsed as a long and
                    // stored under "2hour"; a non-numeric result makes parseLong throw.
                    if (extra!=null && !"".equals(extra)){
                        PrefsUtils.INSTANCE.put("2hour", Long.parseLong(sinaModel.getOBJECT().getResult()));
                    }
                    // The activity is finished 400 ms later on the UI thread rather than at once.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    },400);
                } else if ("3".equals(sinaModel.getSTATUS())){
                    // With a saved login and autoLoginAlbe true, the same four arguments are sent
                    // again after auto login calls back. Without a login, the login screen opens
                    // with fromPager naming the buy screen.
                    if (MyApplication.getInstance().isLogin()){
                        if ( AutoLogin.INSTANCE.autoLoginAlbe()){
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(code,amount,price,extra);
                                }
                            });
                        }
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("fromPager", ConfimBuyActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }else if("7".equals(sinaModel.getSTATUS())){
                    //二次验证
                    PrefsUtils.INSTANCE.put("2hour", 0L);
                    // After "2hour" is reset, the view shows its password input.
                    getView().showPwdView();
                }else{
                    // Every other status resets "2hour" to 0 and shows the server message.
                    PrefsUtils.INSTANCE.put("2hour", 0L);
                    ToastUtils.showShort(mContext, sinaModel.getMSG());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code,msg);
            }
            @Override
            public void onFinish() {
                getActivity().hideLoadingDialog();
            }


        });
    }
    /**
     * Same flow as sendRequest, except that fromPager names the sell screen. In addition,
     * isRefresh sets the static SellFragment.isSellRrefrsh flag on success.
     */
    public void sellRequest(final String code, final String amount, final String price, final String extra, final boolean isRefresh) {
        getActivity().showLoadingDialog();
        addSubscription(normalApi.sellRequest(code, amount, price,extra), new RequestCallBack<SetSinaModel>() {
            @Override
            public void onSuccess(SetSinaModel sinaModel) {
                if ("0".equals(sinaModel.getSTATUS())) {
                    MobclickAgent.onEvent(mContext, "userSell");
                    ToastUtils.showShort(mContext, "委托成功");
                    if(isRefresh){
                        SellFragment.isSellRrefrsh = true;
                    }
                    if (extra!=null && !"".equals(extra)){
                        PrefsUtils.INSTANCE.put("2hour", Long.parseLong(sinaModel.getOBJECT().getResult()));
                    }
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    },400);
                } else if ("3".equals(sinaModel.getSTATUS())){
                    if (MyApplication.getInstance().isLogin()){
                        if ( AutoLogin.INSTANCE.autoLoginAlbe()){
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // The retry passes isRefresh along, so the flag is still set
                                    // if the retried call succeeds.
                                    sellRequest(code,amount,price,extra, isRefresh);
                                }
                            });
                        }
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("fromPager", ConfimSellActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }else if("7".equals(sinaModel.getSTATUS())){
                    //二次验证
                    PrefsUtils.INSTANCE.put("2hour", 0L);
                    getView().showPwdView();
                }else{
                    PrefsUtils.INSTANCE.put("2hour", 0L);
                    ToastUtils.showShort(mContext, sinaModel.getMSG());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code,msg);
            }
            @Override
            public void onFinish() {
                getActivity().hideLoadingDialog();
            }


        });
    }

    /**
     * 快捷支付
     *
     * @param id
     * @param paymentMethod
     */
    public void payOrder(final String id, final String paymentMethod,final int type){
        // type decides what follows a paid order. 1 sets RESULT_OK and closes this screen, 2 opens
        // order details marked fromOrderList, and 3 opens order details and also closes
        // WriteOrderActivity; any other value only shows the toast.
        getActivity().showLoadingDialog();
        addSubscription(normalApi.fastPaymentBooking(id, paymentMethod), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    MobclickAgent.onEvent(mContext, "Booking");
                    ToastUtils.showShort(mContext, "订单已支付");
                    if (type == 1){
                        getActivity().setResult(Activity.RESULT_OK);
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Removed through ActivityManager after 400 ms instead of
                                // finishing directly, so the result set above is delivered to the
                                // caller.
                                ActivityManager.removeActivity(getActivity());
                            }
                        }, 400);
                    }else if(type == 2){
                        Intent intent = new Intent();
                        intent.putExtra("orderId",id);
                        intent.putExtra("fromOrderList",true);
                        intent.setClass(getActivity(), OrderDetailActivity.class);
                        mContext.startActivity(intent);
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.removeActivity(getActivity());
                            }
                        }, 400);
                    }else if(type == 3){
                        Intent intent = new Intent();
                        intent.putExtra("orderId",id);
                        intent.setClass(getActivity(), OrderDetailActivity.class);
                        mContext.startActivity(intent);
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the screen with this class name, then this one, both
                                // after the new details screen has started.
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity");
                                ActivityManager.removeActivity(getActivity());
                            }
                        }, 400);
                    }
                }else{
                    ToastUtils.showShort(mContext, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code,msg);
            }

            @Override
            public void onFinish() {
                getActivity().hideLoadingDialog();
            }
        });
    }

}
