/*
 * Shows three account totals passed in by the starting intent, each with the 毛 unit, and closes
 * itself through ActivityManager when the back row is tapped.
 */
package com.ixlelin.abc.ui.activity.main;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

/**
 * 累计收入
 */

public class AccountActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.tv_total_withdraw)
    TextView tvTotalWithdraw;
    @Bind(R.id.tv_total_recharge)
    TextView tvTotalRecharge;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;

    @Override
    protected void initData() {
        // Each value is shown as the raw extra text followed by the unit; nothing is parsed or
        // formatted here.
        if (getIntent() != null) {
            tvTotalIncome.setText(getIntent().getStringExtra("totalWorth") + "毛");
            tvTotalWithdraw.setText(getIntent().getStringExtra("totalWithDraw") + "毛");
            tvTotalRecharge.setText(getIntent().getStringExtra("totalRecharge") + "毛");
        }
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }
}
