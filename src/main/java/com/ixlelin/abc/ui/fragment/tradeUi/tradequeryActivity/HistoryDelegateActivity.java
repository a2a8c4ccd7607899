/*
 * Shows order history between a start date and an end date, 15 rows per page, with
 * pull-to-refresh, load-more and revocation of qualifying orders. initData first builds the two
 * date pickers and the default dates. It then wires the list and adapter, starts the presenter's
 * listeners, shows the loading state and requests page 1 using the text in timeStart and timeEnd.
 * Picking a date, refreshing and loading more all resend the request with those label texts, so
 * the labels define the queried range. startDate and endDate hold the chosen instants in
 * milliseconds, and each picker's listener compares against them to keep the start no later than
 * the end.
 */
package com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.QueryDelegateAdapter;
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.ui.presenter.activity.QueryDelegatePresenter;
import com.ixlelin.abc.ui.view.activity.QueryDelegateView;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.abc.widget.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryDelegateActivity extends BaseActivity implements QueryDelegateView, GruySmoothListView.ISmoothListViewListener {


    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.time_start)
    TextView timeStart;
    @Bind(R.id.ll_start)
    LinearLayout llStart;
    @Bind(R.id.time_end)
    TextView timeEnd;
    @Bind(R.id.ll_end)
    LinearLayout llEnd;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    private List<DelegateModel.LISTBean> mDatas = new ArrayList<>();

    private QueryDelegateAdapter mAdapter;
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    /**
     * Page counter for load-more, starting at 1. Any newly accepted date or refresh sets it back
     * to 1.
     */
    private int startId = 1;
    /**
     * Millisecond instants of the selected start and end days, used only to cross-check the two
     * pickers.
     */
    private long startDate;
    private long endDate;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_delegate;
    }
    @Override
    protected void initData() {
        // initView must run first because it fills timeStart and timeEnd, and the first request
        // below reads their text.
        initView();
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryDelegateAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryDelegatePresenter) mPresenter).initListener();
        commonstatusview.showLoading();
        ((QueryDelegatePresenter) mPresenter).sendRequest("1","15", timeStart.getText().toString(), timeEnd.getText().toString());
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only rows whose order status is "0" or "4" open the revoke dialog, and other
                // rows ignore the click. Positions run one ahead of mDatas, so row 1 maps to
                // mDatas[0].
                if ("0".equals(mDatas.get(position - 1).getOrderStatus()) || "4".equals(mDatas.get(position - 1).getOrderStatus())) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(HistoryDelegateActivity.this);
                    builder.setMessage("确定要撤单吗");
                    builder.setRelationShip(false);
                    // The positive button, labelled cancel, only dismisses. The negative button,
                    // labelled confirm, sends the revoke with that row's index, type and order id.
                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();


                                }
                            });
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ((QueryDelegatePresenter) mPresenter).sendRevoke(position - 1,
                                            mDatas.get(position - 1).getType(),
                                            mDatas.get(position - 1).getOrderId());
                                    dialog.dismiss();

                                }
                            });
                    builder.create().show();

                }
            }
        });

    }
    private void initView() {
        //时间选择器
        pvTimeStart = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeEnd= new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(System.currentTimeMillis()));
        // The default start is one week before now. today holds this same week-ago instant, so
        // startDate and the label both begin a week back.
        startCalendar.add(Calendar.WEEK_OF_YEAR, -1);
        final Date theCa1 =  startCalendar.getTime();
        final Date today= startCalendar.getTime();
        // The start picker allows the year before the default start's year through that year.
        pvTimeStart.setRange(startCalendar.get(Calendar.YEAR)-1, startCalendar.get(Calendar.YEAR));
        pvTimeStart.setTime(theCa1);
        startDate=today.getTime();
        timeStart.setText(DateUtils.dateFormat(today,"yyyy-MM-dd"));

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(System.currentTimeMillis()));
        // The default end is one day before now. yesterday keeps this instant and is also the
        // latest date either picker accepts.
        endCalendar.add(Calendar.DAY_OF_MONTH, -1);
        final Date theCa2 =  endCalendar.getTime();
        final Date yesterday= endCalendar.getTime();
        pvTimeEnd.setRange(endCalendar.get(Calendar.YEAR)-1, endCalendar.get(Calendar.YEAR));
        pvTimeEnd.setTime(theCa2);
        endDate=yesterday.getTime();
        timeEnd.setText(DateUtils.dateFormat(yesterday,"yyyy-MM-dd"));
        pvTimeStart.setCyclic(false);
        pvTimeEnd.setCyclic(false);
        pvTimeStart.setCancelable(true);
        pvTimeEnd.setCancelable(true);
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Checks run in order: a start after endDate is refused first, then one after
                // yesterday. Only a date that passes both updates startDate, resets paging and
                // reloads page 1 with the new label.
                if(endDate<date.getTime()){
                    ToastUtils.showShort(mBaseContext,"不能晚于结束时间");
                }else{
                    if(date.getTime()<=yesterday.getTime()){
                        startDate=date.getTime();
                        startId = 1;
                        timeStart.setText(DateUtils.dateFormat(date,"yyyy-MM-dd"));
                        ((QueryDelegatePresenter) mPresenter).sendRequest("1","15", timeStart.getText().toString(), timeEnd.getText().toString());
                    }else{
                        ToastUtils.showShort(mBaseContext,"不能超过今天");
                    }

                }

            }
        });
        pvTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Works like the start picker in reverse: it refuses an end before startDate, then
                // one after yesterday, and otherwise stores it, resets paging and reloads page 1.
                // Example: with the start a week ago, picking an end two weeks ago fails the first
                // check.
                if(startDate>date.getTime()){
                    ToastUtils.showShort(mBaseContext,"不能早于起始时间");
                }else{
                    if(date.getTime()<=yesterday.getTime()){
                        endDate=date.getTime();
                        startId = 1;
                        timeEnd.setText(DateUtils.dateFormat(date,"yyyy-MM-dd"));
                        ((QueryDelegatePresenter) mPresenter).sendRequest("1","15", timeStart.getText().toString(), timeEnd.getText().toString());

                    }else{
                        ToastUtils.showShort(mBaseContext,"不能超过今天");
                    }

                }

            }
        });
    }
    @Override
    protected BasePresenter createPresenter() {
        return createQueryDelegatePresenter();
    }

    protected QueryDelegatePresenter createQueryDelegatePresenter() {
        return new QueryDelegatePresenter(mBaseContext);
    }

    @OnClick({R.id.ll_backimg, R.id.ll_start, R.id.ll_end})
    public void onClick(View view) {
        // Back removes this activity through ActivityManager, and each of the other two containers
        // opens its date picker.
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_start:
                pvTimeStart.show();
                break;
            case R.id.ll_end:
                pvTimeEnd.show();
                break;
        }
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
    public QueryDelegateAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<DelegateModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public TextView getStartView() {
        return timeStart;
    }

    @Override
    public TextView getEndView() {
        return timeEnd;
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15",timeStart.getText().toString(), timeEnd.getText().toString());
    }

    @Override
    public void onLoadMore() {
        // Example: after the initial page 1, the first load-more asks for "2" with the same date
        // labels.
        startId++;
        ((QueryDelegatePresenter) mPresenter).sendRequest(String.valueOf(startId), "15",timeStart.getText().toString(), timeEnd.getText().toString());
    }

}
