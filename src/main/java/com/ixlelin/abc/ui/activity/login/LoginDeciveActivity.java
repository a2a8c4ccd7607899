/*
 * Shows the devices this account is logged in on, fetched from the server, and lets the user
 * delete a device or open a dialog for it. initData shows a loading dialog and calls queryList,
 * which fills arryList and hands that same list to the inner adapter. The adapter draws each row
 * and shows or hides its delete icon from the activity's shared isEdit flag. Deleting calls the
 * delete service and drops the row locally on success. The other dialog reports back through
 * dismissListener, which refetches the list, and queryList's onFinish hides the loading dialog.
 */
package com.ixlelin.abc.ui.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.MoreDeviceModel;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.dialog.DeletePhoneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:登录设备列表界面
 */

public class LoginDeciveActivity extends BaseActivity implements DeletePhoneDialog.DismissListener{
    @Bind(R.id.edit_finish)
    TextView edit_finish;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.list)
    ListView list;
    private LoginDeciveAdapter adapter;
    /**
     * Holds the rows of the last successful query. It is replaced by the server's list rather than
     * copied into, so after a query the adapter and this field share one list object.
     */
    private List<MoreDeviceModel.LISTBean> arryList = new ArrayList<>();
    /**
     * True in the normal state, where delete icons are hidden, and false while editing, where rows
     * show them. The adapter reads it each time it binds a row.
     */
    private boolean isEdit=true;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_decive_login;
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen calls the request service directly through addSubscription.
        return null;
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        queryList();
        adapter = new LoginDeciveAdapter(this);
        list.setAdapter(adapter);
        // The status view's retry button repeats the first load, loading dialog included.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                queryList();
            }
        });
    }
    @OnClick({R.id.ll_backimg, R.id.ll_edit_finish})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_edit_finish:
                // If isEdit is true before the tap, the label switches to the finishing text and
                // isEdit becomes false, so rows then show delete icons. The next tap reverses
                // both.
                if(isEdit){
                    edit_finish.setText("完成");
                }else {
                    edit_finish.setText("编辑");
                }
                isEdit=!isEdit;
                // On a successful refetch the adapter is notified, and the visible rows are
                // redrawn with the new isEdit value.
                queryList();
                break;
        }
    }



    /**
     * Routes the result. Status "0" with rows replaces the list, and "0" with no rows shows the
     * empty state. Any other status shows the server message as a toast. A request failure shows a
     * toast plus either the error state or the no-network state, chosen by current connectivity.
     */
    public void queryList() {
        addSubscription(RequestNormalService.normalApi.queryDeviceList(), new RequestCallBack<MoreDeviceModel>() {
            @Override
            public void onSuccess(MoreDeviceModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // The old rows are cleared and the adapter is notified first, so an empty new
                    // result does not leave the previous rows on screen under the empty state.
                    // Because the adapter holds the same list object, clearing it here empties the
                    // adapter too.
                    if (arryList.size() > 0) {
                        arryList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (model.getLIST().size() > 0) {
                        // The adapter takes the returned list itself, so later removals inside the
                        // adapter also change arryList.
                        arryList = model.getLIST();
                        adapter.updateList(arryList);
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    ToastUtils.showShort(mActivity, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showShort(getApplicationContext(), "网络拥堵,请稍后重试");
                if (NetConnectedUtils.isConnected(LoginDeciveActivity.this)) {
                    commonstatusview.showError();
                } else {
                    commonstatusview.showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Called as the DeletePhoneDialog listener; refetches so the list reflects the server after
     * that dialog closes.
     */
    @Override
    public void dismissListener() {
        queryList();
    }

    /**
     * Adapter over the device rows. It starts with no list, so getCount reports 0 until updateList
     * is called.
     */
    class LoginDeciveAdapter extends BaseAdapter {
        private Context context;
        private List<MoreDeviceModel.LISTBean> list;
        /**
         * Scratch reference to the row currently being bound, reassigned on each getView call.
         */
        private MoreDeviceModel.LISTBean loginDecive;
        public LoginDeciveAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list by reference and redraws. Any later change to that list needs
         * another call to this or to notifyDataSetChanged before it shows.
         */
        public void updateList(List<MoreDeviceModel.LISTBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null != list ? list.size() : 0;
        }

        @Override
        public MoreDeviceModel.LISTBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids shift when a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The holder caches the four child views in
            // the row's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_decive_login_info, null);
                holder.deviceName = (TextView) convertView.findViewById(R.id.decive_name);
                holder.loginTime = (TextView) convertView.findViewById(R.id.login_time);
                holder.editLayout=(RelativeLayout)convertView.findViewById(R.id.ll_edit);
                holder.deleteImg=(ImageView)convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            loginDecive = list.get(position);
            if (null != loginDecive) {
                // the row's own device, so the listeners do not act on the last bound row
                final MoreDeviceModel.LISTBean device = loginDecive;
                if(isEdit){
                    holder.deleteImg.setVisibility(View.GONE);
                }else {
                    holder.deleteImg.setVisibility(View.VISIBLE);
                }
                holder.deviceName.setText(loginDecive.getDeviceName());
                String time=loginDecive.getDeviceLastTime();
                holder.loginTime.setText(time);
                // A fresh listener is set on every bind, replacing the one a recycled row carried
                // from its earlier position.
                holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("确定删除该设备");
                        builder.setPositiveButton("确定", new
                                DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The server request uses the device's own id, while the
                                        // local removal below uses the position captured when this
                                        // row was bound.
                                        addSubscription(RequestNormalService.normalApi.deleteDevice(device.getInfoId()), new RequestCallBack<BaseModel>() {
                                            @Override
                                            public void onSuccess(BaseModel baseModel) {
                                                if("0".equals(baseModel.getSTATUS())){
                                                    // Removing from the adapter's list also removes the
                                                    // row from the activity's arryList, since both refer
                                                    // to the same object. updateList then redraws.
                                                    list.remove(position);
                                                    updateList(list);
                                                    ToastUtils.showShort(context,"删除成功");
                                                }else {
                                                    ToastUtils.showShort(context,baseModel.getMSG());
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                ToastUtils.showShort(context,s);
                                            }

                                            // No loading dialog is shown for a delete, so there is
                                            // nothing to hide here.
                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                    }
                                });

                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(android.content.DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                });
                // Tapping the row's edit area opens a dialog preset with this device's name and
                // id. The activity is registered as its listener, and its dismissListener
                // refetches the list.
                holder.editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeletePhoneDialog.Builder builder = new DeletePhoneDialog.Builder(context);
                        builder.setName(device.getDeviceName());
                        builder.setId(device.getInfoId());
                        builder.setmListener(LoginDeciveActivity.this);
                        builder.create().show();
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            TextView deviceName, loginTime;
            RelativeLayout editLayout;
            ImageView deleteImg;
        }
    }
}
