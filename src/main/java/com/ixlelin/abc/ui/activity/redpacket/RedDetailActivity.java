/*
 * Shows the claim list of one red packet. initData binds the adapter to the shared list, wires the
 * back button, then requests the details for the "red_id" extra. On status "0" the returned
 * entries are appended to the list the adapter already holds, the adapter is refreshed and the
 * header shows how many were claimed. Any other status, or a network failure, only shows a toast.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.RedDetailListAdapter;
import com.ixlelin.abc.ui.model.RedDetailModel;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情 of packet "red_id": who took how much, the luckiest marked.
 */
public class RedDetailActivity extends BaseActivity {

    /**
     * The adapter keeps this same list object, so it must be filled in place with addAll and never
     * replaced.
     */
    private List<RedDetailModel.LISTBean> list = new ArrayList<>();
    private RedDetailListAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_red_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the request goes straight through addSubscription.
        return null;
    }

    @Override
    protected void initData() {
        adapter = new RedDetailListAdapter(this, list);
        ((ListView) findViewById(R.id.red_detail_list)).setAdapter(adapter);
        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(RedDetailActivity.this);
            }
        });
        addSubscription(RequestNormalService.normalApi.redDetailRequest(getIntent().getStringExtra("red_id")), new RequestCallBack<RedDetailModel>() {
            @Override
            public void onSuccess(RedDetailModel model) {
                if ("0".equals(model.getSTATUS())) {
                    list.addAll(model.getLIST());
                    // The header count is read after the append, so 3 returned entries show 已领取3个.
                    adapter.notifyDataSetChanged();
                    ((TextView) findViewById(R.id.red_detail_count)).setText("已领取" + list.size() + "个");
                } else {
                    ToastUtils.showShort(RedDetailActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(RedDetailActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
