/*
 * Runs the start screen. Once the network is reachable, it asks the presenter for a background
 * image and requests phone-state and storage permissions under request code 100. When that request
 * succeeds, it records the device id and version name, then logs in with credentials saved in
 * preferences or calls the presenter's LoginDevHX. Each branch reaches nextStamp, either directly
 * or from a login request's onFinish, and nextStamp starts a three-second skip countdown that
 * leads to MainActivity. Without a connection, a connectivity broadcast receiver waits and runs
 * the same init once a connection appears.
 */
package com.ixlelin.abc.ui.activity.start;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.syroza.BaseApp;
import cn.syroza.Logger;
import cn.syroza.User;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.presenter.activity.SplashPresenter;
import com.ixlelin.abc.ui.view.activity.SplashView;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.SystemUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.widget.CountDown.CircleTextProgressbar;

public class SplashActivity extends BaseActivity implements PermissionListener, SplashView {

    @Bind(R.id.app_start_image)
    ImageView appStartImage;
    @Bind(R.id.app_start_skip_fram)
    FrameLayout appStartSkipFram;
    /**
     * This field is assigned in nextStamp through findViewById, so it stays null until nextStamp
     * first runs.
     */
    private CircleTextProgressbar mTvSkip;

    /**
     * The tap counter for appStartImage is advanced by kaimen and goes back to 0 on the twentieth
     * tap.
     */
    private int caidan;

