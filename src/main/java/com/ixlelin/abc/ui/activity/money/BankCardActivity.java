/*
 * Shows the user's bank cards in a list and keeps it in step with the server. Each time the screen
 * resumes, it shows a loading dialog and calls queryList. The query's callback replaces the
 * adapter's data, switches the status view to empty, error or no-network, or sends the user to log
 * in, and then hides the dialog. The add-card container opens AddAcountActivity, so coming back
 * from it triggers onResume and a fresh query. The retry button on the status view reruns the same
 * dialog-then-query steps.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.Intent;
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
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.adapter.BankCardAdapter;
import com.ixlelin.abc.ui.model.BankCardModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 银行卡列表界面
 */
public class BankCardActivity extends BaseActivity{
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.bank_card_list)
    ListView bankCardList;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Created in initData and fed by queryList; it has to exist before any query response arrives,
     * since onSuccess calls updateList on it.
     */
    private BankCardAdapter adapter;

    /**
     * Starts empty so the adapter has a non-null list before the first response. Every successful
     * response replaces it rather than appending to it.
     */
    private List<BankCardModel.LISTBean> arryList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is returned; requests go straight through addSubscription in queryList.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void initData() {
        // The adapter starts on the empty list, so the list shows nothing until the first
        // successful response.
        adapter = new BankCardAdapter(arryList, this);
        bankCardList.setAdapter(adapter);
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog before querying so that onFinish has one to hide, the same
                // order as in onResume.
                showLoadingDialog();
                queryList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so cards added on another screen appear on
        // return.
        showLoadingDialog();
        queryList();
    }

    @OnClick({R.id.container_bill_add,R.id.ll_backimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_bill_add:
                Intent intent=         new Intent();
                intent.setClass(this, AddAcountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
        }
    }

    public void queryList(){
        addSubscription(RequestNormalService.normalApi.queryCardList(), new RequestCallBack<BankCardModel>() {
            @Override
            public void onSuccess(final BankCardModel result) {
                // On STATUS "0" the LIST replaces the shown cards; "3" leads to a login path; any
                // other status only toasts the server's MSG and leaves the current list as it was.
                if("0".equals(result.getSTATUS())){
                    // An empty LIST clears the adapter and shows the empty state.
                    if(result.getLIST().size()>0){
                        arryList=result.getLIST();
                        adapter.updateList(arryList);
                    }else{
                        arryList=result.getLIST();
                        adapter.updateList(arryList);
                        commonstatusview.showEmpty();
                    }
                }else if("3".equals(result.getSTATUS())){
                    // A STATUS of "3" while the app still counts the user as logged in tries a
                    // silent login, and its callback queries again. If autoLoginAlbe returns
                    // false, nothing more happens here beyond onFinish hiding the dialog.
                    if (MyApplication.getInstance().isLogin()) {
                        if(AutoLogin.INSTANCE.autoLoginAlbe()==true){
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    queryList();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        // Passes this class's name under fromPager, so LoginActivity receives the
                        // screen the login was started from.
                        intent.putExtra("fromPager", BankCardActivity.class.getName());
                        intent.setClass(BankCardActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mActivity, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(getApplicationContext(), "网络拥堵,请稍后重试");
                // The toast shows on every failure. The status view then separates a connected
                // device (error view, with retry) from one with no connection (no-network view).
                if (NetConnectedUtils.isConnected(BankCardActivity.this)) {
                    commonstatusview.showError();
                } else {
                    commonstatusview.showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // Hides the dialog that onResume or the retry button showed before this query.
                hideLoadingDialog();
            }
        });
    }
}
