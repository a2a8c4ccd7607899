/*
 * Fills the bill screen entirely from intent extras, with no network call. Title and amount go
 * straight to their views, and the picture is either loaded or hidden. The remaining fields become
 * label rows added to a container in a fixed order.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.adapter.BankCardAdapter;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

/**
 * 账单详情: shows the bill record BillRecordPresenter passes in its extras; empty fields are left
 * out.
 */
public class RecordDetailActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Intent in = getIntent();
        ((TextView) findViewById(R.id.record_title)).setText(in.getStringExtra("title"));
        ((TextView) findViewById(R.id.record_money)).setText(in.getStringExtra("money"));
        // With no picture path the image view is hidden instead of loading the bare prefix.
        String picture = in.getStringExtra("picture");
        ImageView pictureView = (ImageView) findViewById(R.id.record_picture);
        if (StringUtils.isEmpty(picture)) {
            pictureView.setVisibility(View.GONE);
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(pictureView, NetConst.img_url + picture).build());
        }
        // Label/value pairs in display order. The bank type goes through BankCardAdapter.bankName
        // before the emptiness check below.
        String[][] rows = {{"类型", in.getStringExtra("name")}, {"时间", in.getStringExtra("date")},
                {"状态", in.getStringExtra("recordStatus")}, {"手续费", in.getStringExtra("freeRate")},
                {"账户", BankCardAdapter.bankName(in.getStringExtra("bankType"))}, {"卡号", in.getStringExtra("bankId")},
                {"户名", in.getStringExtra("owner")}, {"流水号", in.getStringExtra("recordId")}};
        LinearLayout box = (LinearLayout) findViewById(R.id.record_rows);
        for (String[] row : rows) {
            // Rows whose value StringUtils.isEmpty reports as empty are skipped, so a record
            // without bank fields shows only its other rows.
            if (!StringUtils.isEmpty(row[1])) {
                // Inflated without attaching so the row takes the container's layout params, then
                // added explicitly.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_record_detail_row, box, false);
                tv.setText(row[0] + "：" + row[1]);
                box.addView(tv);
            }
        }
        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(RecordDetailActivity.this);
            }
        });
    }
}
