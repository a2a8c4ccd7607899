/*
 * Shows the first-run guide as a swipeable ViewPager of two fragments, GuideOneFragment then
 * GuideTwoFragment, which MainFragmentPageAdapter supplies through the support fragment manager.
 * initData builds the fragment list and the adapter and attaches them to guideViewpager.
 * createPresenter returns null, so this screen has no presenter. Back and home key presses are
 * consumed, so those keys cannot close the guide.
 */
package com.ixlelin.abc.ui.activity.start;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.abc.ui.fragment.guide.GuideOneFragment;
import com.ixlelin.abc.ui.fragment.guide.GuideTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @Bind(R.id.guide_viewpager)
    ViewPager guideViewpager;



    private MainFragmentPageAdapter adapter;

    private List<BaseFragment> fragemnts = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // swipes between them.
        guideViewpager.setOffscreenPageLimit(2);
        fragemnts.add(new GuideOneFragment());
        fragemnts.add(new GuideTwoFragment());
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);
        guideViewpager.setAdapter(adapter);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }




    /**
     * 屏蔽虚拟机主键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
