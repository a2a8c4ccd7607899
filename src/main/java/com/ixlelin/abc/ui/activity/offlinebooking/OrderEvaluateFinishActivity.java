/*
 * Shows the screen that follows a submitted evaluation and decides where the user goes next.
 * initData reads the order id, investor code and house name from the starting Intent. onClick then
 * does one of three things: it closes this screen with RESULT_OK, opens the details screen with
 * those values, or returns to the main screen. The last two paths also remove the evaluation,
 * order detail and booking screens through ActivityManager after a 400 ms delay.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.utils.AppUtils;

public class OrderEvaluateFinishActivity extends BaseActivity {
    @Bind(R.id.finish)
    LinearLayout finish;
    @Bind(R.id.evaluate_look)
    Button evaluateLook;
    @Bind(R.id.back_main)
    Button backMain;
    /**
     * These values are only forwarded to DetailsActivity. Each one is null if the Intent lacks
     * that extra.
     */
    private String mBookId;
    private String investorsCode;
    private String houseName;

    @Override
    protected void initData() {
        //获取从上一个界面传过来的参数
        Intent intent = getIntent();
        if (getIntent()!=null){
            mBookId = intent.getStringExtra("orderId");
            investorsCode=intent.getStringExtra("investorsCode");
            houseName=intent.getStringExtra("houseName");
        }
    }

    @OnClick({R.id.finish, R.id.evaluate_look, R.id.back_main})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                // Reports RESULT_OK to the screen that started this one for a result, then removes
                // this screen through ActivityManager.
                setResult(Activity.RESULT_OK);
                ActivityManager.removeActivity(this);
                break;
            case R.id.evaluate_look:
                // Passes the values captured in initData under the keys code, mBookId and name.
                startActivity(new Intent(this, DetailsActivity.class)
                        .putExtra("code", investorsCode)
                        .putExtra("mBookId",mBookId)
                        .putExtra("name",houseName)
                );
                // The removals run 400 ms after the start request. This screen is removed last,
                // after the three earlier booking screens.
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeSpecifiedActivity(OrderEvaluateActivity.class.getName());
                        ActivityManager.removeSpecifiedActivity(OrderDetailActivity.class.getName());
                        ActivityManager.removeSpecifiedActivity(BookingOrderActivity.class.getName());
                        ActivityManager.removeActivity(OrderEvaluateFinishActivity.this);
                    }
                }, 400);
                break;
            case R.id.back_main:
                // MainActivity receives isEvaluate set to true, and the same delayed cleanup as
                // the details path follows.
                startActivity(new Intent(this, MainActivity.class).putExtra("isEvaluate",true));
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeSpecifiedActivity(OrderEvaluateActivity.class.getName());
                        ActivityManager.removeSpecifiedActivity(OrderDetailActivity.class.getName());
                        ActivityManager.removeSpecifiedActivity(BookingOrderActivity.class.getName());
                        ActivityManager.removeActivity(OrderEvaluateFinishActivity.this);
                    }
                }, 400);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; nothing on this screen issues requests.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_evaluate_finish;
    }
}
