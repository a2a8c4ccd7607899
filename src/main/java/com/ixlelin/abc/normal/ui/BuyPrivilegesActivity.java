/*
 * Screen where a user sees their privilege status and earnings and can buy the privilege. The
 * presenter's request results arrive in getReqData, which picks the no-privilege or has-privilege
 * fragment from the prerogative flag and writes the earnings. The buy button asks for confirmation
 * before calling the presenter's recharge, and rechargeStatus handles the outcome. A successful
 * purchase and each "pay_success" broadcast both send a new request, so the screen reloads its
 * state each time.
 */
package com.ixlelin.abc.normal.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.syroza.Logger;
import cn.syroza.immbar.ImmersionBar;
import cn.syroza.utils.Tools;
import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.normal.bean.PriviegListBean;
import com.ixlelin.abc.normal.bean.PriviegObjBean;
import com.ixlelin.abc.normal.mvp.contract.BuyPrivieglesContract;
import com.ixlelin.abc.normal.mvp.presenter.BuyPrivieglesPresenterImpl;
import com.ixlelin.abc.normal.ui.dialog.PrivilegSuccessDialog;
import com.ixlelin.abc.normal.ui.fragment.BuyPrivilegeNoFragment;
import com.ixlelin.abc.normal.ui.fragment.BuyPrivilegeYesFragment;
import com.ixlelin.abc.normal.utils.TextSpannable;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.utils.PrefsUtils;

import java.util.List;

public class BuyPrivilegesActivity extends BaseActivity<BuyPrivieglesContract.BuyPrivieglesView, BuyPrivieglesPresenterImpl> implements BuyPrivieglesContract.BuyPrivieglesView {

    @Bind(R.id.buyp_toolebar)
    CustomToolbar buypToolebar;
    @Bind(R.id.buyp_money)
    TextView buypMoney;
    /**
     * At most one of these two fragments is non-null at a time, since showFragment clears both
     * before creating one.
     */
    private BuyPrivilegeYesFragment yesFragment;
    private BuyPrivilegeNoFragment noFragment;
    @Bind(R.id.buypri_but)
    TextView buypri_but;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_buy_privileges;
    }

    @Override
    protected void initData() {
        // Registering this action lets a "pay_success" broadcast reach onSafeReceive and reload
        // the data.
        regBroadcastRecv("pay_success");
        buypToolebar.showWhiteBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The code 1 is used for every request this screen makes.
        mPresenter.request(1);
    }

    @Override
    public void getReqData(int reqCode, PriviegObjBean objData,List<PriviegListBean>listData) {
        // A null object leaves the screen as it was, including the earnings text.
        if (objData!=null){
            //特权为0，通知不购买特权状态
            if ("0".equals(""+objData.prerogative)) {
                buypri_but.setVisibility(View.VISIBLE);
                buypri_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the positive button calls the presenter's recharge; cancel just
                        // closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(BuyPrivilegesActivity.this);
                        builder.setTitle("提示").setMessage("是否购买特权?");
                        builder.setPositiveButton("购买",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                                dialog.dismiss();
                                mPresenter.recharge();
                            }
                        });
                        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
                showFragment(1, reqCode, objData,listData);
            }
            //特权为1，通知购买特权状态
            if ("1".equals(""+objData.prerogative)) {
                buypri_but.setVisibility(View.GONE);
                showFragment(2, reqCode, objData,listData);
            }
            // The earnings are drawn large (size 47) followed by a small unit 毛 (size 13);
            // totalEarnings 120, for example, shows as a big "120" and a small "毛".
            TextSpannable.create()
                    .append(new TextSpannable.Builder().text(objData.totalEarnings + "").textSize(47))
                    .append(new TextSpannable.Builder().text("毛").textSize(13))
                    .into(buypMoney);
        }
    }

    /**
     * Request failures are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void getReqDataErr(int reqCode, String info) {
    }

    @Override
    public void rechargeStatus(String info, String canBuy) {
        if(info.equals("0")){
            mPresenter.request(1);
            new PrivilegSuccessDialog(this,canBuy).show();
        }else if (info.equals("2")){
            AlertDialog.Builder builder = new AlertDialog.Builder(BuyPrivilegesActivity.this);
            builder.setTitle("提示").setMessage(canBuy);
            builder.setPositiveButton("去充值",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {

                    dialog.dismiss();
                    // The "recharge" preference is set to 4 before RechargeActivity opens, so it
                    // is already stored when that screen starts.
                    PrefsUtils.INSTANCE.put("recharge",4L);
                    BuyPrivilegesActivity.this.startActivity(new Intent(BuyPrivilegesActivity.this,RechargeActivity.class));
                }
            });
            builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }else {
            Tools.showToastCenter(canBuy+"", Gravity.CENTER);
        }

    }

    @Override
    public void onSafeReceive(Intent intent, String action) {
        // The base handler runs first; only "pay_success", the action registered in initData,
        // reloads the data.
        super.onSafeReceive(intent, action);
        if (action.equals("pay_success")) {
            Logger.e("刷新接口");
            mPresenter.request(1);
        }
    }

    @Override
    protected BuyPrivieglesPresenterImpl createPresenter() {
        return new BuyPrivieglesPresenterImpl();
    }

    @Override
    public void styleBar() {
        super.styleBar();
        // imm is replaced with a new bar for this activity so the status bar uses light rather
        // than dark font here.
        imm = ImmersionBar.with(this);
        imm.statusBarDarkFont(false).init();
    }

    /**
     * clickItem 1 shows the no-privilege fragment and 2 the has-privilege one. Any other value
     * only removes the current fragment. typePosition is the request code, forwarded to the
     * has-privilege fragment.
     */
    private void showFragment(int clickItem, int typePosition,PriviegObjBean objData,List<PriviegListBean>listData) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Whatever is shown is removed first. hideFragment also clears both references, so the
        // chosen fragment is always built fresh from the latest data.
        hideFragment(transaction);
        switch (clickItem) {
            case 1:
                if (noFragment == null) {
                    // The no-privilege fragment gets only the description text, while the
                    // has-privilege one gets the request code and the list.
                    noFragment = BuyPrivilegeNoFragment.instance(objData.getDescription());
                    transaction.add(R.id.buy_status_content, noFragment);
                    transaction.show(noFragment);
                }
                buypri_but.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (yesFragment == null) {
                    yesFragment = BuyPrivilegeYesFragment.instance(typePosition,listData);
                    transaction.add(R.id.buy_status_content, yesFragment);
                    transaction.show(yesFragment);
                }
                buypri_but.setVisibility(View.GONE);
                break;
        }
        // commitAllowingStateLoss lets the swap go through even when data arrives after the
        // activity's state is saved, where commit would throw; the change may then be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (noFragment != null) {
            transaction.remove(noFragment);
        }
        if (yesFragment != null) {
            transaction.remove(yesFragment);
        }
        noFragment = null;
        yesFragment = null;
    }


}
