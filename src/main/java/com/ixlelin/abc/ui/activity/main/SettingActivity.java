/*
 * Settings screen whose content depends on login state. initData registers for the
 * bind_friend_success broadcast and shows the cache size. onResume refreshes the version, the
 * login and logout buttons, the password label and the parent-code line each time the screen comes
 * back, so changes made in screens it opens show on return. One onClick dispatches every row by
 * view id, opening other activities, clearing the cache, or calling the SettingPresenter for
 * update checks and logout. checkVersion, the SettingView callback, turns an update answer into a
 * toast or an AppUpdateDialog.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.User;
import cn.syroza.utils.Tools;

import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.callback.DialogDismissCallback;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.base.BaseDialog;
import com.ixlelin.abc.normal.dialog.AppUpdateDialog;
import com.ixlelin.abc.normal.helper.UrlJumpHelper;
import com.ixlelin.abc.normal.ui.AboutActivity;
import com.ixlelin.abc.normal.utils.TextSpannable;
import com.ixlelin.abc.ui.activity.login.ChangeLoginActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.login.LoginDeciveActivity;
import com.ixlelin.abc.ui.activity.password.ManagerAccountActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.model.AppVersionCheck;
import com.ixlelin.abc.ui.presenter.activity.SettingPresenter;
import com.ixlelin.abc.ui.view.activity.SettingView;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.SystemUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.dialog.CustomDialog;

public class SettingActivity extends BaseActivity implements SettingView {
    @Bind(R.id.cache_size)
    TextView cacheSize;
    @Bind(R.id.waveView1)
    LinearLayout waveView1;
    @Bind(R.id.ll_login_out)
    Button llLoginOut;
    @Bind(R.id.ll_login)
    Button llLogin;
    @Bind(R.id.tv_pwd)
    TextView tv_pwd;

    @Bind(R.id.version)
    TextView version;

    private ForceUpdateDialog mForceUpdateDialog;
    private UpdateDialog mUpdateDialog;

    @Bind(R.id.bindParent)
    TextView bindParent;

    @Override
    protected BasePresenter createPresenter() {
        // onClick casts mPresenter to SettingPresenter for the update and logout rows, so a
        // replacement from createSettingPresenter should keep that type.
        return createSettingPresenter();
    }

    @Override
    protected void initData() {
        // The action string here must match the one tested in onSafeReceive; that broadcast only
        // refreshes the parent-code line.
        regBroadcastRecv("bind_friend_success");
        // The cache size is read once here and again only after the clear-cache row runs; onResume
        // does not refresh it.
        String cacheSizes = CacheFileUtil.getCacheSize(this);
        cacheSize.setText(cacheSizes);
    }

    @Override
    public void onSafeReceive(Intent intent, String action) {
        super.onSafeReceive(intent, action);
        if (action.equals("bind_friend_success")) {
            setParentCode();
        }
    }

    /**
     * Renders bindParent as a clickable underlined span. A non-empty parent code is shown in dark
     * grey and copies itself on tap, while a null or empty code shows a red bind link instead.
     */
    private void setParentCode() {
        String parentCode = User.get().getParentCode();
        if (!TextUtils.isEmpty(parentCode)) {
            TextSpannable.create().append(
                    new TextSpannable.Builder().text(parentCode).textColor(Color.parseColor("#333333")).underLine().click(
                            new TextSpannable.OnClickSpanListener() {
                                @Override
                                public void onClick(String text, View widget) {
                                    // The code is read again from User at tap time rather than
                                    // captured, so the copy uses the current value.
                                    Tools.copyString(User.get().getParentCode(), MyApplication.getInstance());
                                    Tools.showToast("复制成功");
                                }
                            }
                    ))
                    .into(bindParent);
        } else {
            TextSpannable.create().append(
                    new TextSpannable.Builder().text("绑定师傅").textColor(Color.parseColor("#FF4A55")).underLine().click(
                            new TextSpannable.OnClickSpanListener() {
                                @Override
                                public void onClick(String text, View widget) {
                                    // The bind link is handed to UrlJumpHelper as a custom-scheme
                                    // URL instead of starting an activity directly.
                                    UrlJumpHelper.jump(SettingActivity.this, "kmt://bindParent");
                                }
                            }))
                    .into(bindParent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    protected SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so returning from LoginActivity or the
        // password screens updates the buttons and labels without recreating the activity.
        version.setText("" + SystemUtils.getVersionName(this));
        // Login state decides which of the login and logout buttons is visible; each branch shows
        // exactly one of them.
        if (MyApplication.getInstance().isLogin()) {
            waveView1.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            llLoginOut.setVisibility(View.VISIBLE);
            // The login model and its OBJECT are checked for null before the password flag is
            // read; if either is missing, tv_pwd keeps its previous text.
            if (MyApplication.getInstance().getLoginModel() != null) {
                if (MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                    // UserPasswordFlag "0" shows the change-password label; any other value,
                    // including null, shows the set-password label.
                    if ("0".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPasswordFlag())) {
                        tv_pwd.setText("修改登录密码");
                    } else {
                        tv_pwd.setText("设置登录密码");
                    }
                }
            }
            // The parent-code line is refreshed only in the logged-in branch.
            setParentCode();
        } else {
            waveView1.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llLoginOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_login_device, R.id.ll_pwd, R.id.ll_whatis_sjs, R.id.ll_clear_cache, R.id.ll_clear_about, R.id.ll_backimg, R.id.ll_agreement, R.id.ll_check_update, R.id.ll_login_out, R.id.ll_login, R.id.ll_phone_protect, R.id.ll_pay_set})
    public void onClick(View view) {
        // One Intent is built up front and filled per case; cases that create their own Intent or
        // start nothing leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_whatis_sjs:
                // The time query parameter takes the current millisecond clock, so each open
                // requests a different URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/tradingRules.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle",getString(R.string.xsd_trade_rule));
                intent.putExtra("logo",R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login_device:
                startActivity(new Intent(this, LoginDeciveActivity.class));
                break;
            case R.id.ll_pwd:
                intent.setClass(this, ChangeLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_phone_protect:
                intent.setClass(this, ProtectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_pay_set:
                // Pay status "1" opens account management. Anything else opens pay password setup.
                // A missing login model, object or status is treated as anything other than "1".
                if (MyApplication.getInstance().getLoginModel() != null
                        && MyApplication.getInstance().getLoginModel().getOBJECT() != null
                        && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    intent.setClass(this, ManagerAccountActivity.class);
                } else {
                    intent.setClass(this, SetPayPasswordActivity.class);
                    // fromPager carries this class's name, as the ll_login case also does.
                    intent.putExtra("fromPager", SettingActivity.class.getName());
                }
                startActivity(intent);
                break;

            case R.id.ll_clear_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_backimg:
                // Back goes through ActivityManager.removeActivity, matching SetMiaoActivity.
                ActivityManager.removeActivity(this);
                break;

            case R.id.ll_clear_cache:
                // The size is read again after cleanApplicationCache returns, so the label
                // reflects the cleaning.
                CacheFileUtil.cleanApplicationCache(this);
                ToastUtils.showShort(getApplicationContext(), "缓存清理成功");
                cacheSize.setText(CacheFileUtil.getCacheSize(this));
                break;

            case R.id.ll_check_update:
                ((SettingPresenter) mPresenter).checkUpdate();
                break;

            case R.id.ll_login:
                intent.putExtra("fromPager", SettingActivity.class.getName());
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_login_out:
                // Logout waits for confirmation: the positive button calls the presenter's
                // sendLogOut and then dismisses, and the negative button only dismisses.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定退出登录?");
                builder.setRelationShip(false);
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((SettingPresenter) mPresenter).sendLogOut();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.ll_agreement:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/userprotocol.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "用户使用协议");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                startActivity(intent);
                break;
        }
    }

    /**
     * STRATERY "0" shows the no-update toast, while "1" and "2" both open the same AppUpdateDialog
     * through update; any other value does nothing.
     */
    @Override
    public void checkVersion(AppVersionCheck AppVersionCheck) {
        //检查更新的返回
        if ("0".equals(AppVersionCheck.getOBJECT().getSTRATERY())) {
            //不更新
            ToastUtils.showShort(SettingActivity.this, getString(R.string.no_update));
        } else if ("1".equals(AppVersionCheck.getOBJECT().getSTRATERY())) {
            //普通更新
            update(AppVersionCheck.getOBJECT());

        } else if ("2".equals(AppVersionCheck.getOBJECT().getSTRATERY())) {
            //强制更新
            //弹出升级的对话框
            update(AppVersionCheck.getOBJECT());
        }

    }

    /**
     * The dismiss callback acts only when the dialog is non-null and still showing, so a repeated
     * dismiss call does nothing.
     */
    private void update(AppVersionCheck.AppVersion appVersion) {

        new AppUpdateDialog(this, appVersion, new DialogDismissCallback() {
            @Override
            public void dismissCall(BaseDialog dialog, int tag) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

}
