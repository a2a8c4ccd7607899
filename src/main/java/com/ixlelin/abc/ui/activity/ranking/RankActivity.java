/*
 * Shows three ranking pages in a ViewPager and keeps them in step with a RadioGroup of tabs.
 * initData reads the "code" extra from the launching intent. setAdapter then passes that code to
 * each fragment through one shared Bundle. setListener links page swipes to tab checks and tab
 * checks to page changes, then checks the third tab, which moves the pager to the third page.
 */
package com.ixlelin.abc.ui.activity.ranking;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.abc.ui.fragment.rank.TodayFragment;
import com.ixlelin.abc.ui.fragment.rank.TodaySellFragment;
import com.ixlelin.abc.ui.fragment.rank.TotalFragment;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    /**
     * Order matters: the fragment at index i is shown when the group's i-th child is checked.
     */
    private List<BaseFragment> fragemnts = new ArrayList<>();
    private String code;
    private MainFragmentPageAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData() {
        // Without an intent, code stays null and each fragment receives a null "code" argument.
        if (getIntent() != null) {
            code = getIntent().getStringExtra("code");
        }
        setAdapter();
        setListener();
    }

    private void setAdapter() {
        TodayFragment todayFragment = new TodayFragment();
        TodaySellFragment todaySellFragment = new TodaySellFragment();
        TotalFragment totalFragment = new TotalFragment();
        // One Bundle instance is given to all three fragments, so they see the same "code" value.
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        todayFragment.setArguments(bundle);
        todaySellFragment.setArguments(bundle);
        totalFragment.setArguments(bundle);
        fragemnts.add(todayFragment);
        fragemnts.add(todaySellFragment);
        fragemnts.add(totalFragment);
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);
        idViewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every other page alive, so no fragment is destroyed
        // while swiping.
        idViewpager.setOffscreenPageLimit(3);
    }

    /**
     * Both listeners are set before the final step checks child 2. That check therefore fires
     * onCheckedChanged and moves the pager to page 2 at startup.
     */
    private void setListener() {
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Assumes each child of group is a RadioButton at the same index as its page.
                // Checking it calls onCheckedChanged, which asks for the same item again, so the
                // two listeners do not loop.
                RadioButton radioButton = (RadioButton) group.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page index comes from child order, not from checkedId. For example, checking
                // the second child gives i = 1 and shows page 1, with no scroll animation.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        idViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        ((RadioButton) group.getChildAt(2)).setChecked(true);
    }
    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }
}
