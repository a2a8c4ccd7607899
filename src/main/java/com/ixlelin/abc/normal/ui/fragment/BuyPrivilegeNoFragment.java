/*
 * Shows privilege rules in a vertical list through PriviegleRulesAdapter, reading them in initView
 * from the "data" argument that instance() stores. No presenter is created.
 */
package com.ixlelin.abc.normal.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.adapter.PriviegleRulesAdapter;
import com.ixlelin.abc.normal.bean.PriviegObjBean;

import java.io.Serializable;
import java.util.List;

/**
 * Lists privilege rules from a list that instance() puts in its arguments, so a recreated fragment
 * shows them too.
 */
public class BuyPrivilegeNoFragment extends BaseFragment {

    public List<PriviegObjBean.PrivieglesRule> data;
    private RecyclerView butprivie_recycle;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_buyprivilege_no;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        butprivie_recycle = (RecyclerView) view.findViewById(R.id.butprivie_recycle);
        butprivie_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        // The list comes from the arguments rather than the field; if it is null no adapter is set
        // and the list shows nothing.
        data = (List<PriviegObjBean.PrivieglesRule>) getArguments().getSerializable("data");
        if (data != null) {
            butprivie_recycle.setAdapter(new PriviegleRulesAdapter(data));
        }
    }

    /**
     * The list is kept in the public field and in the arguments Bundle.
     */
    public static BuyPrivilegeNoFragment instance(List<PriviegObjBean.PrivieglesRule> data) {
        BuyPrivilegeNoFragment fragment = new BuyPrivilegeNoFragment();
        fragment.data = data;
        Bundle bundle = new Bundle();
        // The cast needs a Serializable List implementation such as ArrayList, otherwise it throws
        // ClassCastException.
        bundle.putSerializable("data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
