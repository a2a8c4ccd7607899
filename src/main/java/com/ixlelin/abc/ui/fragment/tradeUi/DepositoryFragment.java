/*
 * Shows the user's holdings as a paged list with available and held money above it, loaded through
 * DepositoryFgPresenter in pages of "15". initView builds the adapter over mDatas, hooks the
 * list's refresh, load-more and item actions, and registers the presenter listener. The presenter
 * fills mDatas, the money texts and the status view through the DepositoryFgView methods. Other
 * code can trigger a reload through the static handler or the static isRefresh flag checked in
 * onResume. A list row can be highlighted by a code taken from the activity intent, and a guide
 * overlay is shown once.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.DepositoryAdapter;
import com.ixlelin.abc.ui.fragment.TradeFragment;
import com.ixlelin.abc.ui.model.DepositoryModel.LISTBean;
import com.ixlelin.abc.ui.presenter.fragment.DepositoryFgPresenter;
import com.ixlelin.abc.ui.view.fragment.DepositoryFgView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.DesCancleDialog;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.abc.widget.guideview.Guide;
import com.ixlelin.abc.widget.guideview.GuideBuilder;
import com.ixlelin.abc.widget.guideview.MutiComponent;

import java.util.ArrayList;
import java.util.List;

public class DepositoryFragment extends BaseFragment implements DepositoryFgView, GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.canuse_money)
    TextView canuseMoney;
    @Bind(R.id.have_money)
    TextView haveMoney;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.guide_fragment)
    FrameLayout guideFragment;
    /**
     * Shared with the adapter and returned by getData, so the presenter and the item listeners all
     * change this one list.
     */
    private List<LISTBean> mDatas = new ArrayList<>();
    private DepositoryAdapter mAdapter;
    /**
     * Page counter: reset to 1 by refresh paths and incremented by onLoadMore.
     */
    private int startId = 1;
    /**
     * Investor code to highlight, taken from the activity intent; setRedRefresh consumes it and
     * sets it back to null.
     */
    private String mRedCode;
    /**
     * Static so other screens can post a message to the current instance; it is set in initView
     * and cleared in onDestroy.
     */
    public static Handler handler;
    private Handler mOwnHandler;
    /**
     * Static flag that others set to request a reload; onResume clears it after reloading.
     */
    public static boolean isRefresh;

    @Override
    protected BasePresenter createPresenter() {
        return createDepositoryFgPresenter();
    }

    protected DepositoryFgPresenter createDepositoryFgPresenter() {
        return new DepositoryFgPresenter(getContext());
    }

    @Override
    protected void initView(View view) {
        // Both fields point to the same Handler, so onDestroy can tell whether the static handler
        // still belongs to this instance.
        handler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 means a reload: a "code" extra in the activity intent becomes
                // mRedCode, and page 1 is requested again.
                if (msg.what == 1) {
                    // Every step of the chain is checked so a missing intent, missing extras or
                    // missing "code" leaves the current data untouched.
                    if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().getString("code") != null) {
                        if (getActivity().getIntent().getExtras() != null) {
                            mRedCode = getActivity().getIntent().getExtras().getString("code");
                            startId = 1;
                            ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
                        }
                    }
                }
            }
        };

        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        // The adapter receives mDatas itself, so any change to the list shows after
        // notifyDataSetChanged.
        mAdapter = new DepositoryAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        // The cast requires this fragment to sit inside a TradeFragment; any other parent makes it
        // throw.
        mAdapter.setParent((TradeFragment) getParentFragment());
        mAdapter.setmListener(new DepositoryAdapter.UpListener() {
            @Override
            public void upListener(int posotion, LISTBean bean) {
                // Moves the tapped row to the top with its bottom panel closed. For example, with
                // rows A, B and C, tapping up on C gives C, A, B.
                mDatas.remove(bean);
                bean.setShowBootom(false);
                mDatas.add(0, bean);
                mAdapter.notifyDataSetChanged();
                ((DepositoryFgPresenter) mPresenter).sendUpRequest(bean.getInvestorsCode());
            }
        });
        mAdapter.setmCancleListener(new DepositoryAdapter.CanacleListener() {
            @Override
            public void cancleListener(int position, final LISTBean bean) {
                // Opens a cancel dialog for this holding's code and buyer order number; when it is
                // dismissed, the list reloads from page 1 through refresh.
                DesCancleDialog.Builder builder = new DesCancleDialog.Builder(getActivity());
                builder.setCode(bean.getInvestorsCode())
                        .setNum(bean.getBuyerOrderNum()).setmListener(new DesCancleDialog.DismissListener() {
                    @Override
                    public void dismissListener() {
                        refresh();
                    }
                });
                builder.create().show();
            }
        });
        contentView.setAdapter(mAdapter);
        ((DepositoryFgPresenter) mPresenter).initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user reloads only when isRefresh was set; otherwise every resume reloads
        // page 1.
        if (MyApplication.getInstance().isLogin()) {
            if (isRefresh) {
                isRefresh = false;
                startId = 1;
                ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
            }
        } else {
            isRefresh = false;
            startId = 1;
            ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
        }

    }

    @Override
    public void onDestroy() {
        // Pending messages are removed first. The static handler is cleared only if it is still
        // this instance's, because a newer instance may already have replaced it.
        if (mOwnHandler != null) {
            mOwnHandler.removeCallbacksAndMessages(null);
            if (handler == mOwnHandler) {
                handler = null;
            }
            mOwnHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public DepositoryAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setUserMoney(String money) {
        canuseMoney.setText(money);
    }

    @Override
    public void setHvaeMoney(String haveMoneys) {
        haveMoney.setText(haveMoneys);
    }

    @Override
    public void setRedRefresh() {
        // Highlights only the row whose investor code equals mRedCode and closes the others. For
        // example, with rows A, B and C and mRedCode B, only B shows its bottom. Nothing happens
        // when the list is empty or mRedCode is null or empty.
        if (mDatas != null && mDatas.size() > 0 && mRedCode != null && !"".equals(mRedCode)) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mRedCode.equals(mDatas.get(i).getInvestorsCode())) {
                    mDatas.get(i).setShowBootom(true);
                } else {
                    mDatas.get(i).setShowBootom(false);
                }
            }
            // Cleared so later reloads do not highlight the same row again.
            mRedCode = null;
        }
    }

    @Override
    public List<LISTBean> getData() {
        return mDatas;
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
    }

    @Override
    public void onLoadMore() {
        // The first load-more after a reset asks for page "2", then "3", each with size "15".
        startId++;
        ((DepositoryFgPresenter) mPresenter).sendRequest(String.valueOf(startId), "15", false);
    }

    public void refresh() {
        // Returns without a request once the fragment has been detached, for example when the
        // dialog closes after the fragment has gone.
        if (isDetached()) {
            return;
        }
        startId = 1;
        ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", true);
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_depoisty;
    }

    @Override
    public void showGuideView() {
        // The preference defaults to "0", so the guide is offered until it is first shown.
        if ("0".equals(PrefsUtils.INSTANCE.get("isDespository", "0"))) {
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 300 ms later and only when rows exist. The preference is set to "1"
                    // only here, so an empty list leaves the guide for a later call.
                    if (mDatas.size() > 0) {
                        PrefsUtils.INSTANCE.put("isDespository", "1");
                        GuideBuilder builder = new GuideBuilder();
                        builder.setTargetView(guideFragment)
                                .setAlpha(170)
                                .setHighTargetCorner(5)
                                .setHighTargetPadding(10)
                                .setOverlayTarget(false)
                                .setOutsideTouchable(false);
                        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                        builder.addComponent(new MutiComponent(true));
                        Guide guide = builder.createGuide();
                        // The guide checks the target's position in the window before it draws the
                        // highlight around guideFragment.
                        guide.setShouldCheckLocInWindow(true);
                        guide.show(getActivity());
                    }
                }
            }, 300);
        }
    }
}
