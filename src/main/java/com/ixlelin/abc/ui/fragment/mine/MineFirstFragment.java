package com.ixlelin.abc.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.model.MineFgModel;

/**
 * Mine header page 1: available balance and holdings value of the profile passed as "data".
 */
public class MineFirstFragment extends BaseFragment {

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_mine_first;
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
        if (getView() != null) {
            show(getView());
        }
    }

    private void show(View view) {
        MineFgModel.OBJECTBean data = (MineFgModel.OBJECTBean) getArguments().getSerializable("data");
        ((TextView) view.findViewById(R.id.mine_user_purse)).setText(data.getUserPurse() + "毛");
        ((TextView) view.findViewById(R.id.mine_position_price)).setText(data.getPositionPrice() + "毛");
    }
}