    /**
     * The receiver is non-null only while the activity waits for connectivity, and it is cleared
     * once the connection returns so that onDestroy does not unregister it a second time.
     */
    private BroadcastReceiver receiver;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        // init casts mPresenter to SplashPresenter, so this method must keep returning that type.
        return createSplashPresenter();
    }

    @Override
    protected void initData() {
        // The tap listener is attached before the connectivity check, so the tap counter works
        // whether or not the network is up.
        appStartImage.setOnClickListener(kaimen);
        if (Tools.isConnection(this)) {
            init();
        } else {
            regNetWork();
            Tools.showToastCenter("网络连接失败,请检查网络!", Gravity.CENTER);
        }
    }

    public void regNetWork() {
        // If a receiver was already created, it is reused, so repeated calls register the same
        // instance.
        if(receiver==null){
            receiver=new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Both the action and the live connection are checked, because a connectivity
                    // broadcast also fires when the network drops.
                    if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        if (Tools.isConnection(BaseApp.getInstance())) {
                            Logger.e("app_广播_网络连接正常");
                            // The receiver is unregistered and the field cleared before init runs,
                            // so init fires only once from here and onDestroy skips the
                            // unregister.
                            unregisterReceiver(this);
                            receiver = null;
                            init();
                        }
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);

    }
    /**
     * init is called only after a connection is seen, either from initData or from the receiver;
     * the permission result then drives login and the countdown.
     */
    private void init(){
            ((SplashPresenter) mPresenter).getBackImg();
            requestPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering, such as the receiver no longer being registered, is
        // logged and does not break destruction.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            }catch (Exception e) {
                Logger.log("SplashActivity","######退出程序异常#####" + e.getMessage());
            }
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // onSucceed checks for request code 100; the result comes back through
        // onRequestPermissionsResult to this activity as the PermissionListener.
        AndPermission.send(this, 100, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * This is a protected factory, so a subclass can supply its own SplashPresenter.
     */
    protected SplashPresenter createSplashPresenter() {
        return new SplashPresenter(this);
    }


    /**
     * 屏蔽虚拟机主键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does not leave the splash screen before the
        // countdown moves on.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限框回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The raw result is passed to AndPermission together with this activity as the listener
        // for onSucceed and onFailed.
        AndPermission.onRequestPermissionsResult(SplashActivity.this, requestCode, permissions, grantResults, this);

    }

    @Override
    public void onSucceed(int requestCode) {

        // Other request codes are ignored, so neither login nor the countdown starts for them.
        if (requestCode == 100) {
            //设置其他全局参数
            MyApplication.getInstance().setUuid(SystemUtils.getUUID(this));
            MyApplication.getInstance().setVerison(SystemUtils.getVersionName(this));

                // A saved password takes precedence over codePassword. For example, if userTel is
                // set, userPassword is empty and codePassword is set, applicationLogin runs; if
                // userTel is empty, login is skipped entirely.
                if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("userTel", ""))) {
                    if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("userPassword", ""))) {
                        userLogin(PrefsUtils.INSTANCE.get("userTel", ""), PrefsUtils.INSTANCE.get("userPassword", ""), MyApplication.getInstance().getUuid());
                    } else if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("codePassword", ""))) {
                        applicationLogin(PrefsUtils.INSTANCE.get("userTel", ""), PrefsUtils.INSTANCE.get("codePassword", ""), MyApplication.getInstance().getUuid());
                    } else {
                        //登录环信开发
                        ((SplashPresenter) mPresenter).LoginDevHX();
                        // Without stored credentials, the countdown starts at once instead of
                        // after a login request.
                        nextStamp();
                    }
                } else {
                    //登录环信开发
                    ((SplashPresenter) mPresenter).LoginDevHX();
                    nextStamp();
                }
        }
    }

    /**
     * Builds and starts the circular skip control with a 3000 ms countdown. When the countdown
     * ends, or the user taps the control, MainActivity opens and this activity is removed through
     * ActivityManager. It can be reached from onSucceed, from a login's onFinish or from onFailed.
     */
    private void nextStamp() {
        mTvSkip = (CircleTextProgressbar) findViewById(R.id.tv_red_skip);
        mTvSkip.setOutLineColor(Color.TRANSPARENT);
        mTvSkip.setInCircleColor(Color.parseColor("#AA999999"));
        mTvSkip.setProgressColor(getResources().getColor(R.color.blue));
        //设置进度条宽度
        mTvSkip.setProgressLineWidth(3);
        mTvSkip.setTimeMillis(3000L);
        mTvSkip.start();
        // A tap stops the countdown before navigating, so the timer does not keep running after
        // the user skips.
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转主页面
                mTvSkip.stop();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                ActivityManager.removeActivity(SplashActivity.this);
            }
        });
        mTvSkip.setCountdownProgressListener(new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // Navigation happens only when progress reaches 0; earlier progress values only
                // move the ring.
                if (progress == 0) {
                    //跳转主页面
                    Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);
                    ActivityManager.removeActivity(SplashActivity.this);
                }
            }
        });
    }

    @Override
    public void onFailed(int requestCode) {
        // The countdown starts even when permissions are refused, so the app still moves on to
        // MainActivity, but no login is attempted on this path.
        nextStamp();
        // The explanatory dialog appears only when the rationale check returns false for all four
        // permissions listed; otherwise a short toast reports the failure.
        if (!AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && !AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.READ_PHONE_STATE)
                && !AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了相关权限，并且下次不再提示，为了您更好的应用体验，请在设置中为我们授权相关权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {
            ToastUtils.showShort(this, "相关权限获取失败");
        }

    }

    @Override
    public void setBackGroundImg(String imageUrl) {
        // An empty URL leaves the layout's image in place; otherwise the relative path is appended
        // to NetConst.img_url before loading.
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoaderManager.INSTANCE.showImage(
                    ImageLoaderManager.getDefaultOptions(appStartImage, NetConst.img_url + imageUrl));
        }
    }

    /**
     * 判断手机登录
     */
    public void userLogin(String tel, String password, String uuid) {
        // The countdown starts from onFinish rather than from onSuccess, so a rejected login still
        // moves on to MainActivity once the request finishes.
        addSubscription(RequestNormalService.normalApi.multiDevLogin(tel, password, uuid, "", "1"), new RequestCallBack<LoginModel>() {
            @Override
            public void onSuccess(LoginModel model) {
                // STATUS "0" marks success: the login state and the model go into MyApplication,
                // the push id is bound and, when OBJECT is present, the user fields are cached in
                // preferences.
                if ("0".equals(model.getSTATUS())) {
                    MyApplication.getInstance().setLogin(true);
                    //登录成功后对登信息进行保存
                    MyApplication.getInstance().setLoginModel(model);
                    //绑定极光推送注册ID
                    bindJPush();
                    if (model.getOBJECT() != null) {
                        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
                        PrefsUtils.INSTANCE.put("headImg", model.getOBJECT().getUserAvatar());
                        PrefsUtils.INSTANCE.put("nickname", model.getOBJECT().getUserName());
                        PrefsUtils.INSTANCE.put("hxId", model.getOBJECT().getUserEasemobId());
                        PrefsUtils.INSTANCE.put("brokerNo",model.getOBJECT().getBrokerNo());
                    }
                } else {
                    // Any other status clears the login state, so an older login model is not
                    // kept.
                    MyApplication.getInstance().setLogin(false);
                    MyApplication.getInstance().setLoginModel(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
                //登录失败也跳转
                nextStamp();
            }


        });
    }

    /**
     * 判断手机登录
     */
    public void applicationLogin(String tel, String codePassword, String uuid) {
        // The response is handled as in userLogin; note that this API takes the uuid before the
        // code.
        addSubscription(RequestNormalService.normalApi.applicationLogin(tel, uuid, codePassword, "1"), new RequestCallBack<LoginModel>() {
            @Override
            public void onSuccess(LoginModel model) {
                if ("0".equals(model.getSTATUS())) {
                    MyApplication.getInstance().setLogin(true);
                    //登录成功后对登信息进行保存
                    MyApplication.getInstance().setLoginModel(model);
                    //绑定极光推送注册ID
                    bindJPush();
                    if (model.getOBJECT() != null) {
                        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
                        PrefsUtils.INSTANCE.put("headImg", model.getOBJECT().getUserAvatar());
                        PrefsUtils.INSTANCE.put("nickname", model.getOBJECT().getUserName());
                        PrefsUtils.INSTANCE.put("hxId", model.getOBJECT().getUserEasemobId());
                        PrefsUtils.INSTANCE.put("brokerNo",model.getOBJECT().getBrokerNo());
                    }
                } else {
                    MyApplication.getInstance().setLogin(false);
                    MyApplication.getInstance().setLoginModel(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
                //登录失败也跳转
                nextStamp();
            }


        });
    }

    /**
     * 绑定极光推送
     */
    public void bindJPush() {
        // Sends this device's JPush registration id to the server; every callback is empty, so the
        // outcome never affects the splash flow.
        addSubscription(RequestNormalService.normalApi.bindJPush(JPushInterface.getRegistrationID(mBaseContext)), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Counts taps on the splash image, and every twentieth tap resets caidan to 0 and flips the
     * User log flag. For example, taps 1 to 19 only log, tap 20 turns logging on if it was off,
     * and tap 40 turns it back off.
     */
    private View.OnClickListener kaimen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            caidan++;
            Logger.log("开门:" + caidan);
            if (caidan == 20) {
                Logger.log("彩蛋:" + caidan + ",bool:" + !User.getLogEnable());
                caidan = 0;
                if (User.getLogEnable()) {
                    //关闭
                    User.get().setLogEnable(false);
                } else {
                    //打开
                    User.get().setLogEnable(true);
                }
            }
        }
    };
}
