/*
 * Final guide page with no presenter. initView wires the start button to open MainActivity and
 * then remove the host activity through ActivityManager.
 */
package com.ixlelin.abc.ui.fragment.guide;

import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.main.MainActivity;

/**
 * 引导页 2: the last page; its button leaves the guide for MainActivity (the guide swallows Back).
 */
public class GuideTwoFragment extends BaseFragment {

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_guide_two;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start comes before the removal; both use the host activity, which is
                // attached while the button is on screen.
                startActivity(new Intent(getActivity(), MainActivity.class));
                ActivityManager.removeActivity(getActivity());
            }
        });
    }
}
