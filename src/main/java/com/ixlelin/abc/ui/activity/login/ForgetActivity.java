/*
 * Displays the activity_forget layout with no presenter and no data setup. Tapping the back area
 * removes the screen through ActivityManager.
 */
package com.ixlelin.abc.ui.activity.login;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

/**
 * 描述：忘记密码
 */
@Deprecated
public class ForgetActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;


    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_backimg})
    public void onClick() {
        // Closing goes through ActivityManager, the same call CountryActivity uses for its back
        // area.
        ActivityManager.removeActivity(this);
    }
}
