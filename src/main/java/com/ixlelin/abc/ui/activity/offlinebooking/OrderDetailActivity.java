/*
 * Loads the booking by orderId and fills the page; the booking status decides whether pay or
 * evaluate is visible. Child screens start for result with request codes 1 (pay), 2 (evaluate) and
 * 3 (guests). An OK from 3 redraws the guest line from the returned map, and an OK from any other
 * code reloads the order. Both the title-bar back and the hardware back key go through back().
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.BookingListAdapter;
import com.ixlelin.abc.ui.model.BookingModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

import java.util.HashMap;

/**
 * 订单详情 of booking "orderId". Unpaid: 去支付 (ConfimOrderActivity, pay_from_which 1); paid: 评价
 * (OrderEvaluateActivity). 入住人 picks the check-in guests (QueryChechInActivity). The WeChat code
 * opens enlarged. Leaving a detail that was not opened from the list ("fromOrderList") shows the
 * booking list.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private String orderId;
    /**
     * Null until the first load succeeds; the evaluate and code-image taps read from it.
     */
    private BookingModel.OBJECTBean order;
    /**
     * Current guest selection, sent to the picker and replaced by whatever it returns.
     */
    private HashMap<String, String> guests = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // One listener serves all five views, and onClick switches on the id.
        int[] ids = {R.id.ll_backimg, R.id.order_pay, R.id.order_evaluate, R.id.order_wx_img, R.id.order_guest};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        queryOrder();
    }

    /**
     * Runs at start and after a successful pay or evaluate, so the page shows the new status.
     */
    private void queryOrder() {
        addSubscription(RequestNormalService.normalApi.queryOrderDetail(orderId), new RequestCallBack<BookingModel>() {
            @Override
            public void onSuccess(BookingModel model) {
                if (!"0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(OrderDetailActivity.this, model.getMSG());
                    return;
                }
                order = model.getOBJECT();
                setText(R.id.order_name, order.getInvestorsName() + "(" + order.getInvestorsCode() + ")");
                setText(R.id.order_status, BookingListAdapter.statusText(order.getBookingStatus()));
                setText(R.id.order_date, "预订日期：" + order.getBookingDate());
                setText(R.id.order_times, "预订时长：" + order.getBookingTimes() + getString(R.string.trade_unit));
                setText(R.id.order_price, "价格：" + order.getPositionPrice());
                setText(R.id.order_tel, "手机号：" + order.getUserTel());
                setText(R.id.order_wx, "微信号：" + order.getWxNum());
                // Status "0" shows pay and "1" shows evaluate; any other status shows neither.
                findViewById(R.id.order_pay).setVisibility("0".equals(order.getBookingStatus()) ? View.VISIBLE : View.GONE);
                findViewById(R.id.order_evaluate).setVisibility("1".equals(order.getBookingStatus()) ? View.VISIBLE : View.GONE);
                ImageView wxImg = (ImageView) findViewById(R.id.order_wx_img);
                // Hidden when there is no image path, so the enlarge tap cannot fire.
                wxImg.setVisibility(StringUtils.isEmpty(order.getWxImg()) ? View.GONE : View.VISIBLE);
                if (!StringUtils.isEmpty(order.getWxImg())) {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(wxImg, NetConst.img_url + order.getWxImg()).build());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(OrderDetailActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backimg:
                back();
                break;
            case R.id.order_pay:
                // Request code 1 routes an OK result to the reload branch.
                startActivityForResult(new Intent(this, ConfimOrderActivity.class)
                        .putExtra("orderId", orderId).putExtra("pay_from_which", 1), 1);
                break;
            case R.id.order_evaluate:
                // Request code 2; OrderEvaluateActivity returns OK after its finish screen
                // completes, which reloads the order.
                startActivityForResult(new Intent(this, OrderEvaluateActivity.class).putExtra("orderId", orderId)
                        .putExtra("investorsCode", order.getInvestorsCode()).putExtra("houseName", order.getInvestorsName()), 2);
                break;
            case R.id.order_guest:
                startActivityForResult(new Intent(this, QueryChechInActivity.class).putExtra("selectmap", guests), 3);
                break;
            case R.id.order_wx_img:
                startActivity(new Intent(this, BigPictureActivity.class).putExtra("weixinCodePath", order.getWxImg()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guest result: each map value's text before its first comma is listed, e.g. values "A,1"
        // and "B,2" give "入住人：A B". The order follows HashMap iteration, not pick order.
        if (resultCode == RESULT_OK && requestCode == 3) {
            guests = (HashMap<String, String>) data.getSerializableExtra("selectmap");
            StringBuilder names = new StringBuilder("入住人：");
            for (String guest : guests.values()) {
                names.append(guest.split(",")[0]).append(' ');
            }
            setText(R.id.order_guest, names.toString().trim());
        } else if (resultCode == RESULT_OK) {
            queryOrder();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back() and consumed, so both exits behave alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // When opened from somewhere other than the list (no fromOrderList extra), the booking
        // list opens first so closing this page lands there.
        if (!getIntent().getBooleanExtra("fromOrderList", false)) {
            startActivity(new Intent(this, BookingOrderActivity.class));
        }
        ActivityManager.removeActivity(this);
    }
}
