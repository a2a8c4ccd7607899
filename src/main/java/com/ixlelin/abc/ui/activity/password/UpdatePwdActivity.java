/*
 * Takes the current password from the "oldpsw" intent extra and collects the new one in a single
 * grid view. On next it rejects an empty entry or one shorter than 6 characters. Otherwise it
 * sends the old password as received and the MD5 of the new one, with type "2", through
 * UpdatePwdPresenter. It then closes the page 800 ms later.
 */
package com.ixlelin.abc.ui.activity.password;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.UpdatePwdPresenter;
import com.ixlelin.abc.ui.view.activity.UpdatePwdView;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.passwordview.GridPasswordView;

/**
 * 修改登录密码
 */

public class UpdatePwdActivity extends BaseActivity implements UpdatePwdView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ed_password_old)
    GridPasswordView edPasswordOld;
    @Bind(R.id.btn_next)
    Button btnNext;

    //原密码
    private String oldPwd = "";
    //新密码
    private String newPwd = "";

    @Override
    protected BasePresenter createPresenter() {
        return createUpdatePwdPresenter();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // If the extra is absent, oldPwd becomes null and is passed to the presenter unhashed.
            oldPwd = getIntent().getStringExtra("oldpsw");
        }
        // Any edit clears newPwd, so a half-edited grid counts as empty on next.
        edPasswordOld.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                newPwd = "";
            }

            @Override
            public void onInputFinish(String psw) {
                newPwd = psw;
            }
        });
    }

    protected UpdatePwdPresenter createUpdatePwdPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updatepwd;
    }

    @OnClick({R.id.ll_backimg, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_backimg:
                ActivityManager.removeActivity(UpdatePwdActivity.this);
                break;
            //下一步
            case R.id.btn_next:
                // The null check covers newPwd when the listener was given a null entry; both
                // rejecting branches break, so the delayed close runs only after a request is
                // sent.
                if (newPwd == null || "".equals(newPwd)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "密码不能为空");
                    break;
                } else {
                    // Only lengths under 6 are rejected; a 5-character entry shows the toast and
                    // stops here.
                    if (newPwd.length() < 6) {
                        ToastUtils.showShort(UpdatePwdActivity.this, "密码必须是6位");
                        break;
                    } else {
                        ((UpdatePwdPresenter) mPresenter).sendRequest(oldPwd, Md5Utils.MD5(newPwd),"2");
                    }
                }
                //延时关闭页面
                new Handler().postDelayed(new Runnable() {
                    // A Handler built in onClick runs this on the main thread. The page closes
                    // with finish() whether or not the request succeeded, unlike the back area,
                    // which goes through ActivityManager.
                    public void run() {
                        finish();
                    }
                }, 800);
                break;
        }
    }

}
