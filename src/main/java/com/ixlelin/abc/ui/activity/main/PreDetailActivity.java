/*
 * Reads code, name and status from the intent, titles the page, hides the buy button for status
 * "5" and requests the item's detail. The reply fills price, description and first picture, and
 * stores fixPrice. A buy tap sends a logged-out user to login. Otherwise it starts the confirm
 * screen with code, name and whatever fixPrice the last successful load stored.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.payconfirm.PreBuyConfirmActivity;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

/**
 * 认购详情 of a pre-sale item (extras name, code; status "5" when the subscription is over): picture,
 * fixed price and description; 认购 opens PreBuyConfirmActivity at the fixed price.
 */
public class PreDetailActivity extends BaseActivity implements View.OnClickListener {

    private String code;
    private String name;
    /**
     * Starts empty and is set only by a successful detail load, so a buy tap before that passes
     * the empty string.
     */
    private String fixPrice = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pre_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.pre_title)).setText(name + "(" + code + ")");
        // Any status other than "5", including a missing extra, keeps the buy button.
        findViewById(R.id.pre_buy).setVisibility("5".equals(getIntent().getStringExtra("status")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.pre_buy).setOnClickListener(this);
        findViewById(R.id.ll_backimg).setOnClickListener(this);
        addSubscription(RequestNormalService.normalApi.queryStorkInformation(code), new RequestCallBack<DetailModel>() {
            @Override
            public void onSuccess(DetailModel model) {
                // On a non-"0" STATUS the server's message is shown and the page stays unfilled.
                if (!"0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(PreDetailActivity.this, model.getMSG());
                    return;
                }
                DetailModel.OBJECTBean.InvestorsBean investors = model.getOBJECT().getInvestors();
                fixPrice = model.getOBJECT().getBaseInformation().getInvestorsFixPrice();
                ((TextView) findViewById(R.id.pre_price)).setText("认购价 " + fixPrice + getString(R.string.house_per_day));
                ((TextView) findViewById(R.id.pre_desc)).setText(investors.getHouseDescription());
                // InvestorsPcImg may hold several comma-separated paths and only the first is
                // shown, e.g. "a.jpg,b.jpg" loads img_url + "a.jpg".
                if (!StringUtils.isEmpty(investors.getInvestorsPcImg())) {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder((ImageView) findViewById(R.id.pre_img),
                            NetConst.img_url + investors.getInvestorsPcImg().split(",")[0]).build());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(PreDetailActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_backimg) {
            ActivityManager.removeActivity(this);
        } else if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromPager", PreDetailActivity.class.getName()));
        } else {
            startActivity(new Intent(this, PreBuyConfirmActivity.class)
                    .putExtra("code", code).putExtra("price", fixPrice).putExtra("name", name));
        }
    }
}
