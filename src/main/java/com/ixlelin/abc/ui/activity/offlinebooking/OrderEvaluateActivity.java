/*
 * Shows the house name and a text box. A send tap trims and checks the text, posts it with
 * writeComment under the investorsCode extra, and on success starts the finish screen with all of
 * this screen's extras. When that screen reports OK, this one passes RESULT_OK up to its caller
 * and closes.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 评价 of a paid booking ("orderId", "investorsCode", "houseName"): the text is posted as a comment on
 * the issuer, then OrderEvaluateFinishActivity follows; its 完成 returns here with RESULT_OK.
 */
public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener {

    private EditText content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.evaluate_name)).setText(getIntent().getStringExtra("houseName"));
        content = (EditText) findViewById(R.id.evaluate_content);
        findViewById(R.id.evaluate_send).setOnClickListener(this);
        findViewById(R.id.ll_backimg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_backimg) {
            ActivityManager.removeActivity(this);
            return;
        }
        String text = content.getText().toString().trim();
        // Whitespace-only input is rejected because the text was trimmed.
        if (text.length() == 0) {
            ToastUtils.showShort(this, "评价内容不能为空");
            return;
        }
        // investorsCode is the only intent value sent; the other arguments are empty strings.
        addSubscription(RequestNormalService.normalApi.writeComment("", "", "", getIntent().getStringExtra("investorsCode"), text, "", ""),
                new RequestCallBack<SinaModel>() {
                    @Override
                    public void onSuccess(SinaModel model) {
                        // Only STATUS "0" moves on; otherwise the server message is shown and the
                        // text stays for another try.
                        if ("0".equals(model.getSTATUS())) {
                            // All incoming extras are forwarded, so the finish screen also gets
                            // orderId, investorsCode and houseName.
                            startActivityForResult(new Intent(OrderEvaluateActivity.this, OrderEvaluateFinishActivity.class)
                                    .putExtras(getIntent()), 1);
                        } else {
                            ToastUtils.showShort(OrderEvaluateActivity.this, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(OrderEvaluateActivity.this, "网络拥堵,请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is passed up whatever the request code, and OrderDetailActivity reloads
        // the order on it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            ActivityManager.removeActivity(this);
        }
    }
}
