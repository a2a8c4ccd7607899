/*
 * Runs the main screen: fragment pages in a pager kept in step with a radio group of tabs, plus a
 * startup chain of update check and system notices. initData asks MainPresenter to initialize and
 * to check for updates. initializeViews receives the fragments and installs the pager adapter,
 * then the listeners; checkVersion or checkVersionErr decides whether an update dialog comes
 * before the notices. Extras read in onResume choose a starting tab, and onPause swaps in an empty
 * intent so they act once. Back needs two presses within two seconds to finish.
 */
package com.ixlelin.abc.ui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.syroza.Logger;

import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.callback.DialogDismissCallback;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.base.BaseDialog;
import com.ixlelin.abc.normal.bean.SystemNoticesBean;
import com.ixlelin.abc.normal.dialog.AppUpdateDialog;
import com.ixlelin.abc.normal.dialog.NotifyDialog;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.abc.ui.fragment.PriceFragment;
import com.ixlelin.abc.ui.model.AppVersionCheck;
import com.ixlelin.abc.ui.presenter.activity.MainPresenter;
import com.ixlelin.abc.ui.view.activity.MainView;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView {

    @Bind(R.id.main_rgp)
    RadioGroup rgp;

    @Bind(R.id.main_viewpager)
    NoScrollViewPager main_viewPager;
    private List<BaseFragment> fragemnts = new ArrayList<>();

    public MainFragmentPageAdapter adapter;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always asks for confirmation.
     */
    private long exitTime = 0;
    private String isDetailsActivity = "";
    private String isSellDetailsActivity = "";
    private String isRedActivity = "";
    private String isOff = "false";
    private String isPush = "0";
    private boolean isEvaluate = false;
    private boolean isRecharge = false;
    /**
     * Blank intent installed by onPause so that stale extras are gone at the next onResume.
     */
    private Intent empty = new Intent();
    private int click_frame = 0;


    @Override
    protected BasePresenter createPresenter() {
        // Goes through createMainPresenter, a protected factory a subclass can override; initData
        // casts mPresenter to MainPresenter.
        return createMainPresenter();
    }

    @Override
    protected void initData() {
        ((MainPresenter) mPresenter).initialized();
        ((MainPresenter) mPresenter).checkUpdate();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the onResume that follows reads its
        // extras for tab selection.
        setIntent(intent);
        getIntent().putExtras(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//umeng统计页面结束
        // With an empty intent, the next onResume reads null strings and false booleans, so a tab
        // chosen by extras is not forced again on a plain return.
        setIntent(empty);
        getIntent().putExtras(empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//umeng统计页面开始
        if (getIntent() != null) {
            isDetailsActivity = getIntent().getStringExtra("isDetailsActivity");
            isSellDetailsActivity = getIntent().getStringExtra("isSellDetailsActivity");
            isRedActivity = getIntent().getStringExtra("isRedActivity");
            isOff = getIntent().getStringExtra("isOffline");//是否是离线数据
            isPush = getIntent().getStringExtra("jpush");
            isEvaluate = getIntent().getBooleanExtra("isEvaluate", false);
            isRecharge = getIntent().getBooleanExtra("isRecharge", false);

        }
        // The checks run in order and the last match wins: extras with both isRecharge and
        // isEvaluate true end on tab 0. Checking a button fires the group listener, which moves
        // the pager once setListener has run.
        if ("1".equals(isRedActivity)) {
            ((RadioButton) rgp.getChildAt(1)).setChecked(true);
        }
        if (isRecharge) {
            ((RadioButton) rgp.getChildAt(2)).setChecked(true);
        }
        if (isEvaluate) {
            ((RadioButton) rgp.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List list, Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(list, menu, deviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears PriceFragment's static handler field as this activity goes away.
        PriceFragment.handler = null;
    }

    @Override
    public void initializeViews(List<BaseFragment> fragemnts) {
        // setAdapter runs before setListener, so its initial check of tab 0 happens with no change
        // listener installed while the pager already starts at page 0.
        this.fragemnts = fragemnts;
        setAdapter();
        setListener();
    }

    private UpdateDialog mUpdateDialog;
    private ForceUpdateDialog mForceUpdateDialog;

    @Override
    public void checkVersion(AppVersionCheck mAppVersionCheck) {
        // Strategies "1" and "2" both open the update dialog; any other value, null included, goes
        // straight to the notices.
        if ("1".equals(mAppVersionCheck.getOBJECT().getSTRATERY())) {
            updateApp(mAppVersionCheck.getOBJECT());
        } else if ("2".equals(mAppVersionCheck.getOBJECT().getSTRATERY())) {
            updateApp(mAppVersionCheck.getOBJECT());
        } else {
            systemNotices();
        }
    }

    private void updateApp(AppVersionCheck.AppVersion version) {
        // Dismissal closes the dialog if it is still showing; only options 0 continues to the
        // notices, and any other value ends the chain there.
        AppUpdateDialog dialog = new AppUpdateDialog(this, version, new DialogDismissCallback() {
            @Override
            public void dismissCall(BaseDialog baseDialog, int options) {
                if (baseDialog != null && baseDialog.isShowing()) {
                    baseDialog.dismiss();
                }
                if (options == 0) {
                    systemNotices();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void checkVersionErr(String err) {
        Logger.e("checkVersionErr:" + err);
        // A failed version check still continues to the notices.
        systemNotices();
    }

    private void systemNotices() {
        // Notices are shown only when STATUS is "0"; onFailure is empty, so a failed request shows
        // nothing.
        Api.get().req(RequestNormalService.custom.systemNotices(), new ApiCall<CommonListResp<SystemNoticesBean>>() {
            @Override
            public void onSuccess(CommonListResp<SystemNoticesBean> data) {
                if (data.STATUS.equals("0")) {
                    showNiticeDialog(data.getLIST());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Walks the list from its head, removing entries from the caller's list as it goes: a disabled
     * head is dropped at once, an enabled one is shown and dropped when its dialog is dismissed,
     * then the rest follow. Example: [A enabled, B disabled, C enabled] shows A; once A is
     * dismissed it skips B and shows C; dismissing C leaves an empty list and the recursion stops.
     */
    private void showNiticeDialog(List<SystemNoticesBean> noticesBeanList) {
        Logger.e("通知弹框个数:" + noticesBeanList.size());
        if (noticesBeanList.size() > 0) {
            SystemNoticesBean bean = noticesBeanList.get(0);
            if (bean.enable) {
                NotifyDialog mNotifyDialog = new NotifyDialog(this, bean, new DialogDismissCallback() {
                    @Override
                    public void dismissCall(BaseDialog baseDialog, int options) {
                        if (noticesBeanList.size() > 0) {
                            noticesBeanList.remove(0);
                        }
                        showNiticeDialog(noticesBeanList);
                    }
                });
                mNotifyDialog.show();
            } else {
                noticesBeanList.remove(0);
                showNiticeDialog(noticesBeanList);
            }
        }
    }

    public void jumpToTrade(String symbol, String tradeCoin) {
    }

    /**
     * 显示首页
     */
    private void setAdapter() {
        ((RadioButton) rgp.getChildAt(0)).setChecked(true);
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);
        main_viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild those fragments.
        main_viewPager.setOffscreenPageLimit(3);
        main_viewPager.setNoScroll(true);
    }


    /**
     * 监听事件
     */
    private void setListener() {
        // Pager and radio group are synced both ways by index, which takes child i of rgp to be a
        // RadioButton for page i.
        main_viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgp.getChildAt(position)).setChecked(true);
            }
        });
        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the index of the checked child matters; passing false to setCurrentItem
                // switches without the scroll animation.
                for (int i = 0; i < rgp.getChildCount(); i++) {
                    if (((RadioButton) rgp.getChildAt(i)).isChecked()) {
                        main_viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: with exitTime 10000, a press at 11500 gives 1500, inside the 2000 ms
            // window, so the activity finishes; a press at 12500 gives 2500, which shows the toast
            // again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the back key here stops the default handling on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted permission request delivers empty arrays
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//拥有权限
            // Request code 0 resumes the download on mUpdateDialog and 1 on mForceUpdateDialog;
            // other codes with the permission granted do nothing.
            if (requestCode == 0) {
                mUpdateDialog.download();
            } else if (requestCode == 1) {
                mForceUpdateDialog.download();
            }
        } else {
            ToastUtils.showShort(MainActivity.this, "请开启相关权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重写基类该方法，设置沉浸式
     */
    @Override
    protected void setStatusBar() {
        // Skips status bar styling when imm is null.
        if (imm != null) {
            //状态栏黑色字体
            imm.statusBarDarkFont(true).init();
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }
}
