/*
 * Shows the logged-in user's red packet records, either received (type "2") or sent (type "1").
 * initData builds a list header with the user's name and avatar, then sendHeadRequest fetches the
 * totals for the current type; its onFinish attaches a new adapter for that type and requests page
 * 1. Later pages come through the list listener: onLoadMore increments startId, onRefresh resets
 * it to 1, and both dispatch by type to grapRedRequest or sendRedRequest, which fetch 15 rows per
 * page into listGrap or listSend. The "more" menu changes type and restarts the whole sequence.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.RedDetailListAdapter;
import com.ixlelin.abc.ui.model.RedDetailModel;
import com.ixlelin.abc.ui.model.RedRecordModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.StatusBarUtil;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the list listener makes the list's gestures call onRefresh and onLoadMore on this
 * activity.
 */
public class RedTotalRecordActivity extends BaseActivity implements GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Header views, looked up in mHeader by initData rather than bound, because they live in the
     * inflated header layout, not the activity layout.
     */
    ImageView redHead;
    TextView redUserName;
    TextView redOpenedTxt;
    TextView sendRedNum;
    LinearLayout grayRedLayout;
    TextView grayRedNum;
    TextView grayRedLuckNum;

    /**
     * Current 1-based page; reset to 1 when a type is loaded or refreshed, and moved back by
     * onFailure when a load-more fails.
     */
    private int startId = 1;
    /**
     * Every branch tests "2".equals(type), so any value other than "2" takes the sent path.
     */
    private String type = "2";
    private View mHeader;
    /**
     * One backing list per type; a list is emptied only when page 1 of that type returns rows.
     */
    private List<RedDetailModel.LISTBean> listGrap = new ArrayList<>();
    private List<RedDetailModel.LISTBean> listSend = new ArrayList<>();
    private RedDetailListAdapter adapterGray;
    private RedDetailListAdapter adapterSend;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests are issued directly through addSubscription.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_redtotalrecord;
    }

    @Override
    protected void initData() {
        title.setText("收到的红包");

        // Asks ActivityManager, 300 ms later on the UI thread, to remove the activity registered
        // under that class name.
        AppUtils.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.redpacket.GrapRedActivity");
            }
        }, 300);
        // Refresh is off and load-more is on, so page 1 reloads come from sendHeadRequest and the
        // list only asks for further pages.
        contentView.setRefreshEnable(false);
        contentView.setLoadMoreEnable(true);
        // 设置刷新/加载更多监听器
        contentView.setSmoothListViewListener(this);
        // Inflated without a parent because it is attached later with addHeaderView; the root's
        // layout_ attributes are therefore not applied.
        mHeader = LayoutInflater.from(this).inflate(R.layout.listview_item_redrecord_head, null);
        redHead = (ImageView) mHeader.findViewById(R.id.red_head);
        redUserName = (TextView) mHeader.findViewById(R.id.red_user_name);
        redOpenedTxt = (TextView) mHeader.findViewById(R.id.red_opened_txt);
        grayRedNum = (TextView) mHeader.findViewById(R.id.gray_red_num);
        grayRedLuckNum = (TextView) mHeader.findViewById(R.id.gray_red_lucknum);
        sendRedNum = (TextView) mHeader.findViewById(R.id.send_red_num);
        grayRedLayout = (LinearLayout) mHeader.findViewById(R.id.my_gray_linear);
        // Requires a login model with a non-null OBJECT; otherwise this line throws.
        redUserName.setText(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        // Avatar URL is NetConst.img_url followed by the user's avatar path; the same default head
        // image serves as placeholder and error image.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(redHead, NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(this, 1))
                .build());

        sendHeadRequest();
    }

    private void sendHeadRequest() {
        addSubscription(RequestNormalService.normalApi.redRecordRequest(type), new RequestCallBack<RedRecordModel>() {
            @Override
            public void onSuccess(RedRecordModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // Removing before re-adding keeps a single header when this runs again after
                    // each menu choice, instead of stacking copies.
                    contentView.removeHeaderView(mHeader);
                    if ("2".equals(type)) {
                        grayRedLayout.setVisibility(View.VISIBLE);
                        sendRedNum.setVisibility(View.GONE);
                        redOpenedTxt.setText(model.getOBJECT().getSum());
                        grayRedNum.setText(model.getOBJECT().getTimes());
                        // A null best value is shown as "0".
                        grayRedLuckNum.setText(model.getOBJECT().getBest() != null ? model.getOBJECT().getBest() : "0");
                        contentView.addHeaderView(mHeader);
                    } else {
                        grayRedLayout.setVisibility(View.GONE);
                        sendRedNum.setVisibility(View.VISIBLE);
                        redOpenedTxt.setText(model.getOBJECT().getSum());
                        // For example, times "3" gives the text "发出红包3个".
                        sendRedNum.setText("发出红包" + model.getOBJECT().getTimes() + "个");
                        contentView.addHeaderView(mHeader);
                    }
                } else {
                    // A non-"0" status shows the server message and leaves the header as it was.
                    ToastUtils.showShort(RedTotalRecordActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFinish() {
                // This is the only place the adapters are created, so grapRedRequest and
                // sendRedRequest need it to have run for their type first. The list is then
                // reloaded from page 1.
                if ("2".equals(type)) {
                    adapterGray = new RedDetailListAdapter(RedTotalRecordActivity.this, listGrap);
                    contentView.setAdapter(adapterGray);
                    startId = 1;
                    grapRedRequest("1");
                } else {
                    adapterSend = new RedDetailListAdapter(RedTotalRecordActivity.this, listSend);
                    contentView.setAdapter(adapterSend);
                    startId = 1;
                    sendRedRequest("1");
                }
            }

            // Failures of the header request are ignored here.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @OnClick({R.id.ll_backimg, R.id.container_more})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:
                // Action sheet that the back key cannot cancel but a touch outside it can.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("我收到的红包", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // type is set before sendHeadRequest because the header
                                        // branch and onFinish both read it.
                                        type = "2";
                                        sendHeadRequest();
                                        title.setText("收到的红包");
                                    }
                                })
                        .addSheetItem("我发出的红包", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        type = "1";
                                        sendHeadRequest();
                                        title.setText("发出的红包");
                                    }
                                })
                        .show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 for the current type; page 1 clears the list before adding.
        startId = 1;
        if ("2".equals(type)) {
            grapRedRequest(String.valueOf(startId));
        } else {
            sendRedRequest(String.valueOf(startId));
        }
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting. For example, with page 2 shown, startId becomes 3 and "3"
        // is requested; if that fails, onFailure sets it back to 2.
        startId++;
        if ("2".equals(type)) {
            grapRedRequest(String.valueOf(startId));
        } else {
            sendRedRequest(String.valueOf(startId));
        }
    }

    /**
     * Loads one page of sent packets, 15 rows per page, into listSend through adapterSend.
     */
    public void sendRedRequest(final String page) {
        addSubscription(RequestNormalService.normalApi.myRedSendRequest(page, "15"), new RequestCallBack<RedDetailModel>() {
            @Override
            public void onSuccess(RedDetailModel model) {
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        commonstatusview.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        // Page "1" replaces the list, while later pages append to it.
                        if ("1".equals(page))
                            listSend.clear();
                        listSend.addAll(model.getLIST());
                        adapterSend.notifyDataSetChanged();
                    } else {
                        // An empty later page only shows an end-of-list toast and keeps the rows.
                        // An empty page 1 hides the list and shows the empty state.
                        if (!"1".equals(page))
                            ToastUtils.showShort(RedTotalRecordActivity.this, "到底啦~");
                        else {
                            commonstatusview.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.GONE);
                            commonstatusview.showEmpty();
                        }
                    }
                } else {
                    ToastUtils.showShort(RedTotalRecordActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFinish() {
                // The page decides which indicator to stop: page "1" ends a refresh, any other
                // page ends a load-more.
                if ("1".equals(page))
                    contentView.stopRefresh();
                else
                    contentView.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Rolls back only if startId still equals this page. For example, a failed "3"
                // with startId 3 gives 2, but if a reload has already reset startId to 1 it stays
                // 1. Page "1" is never rolled back, so startId stays at 1 or above.
                if (!"1".equals(page) && String.valueOf(startId).equals(page))
                    startId--;
                ToastUtils.showShort(RedTotalRecordActivity.this, msg);
            }
        });
    }

    /**
     * Same flow as sendRedRequest, for received packets, using listGrap and adapterGray.
     */
    public void grapRedRequest(final String page) {
        addSubscription(RequestNormalService.normalApi.myRedGrayRequest(page, "15"), new RequestCallBack<RedDetailModel>() {
            @Override
            public void onSuccess(RedDetailModel model) {
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        commonstatusview.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        if ("1".equals(page))
                            listGrap.clear();
                        listGrap.addAll(model.getLIST());
                        adapterGray.notifyDataSetChanged();
                    } else {
                        if (!"1".equals(page))
                            ToastUtils.showShort(RedTotalRecordActivity.this, "到底啦~");
                        else {
                            commonstatusview.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.GONE);
                            commonstatusview.showEmpty();
                        }
                    }
                } else {
                    ToastUtils.showShort(RedTotalRecordActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFinish() {
                if ("1".equals(page))
                    contentView.stopRefresh();
                else
                    contentView.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!"1".equals(page) && String.valueOf(startId).equals(page))
                    startId--;
                ToastUtils.showShort(RedTotalRecordActivity.this, msg);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Solid, non-translucent status bar in the red_text1 colour.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.red_text1));
    }
}
