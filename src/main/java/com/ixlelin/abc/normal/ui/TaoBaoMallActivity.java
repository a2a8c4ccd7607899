/*
 * Lists goods for the investorsCode passed in the intent. The presenter is asked to load them, and
 * it answers through showContent or showEmpty. Tapping an item whose status is "0" shows a loading
 * dialog and opens its Taobao link. onPause dismisses that dialog.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import cn.syroza.Logger;
import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.adapter.TaoBaoMallListAdapter;
import com.ixlelin.abc.normal.bean.TaoBaoListBean;
import com.ixlelin.abc.normal.loadding.UILoad;
import com.ixlelin.abc.normal.mvp.contract.TaoBaoMallListContract;
import com.ixlelin.abc.normal.mvp.presenter.TaoBaoMallListPresenterImpl;
import com.ixlelin.abc.widget.CommonStatusView;

import java.util.List;

/**
 * 淘宝商城
 */

public class TaoBaoMallActivity extends BaseActivity<TaoBaoMallListContract.TaoBaoMallListView, TaoBaoMallListPresenterImpl> implements TaoBaoMallListContract.TaoBaoMallListView {
    @Bind(R.id.tbmall_toolbar)
    CustomToolbar tbmallToolbar;
    @Bind(R.id.tbmall_recycle)
    RecyclerView tbmallRecycle;
    @Bind(R.id.tbmall_status)
    CommonStatusView tbmallStatus;

    private TaoBaoMallListAdapter adapter;

    private String investorsCode;

    private UILoad loading;

    @Override
    protected int getContentViewLayoutID() {
        // The code comes from the intent extra "investorsCode"; it may be null when the extra is
        // missing.
        investorsCode = getIntent().getStringExtra("investorsCode");
        return R.layout.v2_activity_taobao_mall;
    }

    @Override
    protected void initData() {
        tbmallRecycle.setLayoutManager(new LinearLayoutManager(this));
        tbmallRecycle.setAdapter(adapter = new TaoBaoMallListAdapter());

        tbmallToolbar.title.setText("带货商城");
        tbmallToolbar.showBlackBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbmallToolbar.bottomLine(true);
        // The status view shows loading until the presenter answers, or it shows empty at once
        // when there is no code to request.
        tbmallStatus.showLoading();

        Logger.e("investorsCode:" + investorsCode);

        if (!TextUtils.isEmpty(investorsCode)) {
            mPresenter.request(investorsCode);
        } else {
            tbmallStatus.showEmpty();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read through the activity's adapter field, not through the callback
                // parameter, and is cast to TaoBaoListBean.
                TaoBaoListBean bean = (TaoBaoListBean) TaoBaoMallActivity.this.adapter.getItem(position);
                // Only items whose status is "0" react to a tap; any other status does nothing.
                if (bean != null && bean.status.equals("0")) {
                    loading = UILoad.using(TaoBaoMallActivity.this).textStr("正在打开淘宝...");
                    loading.show();
                    CheckHelper.openTaoBao(TaoBaoMallActivity.this, bean.taobaoLink);
                }
            }
        });
    }

    @Override
    public void showContent(List<TaoBaoListBean> list) {
        // Presenter results can arrive after the screen has closed, so they are ignored then.
        if (!isFinishing()) {
            tbmallStatus.showContent();
            adapter.setNewData(list);
        }
    }

    @Override
    public void showEmpty() {
        if (!isFinishing()) {
            tbmallStatus.showEmpty();
        }
    }

    @Override
    protected TaoBaoMallListPresenterImpl createPresenter() {
        return new TaoBaoMallListPresenterImpl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog shown before leaving for Taobao is closed here, so it is not still showing
        // when the user comes back, and the reference is dropped.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;

    }
}
