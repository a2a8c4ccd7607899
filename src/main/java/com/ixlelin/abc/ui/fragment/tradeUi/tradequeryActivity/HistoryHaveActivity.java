/*
 * Shows a paged list of HaveDelegateModel.LISTBean rows between a chosen start date and end date,
 * and lets the user refresh, load more pages or change either date. initData builds both date
 * pickers first, which also writes the default dates into the text fields. It then wires the list
 * to this activity and asks the presenter for page one. Every request, whether from the first
 * load, a date pick, a refresh or a load-more, reads its range from the timeStart and timeEnd
 * texts and asks for 15 rows. startId tracks the page last requested, and the presenter reaches
 * the list, status view, adapter, data and date views through the getters.
 */
package com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.QueryHaveAdapter;
import com.ixlelin.abc.ui.model.HaveDelegateModel;
import com.ixlelin.abc.ui.presenter.activity.QueryHavePresenter;
import com.ixlelin.abc.ui.view.activity.QueryHaveView;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.abc.widget.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryHaveActivity extends BaseActivity implements QueryHaveView,GruySmoothListView.ISmoothListViewListener {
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
    private QueryHaveAdapter mAdapter;
    /**
     * The same list object is passed to QueryHaveAdapter and returned by getData.
     */
    private List<HaveDelegateModel.LISTBean> mDatas = new ArrayList<>();
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    /**
     * Millisecond timestamps of the currently accepted start and end dates. They are kept in step
     * with the texts, and the pickers use them to reject a start after the end or an end before
     * the start.
     */
    private long startDate;
    private long endDate;
    /**
     * Page number used for paging. It is 1 after a refresh or a date change and rises by one on
     * each load-more.
     */
    private int startId=1;

    @Override
    protected void initData() {
        // Must run before the sendRequest below, because it fills the timeStart and timeEnd texts
        // that the request reads.
        initView();
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryHaveAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryHavePresenter)mPresenter).initListener();
        // The loading state is shown before page "1" of 15 rows is requested for the default
        // range.
        commonstatusview.showLoading();
        ((QueryHavePresenter)mPresenter).sendRequest("1","15", timeStart.getText().toString(),timeEnd.getText().toString());
    }

    private void initView() {
        //时间选择器
        pvTimeStart = new TimePickerView(HistoryHaveActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeEnd = new TimePickerView(HistoryHaveActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendarStart = Calendar.getInstance();
        Date currentDate = new Date(System.currentTimeMillis());
        calendarStart.setTime(currentDate);
        // The default start is one week before now. The picker offers the previous and the current
        // year of that date, so a start in year Y gives Y-1 to Y.
        calendarStart.add(Calendar.WEEK_OF_YEAR, -1);
        Date mStartDate = calendarStart.getTime();
        pvTimeStart.setRange(calendarStart.get(Calendar.YEAR) - 1, calendarStart.get(Calendar.YEAR));
        pvTimeStart.setTime(mStartDate);
        startDate = mStartDate.getTime();
        timeStart.setText(DateUtils.dateFormat(mStartDate,"yyyy-MM-dd"));
        Calendar calendarEnd = Calendar.getInstance();
        Date currentDateEnd = new Date(System.currentTimeMillis());
        calendarEnd.setTime(currentDateEnd);
        // The default end is one day before now. mEndDate is captured here once and stays the
        // latest date that either picker accepts.
        calendarEnd.add(Calendar.DAY_OF_MONTH, -1);
        Date mEndDate = calendarEnd.getTime();
        pvTimeEnd.setRange(calendarEnd.get(Calendar.YEAR) - 1, calendarEnd.get(Calendar.YEAR));
        pvTimeEnd.setTime(mEndDate);
        endDate = mEndDate.getTime();
        timeEnd.setText(DateUtils.dateFormat(mEndDate,"yyyy-MM-dd"));
        pvTimeStart.setCyclic(false);
        pvTimeEnd.setCyclic(false);
        pvTimeStart.setCancelable(true);
        pvTimeEnd.setCancelable(true);
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A start after the current end is rejected with a toast. Otherwise a start no
                // later than mEndDate is stored, the page resets to 1 and page one is requested
                // again for the new range. Anything later gets the other warning.
                if(endDate<date.getTime()){
                    ToastUtils.showShort(mBaseContext,"不能晚于结束时间");
                }else if(date.getTime()<=mEndDate.getTime()){
                    startDate=date.getTime();
                    startId=1;
                    timeStart.setText(DateUtils.dateFormat(date,"yyyy-MM-dd"));
                    ((QueryHavePresenter)mPresenter).sendRequest("1","15", timeStart.getText().toString(), timeEnd.getText().toString());
                }else{
                    ToastUtils.showShort(mBaseContext,"不能超过今天");
                }

            }
        });
        pvTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Mirrors the start check. An end before the current start is rejected, an end up
                // to mEndDate replaces endDate and reloads page one, and a later end is refused.
                if(startDate>date.getTime()){
                    ToastUtils.showShort(mBaseContext,"不能早于起始时间");
                }else if(date.getTime()<=mEndDate.getTime()){
                    endDate = date.getTime();
                    startId=1;
                    timeEnd.setText(DateUtils.dateFormat(date,"yyyy-MM-dd"));
                    ((QueryHavePresenter)mPresenter).sendRequest("1","15", timeStart.getText().toString(), timeEnd.getText().toString());
                }else{
                    ToastUtils.showShort(mBaseContext,"不能超过今天");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return newQueryHavePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_have;
    }

    protected QueryHavePresenter newQueryHavePresenter(){
        return new QueryHavePresenter(mBaseContext);
    }

    @OnClick({R.id.ll_backimg, R.id.ll_end, R.id.ll_start})
    public void onClick(View view) {
        // The id comes from the view that the binder passes in. The back row removes this activity
        // through ActivityManager, and each date row opens its own picker.
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(HistoryHaveActivity.this);
                break;
            case R.id.ll_end:
                pvTimeEnd.show();
                break;
            case R.id.ll_start:
                pvTimeStart.show();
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
    public QueryHaveAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<HaveDelegateModel.LISTBean> getData() {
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
        // Pull-to-refresh starts paging over and requests page one for the current range.
        startId=1;
        ((QueryHavePresenter) mPresenter).sendRequest("1","15", timeStart.getText().toString(), timeEnd.getText().toString());
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request. After the first page, the first load-more asks
        // for page "2" and the next one for "3".
        startId++;
        ((QueryHavePresenter) mPresenter).sendRequest(String.valueOf(startId),"15", timeStart.getText().toString(), timeEnd.getText().toString());
    }
}
