/*
 * Drives a landscape detail screen for one code. It shows a minute-price line chart paired with a
 * bar chart, a candlestick chart paired with its own bar chart, a trade list and two five-row
 * order lists. initData configures each chart and listener before asking DetailsPresenter for
 * data. The DetailsView methods then apply the results to labels, adapters and chart data.
 * setBaseInformatioin sets the shared reference price base, which the minute ratios, the adapters
 * and the axis bounds all divide or offset by. A static handler passes later update models to the
 * presenter's secondUpdate.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.BuyFiveAdapter;
import com.ixlelin.abc.ui.adapter.SellAndBuyTimeAdapter;
import com.ixlelin.abc.ui.adapter.SellFiveAdapter;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.abc.ui.view.activity.DetailsView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.chart.CoupleChartGestureListener;
import com.ixlelin.abc.widget.chart.MyBarChart;
import com.ixlelin.abc.widget.chart.MyLeftMarkerView;
import com.ixlelin.abc.widget.chart.MyLineChartLand;
import com.ixlelin.abc.widget.chart.MyRightMarkerView;
import com.ixlelin.abc.widget.chart.MyXAxis;
import com.ixlelin.abc.widget.chart.MyXMarkerView;
import com.ixlelin.abc.widget.chart.MyYAxis;
import com.ixlelin.abc.widget.chart.kline.KBarChart;
import com.ixlelin.abc.widget.chart.kline.KXMarkerView;
import com.ixlelin.abc.widget.chart.kline.MyCandleStickChart;
import com.ixlelin.abc.widget.chart.kline.MyMarkerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LandSpaceDetailActivity extends BaseActivity implements DetailsView {
    @Bind(R.id.name_code)
    TextView nameCode;
    @Bind(R.id.tv_top_new_price)
    TextView tvTopNewPrice;
    @Bind(R.id.tv_top_upnum_price)
    TextView tvTopUpnumPrice;
    @Bind(R.id.tv_top_upradio_price)
    TextView tvTopUpradioPrice;
    @Bind(R.id.tv_height_price)
    TextView tvHeightPrice;
    @Bind(R.id.tv_low_price)
    TextView tvLowPrice;
    @Bind(R.id.tv_today_price)
    TextView tvTodayPrice;
    @Bind(R.id.tv_change_num)
    TextView tvChangeNum;
    @Bind(R.id.detail_chart)
    MyLineChartLand detailChart;
    @Bind(R.id.detail_bar)
    MyBarChart barChart;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.details_trade_list)
    ListView detailsTradeList;
    @Bind(R.id.details_sell_list)
    ListViewForScrollView detailsSellList;
    @Bind(R.id.details_buy_list)
    ListViewForScrollView detailsBuyList;
    @Bind(R.id.ll_detail_trade)
    LinearLayout llDetailTrade;
    @Bind(R.id.close_img)
    RelativeLayout closeImg;
    @Bind(R.id.detail_Kchart)
    MyCandleStickChart detailKchart;
    @Bind(R.id.detail_Kbar)
    KBarChart detailKbar;
    @Bind(R.id.top_group)
    RadioGroup topGroup;
    @Bind(R.id.ll_minuteline)
    LinearLayout llMinuteline;
    @Bind(R.id.ll_kline)
    LinearLayout llKline;
    @Bind(R.id.rv_left)
    RelativeLayout rvLeft;
    @Bind(R.id.rv_right)
    RelativeLayout rvRight;
    @Bind(R.id.pop_time)
    TextView popTime;
    @Bind(R.id.tv_pop_open)
    TextView tvPopOpen;
    @Bind(R.id.tv_pop_high)
    TextView tvPopHigh;
    @Bind(R.id.tv_pop_low)
    TextView tvPopLow;
    @Bind(R.id.tv_pop_yclose)
    TextView tvPopYclose;
    @Bind(R.id.tv_pop_uplownum)
    TextView tvPopUplownum;
    @Bind(R.id.tv_pop_uplowradio)
    TextView tvPopUplowradio;
    @Bind(R.id.tv_pop_tradenum)
    TextView tvPopTradenum;
    @Bind(R.id.tv_pop_tradetotal)
    TextView tvPopTradetotal;
    @Bind(R.id.pop_time1)
    TextView popTime1;
    @Bind(R.id.tv_pop_open1)
    TextView tvPopOpen1;
    @Bind(R.id.tv_pop_high1)
    TextView tvPopHigh1;
    @Bind(R.id.tv_pop_low1)
    TextView tvPopLow1;
    @Bind(R.id.tv_pop_yclose1)
    TextView tvPopYclose1;
    @Bind(R.id.tv_pop_uplownum1)
    TextView tvPopUplownum1;
    @Bind(R.id.tv_pop_uplowradio1)
    TextView tvPopUplowradio1;
    @Bind(R.id.tv_pop_tradenum1)
    TextView tvPopTradenum1;
    @Bind(R.id.tv_pop_tradetotal1)
    TextView tvPopTradetotal1;
    /**
     * Left axis of the minute bar chart. It is assigned in initBarChart and later given its label
     * text in setBaseInformatioin, so initBarChart must run first.
     */
    private MyYAxis axisLeftBar;
    private SellFiveAdapter mSellFiveAdapter;
    private BuyFiveAdapter mBuyFiveAdapter;
    /**
     * Holds the price of the first row shown in the sell list. Because that list is reversed and
     * padded, this may be a placeholder row's dash text.
     */
    private String mBuyHightPrice;
    private MyXAxis xAxisBar;
    private SellAndBuyTimeAdapter mSellAndBuyAdapter;
    /**
     * Left price axis of the minute line chart. It is assigned in initLineChart, and
     * setBaseInformatioin then sets its base value and its low, middle and top marks.
     */
    private MyYAxis y;
    /**
     * Right axis of the minute line chart, showing percentages. The line data set is bound to it,
     * and setBaseInformatioin sets its bounds and dashed zero line.
     */
    private MyYAxis y2;
    /**
     * X axis of the minute line chart. setMiniterPriceList gives it the sparse time labels.
     */
    private MyXAxis x;
    /**
     * Reference price used as the zero point. Minute ratios are (price − base) / base, and the
     * adapters compare rows against it. It stays 0 until setBaseInformatioin sets it, so ratios
     * computed before then divide by zero.
     */
    private float base = 0;
    private String mStocKCode;
    private String mName;
    private String mStats;
    /**
     * Percentage change of the current price from base, for example 5.0 for a 5 % rise. It is only
     * recomputed when a close or open price is present.
     */
    private double ratio = 0;
    /**
     * Static, so it can be reached from outside the instance. Each initData replaces it and
     * onDestroy clears it. Messages
     * with what == second_refresh must carry a DetailModel in obj, which goes to the presenter's
     * secondUpdate.
     */
    public static Handler handler;
    /**
     * Message code that the handler built in initData reacts to. Messages with any other what
     * value are ignored.
     */
    public static int second_refresh = 2;
    /**
     * Daily candle rows from the last setKlineData call, replaced as a whole list. The popup
     * updates index into it, so a highlighted x index must be below its size.
     */
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mList = new ArrayList<>();
    public Runnable mRunnable = null;
    /**
     * Cleared in both onPause and onDestroy.
     */
    public static boolean isRun = false;    //线程的启动标志
    /**
     * Left axis of the candlestick chart. It is assigned in initKChart.
     */
    private YAxis KLeftChart;
    private YAxis KLeftBar;
    private XAxis kx;
    /**
     * X axis of the candlestick bar chart. It is assigned in initKBarChar and drawn at the bottom
     * with labels.
     */
    private XAxis kbx;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createDetailsPresenter, so a subclass can replace the presenter by
        // overriding that one method.
        return createDetailsPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_landspacedetail;
    }
    /**
     * The activity requests a full user orientation, so it can rotate. When it turns to portrait,
     * this removes it from the app's ActivityManager after a 400 ms delay instead of straight
     * away.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏调用
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(mActivity);
                }
            },400);

        }
    }
    /**
     * Bound to the close view by the generated binder through a debounced listener. It only
     * finishes the activity.
     */
    @OnClick(R.id.close_img)
    public void onClick() {
        finish();
    }
    @Override
    protected void initData() {
        // Set first so the screen may rotate, which lets onConfigurationChanged see a move to
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        // The init calls must come before the request below. They assign the axis fields (x, y,
        // y2, xAxisBar, axisLeftBar and the K-chart axes) that the result setters use.
        initRadioListener();
        initLineChart();
        initBarChart();
        initListener();
        initKBarChar();
        initKChart();
        initKlinstener();
        // An empty or missing code shows no name and sends no request, so the charts keep their
        // empty no-data state.
        if (getIntent() != null) {
            mStocKCode = getIntent().getStringExtra("code");
            mName = getIntent().getStringExtra("name");
        }
        if (!StringUtils.isEmpty(mStocKCode)) {
            nameCode.setText(mStocKCode + "  " + mName);
            ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, null);
        }
        // Replaces any handler from an earlier instance. The message's obj is cast to DetailModel
        // without a type check, so a sender must put one there.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==second_refresh){
                    DetailModel model= (DetailModel) msg.obj;
                    ((DetailsPresenter)mPresenter).secondUpdate(model);
                }
            }
        };
    }
    /**
     * Colours tv by comparing two prices. Above point2 gives red_text, below gives green, and
     * equal gives normal_text. For example, a high of 10.5 against a close of 10.2 is red.
     */
    private void changeColor(float point1,float point2,TextView tv){
        if(point1 > point2){
            tv.setTextColor(getResources().getColor(R.color.red_text));
        }else if(point1 < point2){
            tv.setTextColor(getResources().getColor(R.color.green));
        }else{
            tv.setTextColor(getResources().getColor(R.color.normal_text));
        }
    }
    /**
     * Links the candlestick chart and its bar chart. A value selected in either chart is
     * highlighted at the same x index in both, and one of two popup panels is filled. Lifting or
     * cancelling a touch hides both panels. Gestures are shared through
     * CoupleChartGestureListener, each chart given the other as its partner.
     */
    private void initKlinstener() {
        detailKbar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                // The tapped chart keeps the library's highlight, while the partner chart gets a
                // fresh Highlight at the same x index in data set 0 so both crosshairs line up.
                detailKbar.setHighlightValue(highlight);
                detailKchart.setHighlightValue(new Highlight(highlight.getXIndex(),0));
                // The split point is 20, or half the row count when there are more than 20 rows.
                // With 60 rows it is 30: index 45 shows the left panel and index 10 the right.
                // With 12 rows every index is at most 19, so only the right panel appears.
                int orientation = 20;
                if (mList.size() > 20) {
                    orientation = mList.size() / 2;
                }
                if (highlight.getXIndex() > orientation) {
                    // setKlineData pads short lists up to 20 x slots. An index on a padding slot
                    // has no row in mList, so the text is only refreshed when the index is below
                    // the list size.
                    if (highlight.getXIndex() <= (mList.size() - 1)) {
                        updateLeftPop(highlight.getXIndex());
                    }
                    rvLeft.setVisibility(View.VISIBLE);
                    rvRight.setVisibility(View.GONE);
                } else {
                    if (highlight.getXIndex() <= (mList.size() - 1)) {
                        updateRightPop(highlight.getXIndex());
                    }
                    rvLeft.setVisibility(View.GONE);
                    rvRight.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected() {

            }
        });
        // Mirrors the bar chart's listener with the roles swapped, so selecting a candle drives
        // the bar highlight and the same panel rules apply.
        detailKchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                detailKchart.setHighlightValue(highlight);
                detailKbar.setHighlightValue(new Highlight(highlight.getXIndex(),0));
                int orientation = 20;
                if (mList.size() > 20) {
                    orientation = mList.size() / 2;
                }
                if (highlight.getXIndex() > orientation) {
                    if (highlight.getXIndex() <= (mList.size() - 1)) {
                        updateLeftPop(highlight.getXIndex());
                    }

                    rvLeft.setVisibility(View.VISIBLE);
                    rvRight.setVisibility(View.GONE);
                } else {
                    if (highlight.getXIndex() <= (mList.size() - 1)) {
                        updateRightPop(highlight.getXIndex());
                    }
                    rvLeft.setVisibility(View.GONE);
                    rvRight.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected() {

            }
        });
        // Returns false so the chart still gets the event and its own drag and highlight handling
        // keeps working. The only addition is hiding the panels when the finger lifts or the
        // gesture is cancelled.
        detailKchart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rvLeft.setVisibility(View.GONE);
                    rvRight.setVisibility(View.GONE);
                }
                return false;
            }
        });
        detailKbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rvLeft.setVisibility(View.GONE);
                    rvRight.setVisibility(View.GONE);
                }
                return false;
            }
        });
        detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(detailKchart, new Chart[]{detailKbar}));
        detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(detailKbar, new Chart[]{detailKchart}));
    }
    /**
     * Fills the left panel from row index. Each price is coloured against that row's close price
     * through changeColor. The change value is coloured by its sign, and the change ratio is
     * coloured by whether its text contains a minus sign. Every price field must parse as a float.
     * The money text must be at least two characters long, because its last two characters are cut
     * off.
     */
    private void updateLeftPop(int index){
        popTime.setText(mList.get(index).getInvestorsDate());
        tvPopHigh.setText(mList.get(index).getInvestorsHighestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopHigh);
        tvPopLow.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopLow);
        tvPopOpen.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopOpen);
        tvPopYclose.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopYclose);
        // Sign-based colouring. For example, "0.35" gives red_text, "-0.35" gives green and "0"
        // gives normal_text.
        tvPopUplownum.setText(mList.get(index).getUplow());
        if(Float.parseFloat(mList.get(index).getUplow()) > 0){
            tvPopUplownum.setTextColor(getResources().getColor(R.color.red_text));
        }else if(Float.parseFloat(mList.get(index).getUplow()) < 0){
            tvPopUplownum.setTextColor(getResources().getColor(R.color.green));
        }else{
            tvPopUplownum.setTextColor(getResources().getColor(R.color.normal_text));
        }

        tvPopUplowradio.setText(mList.get(index).getUplowPrice());
        if(mList.get(index).getUplowPrice().contains("-")){
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.green));
        }else{
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.red_text));
        }

        // Number rounds the parsed count to a whole number before the fixed unit suffix is
        // appended, for example 1234.6 becomes "1235".
        tvPopTradenum.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum())) + "个");
        // Shows the money text without its final two characters. A 7-character value shows its
        // first 5.
        tvPopTradetotal.setText(mList.get(index).getInvestorsAllMoney().substring(0,mList.get(index).getInvestorsAllMoney().length()-2));
    }
    /**
     * Same steps as updateLeftPop, writing to the right panel's views, the ones with the 1 suffix.
     */
    private void updateRightPop(int index){
        popTime1.setText(mList.get(index).getInvestorsDate());
        tvPopHigh1.setText(mList.get(index).getInvestorsHighestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopHigh1);
        tvPopLow1.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopLow1);
        tvPopOpen1.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopOpen1);
        tvPopYclose1.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()),Float.parseFloat(mList.get(index).getInvestorsClosePrice()),tvPopYclose1);

        tvPopUplownum1.setText(mList.get(index).getUplow());
        if(Float.parseFloat(mList.get(index).getUplow()) > 0){
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.red_text));
        }else if(Float.parseFloat(mList.get(index).getUplow()) < 0){
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.green));
        }else{
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.normal_text));
        }

        tvPopUplowradio1.setText(mList.get(index).getUplowPrice());
        if(mList.get(index).getUplowPrice().contains("-")){
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.green));
        }else{
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.red_text));
        }
        tvPopTradenum1.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum())) + "个");
        tvPopTradetotal1.setText(mList.get(index).getInvestorsAllMoney().substring(0,mList.get(index).getInvestorsAllMoney().length()-2));
    }
    /**
     * Links the minute line chart and its bar chart the same way initKlinstener links the K
     * charts: a selection in one highlights the same x index in the other. There are no popup
     * panels here, because the markers set in setMiniterPriceList show the values.
     */
    private void initListener() {
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                barChart.setHighlightValue(h);
                detailChart.setHighlightValue(new Highlight(h.getXIndex(), 0));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        detailChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                barChart.setHighlightValue(new Highlight(h.getXIndex(), 0));
                detailChart.setHighlightValue(h);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Each chart gets a CoupleChartGestureListener with the other chart as its partner array,
        // so the pairing works in both directions.
        detailChart.setOnChartGestureListener(new CoupleChartGestureListener(detailChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new CoupleChartGestureListener(barChart, new Chart[]{detailChart}));
    }

    /**
     * 监听
     */
    private void initRadioListener() {
        // Finds the checked button by its position in the group rather than by checkedId. Every
        // child is cast to RadioButton, so the group must hold only radio buttons. Position 0
        // shows the detail layout, and position 1 shows the trade list.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        if (i == 0) {
                            llDetailTrade.setVisibility(View.VISIBLE);
                            detailsTradeList.setVisibility(View.GONE);
                        } else if (i == 1) {
                            llDetailTrade.setVisibility(View.GONE);
                            detailsTradeList.setVisibility(View.VISIBLE);
                            // Jumps to the last row so the newest trade is visible when the list
                            // is shown.
                            detailsTradeList.setSelection(detailsTradeList.getCount() - 1);
                        }

                        break;
                    }
                }
            }
        });

        // Position 0 shows the minute-line layout and position 1 the K-line layout, by the same
        // checked-child search.
        topGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        if (i == 0) {
                            llMinuteline.setVisibility(View.VISIBLE);
                            llKline.setVisibility(View.GONE);
                        } else if (i == 1) {
                            llMinuteline.setVisibility(View.GONE);
                            llKline.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
        });

        // Runs after the listener is set, so checking the first button fires it and the
        // minute-line layout is the one visible at start.
        RadioButton radioButton = (RadioButton) topGroup.getChildAt(0);
        radioButton.setChecked(true);
    }

    /**
     * Sets up the minute bar chart. Dragging is allowed but scaling is not, while the paired line
     * chart below can scale on X. The left axis starts at 0 and shows only its min and max labels.
     * The right axis is drawn with no labels, grid or line.
     */
    private void initBarChart() {
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(0.5F);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setNoDataText("");
        barChart.getLegend().setEnabled(false);
        barChart.setLogEnabled(false);
        xAxisBar = barChart.getXAxis();
        xAxisBar.setEnabled(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setGridColor(getResources().getColor(R.color.minute_grayLine));
        xAxisBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        xAxisBar.setTextSize(8);

        axisLeftBar = barChart.getAxisLeft();
        axisLeftBar.setAxisMinValue(0);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setDrawLabels(true);
        axisLeftBar.setShowOnlyMinMax(true);
        axisLeftBar.setTextSize(8);
        axisLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));


        barChart.getAxisRight().setDrawLabels(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawAxisLine(false);
    }

    /**
     * Sets up the minute line chart. The left axis y shows prices with two decimals, and the right
     * axis y2 shows percentages. Both use five evenly forced labels, drawn outside the chart area.
     * Only X scaling is enabled.
     */
    private void initLineChart() {
        detailChart.setDrawBorders(true);
        detailChart.setBorderWidth(0.5F);
        detailChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailChart.setDescription("");
        detailChart.setTouchEnabled(true);
        detailChart.setDragEnabled(true);
        detailChart.setScaleEnabled(true);
        detailChart.setScaleYEnabled(false);
        detailChart.setNoDataText("");


        detailChart.getLegend().setEnabled(false);
        detailChart.setLogEnabled(false);
        x = detailChart.getXAxis();
        x.setDrawLabels(false);
        x.setDrawGridLines(true);
        x.setDrawAxisLine(false);
        x.setGridColor(getResources().getColor(R.color.minute_grayLine));

        y = detailChart.getAxisLeft();
        y.setLabelCount(5, true);
        y.setDrawLabels(true);
        y.setDrawAxisLine(false);
        y.setEnabled(true);
        y.setDrawGridLines(true);
        y.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        y.setGridColor(getResources().getColor(R.color.minute_grayLine));
        y.setTextSize(7);
        y.setTextColor(getResources().getColor(R.color.details_xy_text));
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // "##0.00" always gives two decimals, for example 12.3 becomes "12.30".
                DecimalFormat mFormat = new DecimalFormat("##0.00");
                return mFormat.format(value);
            }
        });

        detailChart.getAxisRight().setEnabled(true);
        y2 = detailChart.getAxisRight();
        y2.setLabelCount(5, true);
        y2.setDrawLabels(true);
        y2.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // The percent pattern multiplies by 100, so a ratio of 0.037 is shown as "3.70%".
                // This matches the (price − base) / base values the line data set holds.
                DecimalFormat mFormat = new DecimalFormat("#0.00%");
                return mFormat.format(value);
            }
        });
        y2.setStartAtZero(false);
        y2.setDrawGridLines(false);
        y2.setDrawAxisLine(false);
        y2.setTextSize(7);
        y2.setTextColor(getResources().getColor(R.color.details_xy_text));
        y2.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Both minute charts animate over 2000 ms on each axis. Because this is called during
        // setup, it applies to whatever data is set first.
        detailChart.animateXY(2000, 2000);
        barChart.animateXY(2000, 2000);
    }

    /**
     * Sets up the candlestick chart in the same style as the minute line chart. It has one left
     * price axis that starts at zero and uses two-decimal labels, and the right axis is turned
     * off.
     */
    private void initKChart() {
        detailKchart.setDrawBorders(true);
        detailKchart.setBorderWidth(0.5F);
        detailKchart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKchart.setDescription("");
        detailKchart.setTouchEnabled(true);
        detailKchart.setDragEnabled(true);
        detailKchart.setScaleEnabled(true);
        detailKchart.setScaleYEnabled(false);
        detailKchart.setNoDataText("");

        detailKchart.getLegend().setEnabled(false);
        detailKchart.setLogEnabled(false);
        kx = detailKchart.getXAxis();
        kx.setDrawLabels(false);
        kx.setDrawGridLines(true);
        kx.setDrawAxisLine(false);
        kx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart = detailKchart.getAxisLeft();
        KLeftChart.setLabelCount(5, true);
        KLeftChart.setDrawLabels(true);
        KLeftChart.setDrawAxisLine(false);
        KLeftChart.setStartAtZero(true);
        KLeftChart.setEnabled(true);
        KLeftChart.setDrawGridLines(true);
        KLeftChart.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart.setGridColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart.setTextSize(7);
        KLeftChart.setTextColor(getResources().getColor(R.color.details_xy_text));
        KLeftChart.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        KLeftChart.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat mFormat = new DecimalFormat("##0.00");
                return mFormat.format(value);
            }
        });
        detailKchart.getAxisRight().setEnabled(false);
    }

    /**
     * Sets up the candlestick bar chart. X labels sit at the bottom, and the left axis starts at 0
     * and shows only its min and max.
     */
    private void initKBarChar() {
        detailKbar.setDrawBorders(true);
        detailKbar.setBorderWidth(0.5F);
        detailKbar.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKbar.setDescription("");
        detailKbar.setTouchEnabled(true);
        detailKbar.setDragEnabled(true);
        detailKbar.setScaleEnabled(true);
        detailKbar.setScaleYEnabled(false);
        detailKbar.setNoDataText("");
        detailKbar.getLegend().setEnabled(false);
        detailKbar.setLogEnabled(false);
        kbx = detailKbar.getXAxis();
        kbx.setEnabled(true);
        kbx.setDrawAxisLine(false);
        kbx.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        kbx.setPosition(XAxis.XAxisPosition.BOTTOM);
        kbx.setDrawGridLines(true);
        kbx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        kbx.setTextColor(getResources().getColor(R.color.details_xy_text));
        kbx.setTextSize(8);

        KLeftBar = detailKbar.getAxisLeft();
        KLeftBar.setAxisMinValue(0);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawGridLines(false);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawLabels(true);
        KLeftBar.setShowOnlyMinMax(true);
        KLeftBar.setAxisMinValue(0);
        KLeftBar.setTextSize(7);
        KLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        detailKbar.getAxisRight().setDrawLabels(false);
        detailKbar.getAxisRight().setDrawGridLines(false);
        detailKbar.getAxisRight().setDrawAxisLine(false);
    }

    /**
     * Hands this activity to the presenter as its DetailsView.
     */
    protected DetailsPresenter createDetailsPresenter() {
        return new DetailsPresenter(this);
    }

    /**
     * Builds the trade list. A list with fewer than 12 rows is padded with dash placeholders up to
     * exactly 11 rows, for example 4 real rows plus 7 placeholders. A list of 12 or more is used
     * as it is. A new adapter is created on every call, with base as its reference.
     */
    @Override
    public void setByAndSellList(List<DetailModel.OBJECTBean.BuyAndSellerListBean> list) {
        List<DetailModel.OBJECTBean.BuyAndSellerListBean> mFiverBuys = new ArrayList<>();
        if(list.size() < 12){
            for(int i=1;i<=11;i++){
                if(list.size()>=i){
                    mFiverBuys.add(list.get(i-1));
                }else {
                    DetailModel.OBJECTBean.BuyAndSellerListBean jsonBean = new DetailModel.OBJECTBean.BuyAndSellerListBean();
                    jsonBean.setNum("         -  -");
                    jsonBean.setPrice("     -  -");
                    jsonBean.setTime("    -  -");
                    mFiverBuys.add(jsonBean);
                }
            }
        }else{
            mFiverBuys.addAll(list);
        }
        mSellAndBuyAdapter = new SellAndBuyTimeAdapter(LandSpaceDetailActivity.this, mFiverBuys, R.layout.list_item_buyandsell);
        mSellAndBuyAdapter.setBaseFloat(base);
        detailsTradeList.setAdapter(mSellAndBuyAdapter);
        detailsTradeList.setBottom(mFiverBuys.size()-1);
        detailsTradeList.setSelection(detailsTradeList.getBottom());
        // Checking button 1 and then button 0 fires the group listener twice. The trade list is
        // first scrolled to its last row, and the panel then settles on the detail layout.
        RadioButton tradeBtn = (RadioButton) group.getChildAt(1);
        tradeBtn.setChecked(true);
        RadioButton detailBtn = (RadioButton) group.getChildAt(0);
        detailBtn.setChecked(true);
    }

    /**
     * Always produces exactly five rows in list order. Missing rows become dash placeholders and
     * any extra rows are dropped. The adapter gets base as its opening-price reference, so base
     * should already be set.
     */
    @Override
    public void setBuyFiverList(List<DetailModel.OBJECTBean.BuyFiverListBean> list) {
        List<DetailModel.OBJECTBean.BuyFiverListBean> mFiverBuys = new ArrayList<>();
        for(int i=1;i<=5;i++){
            if(list.size()>=i){
                mFiverBuys.add(list.get(i-1));
            }else {
                DetailModel.OBJECTBean.BuyFiverListBean jsonBean = new DetailModel.OBJECTBean.BuyFiverListBean();
                jsonBean.setNum("    - -");
                jsonBean.setPrice("     - -");
                mFiverBuys.add(jsonBean);
            }
        }
        mBuyFiveAdapter = new BuyFiveAdapter(LandSpaceDetailActivity.this, mFiverBuys, R.layout.list_item_buyfive_land);
        mBuyFiveAdapter.setOpenPrice(base);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
    }

    /**
     * Takes the first five rows in reverse, so the fifth row is shown at the top and the first at
     * the bottom. Missing rows become placeholders at the top. For example, with 3 rows the order
     * is placeholder, placeholder, row 3, row 2, row 1.
     */
    @Override
    public void setSellFilverList(List<DetailModel.OBJECTBean.SellFilverListBean> list) {
        List<DetailModel.OBJECTBean.SellFilverListBean> mFiverSells = new ArrayList<>();
        for(int i=5;i>=1;i--){
            if(list.size()>=i){
                mFiverSells.add(list.get(i-1));
            }else {
                DetailModel.OBJECTBean.SellFilverListBean jsonBean = new DetailModel.OBJECTBean.SellFilverListBean();
                jsonBean.setNum("    - -");
                jsonBean.setPrice("     - -");
                mFiverSells.add(jsonBean);
            }
        }
        mSellFiveAdapter = new SellFiveAdapter(LandSpaceDetailActivity.this, mFiverSells, R.layout.list_item_sellfive_land);
        mSellFiveAdapter.setOpenPrice(base);
        detailsSellList.setAdapter(mSellFiveAdapter);
        mBuyHightPrice=mFiverSells.get(0).getPrice();
    }

    @Override
    public void showPwdView() {

    }

    @Override
    public void setComment(List<CommentModel.LISTBean> list) {

    }


    /**
     * Rebuilds the minute charts. It takes at most 242 points, each plotted as (price − base) /
     * base rounded to four decimals. For example, with base 10, a price of 10.37 becomes 0.037. A
     * bar gets the parsed trade value, or 0 when that value is empty or rounds to "0". Both charts
     * use 242 fixed x slots, so a partial day fills only part of the width.
     */
    @Override
    public void setMiniterPriceList(List<DetailModel.OBJECTBean.MinitePriceListBean> list) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<BarEntry> values1 = new ArrayList<>();
        SparseArray<String> xvalue = new SparseArray<>();
        // Sparse labels at slots 0, 61, 121, 181 and 241. The two empty strings mark grid
        // positions that have no text.
        xvalue.put(0, "09:30");
        xvalue.put(61, "");
        xvalue.put(121, "11:30/13:00");
        xvalue.put(181, "");
        xvalue.put(241, "15:00");
        x.setXLabels(xvalue);
        xAxisBar.setXLabels(xvalue);
        for (int i = 0; i < list.size(); i++) {
            if (i < 242) {
                // Stores the unrounded ratio on each bean. The same list objects are later handed
                // to the markers through setMarker.
                list.get(i).setRadio((Float.parseFloat(list.get(i).getPrice()) - base) / base);
                xVals.add(list.get(i).getTime());
                values.add(new Entry(new BigDecimal(((Float.parseFloat(list.get(i).getPrice()) - base) / base)).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), i));
                // The empty check must come first. Float.parseFloat("") throws, and the && stops
                // before parsing an empty value.
                if(!"".equals(list.get(i).getBuyAndSell()) && !"0".equals(Number(Float.parseFloat(list.get(i).getBuyAndSell())))){
                    values1.add(new BarEntry(Float.parseFloat(list.get(i).getBuyAndSell()), i));
                }else{
                    values1.add(new BarEntry(0,i));
                }
            }

        }

        MyLeftMarkerView leftmv = new MyLeftMarkerView(this, R.layout.custom_marker_view,true);
        MyRightMarkerView rightmv = new MyRightMarkerView(this, R.layout.custom_marker_view,true);
        MyXMarkerView xmv = new MyXMarkerView(this, R.layout.custom_marker_view);

        // The markers receive the full list, including any points beyond 242, while the plotted
        // entries stop at index 241.
        detailChart.setMarker(leftmv, rightmv, xmv, list);
        barChart.setMarker(xmv,list);
        BarDataSet set = new BarDataSet(values1, "成交量");
        set.setBarSpacePercent(10f);
        set.setHighLightColor(Color.rgb(0, 0, 0));
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(212, 45, 65));
        colors.add(Color.rgb(4, 193, 146));
        set.setColors(colors);

        LineDataSet set1 = new LineDataSet(values, "DataSet Line");
        set1.setCubicIntensity(0);
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setHighlightLineWidth(0.3f);
        set1.setHighLightColor(Color.rgb(0, 0, 0));
        set1.enableDashedHighlightLine(10f, 2f, 0f);
        set1.setColor(Color.rgb(0, 0, 0));
        set1.setDrawFilled(false);
        // Binds the line to the right percent axis y2. The left price axis y gets its scale from
        // the marks set in setBaseInformatioin.
        set1.setAxisDependency(y2.getAxisDependency());
        // An array of 242 null labels fixes the x range. updateDetailChart can then add later
        // points at their own index without rebuilding the data.
        LineData lineData = new LineData(new String[242], set1);
        lineData.setDrawValues(false);
        detailChart.setData(lineData);

        BarData barData = new BarData(new String[242], set);
        barChart.setData(barData);
        // Called after the data is set, so both view ports already have offsets that can be
        // aligned.
        setOffset();

        detailChart.invalidate();
        barChart.invalidate();
    }

    /**
     * Applies the header figures and the minute-axis bounds. A null bean, or one with no open
     * price, is replaced by a zero-filled default with flag 10. The reference price base comes
     * from the close price when it is present and non-zero, otherwise from the open price when
     * non-zero, otherwise from the current price. If neither close nor open is present, base and
     * ratio keep their earlier values.
     */
    @Override
    public void setBaseInformatioin(DetailModel.OBJECTBean.BaseInformationBean baseInformatioin) {
        if (baseInformatioin == null || baseInformatioin.getOpenPrice() == null) {
            baseInformatioin = new DetailModel.OBJECTBean.BaseInformationBean();
            baseInformatioin.setOpenPrice("0.00");
            baseInformatioin.setPrice("0.00");
            baseInformatioin.setLowestPrice("0.00");
            baseInformatioin.setAveragePrice("0.00");
            baseInformatioin.setHigestPrice("0.00");
            baseInformatioin.setAddPrice("0.00");
            baseInformatioin.setChangeMoney("0.00");
            baseInformatioin.setChangPoint("0.00");
            baseInformatioin.setUplowFlag(10);
        }
        if(!StringUtils.isEmpty(baseInformatioin.getClosePrice()) && Float.parseFloat(baseInformatioin.getClosePrice()) != 0){
            base = Float.parseFloat(baseInformatioin.getClosePrice());
            // For example, close "10.00" with price "10.50" gives base 10 and ratio 5.0, shown
            // below as "+5.00%". When base ends up 0, ratio is NaN and Number2 shows "0.00".
            ratio = (Float.parseFloat(baseInformatioin.getPrice()) - base) * 100 / base;
        }else if(!StringUtils.isEmpty(baseInformatioin.getOpenPrice())){
            if(Float.parseFloat(baseInformatioin.getOpenPrice()) != 0){
                base = Float.parseFloat(baseInformatioin.getOpenPrice());
            }else {
                base = Float.parseFloat(baseInformatioin.getPrice());
            }
            ratio = (Float.parseFloat(baseInformatioin.getPrice()) - base) * 100 / base;
        }
        // Missing prices count as 0 for colouring only. The labels below still show the raw
        // strings.
        float currentPrice;
        if(!StringUtils.isEmpty(baseInformatioin.getPrice())){
            currentPrice = Float.parseFloat(baseInformatioin.getPrice());
        }else{
            currentPrice = 0;
        }
        float lowPrice;
        if(!StringUtils.isEmpty(baseInformatioin.getLowestPrice())){
            lowPrice = Float.parseFloat(baseInformatioin.getLowestPrice());
        }else{
            lowPrice = 0;
        }
        float highPrice;
        if(!StringUtils.isEmpty(baseInformatioin.getHigestPrice())){
            highPrice = Float.parseFloat(baseInformatioin.getHigestPrice());
        }else{
            highPrice = 0;
        }
        float openPrice;
        if(!StringUtils.isEmpty(baseInformatioin.getOpenPrice())){
            openPrice = Float.parseFloat(baseInformatioin.getOpenPrice());
        }else{
            openPrice = 0;
        }
        if((currentPrice) < base) { //跌
            Drawable drawable = getResources().getDrawable(R.mipmap.down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.green));
        } else if ((currentPrice) == base) {
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }else {  //涨
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.red_text));
        }
        // The open, high and low labels are each coloured by their comparison with base: below is
        // green, above is red_text, equal is normal_text.
        if (openPrice < base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (openPrice > base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }
        if (highPrice < base) {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (highPrice > base) {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }
        if (lowPrice < base) {
            tvLowPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (lowPrice > base) {
            tvLowPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvLowPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }
        // mStats comes from setInvestorsBean. When it is exactly "0", a fixed status text replaces
        // the price. When it is still null, the price is shown.
        if(!"0".equals(mStats)){
            tvTopNewPrice.setText(baseInformatioin.getPrice());
        }else{
            tvTopNewPrice.setText("申购中");
        }
        tvTopUpnumPrice.setText(baseInformatioin.getAddPrice());
        if (ratio > 0) {
            tvTopUpradioPrice.setText("+" + Number2(ratio) + "%");
        } else {
            tvTopUpradioPrice.setText(Number2(ratio) + "%");
        }
        tvTodayPrice.setText(baseInformatioin.getOpenPrice());
        tvHeightPrice.setText(baseInformatioin.getHigestPrice());
        tvLowPrice.setText(baseInformatioin.getLowestPrice());
        tvChangeNum.setText(baseInformatioin.getChangPoint());
        axisLeftBar.setShowOnlyMinMax(true);
        axisLeftBar.setShowMaxAndUnit("成交量");
        y.setYOffset(5);
        y.setXOffset(2);
        y2.setYOffset(5);
        y2.setXOffset(2);
        // Flag 100 uses fixed bounds. The percent axis spans −1 to 1, the price marks sit at base
        // ± 50 % and at twice base, and the low mark is 0.
        if (baseInformatioin.getUplowFlag() == 100) {
            LimitLine ll = new LimitLine(0);
            ll.setLineWidth(0.5f);
            ll.setLineColor(getResources().getColor(R.color.minute_yellow));
            ll.enableDashedLine(10f, 10f, 0f);
            y2.addLimitLine(ll);
            y.setBaseValue(base);
            y2.setBaseValue(0);
            y2.setAxisMaxValue(1);
            y2.setAxisMinValue(-1);
            y.setLowprice(0);
            y.setMiddlePrice(base + base * 0.5f);
            y.setMiddlePrice1(base - base * 0.5f);
            y.setTenPrice(base + base * 1f);
            y2.setLowprice(1);
            y2.setMiddlePrice(0.5f);
            y2.setMiddlePrice1(0.5f);
            y2.setTenPrice(1);
        } else if (baseInformatioin.getUplowFlag() == 10) {
            // Example with base 10: base × 0.1 gives upRatio 1.00 and base × 0.05 gives
            // upRatioThree 0.50. The percent bound is 1.00 / 10 = 0.1 and the middle is 0.05. The
            // price marks are 9, 9.5, 10.5 and 11. A base of 0 or less takes the all-zero branch.
            if (base > 0) {
                LimitLine ll = new LimitLine(0);
                ll.setLineWidth(0.5f);
                ll.setLineColor(getResources().getColor(R.color.minute_yellow));
                ll.enableDashedLine(10f, 10f, 0f);
                y2.addLimitLine(ll);
                float upRatio;
                float upRatioThree;
                float upDecimalThree;
                float upDecimalTwo;
                //精度问题
                float bigValue = new BigDecimal(base * 0.1f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                float smallValue = new BigDecimal(new BigDecimal(base * 0.1f).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (bigValue > smallValue) {
                    upRatio = new BigDecimal(base * 0.1f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    upRatio = new BigDecimal(new BigDecimal(base * 0.1f).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                float bigValueThree = new BigDecimal(base * 0.05f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                float smallValueThree = new BigDecimal(new BigDecimal(base * 0.05f).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (bigValueThree > smallValueThree) {
                    upRatioThree = new BigDecimal(base * 0.05f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    upRatioThree = new BigDecimal(new BigDecimal(base * 0.05f).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                y.setBaseValue(base);
                y2.setBaseValue(0);
                //保留小数点后4位
                float bigDecimalValue = new BigDecimal(upRatio / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                float smallDecimalValue = new BigDecimal(new BigDecimal(upRatio / base).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                if (bigDecimalValue > smallDecimalValue) {
                    upDecimalThree = new BigDecimal(upRatio / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    upDecimalThree = new BigDecimal(new BigDecimal(upRatio / base).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                float bigDecimalValueTwo  = new BigDecimal(upRatioThree / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                float smallDecimalValueTwo = new BigDecimal(new BigDecimal(upRatioThree / base).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                if (bigDecimalValueTwo > smallDecimalValueTwo) {
                    upDecimalTwo = new BigDecimal(upRatioThree / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    upDecimalTwo = new BigDecimal(new BigDecimal(upRatioThree / base).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                y2.setAxisMaxValue(upDecimalThree);
                y2.setAxisMinValue(-upDecimalThree);
                y.setLowprice(base - upRatio);
                y.setMiddlePrice(base + upRatioThree);
                y.setMiddlePrice1(base - upRatioThree);
                y.setTenPrice(base + upRatio);
                y2.setLowprice(upDecimalThree);
                y2.setMiddlePrice(upDecimalTwo);
                y2.setMiddlePrice1(upDecimalTwo);
                y2.setTenPrice(upDecimalThree);
            } else {
                // With no usable base, every mark and both percent bounds are zero, and no zero
                // line is added.
                y.setBaseValue(0);
                y2.setBaseValue(0);
                y2.setAxisMaxValue(0);
                y2.setAxisMinValue(0);
                y.setLowprice(0);
                y.setMiddlePrice(0);
                y.setMiddlePrice1(0);
                y.setTenPrice(0);
                y2.setLowprice(0);
                y2.setMiddlePrice(0);
                y2.setMiddlePrice1(0);
                y2.setTenPrice(0);
            }

        } else {
            // Any other flag is read as a percent span. For example, flag 20 with base 10 gives
            // percent bounds of ±0.2, low 8, middles 9 and 11, and top 12.
            LimitLine ll = new LimitLine(0);
            ll.setLineWidth(0.5f);
            ll.setLineColor(getResources().getColor(R.color.minute_yellow));
            ll.enableDashedLine(10f, 10f, 0f);
            y2.addLimitLine(ll);
            y.setBaseValue(base);
            y2.setBaseValue(0);
            y2.setAxisMaxValue(baseInformatioin.getUplowFlag() / 100f);
            y2.setAxisMinValue(-baseInformatioin.getUplowFlag() / 100f);
            y.setLowprice(base - base * (baseInformatioin.getUplowFlag()) / 100f);
            y.setMiddlePrice(base + base * (baseInformatioin.getUplowFlag()) / 200f);
            y.setMiddlePrice1(base - base * (baseInformatioin.getUplowFlag()) / 200f);
            y.setTenPrice(base + base * (baseInformatioin.getUplowFlag()) / 100f);
            y2.setLowprice(baseInformatioin.getUplowFlag() / 100f);
            y2.setMiddlePrice(baseInformatioin.getUplowFlag() / 200f);
            y2.setMiddlePrice1(baseInformatioin.getUplowFlag() / 200f);
            y2.setTenPrice(baseInformatioin.getUplowFlag() / 100f);

        }
    }

    /**
     * Keeps the last non-null status. A null bean or a null status leaves the value from an
     * earlier call in place.
     */
    @Override
    public void setInvestorsBean(DetailModel.OBJECTBean.InvestorsBean investorsBean) {
        if (investorsBean == null) {
            investorsBean = new DetailModel.OBJECTBean.InvestorsBean();
        }
        if (investorsBean.getInvestorsStatus() != null) {
            mStats = investorsBean.getInvestorsStatus();
        }
    }

    /**
     * Rebuilds both K charts from daily rows. Each row becomes a candle from its high, low, open,
     * today-close and close prices. It also becomes a bar whose value is the money text without
     * its last two characters, carrying the text's last character as entry data. A list of 20 rows
     * or fewer is padded to 20 x slots. An empty list gets a single label with today's date.
     */
    @Override
    public void setKlineData(List<DetailModel.OBJECTBean.TInvestHisListBean> list) {
        // Keeps a reference to the caller's list rather than a copy. The popup updates read rows
        // from it by index.
        mList = list;
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view,true);
        KXMarkerView xmv = new KXMarkerView(this, R.layout.custom_marker_view);
        detailKchart.setMarker(mv, xmv, true,list);
        detailKbar.setMarker(xmv, list);


        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<CandleEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values1 = new ArrayList<>();
        int count = list.size();
        if (count > 0) {
            if (count > 20) {
                for (int i = 0; i < count; i++) {
                    xVals.add(list.get(i).getInvestorsDate());
                    values.add(new CandleEntry(i, Float.parseFloat(list.get(i).getInvestorsHighestPrice()), Float.parseFloat(list.get(i).getInvestorsLowestPrice()), Float.parseFloat(list.get(i).getInvestorsOpenPrice()), Float.parseFloat(list.get(i).getInvestorsTodayClosePrice()), Float.parseFloat(list.get(i).getInvestorsClosePrice())));
                    if(!"".equals(list.get(i).getInvestorsAllMoney())){
                        values1.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllMoney().substring(0,list.get(i).getInvestorsAllMoney().length()-2).toString()),i,list.get(i).getInvestorsAllMoney().substring(list.get(i).getInvestorsAllMoney().length()-1,list.get(i).getInvestorsAllMoney().length()).toString()));
                    }else{
                        values1.add(new BarEntry(0, i));
                    }
                }
            } else {
                for (int i = 0; i < 20; i++) {
                    if (i < count) {
                        xVals.add(list.get(i).getInvestorsDate());
                        values.add(new CandleEntry(i, Float.parseFloat(list.get(i).getInvestorsHighestPrice()), Float.parseFloat(list.get(i).getInvestorsLowestPrice()), Float.parseFloat(list.get(i).getInvestorsOpenPrice()), Float.parseFloat(list.get(i).getInvestorsTodayClosePrice()), Float.parseFloat(list.get(i).getInvestorsClosePrice())));
                        if(!"".equals(list.get(i).getInvestorsAllMoney())){
                            values1.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllMoney().substring(0,list.get(i).getInvestorsAllMoney().length()-2).toString()),i,list.get(i).getInvestorsAllMoney().substring(list.get(i).getInvestorsAllMoney().length()-1,list.get(i).getInvestorsAllMoney().length()).toString()));
                        }else{
                            values1.add(new BarEntry(0, i));
                        }
                    } else {
                        // Padding slots repeat the last date and get zero bars but no candle, so
                        // the candle set holds only the real rows.
                        xVals.add(list.get(count - 1).getInvestorsDate());
                        values1.add(new BarEntry(0, i));
                    }
                }
            }
        } else {
            xVals.add(DateUtils.dateFormat(new Date(), "yyyy-MM-dd"));
        }
        BarDataSet set = new BarDataSet(values1, "成交额");
        set.setBarSpacePercent(10f);
        set.setHighLightColor(Color.rgb(0, 0, 0));
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(212, 45, 65));
        colors.add(Color.rgb(4, 193, 146));
        set.setColors(colors);

        BarData data2 = new BarData(xVals, set);
        detailKbar.setData(data2);
        CandleDataSet set2 = new CandleDataSet(values, "KLine");
        set2.setHighlightEnabled(true);
        set2.setHighLightColor(Color.rgb(0, 0, 0));
        set2.enableDashedHighlightLine(10f, 3f, 0f);
        set2.setHighlightLineWidth(0.3f);
        set2.setDrawValues(false);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setShadowWidth(0.7f);
        set2.setShadowColorSameAsCandle(true);
        set2.setDecreasingColor(Color.rgb(4, 193, 146));
        set2.setDecreasingPaintStyle(Paint.Style.FILL);
        set2.setIncreasingColor(Color.rgb(212, 45, 65));
        set2.setIncreasingPaintStyle(Paint.Style.FILL);
        set2.setNeutralColor(Color.rgb(204, 204, 204));
        CandleData data = new CandleData(xVals, set2);
        detailKchart.setData(data);
        // Scrolls both charts to the last real row.
        detailKchart.moveViewToX(mList.size()-1);
        detailKbar.moveViewToX(mList.size()-1);
        llKline.performClick();
        // Above 80 rows the X zoom is capped at n / 127 × 5 through culcMaxscale. The touch matrix
        // is also pre-scaled 2× on X only, so fewer candles fill the first view.
        if(mList.size() > 80 ){
            ViewPortHandler vph = detailKchart.getViewPortHandler();
            vph.setMaximumScaleX(culcMaxscale(xVals.size()));
            Matrix touchmatrix = vph.getMatrixTouch();
            touchmatrix.postScale(2f, 1f);

            ViewPortHandler vphBar = detailKbar.getViewPortHandler();
            vphBar.setMaximumScaleX(culcMaxscale(xVals.size()));
            Matrix touchmatrixBar = vphBar.getMatrixTouch();
            touchmatrixBar.postScale(2f, 1f);
        }

        // Run after the data and scaling are set, so the offsets it reads match what will be
        // drawn.
        setKOffset();
        detailKchart.invalidate();
        detailKbar.invalidate();
    }

    /**
     * Appends one minute point at slot x to data set 0 of both charts, using the same ratio and
     * rounding as setMiniterPriceList. Unlike that method, it parses the bar value without an
     * empty check. Both chart data objects must exist, so setMiniterPriceList has to run first.
     */
    public  void updateDetailChart(int x,DetailModel.OBJECTBean.MinitePriceListBean json){
        LineData lineData=detailChart.getData();
        BarData barData=barChart.getData();
        lineData.addEntry(new Entry(new BigDecimal(((Float.parseFloat(json.getPrice()) - base) / base)).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), x), 0);
        barData.addEntry(new BarEntry(Float.parseFloat(json.getBuyAndSell()),x),0);
        detailChart.notifyDataSetChanged();
        barChart.notifyDataSetChanged();
        detailChart.invalidate();
        barChart.invalidate();

    }
    /**
     * Appends one daily row to both K charts with the same candle and money parsing as
     * setKlineData. There is no empty-string guard, so the money text needs at least two
     * characters. Both charts must already hold data.
     */
    public  void updateKchart(int x,DetailModel.OBJECTBean.TInvestHisListBean json){
        CandleData data=detailKchart.getData();
        BarData data1=detailKbar.getData();
        data.addEntry(new CandleEntry(x, Float.parseFloat(json.getInvestorsHighestPrice()), Float.parseFloat(json.getInvestorsLowestPrice()), Float.parseFloat(json.getInvestorsOpenPrice()), Float.parseFloat(json.getInvestorsTodayClosePrice()), Float.parseFloat(json.getInvestorsClosePrice())),0);
        data1.addEntry(new BarEntry(Float.parseFloat(json.getInvestorsAllMoney().substring(0,json.getInvestorsAllMoney().length()-2).toString()),x,json.getInvestorsAllMoney().substring(json.getInvestorsAllMoney().length()-1,json.getInvestorsAllMoney().length()).toString()),0);
        detailKchart.notifyDataSetChanged();
        detailKbar.notifyDataSetChanged();
        detailKchart.invalidate();
        detailKbar.invalidate();
    }
    /**
     * Formats to two decimals, for example 3.14159 becomes "3.14". When the formatted text equals
     * "NaN", such as when ratio was computed with base 0, it returns "0.00" instead.
     */
    public String Number2(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        boolean isNaN = "NaN".equals(df.format(number));
        if (isNaN) {
            return "0.00";
        }
        return df.format(number);
    }

    /**
     * Formats to a whole number with no grouping, for example 1234.6 becomes "1235". A formatted
     * "NaN" becomes "0". setMiniterPriceList compares this result against "0" to decide on an
     * empty bar.
     */
    public String Number(float number) {
        DecimalFormat df = new DecimalFormat("#0");
        boolean isNaN = "NaN".equals(df.format(Double.valueOf(number)));
        if (isNaN) {
            return "0";
        }
        return df.format(Double.valueOf(number));
    }
    @Override
    protected void onPause() {
        super.onPause();
        isRun=false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static handler so later senders cannot reach this destroyed instance. Senders
        // must check it for null.
        super.onDestroy();
        isRun=false;
        handler=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    private void setOffset() {
        float lineLeft = detailChart.getViewPortHandler().offsetLeft();
        float barLeft = barChart.getViewPortHandler().offsetLeft();
        float lineRight = detailChart.getViewPortHandler().offsetRight();
        float barRight = barChart.getViewPortHandler().offsetRight();
        float barBottom = barChart.getViewPortHandler().offsetBottom();

        if (barLeft < lineLeft) {
            barLeft = lineLeft;
        } else {
            float diffLeft = Utils.convertPixelsToDp(barLeft - lineLeft);
            detailChart.setExtraLeftOffset(diffLeft);
        }

        if (barRight < lineRight) {
            barRight = lineRight;
        } else {
            float diffRight = Utils.convertPixelsToDp(barRight - lineRight);
            detailChart.setExtraRightOffset(diffRight);
        }

        barChart.setViewPortOffsets(barLeft, 5, barRight, barBottom);
    }

    /**
     * The same alignment as setOffset, applied to the candlestick chart and its bar chart.
     */
    private void setKOffset() {
        float Left = detailKchart.getViewPortHandler().offsetLeft();
        float KLeft = detailKbar.getViewPortHandler().offsetLeft();
        float Right = detailKchart.getViewPortHandler().offsetRight();
        float KRight = detailKbar.getViewPortHandler().offsetRight();
        float Bottom = detailKbar.getViewPortHandler().offsetBottom();

        if (KLeft < Left) {
            KLeft = Left;
        } else {
            float diffLeft = Utils.convertPixelsToDp(KLeft - Left);
            detailKchart.setExtraLeftOffset(diffLeft);
        }

        if (KRight < Right) {
            KRight = Right;
        } else {
            float diffRight = Utils.convertPixelsToDp(KRight - Right);
            detailKchart.setExtraRightOffset(diffRight);
        }
        detailKbar.setViewPortOffsets(KLeft, 5, KRight, Bottom);
    }
    /**
     * Maximum X zoom for n x slots, n / 127 × 5. For example, 254 slots allow 10× and 100 slots
     * allow about 3.94×. It is only used when there are more than 80 rows.
     */
    private float culcMaxscale(float x) {
        return x / 127 * 5;
    }
}
