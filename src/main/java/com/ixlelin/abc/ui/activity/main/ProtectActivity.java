/*
 * Shows the user's list of saved devices, lets them delete one by swiping, and offers a switch
 * whose change only toasts its new state. The screen's CommonStatusView carries the loading,
 * content, empty and error states. refresh fetches the list and moves the view between those
 * states, and both the retry button and the item dialog's dismissal call it again. mDatas is the
 * list the adapter is built on, so every load and delete edits it in place and then notifies the
 * adapter.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.ProtectAdapter;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.MoreDeviceModel;
import com.ixlelin.abc.utils.DensityUtil;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.dialog.DeletePhoneDialog;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenu;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenuCreator;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenuItem;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenuListView;
import com.ixlelin.abc.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class ProtectActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.switch_bt)
    SwitchButton switchBt;
    @Bind(R.id.swipelist_view)
    SwipeMenuListView swipelistView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Rows shown by the adapter; filled only by refresh's success path and shrunk by a confirmed
     * delete.
     */
    private List<MoreDeviceModel.LISTBean> mDatas = new ArrayList<>();
    private ProtectAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_protect;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                refresh();
            }
        });

        // Checked before the listener is attached, so this initial state never triggers a toast.
        switchBt.setChecked(true);
        switchBt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.showShort(ProtectActivity.this, "打开");
                } else {
                    ToastUtils.showShort(ProtectActivity.this, "关闭");
                }
            }
        });

        // First load: the status view shows loading until refresh's callback picks content, empty
        // or error.
        commonstatusview.showLoading();
        refresh();

        mAdapter = new ProtectAdapter(mDatas, this);
        swipelistView.setAdapter(mAdapter);

        initSwipe();

        swipelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens a dialog for that device, keyed by its infoId and titled
                // with its name; when the dialog reports dismissal the list is reloaded from the
                // server.
                final DeletePhoneDialog.Builder builder = new DeletePhoneDialog.Builder(ProtectActivity.this);
                builder.setId(mDatas.get(position).getInfoId());
                builder.setName(mDatas.get(position).getDeviceName()).setmListener(new DeletePhoneDialog.DismissListener() {
                    @Override
                    public void dismissListener() {
                        commonstatusview.showLoading();
                        refresh();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refresh() {
        // A STATUS of "0" counts as success; any other value shows the error state and toasts the
        // server's MSG, while a request failure shows the error state with no toast.
        addSubscription(RequestNormalService.normalApi.queryDeviceList(), new RequestCallBack<MoreDeviceModel>() {
            @Override
            public void onSuccess(MoreDeviceModel data) {
                if ("0".equals(data.getSTATUS())) {
                    // Only a non-empty result replaces the rows, and old entries are cleared first
                    // so repeated refreshes do not pile up: two loads of 3 devices leave 3 rows,
                    // not 6. An empty list just switches to the empty state.
                    if (data.getLIST().size() > 0) {
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                        }
                        commonstatusview.showContent();
                        mDatas.addAll(data.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    commonstatusview.showError();
                    ToastUtils.showShort(ProtectActivity.this, data.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                commonstatusview.showError();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 初始化滑动删除
     */
    private void initSwipe() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row's swipe menu gets exactly one item, a red delete button with a white title
            // whose width comes from DensityUtil.dip2px with 50.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        ProtectActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
                        0x2D, 0x41)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(ProtectActivity.this, 50));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        swipelistView.setMenuCreator(creator);

        // step 2. listener item click event
        swipelistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Swiping and pressing delete does not delete at once; it opens a confirmation
                // dialog, and only its positive button sends the request.
                final CustomDialog.Builder builder = new CustomDialog.Builder(ProtectActivity.this);
                builder.setMessage("删除常用设备后再次登录需要验证你的手机号码,确认删除?");
                builder.setRelationShip(false);
                //设置确定按钮
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        // position is captured when the menu item is tapped and used both to pick
                        // the infoId sent to the server and, on success, to remove that same index
                        // from mDatas.
                        addSubscription(RequestNormalService.normalApi.deleteDevice(mDatas.get(position).getInfoId()), new RequestCallBack<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {
                                // Success removes the row locally instead of refreshing; if it was
                                // the last one, the status view switches to empty, e.g. deleting
                                // the only device leaves size 0 and shows empty.
                                if ("0".equals(data.getSTATUS())) {
                                    ToastUtils.showShort(ProtectActivity.this, "删除成功");
                                    mDatas.remove(position);
                                    mAdapter.notifyDataSetChanged();

                                    if (mDatas.size() == 0) {
                                        commonstatusview.showEmpty();
                                    }
                                } else {
                                    ToastUtils.showShort(ProtectActivity.this, data.getMSG());
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtils.showShort(ProtectActivity.this, msg);
                            }

                            // The confirmation dialog stays open while the request runs and is
                            // dismissed here, in onFinish, rather than in onSuccess or onFailure.
                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                //设置取消按钮
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示对话框
                builder.create().show();
                return false;
            }
        });
    }

    /**
     * Handles taps on the back area by handing this activity to ActivityManager.removeActivity.
     */
    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }
}
