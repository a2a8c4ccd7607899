/*
 * Shows an about screen with the app version, linking to the feedback screen and to the user
 * agreement page. initData writes "版本号" followed by SystemUtils.getVersionName into the version
 * label. onClick routes the back, feedback and agreement taps by view id.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.utils.SystemUtils;

/**
 * Description:关于我们：提交反馈，用户使用协议，版本
 **/

public class FindUsActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_send_topic)
    LinearLayout llSendTopic;
    @Bind(R.id.ll_user_order)
    LinearLayout llUserOrder;
    @Bind(R.id.version)
    TextView version;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_findus;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        version.setText("版本号" + SystemUtils.getVersionName(this));
    }


    @OnClick({R.id.ll_backimg, R.id.ll_send_topic, R.id.ll_user_order})
    public void onClick(View view) {
        // One Intent is built before the switch; the back case does not use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_send_topic:
                intent.setClass(this, FeedUsActivity.class);
                startActivity(intent);
                break;
            //用户使用协议
            case R.id.ll_user_order:
                intent.setClass(this, WebViewActivity.class);
                // Passes URL, title and logo as extras. The URL is NetConst.http_html plus the
                // page path, with the current time in milliseconds appended as time, so each open
                // uses a different URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/userprotocol.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "用户使用协议");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                startActivity(intent);
                break;

        }
    }
}
