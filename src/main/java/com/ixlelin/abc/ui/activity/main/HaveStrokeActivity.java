/*
 * Shows a list of records under a header of group rows, filled by two requests in sequence.
 * initData builds the header view and both adapters, shows the loading state and starts
 * queryGroup. The onFinish of queryGroup chains queryList, so header data is in place before the
 * list result decides between the content and empty views. The isChat extra picks the query
 * argument and the empty rule, and the retry button restarts the whole chain from queryGroup.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.GroupHeadAdapter;
import com.ixlelin.abc.ui.adapter.HaveCodeAdapter;
import com.ixlelin.abc.ui.model.GroupListHeadModel;
import com.ixlelin.abc.ui.model.HaveCodeModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class HaveStrokeActivity extends BaseActivity {
    /**
     * Handed to HaveCodeAdapter at construction; results are appended to this object and followed
     * by notifyDataSetChanged rather than a new adapter.
     */
    private List<HaveCodeModel.LISTBean> list = new ArrayList<>();
    private HaveCodeAdapter adapter;
    /**
     * Header rows handed to GroupHeadAdapter; replaced wholesale by queryGroup and also read by
     * queryList, where in chat mode a non-empty header alone keeps the screen out of the empty
     * state.
     */
    public List<GroupListHeadModel.LISTBean> listHead=new ArrayList<>();

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    // 群聊
    private View groupchatHeader;
    private ListViewForScrollView groupchat_list;
    private GroupHeadAdapter mChatGroupAdapter;
    @Bind(R.id.content_view)
    ListView contentView;
    /**
     * Stays null unless the intent carries an isChat extra; only the value "1" selects chat mode,
     * so null or any other string takes the default branch of queryList.
     */
    private String isChat;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;


    @Override
    protected void initData() {
        if (getIntent().getStringExtra("isChat") != null) {
            isChat = getIntent().getStringExtra("isChat");
        }
        // Inflated without a parent because addHeaderView attaches it; the nested list is looked
        // up inside this header, so the id content_view resolves to the header's own list, not to
        // contentView.
        groupchatHeader = LayoutInflater.from(this).inflate(R.layout.listview_item_groupchat_head, null);
        groupchat_list = (ListViewForScrollView) groupchatHeader.findViewById(R.id.content_view);
        mChatGroupAdapter = new GroupHeadAdapter(this, listHead);
        groupchat_list.setAdapter(mChatGroupAdapter);

        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        contentView.addHeaderView(groupchatHeader);

        adapter = new HaveCodeAdapter(this, list, R.layout.listview_item_inverstor, isChat);
        contentView.setAdapter(adapter);
        // The status view stays on loading until the callbacks in queryList pick content, empty,
        // error or no-network.
        commonstatusview.showLoading();
        queryGroup();
        // Retry resets to loading and reruns both requests in the same order.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                queryGroup();
            }
        });
    }

    private void queryGroup() {
        // onFailure does nothing, so a failed group request leaves the header as it was; onFinish
        // is the hook that moves on to queryList.
        addSubscription(RequestNormalService.normalApi.queryBlockGroup(), new RequestCallBack<GroupListHeadModel>() {
            @Override
            public void onSuccess(GroupListHeadModel result) {
                // Only STATUS "0" with a non-empty LIST replaces the header rows. Anything else leaves the
                // header as it is.
                if ("0".equals(result.getSTATUS())) {
                    if (result.getLIST().size() > 0) {
                        listHead.clear();
                        listHead.addAll(result.getLIST());
                        mChatGroupAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                queryList();

            }
        });

    }

    private void queryList() {
        // Chat mode asks for "2" and counts the screen as empty only when both the result and the
        // header are empty; the other branch asks for "0" and looks at the result alone. Example:
        // an empty LIST with listHead holding 2 groups shows content with just the header here,
        // but showEmpty in the other branch.
        if ("1".equals(isChat)) {
            addSubscription(RequestNormalService.normalApi.queryHaveCode("2"), new RequestCallBack<HaveCodeModel>() {
                @Override
                public void onSuccess(HaveCodeModel result) {
                    // Content is shown before STATUS is checked, so statuses "3" and others leave
                    // the content view up; only the empty case switches away from it.
                    commonstatusview.showContent();
                    if ("0".equals(result.getSTATUS())) {
                        if (result.getLIST().size() > 0 || listHead.size()>0) {
                            list.addAll(result.getLIST());
                            adapter.notifyDataSetChanged();
                        }else{
                            commonstatusview.showEmpty();
                        }
                    } else if ("3".equals(result.getSTATUS())) {
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        queryList();
                                    }
                                });
                            }
                        }
                    } else {
                        // Any other STATUS shows the server's MSG as a toast.
                        ToastUtils.showShort(HaveStrokeActivity.this, result.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(HaveStrokeActivity.this, "网络拥堵,请稍后重试");
                    if (NetConnectedUtils.isConnected(HaveStrokeActivity.this)) {
                        commonstatusview.showError();
                    } else {
                        commonstatusview.showNoNetwork();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            // Same handling as the chat branch except that an empty LIST shows the empty view
            // regardless of listHead.
            addSubscription(RequestNormalService.normalApi.queryHaveCode("0"), new RequestCallBack<HaveCodeModel>() {
                @Override
                public void onSuccess(HaveCodeModel result) {
                    commonstatusview.showContent();
                    if ("0".equals(result.getSTATUS())) {
                        if (result.getLIST().size() > 0) {
                            list.addAll(result.getLIST());
                            adapter.notifyDataSetChanged();
                        }else{
                            commonstatusview.showEmpty();
                        }
                    } else if ("3".equals(result.getSTATUS())) {
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        queryList();
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtils.showShort(HaveStrokeActivity.this, result.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(HaveStrokeActivity.this, "网络拥堵,请稍后重试");
                    if (NetConnectedUtils.isConnected(HaveStrokeActivity.this)) {
                        commonstatusview.showError();
                    } else {
                        commonstatusview.showNoNetwork();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls the request service directly.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_have_stroke;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }
}
