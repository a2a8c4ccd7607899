/*
 * Bare activity that only inflates v2_activity_tst; it has no presenter, because createPresenter
 * returns null, and initData does nothing.
 */
package com.ixlelin.abc;

import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

public class TstActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.v2_activity_tst;

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
