/*
 * Second header page of the mine screen. It reads the serialised profile from its "data" argument
 * and shows total income with the 毛 unit. A tap anywhere on the page opens AccountActivity with
 * the income, withdrawal and top-up totals as extras. initView and isShow both go through show, so
 * each render uses the same argument.
 */
package com.ixlelin.abc.ui.fragment.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.main.AccountActivity;
import com.ixlelin.abc.ui.model.MineFgModel;

/**
 * Mine header page 2: total income of the profile passed as "data"; a tap opens 累计收入
 * (AccountActivity) with income, withdrawals and top-ups.
 */
public class MineSecondFragment extends BaseFragment {

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_mine_second;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        show(view);
    }

    /**
     * Called by MineFragment when this page is selected.
     */
    public void isShow() {
        // getView() is null before the view is created and after it is destroyed, so a call at
        // those times is ignored.
        if (getView() != null) {
            show(getView());
        }
    }

    private void show(View view) {
        final MineFgModel.OBJECTBean data = (MineFgModel.OBJECTBean) getArguments().getSerializable("data");
        ((TextView) view.findViewById(R.id.mine_total_worth)).setText(data.getTotalWorth() + "毛");
        // Setting the listener on every show replaces the old one instead of adding another.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AccountActivity.class)
                        .putExtra("totalWorth", data.getTotalWorth())
                        .putExtra("totalWithDraw", data.getTotalWithDraw())
                        .putExtra("totalRecharge", data.getTotalRecharge()));
            }
        });
    }
}
