/*
 * Lets the user choose between adding a bank card and adding an alipay account. A click on either
 * row starts AddBankActivity or AddAliacountActivity with the boolean extra addAcountActivity set
 * to true. The back row hands this activity to ActivityManager.removeActivity. No presenter is
 * created and initData does nothing.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

public class AddAcountActivity extends BaseActivity{

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;//返回
    @Bind(R.id.add_bank_account)
    LinearLayout addBankAccount;
    @Bind(R.id.add_alipay_account)
    LinearLayout addAlipayAccount;

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter, and nothing in this class reads
        // mPresenter.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_acount;
    }

    @OnClick({R.id.add_bank_account,R.id.add_alipay_account,R.id.ll_backimg})
    public void onClick(View v){

        // One Intent serves both launch branches, and setClass fills in the target; the back
        // branch leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_bank_account://银行卡
                intent.setClass(this,AddBankActivity.class).putExtra("addAcountActivity",true);
                startActivity(intent);
                break;
            case R.id.add_alipay_account://支付宝
                intent.setClass(this,AddAliacountActivity.class).putExtra("addAcountActivity",true);
                startActivity(intent);
                break;
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
        }

    }
}
