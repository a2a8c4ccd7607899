/*
 * Acts as a menu of four entries that each open one query screen for today's or historical
 * records. onClick checks the login state first. A logged-in user gets the activity for the
 * clicked id, and anyone else is sent to LoginActivity with the MainActivity class name as the
 * "fromPager" extra. Views and clicks are wired by the ButterKnife annotations, so initView has
 * nothing to do.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.HistoryDelegateActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.HistoryHaveActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.TodayDelegateActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.TodayHaveActivity;
import com.ixlelin.abc.ui.presenter.fragment.DelegateFgPresenter;

public class DelegateFragment extends BaseFragment{
    @Bind(R.id.ll_today_delegate)
    LinearLayout llTodayDelegate;
    @Bind(R.id.ll_today_have)
    LinearLayout llTodayHave;
    @Bind(R.id.ll_history_delegate)
    LinearLayout llHistoryDelegate;
    @Bind(R.id.ll_history_have)
    LinearLayout llHistoryHave;

    @Override
    protected BasePresenter createPresenter() {
        return createDelegateFgPresenter();
    }

    protected DelegateFgPresenter createDelegateFgPresenter() {
        return new DelegateFgPresenter(getContext());
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Only these four ids reach this method, and the switch below handles each of them.
     */
    @OnClick({R.id.ll_history_delegate, R.id.ll_history_have, R.id.ll_today_delegate, R.id.ll_today_have})
    public void onClick(View view) {
        // One Intent serves both branches; setClass picks the target just before it is started.
        Intent intent=new Intent();
        // Login is checked on every click, so signing in or out while the fragment is visible
        // takes effect on the next tap.
        if(MyApplication.getInstance().isLogin()){
            switch (view.getId()) {
                case R.id.ll_history_delegate:
                    intent.setClass(getActivity(), HistoryDelegateActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_history_have:
                    intent.setClass(getActivity(), HistoryHaveActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_today_delegate:
                    intent.setClass(getActivity(), TodayDelegateActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_today_have:
                    intent.setClass(getActivity(), TodayHaveActivity.class);
                    startActivity(intent);
                    break;
            }
        }else{
            // Passes MainActivity's class name under "fromPager" to tell LoginActivity which
            // screen sent the user there.
            intent.putExtra("fromPager", MainActivity.class.getName());
            intent.setClass(getActivity(), LoginActivity.class);
            // This branch starts the activity through the host activity, while the logged-in
            // branch uses the fragment's own startActivity.
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_delegate;
    }
}
