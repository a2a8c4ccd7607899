/*
 * Static screen with three controls: back, a rules page shown in a web view, and a bill record
 * screen. BaseActivity hooks supply the layout id, the status bar colour and the presenter, and
 * annotation binding fills the view fields. Every click runs through onViewClicked, which chooses
 * an action by view id.
 */
package com.ixlelin.abc.ui.activity.redpacket;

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
import com.ixlelin.abc.ui.activity.money.BillRecordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.utils.StatusBarUtil;

public class RedReturnActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.check_red_record)
    TextView checkRedRecord;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_redreturn;
    }


    @Override
    protected void setStatusBar() {
        // Colours the status bar with the screen's normal background colour, without translucency.
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.colorNormalBg));
    }

    /**
     * Nothing is loaded, so the screen shows only what the layout defines.
     */
    @Override
    protected void initData() {

    }

    /**
     * One handler serves all three ids. The Intent built first is only used by the two navigation
     * branches.
     */
    @OnClick({R.id.check_red_record, R.id.container_more,R.id.ll_backimg})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.check_red_record:
                intent.setClass(RedReturnActivity.this,BillRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.container_more:
                //直接传递 url
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/packet_rule.html?time=" + System.currentTimeMillis());
                //向下个 activity 传递 名字
                intent.putExtra("roadlineThemeTitle", "红包规则");
                intent.setClass(RedReturnActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_backimg:
                // Back does not start an Intent; it passes this activity to
                // ActivityManager.removeActivity.
                ActivityManager.removeActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
