/*
 * Screen that shows the app's version name, prefixed with "v", and closes when its back image is
 * tapped.
 */
package com.ixlelin.abc.normal.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.utils.DeviceInfoUtils;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.about_finish)
    ImageView aboutFinish;
    @Bind(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected BasePresenter createPresenter() {
        // This screen calls no presenter methods, so none is created.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }


    @Override
    protected void initData() {
        // A version name of "1.2.0", for example, is shown as "v1.2.0".
        aboutVersion.setText("v" + DeviceInfoUtils.getVersionName(this));

    }
    @OnClick(R.id.about_finish)
    public void onViewClicked() {
        finish();
    }
}
