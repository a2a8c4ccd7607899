/*
 * Static guide page: it inflates its layout and has no presenter, and initView is empty, so the
 * page has no listeners and no data.
 */
package com.ixlelin.abc.ui.fragment.guide;

import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;

/**
 * 引导页 1: a picture page; swiping goes on to GuideTwoFragment.
 */
public class GuideOneFragment extends BaseFragment {

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_guide_one;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
    }
}
