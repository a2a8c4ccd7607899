package com.ixlelin.abc.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.DepositoryAdapter;
import com.ixlelin.abc.ui.adapter.TradeFgInnerFgAdapter;
import com.ixlelin.abc.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.DelegateFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.RevokeFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.SellFragment;

import java.util.ArrayList;
import java.util.List;

public class TradeFragment extends BaseFragment implements DepositoryAdapter.ToBuyListener, DepositoryAdapter.ToSellListener {

    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    @Bind(R.id.group)
    RadioGroup group;

    private List<BaseFragment> mTabContents = new ArrayList<BaseFragment>();
    private TradeFgInnerFgAdapter mAdapter;
    private int isConfimBuyActivity = 0;

    public void setStatusBackgroundColor() {
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView(View view) {
        initGui();
        initData();
        setListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private void initGui() {

        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    private void initData() {
        if (mTabContents.size() == 0) {
            BuyFragment mArriveFg = new BuyFragment();
            SellFragment mDepartFg = new SellFragment();
            RevokeFragment mTransferFg = new RevokeFragment();
            DepositoryFragment mStayFg = new DepositoryFragment();
            DelegateFragment mInterestFg = new DelegateFragment();
            mTabContents.add(mArriveFg);
            mTabContents.add(mDepartFg);
            mTabContents.add(mTransferFg);
            mTabContents.add(mStayFg);
            mTabContents.add(mInterestFg);
        }
        idViewpager.setOffscreenPageLimit(5);
        //添加字fragment
        mAdapter = new TradeFgInnerFgAdapter(getChildFragmentManager(), mTabContents);
        idViewpager.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity().getIntent().getExtras() != null) {
            isConfimBuyActivity = getActivity().getIntent().getIntExtra("isBuy", 0);
            if (isConfimBuyActivity == 1) {
                ((RadioButton) group.getChildAt(4)).setChecked(true);
                isConfimBuyActivity = 0;
            }
            if ("1".equals(getActivity().getIntent().getStringExtra("isDetailsActivity"))) {
                initGui();
            }
            if ("1".equals(getActivity().getIntent().getStringExtra("isRedActivity"))) {
                ((RadioButton) group.getChildAt(3)).setChecked(true);
            }
            if ("1".equals(getActivity().getIntent().getStringExtra("isSellDetailsActivity"))) {
                ((RadioButton) group.getChildAt(1)).setChecked(true);
            }
        }
    }

    private void setListener() {
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) group.getChildAt(position)).setChecked(true);
                if (position == 0) {
                    if (mAdapter.getItem(0) != null) {
                        ((BuyFragment) mAdapter.getItem(0)).refresh();
                    }
                }
                if (position == 1) {
                    if (mAdapter.getItem(1) != null) {
                        ((SellFragment) mAdapter.getItem(1)).refresh();
                    }
                }
                if (position == 2) {
                    if (mAdapter.getItem(2) != null) {
                        ((RevokeFragment) mAdapter.getItem(2)).refresh();
                    }
                }
                if (position == 3) {
                    if (mAdapter.getItem(3) != null) {
                        ((DepositoryFragment) mAdapter.getItem(3)).refresh();
                    }
                }
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                        idViewpager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void buyRefresh(String productName, String investorsCode) {
        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    @Override
    public void sellRefresh(String productName, String investorsCode, String avgProfit, int profit) {
        ((RadioButton) group.getChildAt(1)).setChecked(true);
    }
}
