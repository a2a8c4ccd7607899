/*
 * Loads the customer-service WeChat and QQ handles once in initData and shows them in two text
 * views. A tap on either copies its text, and the back area closes the screen through
 * ActivityManager.
 */
package com.ixlelin.abc.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.KeFu;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonResp;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 客服: the WeChat and QQ handles from customerService; tapping one copies it.
 */
public class KeFuActivity extends BaseActivity implements View.OnClickListener {

    private TextView wx;
    private TextView qq;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_kefu;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen calls the API directly.
        return null;
    }

    @Override
    protected void initData() {
        wx = (TextView) findViewById(R.id.kefu_wx);
        qq = (TextView) findViewById(R.id.kefu_qq);
        wx.setOnClickListener(this);
        qq.setOnClickListener(this);
        findViewById(R.id.ll_backimg).setOnClickListener(this);
        Api.get().req(RequestNormalService.custom.customerService(), new ApiCall<CommonResp<KeFu>>() {
            @Override
            public void onSuccess(CommonResp<KeFu> resp) {
                // Status "0" means success; any other status, or a success without an object,
                // shows the server's message instead.
                if ("0".equals(resp.getSTATUS()) && resp.OBJECT != null) {
                    wx.setText(resp.OBJECT.wx);
                    qq.setText(resp.OBJECT.qq);
                } else {
                    ToastUtils.showShort(KeFuActivity.this, resp.MSG);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures get a fixed message rather than the server's.
                ToastUtils.showShort(KeFuActivity.this, "网络拥堵,请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_backimg) {
            ActivityManager.removeActivity(this);
        } else if (!StringUtils.isEmpty(((TextView) v).getText().toString())) {
            StringUtils.copy(this, ((TextView) v).getText().toString());
        }
    }
}
