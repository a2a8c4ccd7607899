/*
 * Screen with one switch for the miaochat alert flag, which the login model keeps as "1" for on
 * and "2" for off. initData sets the switch from that flag and only then installs the listener,
 * and each user toggle sends the new flag to the server through sendRequest. On success the login
 * model is updated. On a non-"0" status or a failed request, revertSwitch puts the switch back and
 * uses the reverting field so that this programmatic change sends no second request.
 */
package com.ixlelin.abc.ui.activity.main;

import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.switchbutton.SwitchButton;

public class SetMiaoActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.switch_bt)
    SwitchButton switchBt;
    private boolean reverting;

    @Override
    protected void initData() {
        // Any flag other than "2" or "1", including null, leaves the switch in its layout default.
        if ("2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
            switchBt.setChecked(false);
        } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
            switchBt.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so showing the stored state sends
        // no request.
        switchBt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // While revertSwitch is changing the switch, a listener call returns here before
                // any request is built.
                if (reverting) {
                    return;
                }
                if (isChecked) {
                    sendRequest("1");
                } else {
                    sendRequest("2");
                }
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setmiao;
    }

    public void sendRequest(final String miaochatAlertFlag) {
        addSubscription(
                RequestNormalService.normalApi.updateMiaoChatSet(miaochatAlertFlag),
                new RequestCallBack<BaseModel>() {

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // Only STATUS "0" counts as success, and the local flag changes only here,
                        // so it keeps the last value the server accepted.
                        if ("0".equals(baseModel.getSTATUS())) {
                            //设置成功
                            MyApplication.getInstance().getLoginModel().getOBJECT().setMiaochatAlertFlag(miaochatAlertFlag);
                            if ("1".equals(miaochatAlertFlag)) {
                                ToastUtils.showShort(SetMiaoActivity.this, "打开");
                            } else if ("2".equals(miaochatAlertFlag)) {
                                ToastUtils.showShort(SetMiaoActivity.this, "关闭");
                            }
                        } else {
                            //设置失败
                            revertSwitch(miaochatAlertFlag);
                            ToastUtils.showShort(SetMiaoActivity.this, baseModel.getMSG());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        revertSwitch(miaochatAlertFlag);
                        ToastUtils.showShort(SetMiaoActivity.this, msg);
                    }

                });
    }

    /**
     * Restores the switch to its state before the rejected toggle. For a failed "1" request,
     * !"1".equals("1") is false, so the switch is unchecked; for "2" the switch is checked again.
     */
    private void revertSwitch(String miaochatAlertFlag) {
        reverting = true;
        switchBt.setChecked(!"1".equals(miaochatAlertFlag));
        reverting = false;
    }

    @OnClick(R.id.ll_backimg)
    public void onViewClicked() {
        // Back leaves the screen through ActivityManager rather than calling finish directly.
        ActivityManager.removeActivity(this);
    }
}
