/*
 * Drives a withdrawal screen that must be confirmed with an SMS code. initListener wires two
 * buttons from the view. The SMS button starts a 60-second TimeCount on itself and asks the server
 * to send a code to the logged-in user's phone. The next button checks the typed code and then
 * calls withDraw with the two values given to initListener. user_phone is written on each SMS
 * click and read by sendMSG. A successful withdrawal records analytics events, opens MainActivity
 * and, 400 ms later, closes two named activities.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.MessageModel;
import com.ixlelin.abc.ui.view.activity.PayPwdForgetView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class WithDrawCodePresenter extends BasePresenter<PayPwdForgetView> {

    private Context mContext = null;
    /**
     * Refilled from the login model on every SMS-button click. sendMSG reads this field, so it has
     * to run after that assignment.
     */
    private String user_phone="";
    /**
     * Replaced by a new timer on every SMS click that passes the empty-phone check.
     */
    private TimeCount time;

    public WithDrawCodePresenter(Context context) {
        mContext = context;
    }


    /**
     * Both callbacks check isViewAttached first, so ticks that arrive after the view has detached
     * change nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if(isViewAttached()) {
                // Restores the label and makes the button clickable again, since onTick disabled
                // it on every tick.
                getView().getSmsBtn().setText("获取验证码");
                getView().getSmsBtn().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if(isViewAttached()) {
                getView().getSmsBtn().setClickable(false);
                // Integer division truncates the remaining time, so 59,400 ms left shows as 59.
                getView().getSmsBtn().setText(millisUntilFinished / 1000 + "秒");
                getView().getSmsBtn().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

    /**
     * tq and AM are captured here and later passed to withDraw as userAcount and cardId. getView()
     * is used directly, so the view must already be attached when this runs.
     */
    public void initListener(final String tq, final String AM)
    {
        getView().getSmsBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user_phone= MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();
                // An empty phone only shows a toast: no timer starts and no code is requested.
                if(user_phone.equals(""))
                {
                    ToastUtils.showShort(mContext,"手机号为空");

                }
                else {
                // 60000 ms in 1000 ms steps gives roughly one label update per second. The timer
                // starts before the request, so the button is locked even if sending fails.
                time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
                time.start();// 开始计时
                // The country code is read from the login model at click time and passed to
                // sendMSG as its code argument.
                sendMSG("6", MyApplication.getInstance().getLoginModel().getOBJECT().getMobileCountryCode());
                }
            }
        });
        getView().getNextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkLoginData())
                {
                    withDraw(tq,AM);
                }
            }
        });
    }

    /**
     * 验证码是否是六位的号码
     * @return
     */
    private boolean checkLoginData() {
        // The length is measured after trimming. "12345" has length 5 and is rejected, while
        // anything of 6 or more characters passes.
        if (getView().getMsgEd().getText().toString().trim().length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            return false;
        } else if (getView().getMsgEd().getText().toString().trim().equals("")){
            ToastUtils.showShort(mContext, "验证码不能为空");

            return false;
        }
        return true;
    }

    /**
     * Does nothing when the user is not logged in. userAcount is sent as text and is also parsed
     * for the analytics value.
     */
    public void withDraw(final String userAcount, final String cardId)
    {
        if(MyApplication.getInstance().isLogin()) {
            addSubscription(RequestNormalService.httpsApi.withDrawRequest(userAcount, cardId,getView().getMsgEd().getText().toString().trim()),new RequestCallBack<BaseModel>() {
                @Override
                public void onSuccess( BaseModel baseModel) {
                    if ("0".equals(baseModel.getSTATUS())) {
                        MobclickAgent.onEvent(getActivity(), "withDraw");

                        Map<String, String> map = new HashMap<>();
                        map.put("withDraw", "money");
                        // The amount is parsed as a float and rounded by Number before parseInt.
                        // For example, "12.6" becomes "13" and is sent as 13.
                        MobclickAgent.onEventValue(getActivity(), "withDrawMoney", map, Integer.parseInt(Number(Float.parseFloat(userAcount))) );
                        Intent intent=new Intent();
                        ToastUtils.showShort(mContext, "您的提现金额将在1到3个工作日到账");
                        intent.setClass(mContext,MainActivity.class).putExtra("isRecharge",true);
                        mContext.startActivity(intent);
                        // The two screens are removed 400 ms after MainActivity has been started,
                        // not in the same step.
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.money.PayPwdConfimActivity");
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.password.WithDrawSmsCodeActivity");
                            }
                        },400);

                    } else {
                        ToastUtils.showShort(getActivity(), baseModel.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(getActivity(), "网络拥堵,请稍后重试");
                }

                @Override
                public void onFinish() {
                    // Runs after either callback, so the loading dialog is hidden on success,
                    // server error and failure alike.
                    hideLoadingDialog();

                }
            });
        }
    }

    private void sendMSG(final String type, final String code)
    {
        // The request carries the type, the stored user_phone, the application's UUID and the
        // country code.
        addSubscription(normalApi.getMsg(type, user_phone,MyApplication.getInstance().getUuid(),code), new RequestCallBack<MessageModel>() {
            @Override
            public void onSuccess( MessageModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "发送短信成功");
                } else if("3".equals(model.getSTATUS()))
                {
                    // On status "3", when logged in and AutoLogin.autoLoginAlbe allows it, the
                    // code logs in again and repeats sendMSG with the same arguments. Otherwise
                    // nothing is shown.
                    if(MyApplication.getInstance().isLogin()&& AutoLogin.INSTANCE.autoLoginAlbe())
                    {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                sendMSG(type,code);
                            }
                        });

                    }
                }
                else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code,msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * DecimalFormat "#0" rounds to whole numbers with its default half-even mode. 12.6 gives "13",
     * 2.5 gives "2" and 3.5 gives "4".
     */
    public String Number(double amount){
        //四舍五入为不带小数的整数字符串
        return new DecimalFormat("#0").format(amount);
    }
}
