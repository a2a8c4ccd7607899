/*
 * Loads a paged ranking list into a fragment view through an adapter the presenter owns.
 * initListener stores the type, builds RankAdapter over mDatas, attaches it to the view's list and
 * wires the retry button. It has to run before queryChart, because the callbacks notify mAdapter.
 * queryChart sends the query only for resultFlag "1", "2" or "3", and each branch has the same
 * callback. That callback replaces the list on page "1", appends on later pages and moves the
 * status view between content, empty, error and no-network. Login state is not checked here, and
 * status "3" gets no special handling.
 */
package com.ixlelin.abc.ui.presenter.fragment;

import android.content.Context;
import android.view.View;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.adapter.RankAdapter;
import com.ixlelin.abc.ui.model.RankModel;
import com.ixlelin.abc.ui.view.fragment.RankView;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankPresenter extends BasePresenter<RankView> {

    private Context mContext;
    /**
     * Given to RankAdapter when it is built; the callbacks change it in place and then notify
     * mAdapter.
     */
    private List<RankModel.LISTBean> mDatas = new ArrayList<>();
    /**
     * Created in initListener and null until then.
     */
    private RankAdapter mAdapter;
    private String type;

    public RankPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Calling this again builds a new adapter over the same mDatas and replaces the one on the
     * list.
     */
    public void initListener(final String type) {
        this.type = type;

        mAdapter = new RankAdapter(mDatas, mContext);
        mAdapter.setType(type);
        getView().getListView().setAdapter(mAdapter);

        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always reloads page "1" with size "10". It uses the view's current code as
                // the image type and the type given here as resultFlag.
                getView().getStatusView().showLoading();
                queryChart("1", "10", getView().getCode(), type);
            }
        });
    }

    /**
     * 请求排行榜
     *
     * @param pageNum
     * @param pageSize
     * @param imageType
     * @param resultFlag
     */
    public void queryChart(final String pageNum, final String pageSize, String imageType, final String resultFlag) {
        // Any flag other than "2", "3" or "1" returns without a request, so no callback runs and
        // the list's indicator is not stopped here.
        if ("2".equals(resultFlag)) {
            addSubscription(normalApi.queryChart(pageNum, pageSize, imageType, resultFlag), new RequestCallBack<RankModel>() {
                @Override
                public void onSuccess(RankModel data) {
                    getView().getStatusView().showContent();
                    // On status "0", page "1" replaces mDatas and later pages append. For example,
                    // page 1 with 10 rows and then page 2 with 4 rows leaves 14 rows.
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            if ("1".equals(pageNum))
                                mDatas.clear();

                            mDatas.addAll(data.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty state. An empty later page keeps
                            // the rows and toasts that the end was reached.
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    }else {
                        // Any other status shows the error state, even over loaded rows, and
                        // toasts the server message.
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    // Connectivity at failure time picks error or no-network; the code and message
                    // are then logged.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    }else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(error, msg);
                }

                @Override
                public void onFinish() {
                    // Stops refresh for page "1" and load-more for later pages, without delay.
                    if ("1".equals(pageNum)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else if ("3".equals(resultFlag)) {
            // Handled the same way as the "2" branch; only the resultFlag sent differs.
            addSubscription(normalApi.queryChart(pageNum, pageSize, imageType, resultFlag), new RequestCallBack<RankModel>() {
                @Override
                public void onSuccess(RankModel data) {
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            if ("1".equals(pageNum))
                                mDatas.clear();

                            mDatas.addAll(data.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else {
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(error, msg);
                }

                @Override
                public void onFinish() {
                    if ("1".equals(pageNum)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else if ("1".equals(resultFlag)) {
            // Handled the same way as the "2" branch; only the resultFlag sent differs.
            addSubscription(normalApi.queryChart(pageNum, pageSize, imageType, resultFlag), new RequestCallBack<RankModel>() {
                @Override
                public void onSuccess(RankModel data) {
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            if ("1".equals(pageNum))
                                mDatas.clear();

                            mDatas.addAll(data.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else {
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(error, msg);
                }

                @Override
                public void onFinish() {
                    if ("1".equals(pageNum)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        }
    }
}
