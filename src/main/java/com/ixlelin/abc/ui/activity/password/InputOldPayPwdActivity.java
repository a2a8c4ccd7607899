/*
 * Screen that checks the current payment password before it can be changed. initData subscribes to
 * the grid password view so that the psw field follows what is typed. The next button checks psw
 * and passes its MD5 hash to InputOldPayPwdPresenter, which createPresenter builds with this
 * activity as its view. The back row hands the activity to ActivityManager.removeActivity.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.InputOldPayPwdPresenter;
import com.ixlelin.abc.ui.view.activity.InputOldPayPwdView;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.passwordview.GridPasswordView;

/**
 * 身份验证界面 修改支付密码
 */
public class InputOldPayPwdActivity extends BaseActivity implements InputOldPayPwdView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ed_password_old)
    GridPasswordView edPasswordOld;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Holds the latest grid content and stays null until the first keystroke, which is why onClick
     * tests for null as well as for empty.
     */
    private String psw;
    @Override
    protected BasePresenter createPresenter() {
        return buildInputOldPayPwdPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_oldpaypwd;
    }

    @Override
    protected void initData() {
        edPasswordOld.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Both callbacks store the same value, so psw is current whether or not the grid
                // is full.
                InputOldPayPwdActivity.this.psw=psw;

            }

            @Override
            public void onInputFinish(String psw) {
                InputOldPayPwdActivity.this.psw=psw;
            }
        });
    }

    protected InputOldPayPwdPresenter buildInputOldPayPwdPresenter() {
        return new InputOldPayPwdPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);

                break;
            case R.id.btn_next:
                // Empty or untouched input shows the not-empty toast. For example, "123" (length
                // 3) shows the length toast, while six or more characters go on to the request.
                if(psw==null||"".equals(psw)){
                    ToastUtils.showShort(this,"密码不能为空");
                }else{
                    // Only the MD5 digest leaves the screen, and the cast of mPresenter relies on
                    // createPresenter having returned an InputOldPayPwdPresenter.
                    if(psw.length()>=6){
                        ((InputOldPayPwdPresenter)mPresenter).sendRequest(Md5Utils.MD5(psw),"4");
                    }else{
                        ToastUtils.showShort(this,"密码必须是6位");
                    }
                }
                break;
        }
    }
}
