/*
 * Shows the user's watchlist of issuers in a drag list and lets them select rows to delete, move a
 * row to the top or drag it to a new slot, sending each change through RequestNormalService.
 * onResume reloads the full list via sendRequest, which replaces mData and resets mSelectData. The
 * adapter callbacks installed in initData first edit mData locally and then post the change,
 * showing a toast when the reply status is not "0". mData is the list the adapter renders, and
 * mSelectData holds the Product objects marked selected, so both lists and the selected flag must
 * be changed together.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixlelin.abc.ui.model.AllProductModel;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.draglist.DragListAdapter;
import com.ixlelin.abc.widget.draglist.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:自选股编辑
 **/
public class EditOptionalActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.webview_title)
    TextView webviewTitle;
    @Bind(R.id.ll_serach)
    LinearLayout llSerach;
    @Bind(R.id.dragList)
    DragListView dragList;
    @Bind(R.id.delete_optional)
    TextView deleteOptional;
    @Bind(R.id.activity_edit_optional)
    RelativeLayout activityEditOptional;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Created once in initData; notifyDataSetChanged on it is the only refresh after mData
     * changes.
     */
    private DragListAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so it is edited in place (clear, addAll, remove) and
     * never reassigned; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<AllProductModel.Product> mData = new ArrayList<>();

    //选中删除的项目
    private ArrayList<AllProductModel.Product> mSelectData = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_optional;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The adapter receives mData itself, which is why later in-place edits show up after
        // notifyDataSetChanged.
        mAdapter = new DragListAdapter(this, mData);
        mAdapter.listener(new DragListAdapter.ManageGroupLister() {
            @Override
            public void onItemClick(AllProductModel.Product productM, int position) {

                // Toggle: the Product's selected flag and its presence in mSelectData flip
                // together, so mSelectData always matches the rows drawn as selected; remove drops
                // the element equal to productM.
                if (productM.isSelected()) {
                    mSelectData.remove(productM);
                    productM.setSelected(false);
                    // set writes the same object back at the same index, so the list content is
                    // unchanged; the visible change comes from the flag and the refresh below.
                    mData.set(position, productM);
                } else {
                    mSelectData.add(productM);
                    productM.setSelected(true);
                    mData.set(position, productM);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemUp(AllProductModel.Product project, int position) {
                // The row moves to index 0 locally before the request, so the new order shows even
                // if the server later rejects it, and a rejection only shows a toast. Example:
                // position 3 of [A,B,C,D] gives [D,A,B,C].
                mData.remove(position);
                mData.add(0, project);
                mAdapter.notifyDataSetChanged();
                //向服务器发送请求上移置顶
                addSubscription(RequestNormalService.normalApi.upOptional(project.getInvestorsCode()), new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        // Status "0" counts as success and shows nothing; any other status shows
                        // the server's message.
                        String status = result.getSTATUS();
                        if (!("0".equals(status))) {
                            ToastUtils.showShort(EditOptionalActivity.this, result.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(EditOptionalActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void updateView(List<AllProductModel.Product> productList, int position) {
                //开始拖动，向服务器发送位置
                addSubscription(RequestNormalService.normalApi.dragOptional(mData.get(position).getInvestorsCode(), String.valueOf(position + 1)), new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        String status = result.getSTATUS();
                        if (!("0".equals(status))) {
                            ToastUtils.showShort(EditOptionalActivity.this, result.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(EditOptionalActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        dragList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        // Together with the next line, this refetches the list every time the screen returns to
        // the foreground, including the first start.
        super.onResume();
        sendRequest();
    }

    /**
     * 发送请求，查询自选股
     */
    private void sendRequest() {
        addSubscription(RequestNormalService.normalApi.queryAllOptional(), new RequestCallBack<AllProductModel>() {
            @Override
            public void onSuccess(AllProductModel result) {

                String status = result.getSTATUS();
                if ("0".equals(status)) {
                    // A non-empty list replaces mData and drops any pending selection, because
                    // selected objects from the old list would no longer be in mData. An empty
                    // list only switches to the empty view and leaves mData as it was.
                    if (result.getLIST().size() > 0) {
                        commonstatusview.showContent();
                        if (mData.size() > 0) {
                            mData.clear();
                        }
                        mSelectData.clear();
                        mData.addAll(result.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        commonstatusview.showEmpty();
                    }

                } else if ("3".equals(status)) {
                    //自动重登陆机制
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        // On status "3" the request is retried by calling sendRequest again from
                        // the login callback. This happens only when the app reports a logged-in
                        // user and autoLoginAlbe() returns true; otherwise the screen is left as
                        // it was.
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                sendRequest();
                            }
                        });
                    }
                } else {
                    // Any other status shows the empty view together with the server's message.
                    commonstatusview.showEmpty();
                    ToastUtils.showShort(EditOptionalActivity.this, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure switches to the no-network view and keeps whatever mData
                // already holds.
                commonstatusview.showNoNetwork();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @OnClick({R.id.ll_backimg, R.id.ll_serach, R.id.delete_optional})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Back closes the screen through ActivityManager.removeActivity.
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_serach:
                Intent intent = new Intent();
                // Logged-in users go to SerachActivity with isLogin "1". Others go to
                // LoginActivity with fromPager set to this class name.
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("isLogin", "1");//1已登录
                    intent.setClass(this, SerachActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", EditOptionalActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.delete_optional:
                // Deleting needs at least one selected row; with none, a toast only asks the user
                // to choose.
                if (mSelectData.size() > 0) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    // The message includes the count, e.g. two selected rows give "确定删除2个自选发行人吗?".
                    builder.setMessage("确定删除" + mSelectData.size() + "个自选发行人吗?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String string = "";
                                    // Builds a comma-separated code list with no trailing comma:
                                    // codes A, B, C give "A,B,C", and a single code gives "A".
                                    for (int i = 0; i < mSelectData.size(); i++) {
                                        if (i == (mSelectData.size() - 1)) {
                                            string = string + mSelectData.get(i).getInvestorsCode();
                                        } else {
                                            string = string + mSelectData.get(i).getInvestorsCode() + ",";
                                        }
                                    }
                                    //选择列表直接删除
                                    mData.removeAll(mSelectData);
                                    // Rows leave mData before the request is sent. mSelectData is
                                    // cleared when the server returns status "0" or the list is reloaded.
                                    mAdapter.notifyDataSetChanged();

                                    //发送删除请求
                                    addSubscription(RequestNormalService.normalApi.deleteOptional(string), new RequestCallBack<BaseModel>() {
                                        @Override
                                        public void onSuccess(BaseModel result) {
                                            String status = result.getSTATUS();
                                            if ("0".equals(status)) {
                                                ToastUtils.showShort(EditOptionalActivity.this, "删除成功");
                                                // The empty view is shown only after a confirmed
                                                // delete, even if mData emptied earlier when the
                                                // rows were removed locally.
                                                if (mData.size() == 0) {
                                                    commonstatusview.showEmpty();
                                                }
                                                mSelectData.clear();
                                            } else {
                                                ToastUtils.showShort(EditOptionalActivity.this, result.getMSG());
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            // A failed delete only shows the message; the rows
                                            // already removed from mData are not put back.
                                            ToastUtils.showShort(EditOptionalActivity.this, msg);
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    });
                                    // The dialog closes as soon as the request is queued, not when
                                    // the reply arrives.
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel closes the dialog and leaves mData and mSelectData
                                    // untouched, so the selection survives.
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();


                } else {
                    ToastUtils.showShort(this, "请选择您要删除的发行人");
                }
                break;
        }
    }
}
