/*
 * Drives the detail screen for one traded item whose code, name, presale flag and fixed price come
 * from the launching Intent. Its DetailsView callbacks fill the quote header, five-level order
 * book, trade list, a minute line chart coupled to a volume chart, and a candlestick chart coupled
 * to one of two bar charts, leaving shared state such as base, mList and the limit prices. onClick
 * opens a buy or sell panel whose text watchers recompute fee and total; checkData then validates
 * before the order goes to the presenter or a confirmation screen. initData configures the charts
 * before data arrives and, outside presale, schedules a 65-second minute-data refresh that
 * onDestroy cancels.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.Logger;
import cn.syroza.immbar.ImmersionBar;
import cn.sharesdk.framework.Platform;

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
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.helper.BasicHelper;
import com.ixlelin.abc.normal.ui.TaoBaoMallActivity;
import com.ixlelin.abc.onekeyshare.OnekeyShare;
import com.ixlelin.abc.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.ranking.RankActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.adapter.BuyFiveAdapter;
import com.ixlelin.abc.ui.activity.comment.CommentActivity;
import com.ixlelin.abc.ui.adapter.DetailsCommentListAdapter;
import com.ixlelin.abc.ui.adapter.SellAndBuyTimeAdapter;
import com.ixlelin.abc.ui.adapter.SellFiveAdapter;
import com.ixlelin.abc.ui.model.CheckNumModel;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.ui.model.MoneyManagerModel;
import com.ixlelin.abc.ui.model.RefreshPriceModel;
import com.ixlelin.abc.ui.model.SetSinaModel;
import com.ixlelin.abc.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.abc.ui.view.activity.DetailsView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.GlideImageLoader;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.PullToRefreshLayout;
import com.ixlelin.abc.widget.PullableScrollView;
import com.ixlelin.abc.widget.WaveView;
import com.ixlelin.abc.widget.banner.Banner;
import com.ixlelin.abc.widget.banner.Transformer;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DetailsActivity extends BaseActivity implements DetailsView {
    //轮播
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.house_description)
    TextView houseDescription;
    @Bind(R.id.house_description2)
    TextView house_description2;
    @Bind(R.id.linear_house_intro)
    LinearLayout linear_house_intro;
    @Bind(R.id.linear_house_intro2)
    LinearLayout linear_house_intro2;
    @Bind(R.id.linear_up)
    LinearLayout linear_up;
    @Bind(R.id.linear_down)
    LinearLayout linear_down;
    @Bind(R.id.pre_buy_price)
    TextView preBuyPrice;
    @Bind(R.id.pre_buy_shouxufei)
    TextView preBuyShouxufei;
    @Bind(R.id.pre_buy_time)
    TextView preBuyTime;
    @Bind(R.id.pre_buy_jinge)
    TextView preBuyJinge;
    @Bind(R.id.prebuy_ll)
    LinearLayout prebuyLl;
    @Bind(R.id.tv_top_new_price)
    TextView tvTopNewPrice;
    @Bind(R.id.tv_top_upnum_price)
    TextView tvTopUpnumPrice;
    @Bind(R.id.tv_top_upradio_price)
    TextView tvTopUpradioPrice;
    @Bind(R.id.tv_new_price)
    TextView tvNewPrice;
    //交易table
    @Bind(R.id.details_trade_list)
    ListView detailsTradeList;
    @Bind(R.id.details_scrollview)
    PullableScrollView detailsScrollview;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @Bind(R.id.top_group)
    RadioGroup topGroup;
    @Bind(R.id.detail_bar)
    MyBarChart barChart;
    @Bind(R.id.detail_chart)
    MyLineChartLand detailChart;
    /**
     * Bar chart axes kept as fields because initBarChart creates them but setMiniterPriceList and
     * setBaseInformatioin configure them later; they are null until initBarChart has run in
     * initData.
     */
    MyXAxis xAxisBar;
    MyYAxis axisLeftBar;
    /**
     * Minute line chart axes: x carries the minute labels, y is the left price axis and y2 the
     * right percentage axis that the line data set depends on. All three are assigned in
     * initLineChart.
     */
    private MyXAxis x;
    private MyYAxis y;
    private MyYAxis y2;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.time_add)
    ImageView timeAdd;
    @Bind(R.id.time_reduce)
    ImageView timeReduce;
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.tv_height_price)
    TextView tvHeightPrice;
    @Bind(R.id.tv_low_price)
    TextView tvLowPrice;
    @Bind(R.id.tv_today_price)
    TextView tvTodayPrice;
    @Bind(R.id.tv_chengnuo)
    TextView tvChengnuo;
    @Bind(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @Bind(R.id.tv_change_num)
    TextView tvChangeNum;
    @Bind(R.id.tv_change_price)
    TextView tvChangePrice;
    @Bind(R.id.tv_trade_num)
    TextView tvTradeNum;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.sell_buy_num_txt)
    TextView sellBuyNumTxt;
    @Bind(R.id.weixinHaoOrGroup)
    TextView weixinHaoOrGroup;
    /**
     * Static, so it holds the handler created by the most recently run initData. Messages with
     * what equal to second_refresh carry a DetailModel for the presenter; what equal to 1 triggers
     * a balance query.
     */
    static public Handler handler;
    /**
     * Message code the handler compares against msg.what to route a DetailModel payload into the
     * presenter's secondUpdate.
     */
    public static int second_refresh = 2;
    //K线
    @Bind(R.id.detail_Kbar)
    KBarChart detailKbar;
    @Bind(R.id.detail_Kbar_num)
    KBarChart detailKbar_num;
    @Bind(R.id.detail_Kchart)
    MyCandleStickChart detailKchart;
    /**
     * K-line chart axes. kbx and KLeftBar are assigned in initKBarChar and then reassigned in
     * initKBarCharNum, so after initData they refer to the axes of detailKbar_num.
     */
    private XAxis kx;
    private XAxis kbx;
    private YAxis KLeftChart;
    private YAxis KLeftBar;
    //视频
    @Bind(R.id.videoView)
    JCVideoPlayerStandard videoView;
    /**
     * Description text from the investors bean, reused as the share text in the relative_share
     * branch; null until setInvestorsBean runs.
     */
    private String descroption_house;
    @Bind(R.id.fan_name)
    TextView fanName;
    @Bind(R.id.details_tv)
    TextView detailsTv;
    @Bind(R.id.rv_left)
    RelativeLayout rvLeft;
    @Bind(R.id.pop_time)
    TextView popTime;
    @Bind(R.id.tv_pop_high)
    TextView tvPopHigh;
    @Bind(R.id.tv_pop_low)
    TextView tvPopLow;
    @Bind(R.id.tv_pop_open)
    TextView tvPopOpen;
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
    @Bind(R.id.rv_right)
    RelativeLayout rvRight;
    @Bind(R.id.pop_time1)
    TextView popTime1;
    @Bind(R.id.tv_pop_high1)
    TextView tvPopHigh1;
    @Bind(R.id.tv_pop_low1)
    TextView tvPopLow1;
    @Bind(R.id.tv_pop_open1)
    TextView tvPopOpen1;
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
    /*卖五start*/
    @Bind(R.id.details_sell_list)
    ListViewForScrollView detailsSellList;
    private SellFiveAdapter mSellFiveAdapter;
    /*卖五end*/
    /*买五start*/
    private BuyFiveAdapter mBuyFiveAdapter;
    @Bind(R.id.details_buy_list)
    ListViewForScrollView detailsBuyList;
    private SellAndBuyTimeAdapter mSellAndBuyAdapter;
    /**
     * isPush starts as "0" and is replaced in initData by the "jpush" extra; only the value "1"
     * changes back navigation, so an absent extra behaves like "0".
     */
    private String mStocKCode, mName, investorsFixPrice, isPush = "0";
    /**
     * Presale flag from the Intent; 2 selects subscription mode with a fixed price.
     * setInvestorsBean resets it to 0 when the bean status becomes "2", which switches the screen
     * to normal trading.
     */
    private int mPresell;
    @Bind(R.id.bottom_wave)
    WaveView bottomWave;
    @Bind(R.id.buy_check)
    ImageView buyCheck;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.confirm_backimg)
    LinearLayout confirmBackimg;
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.detail_buy_linear)
    LinearLayout detailBuyLinear;
    @Bind(R.id.ll_buy_check)
    LinearLayout llBuyCheck;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_canbuynum)
    LinearLayout llCanbuynum;
    @Bind(R.id.ll_chart)
    LinearLayout llChart;
    @Bind(R.id.ll_detail_trade)
    LinearLayout llDetailTrade;
    @Bind(R.id.ll_kline)
    LinearLayout llKline;
    @Bind(R.id.ll_minuteline)
    LinearLayout llMinuteline;
    @Bind(R.id.relative_buy)
    RelativeLayout relative_buy;
    @Bind(R.id.relative_sell)
    RelativeLayout relative_sell;
    @Bind(R.id.relative_share)
    RelativeLayout relative_share;
    @Bind(R.id.relative_booking)
    RelativeLayout relative_booking;
    //预售status_buy
    @Bind(R.id.status_buy)
    TextView status_buy;
    /**
     * Latest successful refreshPrice result; fillPriceFromQuote reads its order book, and it stays
     * null until the first refreshPrice call succeeds.
     */
    private RefreshPriceModel refreshPriceModel;
    @Bind(R.id.text_price)
    TextView text_price;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.ll_up_down)
    LinearLayout ll_up_down;
    @Bind(R.id.tenup_price)
    TextView tenupPrice;
    @Bind(R.id.tenlow_price)
    TextView tenlowPrice;
    //涨停、跌停价格
    private float mLimitUpPrice = 0, mLimitDownPrice = 0;
    /**
     * Last computed order total, quantity times price plus the fee for a buy or minus it for a
     * sell, written by both text watchers.
     */
    private double tmp = 0;
    @Bind(R.id.prebuy_close)
    RelativeLayout prebuyClose;
    @Bind(R.id.pop_total_price)
    TextView popTotalPrice;
    @Bind(R.id.price_add)
    ImageView priceAdd;
    @Bind(R.id.price_reduce)
    ImageView priceReduce;
    @Bind(R.id.prebuy_confim)
    TextView prebuyConfim;

    /**
     * Reference price for percentage change and colouring, set in setBaseInformatioin. The minute
     * chart divides by it, and the order-book and trade adapters receive the value it holds when
     * their setters run.
     */
    private float base = 0;
    /**
     * Percentage change of the current price against base, for example price 11 with base 10 gives
     * 10.
     */
    private double ratio = 0;
    @Bind(R.id.pop_ll_tradetotal)
    LinearLayout popLlTradetotal;
    @Bind(R.id.pop_ll_tradenum)
    LinearLayout popLlTradenum;
    @Bind(R.id.pop_ll_uplowradio)
    LinearLayout popLlUplowradio;
    @Bind(R.id.pop_ll_uplownum)
    LinearLayout popLlUplownum;
    @Bind(R.id.pop_ll_yclose)
    LinearLayout popLlYclose;
    @Bind(R.id.pop_ll_low)
    LinearLayout popLlLow;
    @Bind(R.id.pop_ll_high)
    LinearLayout popLlHigh;
    @Bind(R.id.pop_ll_open)
    LinearLayout popLlOpen;

    @Bind(R.id.pop_ll_tradetotal1)
    LinearLayout popLlTradetotal1;
    @Bind(R.id.pop_ll_tradenum1)
    LinearLayout popLlTradenum1;
    @Bind(R.id.pop_ll_uplowradio1)
    LinearLayout popLlUplowradio1;
    @Bind(R.id.pop_ll_uplownum1)
    LinearLayout popLlUplownum1;
    @Bind(R.id.pop_ll_yclose1)
    LinearLayout popLlYclose1;
    @Bind(R.id.pop_ll_low1)
    LinearLayout popLlLow1;
    @Bind(R.id.pop_ll_high1)
    LinearLayout popLlHigh1;
    @Bind(R.id.pop_ll_open1)
    LinearLayout popLlOpen1;

    @Bind(R.id.person_money)
    TextView personMoney;
    @Bind(R.id.comment_list)
    ListViewForScrollView comment_list;
    @Bind(R.id.detail_kefu_iv)
    ImageView kefu;
    @Bind(R.id.details_malltv)
    RelativeLayout details_malltv;
    /**
     * Price from the base information before presale zeroing; shown in the header and used by
     * fillPriceFromQuote when the order book is empty.
     */
    private String mCurrentPrice;
    /**
     * True from initData outside presale until onDestroy; public and static so other code can read
     * whether this screen is running.
     */
    public static boolean isRun;
    /**
     * Set by queryPruse: 1 when the balance cannot cover the buy total, which turns the confirm
     * button into a recharge button.
     */
    private int isRecharge=0;//是否需要充值
    /**
     * Shortfall from queryPruse, total minus withdrawable money to two decimals, passed to
     * RechargeActivity as "balance".
     */
    float balance;//差额

    /**
     * Returns the DetailsPresenter made by newDetailsPresenter; the casts of mPresenter throughout
     * this class expect exactly that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newDetailsPresenter();
    }

    /**
     * 视频设置
     */
    private void videoCfg(String url) {
        // A non-empty url shows the player and sets it up with 0 and an empty title, hiding its
        // fullscreen button; an empty or null url hides the player.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setUp(url, 0,
                    "");
            videoView.fullscreenButton.setVisibility(View.GONE);

        } else {
            videoView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * The handled views are listed by R.id names plus three raw numeric ids; the switch below
     * compares against named R.id constants.
     */
    @OnClick({R.id.buy_confim, R.id.confirm_backimg, R.id.container_more, 2131231082, 2131231086, 2131231094, R.id.ll_backimg, R.id.ll_buy_check, R.id.ll_refresh,
            R.id.relative_booking, R.id.relative_buy, R.id.relative_sell, R.id.relative_share, R.id.time_add, R.id.time_reduce,
            R.id.tv_chengnuo, R.id.tv_fenxiang, R.id.prebuy_close, R.id.price_add, R.id.price_reduce, R.id.prebuy_confim
    })
    public void onClick(View view) {
        // One Intent shared by the branches below; each branch that navigates fills its extras and
        // target class before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.details_malltv:
                startActivity(new Intent(this, TaoBaoMallActivity.class).putExtra("investorsCode", mStocKCode));
                break;
            case R.id.detail_chart:
            case R.id.detail_Kchart:
                startActivity(new Intent(this, LandSpaceDetailActivity.class).putExtra("code", mStocKCode).putExtra("name", mName));
                break;
            case R.id.prebuy_confim:
                // The pay-status check needs a login model whose pay status is "1"; otherwise the
                // user is sent to set a pay password with this class name as "fromPager". Before
                // validating, the tick is cleared and the confirm button disabled so the
                // confirmation panel opens unticked.
                if (MyApplication.getInstance().getLoginModel() != null
                        && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    if (checkData()) {
                        // Clearing isClick_details stops taps on the order book and trade list
                        // from overwriting price and quantity while the confirmation panel is
                        // shown.
                        isClick_details = false;
                        if ("0".equals(isBuyOrSell)) {
                            // For a buy, queryPruse checks the balance and swaps to the
                            // confirmation panel in its onFinish; for a sell the panels are
                            // swapped directly below.
                            queryPruse();
                        } else if ("1".equals(isBuyOrSell)) {
                            prebuyLl.setVisibility(View.GONE);
                            confirmLl.setVisibility(View.VISIBLE);
                            personMoney.setVisibility(View.GONE);
                            llBuyCheck.setVisibility(View.VISIBLE);
                            tvChengnuo.setVisibility(View.VISIBLE);
                            tvFenxiang.setVisibility(View.VISIBLE);
                        }
                        // The summary uses showPrice and the quantity text, so it reflects the
                        // last values seen by the text watchers.
                        preBuyPrice.setText(showPrice + getString(R.string.house_per_day));
                        preBuyTime.setText(time.getText().toString() + getString(R.string.trade_unit));
                    }
                } else {
                    intent.setClass(this, SetPayPasswordActivity.class);
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    startActivity(intent);
                }
                break;
            case R.id.container_more:
                // Closes the order panel and restores the bottom wave, resetting the tick and the
                // confirm button to their disabled look.
                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                buyConfim.setClickable(false);
                buyConfim.setTextColor(getResources().getColor(R.color.white));
                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                bottomWave.setVisibility(View.VISIBLE);
                detailBuyLinear.setVisibility(View.GONE);
                break;
            case R.id.confirm_backimg:
                // Returns from the confirmation panel to the entry panel and resets the tick so
                // the agreement must be confirmed again.
                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                buyConfim.setClickable(false);
                buyConfim.setTextColor(getResources().getColor(R.color.white));
                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                prebuyLl.setVisibility(View.VISIBLE);
                confirmLl.setVisibility(View.GONE);
                break;
            case R.id.ll_backimg:
                // When opened from a notification ("1"), MainActivity is started first and this
                // activity is removed 300 ms later, so the main screen is under way before this
                // one goes; otherwise it is removed at once.
                if ("1".equals(isPush)) {
                    startActivity(new Intent(this, MainActivity.class));
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeActivity(DetailsActivity.this);
                        }
                    }, 300);
                } else {
                    ActivityManager.removeActivity(DetailsActivity.this);
                }
                break;
            case R.id.ll_buy_check:
                // Toggles the agreement tick for the current side: clickNum_buy or clickNum_sell
                // flips between 0 and 1. Ticked enables the confirm button with a red background
                // for buying or blue for selling; unticked disables it again.
                if ("0".equals(isBuyOrSell)) {
                    if (clickNum_buy == 0) {
                        clickNum_buy = 1;
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                        buyConfim.setClickable(true);
                        buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                        buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));
                    } else {
                        clickNum_buy = 0;
                        buyConfim.setClickable(false);
                        buyConfim.setTextColor(getResources().getColor(R.color.white));
                        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));

                    }
                } else if ("1".equals(isBuyOrSell)) {
                    if (clickNum_sell == 0) {
                        clickNum_sell = 1;
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                        buyConfim.setClickable(true);
                        buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                        buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_blue));
                    } else {
                        clickNum_sell = 0;
                        buyConfim.setClickable(false);
                        buyConfim.setTextColor(getResources().getColor(R.color.white));
                        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                    }
                }
                break;
            // Manual refresh sends the presenter's refresh request for the current code.
            case R.id.ll_refresh:
                ((DetailsPresenter) mPresenter).sendRefreshRequest(mStocKCode);
                break;
            case R.id.buy_confim:
                // For a buy with isRecharge 1 the button opens recharge with the shortfall; the
                // stored "recharge" preference of 1 marks that flow. Otherwise the input is
                // validated before ordering.
                if ("0".equals(isBuyOrSell)) {
                    if (isRecharge==1){
                        //1为需要充值
                        PrefsUtils.INSTANCE.put("recharge", 1L);
                        Intent intent1 = new Intent();
                        intent1.setClass(DetailsActivity.this, RechargeActivity.class)
                                .putExtra("balance", balance);
                        startActivity(intent1);
                    }else {
                        if (checkData()) {
                            // A positive "2hour" timestamp less than 2 × 60 × 60 × 1000 =
                            // 7,200,000 ms old lets the order go straight to the presenter; for
                            // example stored at 10:00 and clicked at 11:30 gives 5,400,000 ms. A
                            // missing timestamp reads as 0 and opens the confirmation screen
                            // instead.
                            if (PrefsUtils.INSTANCE.get("2hour", 0l) > 0 && (System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0l)) < (2 * 60 * 60 * 1000)) {
                                ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, price.getText().toString(), showTime, "");
                            } else {
                                intent.putExtra("name", mName);
                                intent.putExtra("code", mStocKCode);
                                intent.putExtra("price", price.getText().toString().trim());
                                intent.putExtra("time", time.getText().toString().trim());
                                intent.putExtra("isDetail", "1");
                                intent.setClass(this, ConfimBuyActivity.class);
                                startActivity(intent);
                            }
                            // After 300 ms the order panel is collapsed and reset to the entry
                            // view, whichever route the order took.
                            AppUtils.runOnUIDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomWave.setVisibility(View.VISIBLE);
                                    detailBuyLinear.setVisibility(View.GONE);
                                    prebuyLl.setVisibility(View.VISIBLE);
                                    confirmLl.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                } else if ("1".equals(isBuyOrSell)) {
                    //转让弹框
                    if (checkData()) {
                        // Same 7,200,000 ms window as the buy branch, but the sell request or
                        // ConfimSellActivity is used.
                        if (PrefsUtils.INSTANCE.get("2hour", 0l) > 0 && (System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0l)) < (2 * 60 * 60 * 1000)) {
                            ((DetailsPresenter) mPresenter).sellRequest(mStocKCode, price.getText().toString(), showTime, "");
                        } else {
                            intent.putExtra("name", mName);
                            intent.putExtra("code", mStocKCode);
                            intent.putExtra("price", price.getText().toString().trim());
                            intent.putExtra("time", time.getText().toString().trim());
                            intent.putExtra("isDetail", "1");
                            intent.setClass(this, ConfimSellActivity.class);
                            startActivity(intent);
                        }
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomWave.setVisibility(View.VISIBLE);
                                detailBuyLinear.setVisibility(View.GONE);
                                prebuyLl.setVisibility(View.VISIBLE);
                                confirmLl.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                }
                break;
            case R.id.relative_booking:
                // Booking needs a login; otherwise LoginActivity is opened with this class name as
                // "fromPager".
                if ((MyApplication.getInstance().isLogin())) {
                    intent.putExtra("investorsCode", mStocKCode);
                    intent.putExtra("orderType", "1");
                    intent.setClass(DetailsActivity.this, WriteOrderActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.relative_buy:
                // Opening the buy panel needs a login. It sets isBuyOrSell to "0", turns on
                // isClick_details so order-book taps fill the inputs, and outside presale prefills
                // the price from the quote.
                if ((MyApplication.getInstance().isLogin())) {
                    isClick_details = true;
                    isBuyOrSell = "0";
                    if (mPresell != 2) {
                        fillPriceFromQuote(isBuyOrSell);
                    }
                    bottomWave.setVisibility(View.GONE);
                    detailBuyLinear.setVisibility(View.VISIBLE);
                    prebuyLl.setVisibility(View.VISIBLE);
                    confirmLl.setVisibility(View.GONE);
                    price.setBackground(getResources().getDrawable(R.drawable.boder_solid_read_2px));
                    price.setHint("购买价格");
                    time.setBackground(getResources().getDrawable(R.drawable.boder_solid_read_2px));
                    time.setHint("购买数量");
                    priceAdd.setBackground(getResources().getDrawable(R.mipmap.pre_buy_add));
                    priceReduce.setBackground(getResources().getDrawable(R.mipmap.pre_buy_reduce));
                    timeAdd.setBackground(getResources().getDrawable(R.mipmap.pre_buy_add));
                    timeReduce.setBackground(getResources().getDrawable(R.mipmap.pre_buy_reduce));
                    popTotalPrice.setBackground(getResources().getDrawable(R.mipmap.pre_buy_mark));//补个总价前面的标识
                    sellBuyNumTxt.setText("可购");
                    // Presale labels the action as subscription, normal trading as buy; both use
                    // the red style set before and after.
                    if (mPresell == 2) {
                        prebuyConfim.setText("认购");
                    } else {
                        prebuyConfim.setText("购买");
                    }
                    prebuyConfim.setBackground(getResources().getDrawable(R.drawable.fade_btn_red));
                    buyConfim.setText("确认支付");
                } else {
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relative_sell:
                // Selling needs a login and a positive mHaveNum, which onResume loads from
                // queryOrderCanSell; with none left a toast is shown and the panel stays closed.
                if ((MyApplication.getInstance().isLogin())) {
                    if (mHaveNum > 0) {
                        isClick_details = true;
                        isBuyOrSell = "1";
                        fillPriceFromQuote(isBuyOrSell);
                        bottomWave.setVisibility(View.GONE);
                        detailBuyLinear.setVisibility(View.VISIBLE);
                        prebuyLl.setVisibility(View.VISIBLE);
                        confirmLl.setVisibility(View.GONE);
                        price.setBackground(getResources().getDrawable(R.drawable.boder_solid_blue_2px));
                        price.setHint("转让价格");
                        time.setBackground(getResources().getDrawable(R.drawable.boder_solid_blue_2px));
                        time.setHint("转让数量");
                        priceAdd.setBackground(getResources().getDrawable(R.mipmap.pre_sell_add));
                        priceReduce.setBackground(getResources().getDrawable(R.mipmap.pre_sell_reduce));
                        timeAdd.setBackground(getResources().getDrawable(R.mipmap.pre_sell_add));
                        timeReduce.setBackground(getResources().getDrawable(R.mipmap.pre_sell_reduce));
                        popTotalPrice.setBackground(getResources().getDrawable(R.mipmap.sell_pop_icon));
                        sellBuyNumTxt.setText("可转");
                        prebuyConfim.setText("转让");
                        prebuyConfim.setBackground(getResources().getDrawable(R.drawable.fade_btn_blue));
                        buyConfim.setText("转让");
                    } else {
                        ToastUtils.showShort(this, "可转让个数不足");
                    }
                } else {
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relative_share:
                // The share link is built from NetConst.http_html plus the code and the broker
                // number, which stays empty unless a logged-in model with an OBJECT is present.
                String bourkerno = "";
                if ((MyApplication.getInstance().isLogin()) && (MyApplication.getInstance().getLoginModel() != null)
                        && (MyApplication.getInstance().getLoginModel().getOBJECT() != null)) {
                    bourkerno = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
                }
                showShare(NetConst.http_html + "quoBrief?code=" + mStocKCode + "&hcode=" + bourkerno, mName, descroption_house, checkInImg);
                break;
            case R.id.tv_chengnuo:  //buyer_promise
                // The current millisecond time is appended as a query value so each opened URL
                // differs from the last one.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html" + "?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "承诺函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(DetailsActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_fenxiang:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html" + "?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "风险提示函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(DetailsActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.time_add:
                // Quantity steps from showTime, the value last seen by the quantity watcher, not
                // from the field text. An empty field starts at 1.
                if (mPresell == 2) {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) + 1;
                    }
                    time.setText(String.valueOf(mBuyTimeNum));
                    time.setSelection(time.getText().length());
                } else {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) + 1;
                    }
                    // Buying has no upper cap here; selling stops at mHaveNum. For example
                    // showTime "4" with mHaveNum 4 gives 5, which is more than 4, so a toast is
                    // shown and the field stays at 4.
                    if ("0".equals(isBuyOrSell)) {
                        time.setText(String.valueOf(mBuyTimeNum));
                        time.setSelection(time.getText().length());
                    } else if ("1".equals(isBuyOrSell)) {
                        if (mHaveNum >= mBuyTimeNum) {
                            time.setText(String.valueOf(mBuyTimeNum));
                            time.setSelection(time.getText().length());
                        } else {
                            ToastUtils.showShort(this, "不能大于可卖数量");
                        }
                    }
                }
                break;
            case R.id.time_reduce:
                // Decrements from showTime with a floor of 1: showTime "1" gives 0, so the field
                // is set back to "1".
                if (mPresell == 2) {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) - 1;
                    }
                    if (mBuyTimeNum > 0) {
                        time.setText(String.valueOf(mBuyTimeNum));
                    } else {
                        time.setText("1");
                    }
                    time.setSelection(time.getText().length());
                } else {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) - 1;
                    }
                    if (mBuyTimeNum > 0) {
                        time.setText(String.valueOf(mBuyTimeNum));
                    } else {
                        time.setText("1");
                    }
                    time.setSelection(time.getText().length());
                }
                break;
            case R.id.price_add:
                // Steps the price up by 0.01 from showPrice, rounding with Number2. With showPrice
                // "9.99" and mLimitUpPrice 10 the result "10.00" is accepted; the next step gives
                // 10.01, which is above the limit, so a toast is shown instead.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mBuyPrice = 0.01f;
                    price.setText("0.01");
                    showPrice = "0.01";
                } else {
                    mBuyPrice = Float.valueOf(showPrice) + 0.01f;
                }
                if (Float.valueOf(Number2(mBuyPrice)) > mLimitUpPrice) {
                    ToastUtils.showShort(this, "不能大于当天的涨停价");
                } else {
                    price.setText(Number2(mBuyPrice));
                }
                price.setSelection(price.getText().length());
                break;
            case R.id.price_reduce:
                // Steps the price down by 0.01 with a floor at 0.00; only that floor is enforced
                // here, while mLimitDownPrice is checked later in checkData.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mBuyPrice = 0;
                    price.setText("0.00");
                    showPrice = "0.00";
                } else {
                    mBuyPrice = Float.valueOf(showPrice) - 0.01f;
                }
                if (mBuyPrice > 0) {
                    price.setText(Number2(mBuyPrice));
                } else {
                    ToastUtils.showShort(this, "不能小于当天的跌停价");
                    price.setText("0.00");
                }
                price.setSelection(price.getText().length());
                break;
            case R.id.prebuy_close:
                // Closes the panel like container_more and also hides the soft keyboard.
                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                buyConfim.setClickable(false);
                buyConfim.setTextColor(getResources().getColor(R.color.white));
                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                bottomWave.setVisibility(View.VISIBLE);
                detailBuyLinear.setVisibility(View.GONE);
                hideSoftKeyBoard();
                break;
        }
    }

    /*卖一卖五*/
    @Override
    public void setSellFilverList(List<DetailModel.OBJECTBean.SellFilverListBean> tl) {
        // Builds exactly five rows in reverse, from the fifth level down to the first, padding
        // missing levels with placeholders. With three levels the rows are placeholder,
        // placeholder, tl[2], tl[1], tl[0].
        final List<DetailModel.OBJECTBean.SellFilverListBean> data = new ArrayList<>();
        for (int i = 5; i >= 1; i--) {
            if (tl.size() >= i) {
                data.add(tl.get(i - 1));
            } else {
                DetailModel.OBJECTBean.SellFilverListBean sc = new DetailModel.OBJECTBean.SellFilverListBean();
                sc.setNum("    - -");
                sc.setPrice("     - -");
                data.add(sc);
            }
        }
        // The adapter receives the current base as its open price for colouring, so its colours
        // depend on base having been set first.
        mSellFiveAdapter = new SellFiveAdapter(this, data, R.layout.list_item_sellfive);
        mSellFiveAdapter.setOpenPrice(base);
        detailsSellList.setAdapter(mSellFiveAdapter);
        detailsSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A placeholder row is recognised by its exact price string and ignored; real rows
                // fill quantity, and price too outside presale, only while isClick_details is
                // true.
                if ((data.get(position).getPrice()).equals("     - -")) {

                } else {
                    if (isClick_details) {
                        if (mPresell != 2) {
                            price.setText(data.get(position).getPrice());
                            price.setSelection(price.getText().length());
                        }
                        time.setText(data.get(position).getNum());
                        time.setSelection(time.getText().length());
                    }
                }
            }
        });
    }

    /**
     * True while the order panel was opened from buy or sell and before the confirmation step;
     * list taps fill the order inputs only while it is set.
     */
    private boolean isClick_details = false;
    /*买一买五*/
    @Override
    public void setBuyFiverList(List<DetailModel.OBJECTBean.BuyFiverListBean> tl) {
        // Five rows in natural order, first level at the top, padded with the same placeholder
        // strings as the sell list.
        final List<DetailModel.OBJECTBean.BuyFiverListBean> data = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            if (tl.size() >= i) {
                data.add(tl.get(i - 1));
            } else {
                DetailModel.OBJECTBean.BuyFiverListBean sc = new DetailModel.OBJECTBean.BuyFiverListBean();
                sc.setNum("    - -");
                sc.setPrice("     - -");
                data.add(sc);
            }
        }
        mBuyFiveAdapter = new BuyFiveAdapter(this, data, R.layout.list_item_buyfive);
        mBuyFiveAdapter.setOpenPrice(base);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        detailsBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((data.get(position).getPrice()).equals("     - -")) {

                } else {
                    if (isClick_details) {
                        if (mPresell != 2) {
                            price.setText(data.get(position).getPrice());
                            price.setSelection(price.getText().length());
                        }
                        time.setText(data.get(position).getNum());
                        time.setSelection(time.getText().length());
                    }

                }
            }
        });
    }

    /*交易列表*/
    @Override
    public void setByAndSellList(List<DetailModel.OBJECTBean.BuyAndSellerListBean> tl) {
        // Fewer than 12 trades are padded to 11 rows; twelve or more are shown in full. With 4
        // trades the list holds those 4 and 7 placeholders whose price string differs from the
        // order-book placeholder.
        final List<DetailModel.OBJECTBean.BuyAndSellerListBean> data = new ArrayList<>();
        if (tl.size() < 12) {
            for (int i = 1; i <= 11; i++) {
                if (tl.size() >= i) {
                    data.add(tl.get(i - 1));
                } else {
                    DetailModel.OBJECTBean.BuyAndSellerListBean sc = new DetailModel.OBJECTBean.BuyAndSellerListBean();
                    sc.setNum("         -  -");
                    sc.setPrice("     -  -");
                    sc.setTime("    -  -");
                    data.add(sc);
                }
            }
        } else {
            data.addAll(tl);
        }
        mSellAndBuyAdapter = new SellAndBuyTimeAdapter(this, data, R.layout.list_item_buyandsell);
        mSellAndBuyAdapter.setBaseFloat(base);
        detailsTradeList.setAdapter(mSellAndBuyAdapter);
        detailsTradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder check uses the trade-list placeholder string, with the spaces
                // exactly as set above.
                if ((data.get(position).getPrice()).equals("     -  -")) {
                } else {
                    if (isClick_details) {
                        if (mPresell != 2) {
                            price.setText(data.get(position).getPrice());
                            price.setSelection(price.getText().length());
                        }
                        time.setText(data.get(position).getNum());
                        time.setSelection(time.getText().length());
                    }

                }
            }
        });
        // setSelection receives the value setBottom just stored, data.size() - 1, the last row
        // index; the two tab checks that follow switch tab 1 then tab 0 so the group listener
        // fires and ends on the detail view.
        detailsTradeList.setBottom(data.size() - 1);
        detailsTradeList.setSelection(detailsTradeList.getBottom());
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    /*分时图*/
    @Override
    public void setMiniterPriceList(List<DetailModel.OBJECTBean.MinitePriceListBean> list) {
        // Plots the minute line as a fraction of base on y2 and the volume bars on the same minute
        // index; base must be non-zero, otherwise the division gives Infinity or NaN and the
        // BigDecimal constructor throws.
        List<String> timeList = new ArrayList<>();
        List<Entry> d = new ArrayList<Entry>();
        List<BarEntry> m = new ArrayList<BarEntry>();
        //动态填充x值
        SparseArray<String> xLabels = new SparseArray<>();
        // Outside presale the axis is labelled at minutes 0, 360, 720, 1080 and 1440; in presale
        // the label map is left empty.
        if (mPresell != 2) {
            xLabels.put(0, "00:00");
            xLabels.put(360, "06:00");
            xLabels.put(720, "12:00");
            xLabels.put(1080, "18:00");
            xLabels.put(1440, "24:00");
        }
        x.setXLabels(xLabels);
        xAxisBar.setXLabels(xLabels);
        for (int i = 0; i < list.size(); i++) {
            // Stores the ratio on each bean because the whole list is handed to the chart markers
            // below.
            list.get(i).setRadio((Float.parseFloat(list.get(i).getPrice()) - base) / base);
            timeList.add(list.get(i).getTime());
            // Ratio rounded half-up to four decimals: base 10 and price 10.25 give 0.025, which
            // the y2 formatter shows as 2.50%.
            d.add(new Entry(new BigDecimal((Float.parseFloat(list.get(i).getPrice()) - base) / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), i));
            // An empty volume or one that formats to "0" gives a zero bar; 0.4 formats to "0" and
            // becomes 0, while 0.6 formats to "1" and keeps its raw value 0.6.
            if ("".equals(list.get(i).getBuyAndSell()) || (("0").equals(Number(Float.parseFloat(list.get(i).getBuyAndSell()))))) {
                m.add(new BarEntry(0, i));
                continue;
            }
            m.add(new BarEntry(Float.parseFloat(list.get(i).getBuyAndSell()), i));
        }
        MyLeftMarkerView mvLeft = new MyLeftMarkerView(this, R.layout.custom_marker_view, false);
        MyRightMarkerView mvRight = new MyRightMarkerView(this, R.layout.custom_marker_view, false);
        MyXMarkerView markerView = new MyXMarkerView(this, R.layout.custom_marker_view);
        detailChart.setMarker(mvLeft, mvRight, markerView, list);
        BarDataSet set = new BarDataSet(m, "成交量");
        set.setBarSpacePercent(10f);
        set.setHighLightColor(Color.rgb(212, 251, 255));
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(4, 193, 146));
        colors.add(Color.rgb(212, 45, 65));
        set.setColors(colors);

        LineDataSet linedataSet = new LineDataSet(d, "DataSet Line");
        linedataSet.setCubicIntensity(0.0f);
        linedataSet.setDrawFilled(false);
        linedataSet.setDrawCircles(false);
        linedataSet.setLineWidth(1f);
        linedataSet.setHighlightLineWidth(0.3f);
        linedataSet.setHighLightColor(Color.rgb(0, 0, 0));
        linedataSet.enableDashedHighlightLine(10f, 5f, 0f);
        linedataSet.setColor(Color.rgb(0, 0, 0));
        linedataSet.setAxisDependency(y2.getAxisDependency());
        linedataSet.setDrawFilled(false);

        // 1441 x slots, one per minute from 00:00 to 24:00 inclusive, fix the x range to the full
        // day even when fewer points exist.
        LineData lineData = new LineData(new String[1441], linedataSet);
        lineData.setDrawValues(false);
        detailChart.setData(lineData);

        BarData barData = new BarData(new String[1441], set);
        barChart.setData(barData);
        // setOffset runs after both charts have data so the content edges of the line and bar
        // chart line up.
        setOffset();
        detailChart.getViewPortHandler().setMaximumScaleX(3f);
        barChart.getViewPortHandler().setMaximumScaleX(3f);
        // Scrolls both charts to the latest point; their zoom is capped at 3x.
        detailChart.moveViewToX(list.size() - 1);
        barChart.moveViewToX(list.size() - 1);
        detailChart.invalidate();
        barChart.invalidate();
    }

    /*基本信息*/
    @Override
    public void setBaseInformatioin(DetailModel.OBJECTBean.BaseInformationBean bean) {
        // A null bean is replaced by a placeholder with zero prices and an up/down limit flag of
        // 10, so the code below can parse its fields.
        DetailModel.OBJECTBean.BaseInformationBean baseInformation = null;
        if (bean != null) {
            baseInformation = bean;
        } else {
            baseInformation = new DetailModel.OBJECTBean.BaseInformationBean();
            baseInformation.setOpenPrice("0.00");
            baseInformation.setPrice("0.00");
            baseInformation.setLowestPrice("0.00");
            baseInformation.setAveragePrice("0.00");
            baseInformation.setHigestPrice("0.00");
            baseInformation.setAddPrice("0.00");
            baseInformation.setChangeMoney("0.00");
            baseInformation.setChangPoint("0.00");
            baseInformation.setUplowFlag(10.0f);
            baseInformation.setCirculatingTime("0个");
            baseInformation.setTurnoverNum("0.0万个");
            baseInformation.setInvestorsPrice("0.00万毛");
            baseInformation.setIncreasePoint("0%");
        }
        mCurrentPrice = baseInformation.getPrice();
        // Presale zeroes the displayed prices and shows a subscription label instead of the price,
        // after mCurrentPrice has kept the real one.
        if (mPresell == 2) {
            baseInformation.setPrice("0.00");
            baseInformation.setOpenPrice("0.00");
            baseInformation.setClosePrice("0.00");
            baseInformation.setLowestPrice("0.00");
            baseInformation.setHigestPrice("0.00");
            baseInformation.setAddPrice("0.00");
            baseInformation.setChangPoint("0.00");
            tvTopNewPrice.setText("认购中");
        } else {
            tvTopNewPrice.setText(mCurrentPrice);
        }

        // A non-empty, non-zero close price makes investorsFixPrice the base. Otherwise an open
        // price of 0 uses the current price and any other open price is used. For example open 10
        // and price 11 give base 10 and ratio 10; open 0 and price 12 give base 12 and ratio 0.
        if (!StringUtils.isEmpty(baseInformation.getClosePrice()) &&
                Float.parseFloat(baseInformation.getClosePrice()) != 0) {
            base = Float.parseFloat(baseInformation.getInvestorsFixPrice());
            ratio = (Float.parseFloat(baseInformation.getPrice()) - base) * 100 / base;
        } else {
            if (!StringUtils.isEmpty(baseInformation.getOpenPrice())) {
                if (Float.parseFloat(baseInformation.getOpenPrice()) == 0) {
                    base = Float.parseFloat(baseInformation.getPrice());
                } else {
                    base = Float.parseFloat(baseInformation.getOpenPrice());
                }
                ratio = (Float.parseFloat(baseInformation.getPrice()) - base) * 100 / base;
            }
        }

        //设置颜色
        float price = 0, lowPrice = 0, highPrice = 0, openPrice = 0;
        if (!StringUtils.isEmpty(baseInformation.getPrice())) {
            price = Float.parseFloat(baseInformation.getPrice());
        }
        if (!StringUtils.isEmpty(baseInformation.getLowestPrice())) {
            lowPrice = Float.parseFloat(baseInformation.getLowestPrice());
        }
        if (!StringUtils.isEmpty(baseInformation.getHigestPrice())) {
            highPrice = Float.parseFloat(baseInformation.getHigestPrice());
        }
        if (!StringUtils.isEmpty(baseInformation.getOpenPrice())) {
            openPrice = Float.parseFloat(baseInformation.getOpenPrice());
        }
        // Below base shows green with the down icon, above base red with the up icon, and equal
        // uses the normal text colour.
        if (price < base) {
            Drawable drawable = getResources().getDrawable(R.mipmap.down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.green));
            tvNewPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (price == base) {
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvNewPrice.setTextColor(getResources().getColor(R.color.normal_text));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvNewPrice.setTextColor(getResources().getColor(R.color.red_text));
        }
        // Day high, low and open are each coloured by comparison with base in the same way.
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

        if (openPrice < base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (openPrice > base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }

        tvTopUpnumPrice.setText(baseInformation.getAddPrice());
        if (ratio > 0) {
            tvTopUpradioPrice.setText(baseInformation.getUplowPrice());
        } else {
            tvTopUpradioPrice.setText(baseInformation.getUplowPrice());
        }
        tvHeightPrice.setText(baseInformation.getHigestPrice());
        tvLowPrice.setText(baseInformation.getLowestPrice());
        tvTodayPrice.setText(baseInformation.getOpenPrice());
        tvChangeNum.setText(baseInformation.getChangPoint());
        // Change money is shown in units of ten thousand with one decimal: "1234567" becomes
        // 123.4567, formatted as "123.5".
        tvChangePrice.setText(Number1(Float.parseFloat(baseInformation.getChangeMoney()) / 10000) + " 万毛");
        tvTradeNum.setText(baseInformation.getTurnoverNum());

        // Strings longer than nine characters get a smaller 9 sp text size.
        if (baseInformation.getChangeMoney().length() > 9) {
            tvChangePrice.setTextSize(9.0f);
        }

        axisLeftBar.setShowOnlyMinMax(true);
        y.setYOffset(5);
        y.setXOffset(1);
        y2.setYOffset(5);
        y2.setXOffset(1);
        axisLeftBar.setShowMaxAndUnit("成交量");

        // Presale flattens both axes to zero since there is no price movement to plot.
        if (mPresell == 2) {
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
        } else {
            // The limit flag is a percentage: 10 gives a y2 range of ±0.10 and, with base 20,
            // left-axis bounds of 18 and 22. A dashed limit line marks zero change on y2.
            float vale = baseInformation.getUplowFlag();
            LimitLine ll1 = new LimitLine(0f);
            ll1.setLineWidth(0.5f);
            ll1.setLineColor(getResources().getColor(R.color.minute_yellow));
            ll1.enableDashedLine(10f, 10f, 0f);
            y2.addLimitLine(ll1);
            y.setBaseValue(base);
            y2.setBaseValue(0);
            y2.setAxisMaxValue(vale / 100);
            y2.setAxisMinValue(-vale / 100);
            y.setLowprice(base - base * vale / 100);
            y.setTenPrice(base + base * vale / 100);
            y2.setLowprice(vale / 100);
            y2.setTenPrice(vale / 100);
        }
    }

    /*基本信息*/
    @Override
    public void setInvestorsBean(DetailModel.OBJECTBean.InvestorsBean bean) {
        // A null bean leaves the view unchanged.
        if (bean == null) {
            return;
        }
        // Status "2" during presale switches to normal trading: mPresell becomes 0, the trading
        // controls appear, initEdListener runs again so the price watcher skipped in presale gets
        // registered, and limit prices are fetched.
        if ("2".equals(bean.getInvestorsStatus())) {
            if (mPresell == 2) {
                status_buy.setText(getString(R.string.buy));
                mPresell = 0;
                relative_booking.setVisibility(View.VISIBLE);
                details_malltv.setVisibility(View.VISIBLE);
                relative_sell.setVisibility(View.VISIBLE);
                text_price.setVisibility(View.GONE);
                ll_price.setVisibility(View.VISIBLE);
                ll_up_down.setVisibility(View.VISIBLE);
                initEdListener();
                ((DetailsPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mStocKCode), new RequestCallBack<RefreshPriceModel>() {
                    @Override
                    public void onSuccess(final RefreshPriceModel tl) {
                        // On status "0" the limits are stored for checkData and price_add, and the
                        // two limit labels become tappable to copy their price into the order
                        // field.
                        if ("0".equals(tl.getSTATUS())) {
                            refreshPriceModel = tl;
                            mLimitUpPrice = Float.parseFloat(tl.getOBJECT().getLimitUpPrice());
                            mLimitDownPrice = Float.parseFloat(tl.getOBJECT().getLimitDownPrice());
                            tenlowPrice.setClickable(true);
                            tenupPrice.setClickable(true);
                            tenlowPrice.setText(tl.getOBJECT().getLimitDownPrice());
                            tenupPrice.setText(tl.getOBJECT().getLimitUpPrice());
                            tenupPrice.setTextColor(getResources().getColor(R.color.red_text));
                            tenlowPrice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    price.setText(tl.getOBJECT().getLimitDownPrice());
                                    price.setSelection(price.getText().length());
                                }
                            });
                            tenupPrice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    price.setText(tl.getOBJECT().getLimitUpPrice());
                                    price.setSelection(price.getText().length());
                                }
                            });
                        } else {
                            ToastUtils.showShort(DetailsActivity.this, tl.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        } else if ("6".equals(bean.getInvestorsStatus())) {
            // Status "6" hides booking, selling and buying.
            relative_booking.setVisibility(View.GONE);
            relative_sell.setVisibility(View.GONE);
            relative_buy.setVisibility(View.GONE);
        }

        //-----------视频处理
        videoCfg(bean.getVideoUrl());

        // Images come as one comma-separated string; the first becomes checkInImg for sharing and
        // the list feeds the auto-playing banner.
        if (!StringUtils.isEmpty(bean.getInvestorsPcImg())) {
            images = Arrays.asList(bean.getInvestorsPcImg().split(","));
            if (images != null && images.size() > 0) {
                checkInImg = images.get(0);
            }
            banner.setVisibility(View.VISIBLE);
            //设置banner样式
            banner.setBannerStyle(2);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.setImages(images);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Accordion);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置
            banner.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
        // The same description goes to both description views and is kept for sharing; the first
        // intro block is hidden and the second shown.
        descroption_house = bean.getHouseDescription();
        houseDescription.setText(bean.getHouseDescription());
        linear_house_intro.setVisibility(View.GONE);
        linear_up.setVisibility(View.GONE);
        linear_house_intro2.setVisibility(View.VISIBLE);
        house_description2.setText(bean.getHouseDescription());

        tvNewPrice.setText(bean.getPricePerMeter());

        // Investors type 1 changes the label text.
        if (bean.getInvestorsType() == 1) {
            weixinHaoOrGroup.setText("行权");
        }
    }

    /********* K线的各种处理********/
    @Override
    public void setKlineData(List<DetailModel.OBJECTBean.TInvestHisListBean> list) {
        // Keeps the list in mList for the popups and scrolling, then builds candles and two bar
        // series sharing x indices.
        this.mList = list;
        MyMarkerView markerView1 = new MyMarkerView(this, R.layout.custom_marker_view, false);
        KXMarkerView markerView2 = new KXMarkerView(this, R.layout.custom_marker_view);
        detailKchart.setMarker(markerView1, markerView2, false, list);
        detailKbar.setMarker(markerView2, list);
        detailKbar_num.setMarker(markerView2, list);
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<CandleEntry> yVals = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        int listCanvasSize = list.size();
        if (list.size() > 0) {//30天数据不够的话补足
            // More than 30 days are plotted in full. At most 30 fill 30 slots: missing days repeat
            // the last date as label and get zero bars and no candle. An empty list gets a single
            // label with today's date.
            if (listCanvasSize > 30) {
                for (int i = 0; i < listCanvasSize; i++) {
                    xVals.add(list.get(i).getInvestorsDate());
                    yVals.add(new CandleEntry(i, Float.parseFloat(list.get(i).getInvestorsHighestPrice()), Float.parseFloat(list.get(i).getInvestorsLowestPrice()),
                            Float.parseFloat(list.get(i).getInvestorsOpenPrice()), Float.parseFloat(list.get(i).getInvestorsTodayClosePrice()), Float.parseFloat(list.get(i).getInvestorsClosePrice())));
                    // The money value drops its last two characters before parsing and the count
                    // value its last one; the last character of each is kept as the entry's data.
                    // For example money "3.2ab" gives 3.2 with "b" and count "150c" gives 150 with
                    // "c".
                    if (!"".equals(list.get(i).getInvestorsAllMoney())) {
                        yVals1.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllMoney().substring(0, list.get(i).getInvestorsAllMoney().length() - 2)), i,
                                list.get(i).getInvestorsAllMoney().substring(list.get(i).getInvestorsAllMoney().length() - 1, list.get(i).getInvestorsAllMoney().length())));
                        yVals2.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllNum().substring(0, list.get(i).getInvestorsAllNum().length() - 1)), i,
                                list.get(i).getInvestorsAllNum().substring(list.get(i).getInvestorsAllNum().length() - 1, list.get(i).getInvestorsAllNum().length())));
                    } else {
                        yVals1.add(new BarEntry(0, i));
                        yVals2.add(new BarEntry(0, i));
                    }
                }
            } else {
                for (int i = 0; i < 30; i++) {
                    if (i < listCanvasSize) {
                        xVals.add(list.get(i).getInvestorsDate());
                        yVals.add(new CandleEntry(i, Float.parseFloat(list.get(i).getInvestorsHighestPrice()), Float.parseFloat(list.get(i).getInvestorsLowestPrice()),
                                Float.parseFloat(list.get(i).getInvestorsOpenPrice()), Float.parseFloat(list.get(i).getInvestorsTodayClosePrice()), Float.parseFloat(list.get(i).getInvestorsClosePrice())));
                        if (!"".equals(list.get(i).getInvestorsAllMoney())) {
                            yVals1.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllMoney().substring(0, list.get(i).getInvestorsAllMoney().length() - 2)), i,
                                    list.get(i).getInvestorsAllMoney().substring(list.get(i).getInvestorsAllMoney().length() - 1, list.get(i).getInvestorsAllMoney().length())));
                            yVals2.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllNum().substring(0, list.get(i).getInvestorsAllNum().length() - 1)), i,
                                    list.get(i).getInvestorsAllNum().substring(list.get(i).getInvestorsAllNum().length() - 1, list.get(i).getInvestorsAllNum().length())));
                        } else {
                            yVals1.add(new BarEntry(0, i));
                            yVals2.add(new BarEntry(0, i));
                        }
                    } else {//手动补足
                        xVals.add(list.get(listCanvasSize - 1).getInvestorsDate());
                        yVals1.add(new BarEntry(0, i));
                        yVals2.add(new BarEntry(0, i));
                    }
                }
            }
        } else {
            xVals.add(DateUtils.dateFormat(new Date(), "yyyy-MM-dd"));
        }

        // Money bars for detailKbar and count bars for detailKbar_num; both use the same x values
        // as the candles so highlights share indices.
        BarDataSet set1 = new BarDataSet(yVals1, "额");
        set1.setBarSpacePercent(10f);
        set1.setHighLightColor(Color.rgb(0, 0, 0));
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        List<Integer> colors3 = new ArrayList<Integer>();
        colors3.add(Color.rgb(4, 193, 146));
        colors3.add(Color.rgb(212, 45, 65));
        set1.setColors(colors3);
        BarData K_barData = new BarData(xVals, set1);


        BarDataSet set2 = new BarDataSet(yVals2, "量");
        set2.setBarSpacePercent(10f);
        set2.setHighLightColor(Color.rgb(0, 0, 0));
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);
        List<Integer> colors4 = new ArrayList<Integer>();
        colors4.add(Color.rgb(4, 193, 146));
        colors4.add(Color.rgb(212, 45, 65));
        set2.setColors(colors4);
        BarData K_barData2 = new BarData(xVals, set2);

        // Candles fill red when rising, green when falling and grey when neutral, on the left
        // axis.
        CandleDataSet set = new CandleDataSet(yVals, "KLine");
        set.setHighlightEnabled(true);
        set.setHighLightColor(Color.rgb(0, 0, 0));
        set.enableDashedHighlightLine(10f, 3f, 0f);
        set.setHighlightLineWidth(0.3f);
        set.setDrawValues(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setShadowWidth(0.7f);
        set.setShadowColorSameAsCandle(true);
        set.setDecreasingColor(Color.rgb(4, 193, 146));
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setIncreasingColor(Color.rgb(212, 45, 65));
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setNeutralColor(Color.rgb(153, 153, 153));
        CandleData data = new CandleData(xVals, set);
        detailKbar.setData(K_barData);
        detailKbar_num.setData(K_barData2);
        detailKchart.setData(data);
        detailKchart.moveViewToX(mList.size() - 1);
        detailKbar.moveViewToX(mList.size() - 1);
        detailKbar_num.moveViewToX(mList.size() - 1);
        // Above 50 entries each of the three charts gets a maximum zoom of culcMaxscale(size) and
        // an initial 2x horizontal zoom applied through its touch matrix; 254 entries give a
        // maximum of 10x.
        if (mList.size() > 50) {
            ViewPortHandler mViewPortHandler = detailKchart.getViewPortHandler();
            mViewPortHandler.setMaximumScaleX(culcMaxscale(xVals.size()));
            Matrix touchmatrix = mViewPortHandler.getMatrixTouch();
            float x = 2;
            touchmatrix.postScale(x, 1f);
            ViewPortHandler mViewPortHandler2 = detailKbar.getViewPortHandler();
            mViewPortHandler2.setMaximumScaleX(culcMaxscale(xVals.size()));
            Matrix touchmatrix2 = mViewPortHandler2.getMatrixTouch();
            touchmatrix2.postScale(x, 1f);
            detailKbar_num.getViewPortHandler().setMaximumScaleX(culcMaxscale(xVals.size()));
            detailKbar_num.getViewPortHandler().getMatrixTouch().postScale(x, 1f);
        }
        // setKOffset runs after data is set so the candle chart and detailKbar content edges line
        // up.
        setKOffset();
        detailKchart.invalidate();
        detailKbar.invalidate();
        detailKbar_num.invalidate();
    }

    /*detailChart barChart 联动*/
    private void setOffset() {
        float lineLeft = detailChart.getViewPortHandler().offsetLeft();
        float barLeft = barChart.getViewPortHandler().offsetLeft();

        float lineRight = detailChart.getViewPortHandler().offsetRight();
        float barRight = barChart.getViewPortHandler().offsetRight();
        float barBottom = barChart.getViewPortHandler().offsetBottom();

        if (!(barLeft < lineLeft)) {
            float barOffset = Utils.convertPixelsToDp(barLeft - lineLeft);
            detailChart.setExtraLeftOffset(barOffset);
            lineLeft = barLeft;
        }
        if (!(barRight < lineRight)) {
            float barOffset = Utils.convertPixelsToDp(barRight - lineRight);
            detailChart.setExtraRightOffset(barOffset);
            lineRight = barRight;
        }
        barChart.setViewPortOffsets(lineLeft, 5f, lineRight, barBottom);
    }

    /**
     * Appends one minute point to data set 0 of both charts at the given index using the same
     * four-decimal ratio as setMiniterPriceList; unlike that method, the volume string must be
     * numeric because it is parsed directly.
     */
    public void updateDetailChart(int index, DetailModel.OBJECTBean.MinitePriceListBean time) {
        LineData mLineData = detailChart.getData();
        BarData mBarData = barChart.getData();
        mLineData.addEntry(new Entry(new BigDecimal((Float.parseFloat(time.getPrice()) - base) / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), index), 0);
        mBarData.addEntry(new BarEntry(Float.parseFloat(time.getBuyAndSell()), index), 0);
        detailChart.notifyDataSetChanged();
        barChart.notifyDataSetChanged();
        detailChart.invalidate();
        barChart.invalidate();
    }

    /**
     * K线图追加数据
     */
    public void updateKchart(int index, DetailModel.OBJECTBean.TInvestHisListBean time) {
        // Appends one day to data set 0 of the candle and both bar charts; money and count strings
        // are cut like in setKlineData and must be non-empty.
        CandleData mCandleData = detailKchart.getData();
        BarData barData = detailKbar.getData();
        BarData barData2 = detailKbar_num.getData();
        mCandleData.addEntry(new CandleEntry(index, Float.parseFloat(time.getInvestorsHighestPrice()), Float.parseFloat(time.getInvestorsLowestPrice()),
                Float.parseFloat(time.getInvestorsOpenPrice()), Float.parseFloat(time.getInvestorsTodayClosePrice()), Float.parseFloat(time.getInvestorsClosePrice())), 0);
        barData.addEntry(new BarEntry(Float.parseFloat(time.getInvestorsAllMoney().substring(0, time.getInvestorsAllMoney().length() - 2)), index,time.getInvestorsAllMoney().substring(time.getInvestorsAllMoney().length()-1,time.getInvestorsAllMoney().length())), 0);
        barData2.addEntry(new BarEntry(Float.parseFloat(time.getInvestorsAllNum().substring(0, time.getInvestorsAllNum().length() - 1)), index,time.getInvestorsAllNum().substring(time.getInvestorsAllNum().length()-1,time.getInvestorsAllNum().length())), 0);

        detailKchart.notifyDataSetChanged();
        detailKbar.notifyDataSetChanged();
        detailKbar_num.notifyDataSetChanged();
        detailKchart.invalidate();
        detailKbar.invalidate();
        detailKbar_num.invalidate();
    }

    /**
     * Two decimals with the default rounding of DecimalFormat; 3.14159 gives "3.14". If the
     * formatted text is "NaN", "0.00" is returned.
     */
    public String Number2(double d) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (!"NaN".equals(df.format(d))) {
            return df.format(d);
        } else {
            return "0.00";
        }
    }

    /**
     * One decimal; 123.4567 gives "123.5", and a "NaN" result becomes "0.0".
     */
    public String Number1(double d) {
        DecimalFormat df = new DecimalFormat("#0.0");
        if (!"NaN".equals(df.format(d))) {
            return df.format(d);
        } else {
            return "0.0";
        }
    }

    /**
     * No decimals; 0.4 gives "0" and 2.5 gives "2" under the default half-even rounding. A "NaN"
     * result returns "0.0".
     */
    public String Number(double d) {
        DecimalFormat df = new DecimalFormat("#0");
        if (!"NaN".equals(df.format(d))) {
            return df.format(d);
        } else {
            return "0.0";
        }
    }

    /**
     * Same alignment as setOffset but between detailKchart and detailKbar; detailKbar_num is not
     * adjusted.
     */
    private void setKOffset() {
        float lineLeft = detailKchart.getViewPortHandler().offsetLeft();
        float barLeft = detailKbar.getViewPortHandler().offsetLeft();
        float lineRight = detailKchart.getViewPortHandler().offsetRight();
        float barRight = detailKbar.getViewPortHandler().offsetRight();
        float barBottom = detailKbar.getViewPortHandler().offsetBottom();


        if (!(barLeft < lineLeft)) {
            float barOffset = Utils.convertPixelsToDp(barLeft - lineLeft);
            detailKchart.setExtraLeftOffset(barOffset);
            lineLeft = barLeft;
        }
        if (!(barRight < lineRight)) {
            float barOffset = Utils.convertPixelsToDp(barRight - lineRight);
            detailKchart.setExtraRightOffset(barOffset);
            lineRight = barRight;
        }
        detailKbar.setViewPortOffsets(lineLeft, 5f, lineRight, barBottom);
    }

    /**
     * The first parameter is the share URL, the second the title, the third the text; an empty
     * text falls back to the title.
     */
    private void showShare(String bourkerno, String description, String des, String img) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(description);
        // text是分享文本，所有平台都需要这个字段
        if (!StringUtils.isEmpty(des)) {
            oks.setText(des);
        } else {
            oks.setText(description);
        }
        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The launcher icon is used as image data whenever no image path is given.
                BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                // The first two platform names share as a web page with the URL; the third uses
                // the title URL; the fourth puts the URL into its text as well. The image comes
                // from NetConst.img_url plus the path when one exists.
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    if (!StringUtils.isEmpty(img)) {
                        paramsToShare.setImageUrl(NetConst.img_url + img);
                    } else {
                        paramsToShare.setImageData(bd.getBitmap());
                    }
                    paramsToShare.setUrl(bourkerno);
                } else if ("QQ".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    if (!StringUtils.isEmpty(img)) {
                        paramsToShare.setImageUrl(NetConst.img_url + img);
                    } else {
                        paramsToShare.setImageData(bd.getBitmap());
                    }
                    paramsToShare.setTitleUrl(bourkerno);
                } else if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(description + bourkerno);
                    paramsToShare.setUrl(bourkerno);
                    if (!StringUtils.isEmpty(img)) {
                        paramsToShare.setImageUrl(NetConst.img_url + img);
                    } else {
                        paramsToShare.setImageData(bd.getBitmap());
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }
    /**
     * checkInImg holds the first banner image path, empty until setInvestorsBean finds images.
     */
    private String checkInImg = "";
    List<String> images = new ArrayList<String>();
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mList = new ArrayList<>();
    private float mBuyPrice = 0;
    private int mBuyTimeNum = 0;
    /**
     * "3" matches neither "0" (buy) nor "1" (sell), so the side-specific branches stay inactive
     * until a buy or sell button is pressed.
     */
    private String isBuyOrSell = "3";
    /**
     * Last trimmed values seen by the price and quantity watchers; null until a watcher runs,
     * except that presale sets showPrice in initData.
     */
    private String showPrice, showTime;
    private int clickNum_buy = 0;
    private int clickNum_sell = 0;
    private DetailsCommentListAdapter detailsCommentListAdapter;
    /**
     * Fee rate read from the login model by the quantity watcher.
     */
    private double mRate = 0;

    /**
     * 校验下单输入，通过返回true，否则提示并返回false
     */
    private boolean checkData() {
        // Presale validates investorsFixPrice instead of the price field: non-empty and above 0,
        // quantity present, above 0 and at most 5,000,000, and not above canBuyNum. An excess
        // opens recharge through toPay and still returns false.
        if (mPresell == 2) {
            if (StringUtils.isEmpty(investorsFixPrice)) {
                ToastUtils.showShort(this, getString(R.string.price_no_null));
                return false;
            }
            if (StringUtils.isEmpty(time.getText().toString().trim())) {
                ToastUtils.showShort(this, getString(R.string.num_no_null));
                return false;
            }
            if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mStocKCode)) {
                ToastUtils.showShort(this, getString(R.string.code_no_null));
                return false;
            } else if (Float.parseFloat(investorsFixPrice) <= 0) {
                ToastUtils.showShort(this, getString(R.string.price_no_zero));
                return false;
            } else if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
                ToastUtils.showShort(this, getString(R.string.num_no_zero));
                return false;
            } else if (Float.parseFloat(time.getText().toString().trim()) > 5000000) {
                ToastUtils.showShort(this, getString(R.string.no_more_than_num));
                return false;
            } else if (Float.parseFloat(time.getText().toString().trim()) > canBuyNum) {
                toPay();
                return false;
            }
        } else {
            // Normal trading needs a positive price and quantity. A buy is capped at 5,000,000 and
            // at canBuyNum, which stays 0 until checkNumRequest succeeds; a sell is capped at
            // mHaveNum.
            if (StringUtils.isEmpty(price.getText().toString().trim())) {
                ToastUtils.showShort(this, getString(R.string.price_no_null));
                return false;
            }
            if (StringUtils.isEmpty(time.getText().toString().trim())) {
                ToastUtils.showShort(this, getString(R.string.num_no_null));
                return false;
            }
            if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mStocKCode)) {
                ToastUtils.showShort(this, getString(R.string.code_no_null));
                return false;
            } else if (Float.parseFloat(price.getText().toString().trim()) <= 0) {
                ToastUtils.showShort(this, getString(R.string.price_no_null));
                return false;
            } else if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
                ToastUtils.showShort(this, getString(R.string.num_no_null));
                return false;
            } else if ("0".equals(isBuyOrSell)) {
                if (Float.parseFloat(time.getText().toString().trim()) > 5000000) {
                    ToastUtils.showShort(this, getString(R.string.no_more_than_num));
                    return false;
                } else if (Float.parseFloat(time.getText().toString().trim()) > canBuyNum) {
                    toPay();
                    return false;
                }
            } else if ("1".equals(isBuyOrSell)) {
                if (Float.parseFloat(time.getText().toString().trim()) > mHaveNum) {
                    ToastUtils.showShort(this, "不能大于可卖数量");
                    return false;
                }
            }

            // Finally the price must lie within the day's limits: with limits 9.00 and 11.00,
            // 11.01 is rejected.
            if (Float.parseFloat(price.getText().toString()) < mLimitDownPrice) {
                ToastUtils.showShort(this, "不能小于当天的跌停价");
                return false;
            } else if (Float.parseFloat(price.getText().toString()) > mLimitUpPrice) {
                ToastUtils.showShort(this, "不能大于当天的涨停价");
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the recharge flow and passes the shown total as "balance": "1,234.50" plus its unit
     * suffix becomes 1234.5 after removing the suffix and commas; unparsable text gives 0.
     */
    private void toPay() {
        //0为不需要充值,1为需要充值
        PrefsUtils.INSTANCE.put("recharge", 1L);
        Intent intent1 = new Intent();
        float total_fee = 0;
        try {
            total_fee = Float.valueOf(popTotalPrice.getText().toString().replace("毛", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            total_fee = 0;
        }
        intent1.setClass(DetailsActivity.this, RechargeActivity.class)
                .putExtra("balance", total_fee);
        startActivity(intent1);
    }

    private void initEdListener() {
        // The price watcher is registered only outside presale, where the price is editable.
        if (mPresell != 2) {
            price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        // Cuts more than two decimals: "12.345" becomes "12.34". Setting text here
                        // triggers the watcher again with the shortened value.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            price.setText(s);
                            price.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor after it.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        price.setText(s);
                        price.setSelection(2);
                    }
                    // A leading 0 not followed by "." is cut back to "0", so "05" becomes "0".
                    if (s.toString().startsWith("0") &&
                            s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            price.setText(s.subSequence(0, 1));
                            price.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    showPrice = s.toString().trim();
                    if (StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    } else {
                        // The total is visible only when both values are positive.
                        if (Double.parseDouble(showTime) > 0 && Double.parseDouble(showPrice) > 0) {
                            popTotalPrice.setVisibility(View.VISIBLE);
                        } else {
                            popTotalPrice.setVisibility(View.INVISIBLE);
                        }
                        double fe;
                        // Fee is 0.3% with a minimum of 0.01. Quantity 100 at 2.50 gives 250 and
                        // fee 0.75, so a buy totals 250.75 rounded up and a sell 249.25 rounded
                        // down; quantity 1 at 1 gives 0.003, so the fee is 0.01.
                        if (Double.parseDouble(showTime) * Double.parseDouble(showPrice) * 0.003 <= 0.01) {
                            fe = 0.01;
                        } else {
                            fe = Double.parseDouble(showTime) * Double.parseDouble(showPrice) * 0.003;
                        }
                        if ("0".equals(isBuyOrSell)) {
                            tmp = Double.parseDouble(showTime) * Double.parseDouble(showPrice) + fe;
                            popTotalPrice.setText(formatTosepara(tmp) + "毛");
                            preBuyJinge.setText(formatTosepara(tmp) + "毛");
                        } else {
                            tmp = Double.parseDouble(showTime) * Double.parseDouble(showPrice) - fe;
                            popTotalPrice.setText(formatTosepara3(tmp) + "毛");
                            preBuyJinge.setText(formatTosepara3(tmp) + "毛");
                        }
                        preBuyShouxufei.setText("(含交易手续费" + formatTosepara(fe) + ")");
                    }
                    // The can-buy count is reset, then for a positive price a buy asks the server
                    // through checkNumRequest and a sell shows mHaveNum.
                    tvNum.setText("- -");
                    if (!"".equals(showPrice)) {
                        if (Float.parseFloat(showPrice) > 0) {
                            if ("0".equals(isBuyOrSell)) {
                                checkNumRequest(showPrice);
                            } else if ("1".equals(isBuyOrSell)) {
                                llCanbuynum.setClickable(true);
                                tvNum.setText(String.valueOf(mHaveNum));
                            }
                        }
                    }
                }
            });
        }

        // The quantity watcher is registered in both modes and recomputes total and fee like the
        // price watcher.
        time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showTime = s.toString().trim();
                if (StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    double fe = 0;
                    if (Double.parseDouble(showTime) > 0 && Double.parseDouble(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }
                    // A non-empty rate on the login model replaces the default 0.003; with rate
                    // 0.002, quantity 200 at 3 gives 600 and fee 1.2. A rate of 0 or below leaves
                    // the fee at 0.
                    if (MyApplication.getInstance().getLoginModel() != null &&
                            MyApplication.getInstance().getLoginModel().getOBJECT() != null &&
                            MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null &&
                            !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                        mRate = Double.parseDouble(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                        if (mRate > 0) {
                            if (Double.parseDouble(showTime) * Double.parseDouble(showPrice) * mRate <= 0.01) {
                                fe = 0.01;
                            } else {
                                fe = Double.parseDouble(showTime) * Double.parseDouble(showPrice) * mRate;
                            }
                        }
                    } else {
                        if (Double.parseDouble(showTime) * Double.parseDouble(showPrice) * 0.003 <= 0.01) {
                            fe = 0.01;
                        } else {
                            fe = Double.parseDouble(showTime) * Double.parseDouble(showPrice) * 0.003;
                        }
                    }
                    if ("0".equals(isBuyOrSell)) {
                        tmp = Double.parseDouble(showTime) * Double.parseDouble(showPrice) + fe;
                        Logger.e("tmp2_1:" + tmp);
                        popTotalPrice.setText(formatTosepara(tmp) + "毛");
                        preBuyJinge.setText(formatTosepara(tmp) + "毛");
                    } else {
                        tmp = Double.parseDouble(showTime) * Double.parseDouble(showPrice) - fe;
                        Logger.e("tmp2_2:" + tmp);
                        popTotalPrice.setText(formatTosepara3(tmp) + "毛");
                        preBuyJinge.setText(formatTosepara3(tmp) + "毛");
                    }
                    preBuyShouxufei.setText("(含交易手续费" + formatTosepara(fe) + ")");
                }
            }
        });
    }

    /**
     * Rounds up to the cent in two steps. 1234.561 stays 1234.561 at three decimals, rounds to
     * 1234.56 at two, which is lower, so 0.01 is added and "1,234.57" returned; a value already on
     * a cent is kept. If parsing the formatted text throws, "0.00" is returned.
     */
    public static String formatTosepara(double f) {
        try {
            double rounded3 = Double.parseDouble(new DecimalFormat("0.000").format(f));
            double ceil3 = f > rounded3 ? rounded3 + 0.001 : rounded3;
            double rounded2 = Double.parseDouble(new DecimalFormat("0.00").format(f));
            double result = ceil3 > rounded2 ? rounded2 + 0.01 : rounded2;
            return (new DecimalFormat("#,##0.00")).format(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Rounds down to the cent the same way: 1234.569 rounds to 1234.57 at two decimals, which is
     * above the three-decimal value, so 0.01 is taken off and "1,234.56" returned.
     */
    public static String formatTosepara3(double f) {
        try {
            double rounded3 = Double.parseDouble(new DecimalFormat("0.000").format(f));
            double floor3 = f < rounded3 ? rounded3 - 0.001 : rounded3;
            double rounded2 = Double.parseDouble(new DecimalFormat("0.00").format(f));
            double result = floor3 < rounded2 ? rounded2 - 0.01 : rounded2;
            return (new DecimalFormat("#,##0.00")).format(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Plain two-decimal rounding returned as a number, for example 3.14159 becomes 3.14; a parse
     * failure gives 0.
     */
    public static double formatTosepara2(double f) {
        double tmp = 0;
        try {
            tmp = Double.parseDouble(new DecimalFormat("0.00").format(f));
            return tmp;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.00;
        }

    }

    /**
     * Only when logged in. Status "0" stores the server count in canBuyNum and shows it; status
     * "3" logs in again when auto login is possible and repeats the request with the same price;
     * other statuses show the server message. Failures are ignored.
     */
    private void checkNumRequest(final String pr) {
        if ((MyApplication.getInstance().isLogin())) {
            ((DetailsPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.checkPrice(pr, mStocKCode), new RequestCallBack<CheckNumModel>() {
                @Override
                public void onSuccess(CheckNumModel tl) {
                    if ("0".equals(tl.getSTATUS())) {
                        llCanbuynum.setClickable(true);
                        canBuyNum = Integer.parseInt(tl.getOBJECT().getNum());
                        tvNum.setText(tl.getOBJECT().getNum());
                    } else if ("3".equals(tl.getSTATUS())) {
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                //同步请求自动登录
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        checkNumRequest(pr);
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtils.showShort(DetailsActivity.this, tl.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }


    private boolean first = false;

    @Override
    protected void initData() {
        // The charts and listeners are set up before the Intent is read and before any request,
        // because the data callbacks use the axes created here.
        details_malltv.setVisibility(View.GONE);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicHelper.jumpToKeFu(DetailsActivity.this);
            }
        });
        fanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailsActivity.this, RankActivity.class).putExtra("code", mStocKCode));
            }
        });
        detailsCommentListAdapter = new DetailsCommentListAdapter(this);
        comment_list.setAdapter(detailsCommentListAdapter);
        comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(DetailsActivity.this, CommentActivity.class).putExtra("name", mName).putExtra("code", mStocKCode));
            }
        });
        // Lets the screen rotate with the user's orientation setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);

        // The confirm button starts disabled until the agreement tick is set.
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
        initRadioListener();//初始化刷新
        initLineChart();
        initBarChart();
        initListener();
        initKBarChar();
        initKBarCharNum();
        initKlinstener();
        initKChart();

        // Reads the code, name, notification flag, presale flag and fixed price that the rest of
        // the screen depends on.
        if (getIntent() != null) {
            mStocKCode = getIntent().getStringExtra("code");
            mName = getIntent().getStringExtra("name");
            isPush = getIntent().getStringExtra("jpush");//用来判断是不是点击通知栏进来的
            mPresell = getIntent().getIntExtra("mPresell", 0);
            investorsFixPrice = getIntent().getStringExtra("investorsFixPrice");
            fanName.setText(mName);
            Logger.e("details", "mPresell:" + mPresell + ",mName:" + mName + ",mStocKCode:" + mStocKCode + ",investorsFixPrice:" + investorsFixPrice);
        }
        // Routes messages from other code: second_refresh hands a DetailModel to the presenter and
        // what equal to 1 queries the balance.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == second_refresh) {
                    DetailModel tl = (DetailModel) msg.obj;
                    ((DetailsPresenter) mPresenter).secondUpdate(tl);
                } else if (msg.what == 1) {
                    queryPruse();//查询余额
                }
            }
        };

        // Presale shows the fixed price as text and hides the editable price and limits; showPrice
        // and the price field are filled before initEdListener adds the watchers, so totals depend
        // only on quantity.
        if (mPresell == 2) {//预售
            status_buy.setText(getString(R.string.subscription));
            relative_booking.setVisibility(View.GONE);
            relative_sell.setVisibility(View.GONE);
            text_price.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
            ll_up_down.setVisibility(View.GONE);
            showPrice=investorsFixPrice;
            text_price.setText(investorsFixPrice+getString(R.string.house_per_day));
            price.setText(investorsFixPrice);

        } else {
            // Normal trading joins the chat room for this code and starts a runnable that requests
            // minute data and reposts itself every 65,000 ms until onDestroy removes it.
            details_malltv.setVisibility(View.VISIBLE);
            isRun = true;
            //进入房间
            ((DetailsPresenter) mPresenter).joinChatRoom(mStocKCode);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (DateUtils.isInDate(DateUtils.format(System.currentTimeMillis(), "HH:mm:ss"), "09:30:00", "11:30:00") || DateUtils.isInDate(DateUtils.format(System.currentTimeMillis(), "HH:mm:ss"), "13:00:00", "15:00:00")) {
                        if (!"周日".equals(DateUtils.dayForWeek(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")))) {
                            ((DetailsPresenter) mPresenter).minuteRequest(mStocKCode);
                        }
                    }
                    ((DetailsPresenter) mPresenter).minuteRequest(mStocKCode);
                    handler.postDelayed(this, 65000);
                }
            };
            handler.postDelayed(mRunnable, 65000);
        }
        initEdListener();
    }

    private void initListener() {
        // While a finger is on the trade list, the scroll view is told not to intercept and its
        // pull is disabled; on up or cancel both are restored. Returning false leaves the event to
        // the list.
        detailsTradeList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    detailsScrollview.requestDisallowInterceptTouchEvent(false);
                    detailsScrollview.setPull(true);
                } else {
                    detailsScrollview.setPull(false);
                    detailsScrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Selecting a point on either minute chart highlights the same x index on the other;
        // gesture listeners couple their drag and zoom in both directions.
        detailChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                barChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
                detailChart.setHighlightValue(highlight);

            }

            @Override
            public void onNothingSelected() {
            }
        });
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                detailChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
                barChart.setHighlightValue(highlight);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        detailChart.setOnChartGestureListener(new CoupleChartGestureListener(detailChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new CoupleChartGestureListener(barChart, new Chart[]{detailChart}));
    }

    /**
     * The repeating minute-data task; kept so onDestroy can remove it from the handler.
     */
    public Runnable mRunnable = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_details;
    }

    /**
     * 初始化刷新
     */
    private void initRadioListener() {
        // Pull-to-refresh re-requests details and comments for a known code; load-more does
        // nothing.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if ((!StringUtils.isEmpty(mStocKCode))) {
                    detailsTv.setText("" + mName);
                    ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, pullToRefreshLayout);
                    ((DetailsPresenter) mPresenter).sendCommentRequest(mStocKCode);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Tab 0 shows the detail block and hides the trade list; tab 1 shows the list scrolled to
        // its bottom value.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        if (i == 0) {
                            llDetailTrade.setVisibility(View.VISIBLE);
                            detailsTradeList.setVisibility(View.GONE);
                        } else if (i == 1) {
                            llDetailTrade.setVisibility(View.GONE);
                            detailsTradeList.setVisibility(View.VISIBLE);
                            detailsTradeList.setSelection(detailsTradeList.getBottom());
                        }
                        break;
                    }
                }

            }
        });


        // Tab 0 shows the minute charts; tab 1 shows candles with the money bars and tab 2 with
        // the count bars, recoupling the candle chart's gestures to whichever bar chart is
        // visible.
        topGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        if (i == 0) {
                            llMinuteline.setVisibility(View.VISIBLE);
                            llKline.setVisibility(View.GONE);
                        } else if (i == 1) {
                            llMinuteline.setVisibility(View.GONE);
                            llKline.setVisibility(View.VISIBLE);
                            detailKbar.setVisibility(View.VISIBLE);
                            detailKbar_num.setVisibility(View.GONE);
                            detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(detailKchart, new Chart[]{detailKbar}));
                            detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(detailKbar, new Chart[]{detailKchart}));
                        } else if (i == 2) {
                            llMinuteline.setVisibility(View.GONE);
                            llKline.setVisibility(View.VISIBLE);
                            detailKbar.setVisibility(View.GONE);
                            detailKbar_num.setVisibility(View.VISIBLE);
                            detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(detailKchart, new Chart[]{detailKbar_num}));
                            detailKbar_num.setOnChartGestureListener(new CoupleChartGestureListener(detailKbar_num, new Chart[]{detailKchart}));
                        }
                        break;
                    }
                }

            }
        });

        // Checking the first tab here fires the listener so the minute view is shown from the
        // start.
        RadioButton timeRb = (RadioButton) topGroup.getChildAt(0);
        timeRb.setChecked(true);
    }

    /**
     * The volume chart drags and zooms only horizontally, with a left axis from 0 that shows only
     * its min and max inside the chart.
     */
    private void initBarChart() {
        //柱状图
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(0.5f);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setScaleYEnabled(false);
        barChart.setNoDataText("");
        barChart.getLegend().setEnabled(false);
        barChart.setLogEnabled(false);
        xAxisBar = barChart.getXAxis();
        xAxisBar.setDrawLabels(false);
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setGridColor(getResources().getColor(R.color.minute_grayLine));
        //更改Y轴的文字颜色
        axisLeftBar = barChart.getAxisLeft();
        axisLeftBar.setAxisMinValue(0f);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setDrawLabels(true);
        axisLeftBar.setShowOnlyMinMax(true);
        axisLeftBar.setTextSize(7);
        axisLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        axisLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        barChart.getAxisRight().setDrawLabels(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawAxisLine(false);
        barChart.animateXY(500, 500);

    }


    /**
     * The price chart allows vertical zoom; the left axis shows prices with two decimals and the
     * right axis y2 shows fractions as percentages, so 0.025 reads as 2.50%.
     */
    private void initLineChart() {
        //chart
        detailChart.setDrawBorders(true);
        detailChart.setBorderWidth(0.5f);
        detailChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailChart.setDescription("");
        detailChart.setTouchEnabled(true);
        detailChart.setDragEnabled(true);
        detailChart.setScaleEnabled(true);
        detailChart.setScaleYEnabled(true);
        detailChart.setNoDataText("");
        detailChart.getLegend().setEnabled(false);
        detailChart.setLogEnabled(false);
        x = detailChart.getXAxis();
        x.setEnabled(true);
        x.setDrawAxisLine(false);
        x.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(true);
        x.setGridColor(getResources().getColor(R.color.minute_grayLine));
        x.setTextColor(getResources().getColor(R.color.details_xy_text));
        x.setTextSize(8);
        y = detailChart.getAxisLeft();
        y.setLabelCount(5, true);
        y.setDrawLabels(true);
        y.setDrawAxisLine(true);
        y.setEnabled(true);
        y.setDrawGridLines(true);
        y.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        y.setGridColor(getResources().getColor(R.color.minute_grayLine));
        y.setTextSize(7);
        y.setTextColor(getResources().getColor(R.color.details_xy_text));
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawZeroLine(false);
        y.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat mFormat = new DecimalFormat("#0.00");
                return mFormat.format(value);
            }
        });
        y2 = detailChart.getAxisRight();
        y2.setEnabled(true);
        y2.setLabelCount(5, true);
        y2.setDrawLabels(true);
        y2.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat mFormat = new DecimalFormat("#0.00%");
                return mFormat.format(value);
            }
        });
        // y2 does not start at zero, leaving room for the negative part of the ± limit range set
        // in setBaseInformatioin.
        y2.setStartAtZero(false);
        y2.setDrawGridLines(false);
        y2.setDrawAxisLine(false);
        y2.setTextSize(7);
        y2.setTextColor(getResources().getColor(R.color.details_xy_text));
        y2.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        detailChart.animateXY(500, 500);

    }

    /**
     * Maximum horizontal zoom grows with the entry count: 127 entries give 5x and 60 give about
     * 2.36x.
     */
    private float culcMaxscale(float count) {//控制最大放大倍数
        return count / 127 * 5f;
    }


    /**
     * 改变颜色
     */
    private void changeColor(float kbarPrice, float price, TextView textView) {
        // Red when the value is above the reference, green when below, white when equal.
        if (kbarPrice > price) {
            textView.setTextColor(getResources().getColor(R.color.red_text));
        } else if (kbarPrice < price) {
            textView.setTextColor(getResources().getColor(R.color.green));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Sellable count from queryOrderCanSell in onResume; 0 until then, which keeps the sell panel
     * closed.
     */
    private int mHaveNum = 0;
    /**
     * 绑定选中与触摸事件
     */
    private void initKlinstener() {
        // Selecting on a bar chart highlights the same index on the candles. Indices above max
        // (20, or half the list when it has more than 20) show rvLeft, others rvRight; with 60
        // entries index 45 shows the left popup and 10 the right.
        detailKbar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                detailKbar.setHighlightValue(highlight);
                detailKchart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
                int max = 20;
                if (mList.size() > 20) {
                    max = mList.size() / 2;
                }
                if (highlight.getXIndex() > max) {
                    // Padded slots beyond mList have no data, so the popup is shown without
                    // updating its text.
                    if (highlight.getXIndex() <= mList.size() - 1) {
                        updateLeftPop(highlight.getXIndex());
                    }
                    rvLeft.setVisibility(View.VISIBLE);
                    rvRight.setVisibility(View.GONE);
                } else {
                    if (highlight.getXIndex() <= mList.size() - 1) {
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

        detailKbar_num.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                detailKbar_num.setHighlightValue(highlight);
                detailKchart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
                int max = 20;
                if (mList.size() > 20) {
                    max = mList.size() / 2;
                }
                if (highlight.getXIndex() > max) {
                    if (highlight.getXIndex() <= mList.size() - 1) {
                        updateLeftPop(highlight.getXIndex());
                    }
                    rvLeft.setVisibility(View.VISIBLE);
                    rvRight.setVisibility(View.GONE);
                } else {
                    if (highlight.getXIndex() <= mList.size() - 1) {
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

        // Selecting a candle highlights the same index on both bar charts and shows a popup by the
        // same rule as the bar charts.
        detailKchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                detailKchart.setHighlightValue(highlight);
                detailKbar.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
                detailKbar_num.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
                int max = 20;
                if (mList.size() > 20) {
                    max = mList.size() / 2;
                }
                if (highlight.getXIndex() > max) {
                    if (highlight.getXIndex() <= mList.size() - 1) {
                        updateLeftPop(highlight.getXIndex());
                    }
                    rvLeft.setVisibility(View.VISIBLE);
                    rvRight.setVisibility(View.GONE);
                } else {
                    if (highlight.getXIndex() <= mList.size() - 1) {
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


        // Lifting or cancelling a touch on any K-line chart hides both popups; returning false
        // leaves the gesture to the chart.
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

        detailKbar_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rvLeft.setVisibility(View.GONE);
                    rvRight.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Default coupling between candles and the money bars, matching tab 1; the top tab
        // listener replaces it when the tab changes.
        detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(detailKchart, new Chart[]{detailKbar}));
        detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(detailKbar, new Chart[]{detailKchart}));
    }


    /**
     * Candle chart zooms only horizontally and rescales its y range to the visible candles; the
     * right axis is off.
     */
    private void initKChart() {
        //KChat背景
        detailKchart.setDrawBorders(true);
        detailKchart.setBorderWidth(0.5f);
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
        kx.setEnabled(true);
        kx.setDrawAxisLine(false);
        kx.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        kx.setPosition(XAxis.XAxisPosition.BOTTOM);
        kx.setDrawGridLines(true);
        kx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        kx.setTextColor(getResources().getColor(R.color.details_xy_text));
        kx.setTextSize(6);

        //y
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
        //更改Y轴的文字颜色
        KLeftChart.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        KLeftChart.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat mFormat = new DecimalFormat("##0.00");
                return mFormat.format(value);
            }
        });

        detailKchart.getAxisRight().setEnabled(false);

        detailKchart.setAutoScaleMinMaxEnabled(true);
    }

    //K-Bar
    private void initKBarChar() {
        // Money bar chart shows its y range from 0 with only min and max labels and rescales to
        // visible bars.
        detailKbar.setDrawBorders(true);
        detailKbar.setBorderWidth(0.5f);
        detailKbar.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKbar.setDescription("");
        detailKbar.setTouchEnabled(true);
        detailKbar.setDragEnabled(true);
        detailKbar.setScaleEnabled(true);
        detailKbar.setNoDataText("");
        detailKbar.getLegend().setEnabled(false);
        detailKbar.setLogEnabled(false);

        kbx = detailKbar.getXAxis();
        kbx.setDrawLabels(false);
        kbx.setDrawGridLines(true);
        kbx.setDrawAxisLine(false);
        kbx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        KLeftBar = detailKbar.getAxisLeft();
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawGridLines(false);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawLabels(true);
        KLeftBar.setShowOnlyMinMax(true);
        KLeftBar.setAxisMinValue(0);
        KLeftBar.setTextSize(7);
        KLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        KLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));

        detailKbar.getAxisRight().setDrawLabels(false);
        detailKbar.getAxisRight().setDrawGridLines(false);
        detailKbar.getAxisRight().setDrawAxisLine(false);

        detailKbar.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * Count bar chart configured like the money chart with slightly larger labels; kbx and
     * KLeftBar now refer to this chart's axes.
     */
    private void initKBarCharNum() {
        detailKbar_num.setDrawBorders(true);
        detailKbar_num.setBorderWidth(0.5f);
        detailKbar_num.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKbar_num.setDescription("");
        detailKbar_num.setTouchEnabled(true);
        detailKbar_num.setDragEnabled(true);
        detailKbar_num.setScaleEnabled(true);
        detailKbar_num.setNoDataText("");
        detailKbar_num.getLegend().setEnabled(false);
        detailKbar_num.setLogEnabled(false);

        kbx = detailKbar_num.getXAxis();
        kbx.setDrawLabels(false);
        kbx.setDrawGridLines(true);
        kbx.setDrawAxisLine(false);
        kbx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        KLeftBar = detailKbar_num.getAxisLeft();
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawGridLines(false);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawLabels(true);
        KLeftBar.setShowOnlyMinMax(true);
        KLeftBar.setAxisMinValue(0);
        KLeftBar.setTextSize(8);
        KLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        KLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));

        detailKbar_num.getAxisRight().setDrawLabels(false);
        detailKbar_num.getAxisRight().setDrawGridLines(false);
        detailKbar_num.getAxisRight().setDrawAxisLine(false);

        detailKbar_num.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * Builds the presenter bound to this view.
     */
    protected DetailsPresenter newDetailsPresenter() {
        return new DetailsPresenter(this);
    }

    /**
     * Requests the balance and compares it with quantity × price × 1.003: 100 at 2.50 gives
     * 250.75. onFinish swaps to the confirmation panel whatever the outcome, and showTime and
     * showPrice must hold numbers.
     */
    public void queryPruse() {
        addSubscription(RequestNormalService.normalApi.requestMoney(), new RequestCallBack<MoneyManagerModel>() {
            @Override
            public void onSuccess(MoneyManagerModel tl) {
                if ("0".equals(tl.getSTATUS())) {
                    double total_fee = Double.parseDouble(showTime) * Double.parseDouble(showPrice) * 1.003;
                    double userPurse = Double.parseDouble(tl.getOBJECT().getWithDrawMoney());
                    Logger.e("total_fee:" + total_fee + ",userPurse:" + userPurse);
                    // Enough money means the agreement tick is shown again unticked and the button
                    // is disabled until it is ticked. Too little means the tick and the two letter
                    // links are hidden, and the button opens recharge.
                    if (userPurse >= total_fee) {
                        isRecharge=0;
                        clickNum_buy = 0;
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                        buyConfim.setText("确认支付");
                        buyConfim.setClickable(false);
                        buyConfim.setTextColor(getResources().getColor(R.color.white));
                        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                        personMoney.setVisibility(View.GONE);
                        llBuyCheck.setVisibility(View.VISIBLE);
                        tvChengnuo.setVisibility(View.VISIBLE);
                        tvFenxiang.setVisibility(View.VISIBLE);
                    } else {
                        isRecharge=1;
                        buyConfim.setText("立即充值");
                        buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                        buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));
                        buyConfim.setClickable(true);
                        personMoney.setVisibility(View.VISIBLE);
                        llBuyCheck.setVisibility(View.GONE);
                        tvChengnuo.setVisibility(View.GONE);
                        tvFenxiang.setVisibility(View.GONE);
                        // Shortfall from getSubtract: total 250.75 against 200 withdrawable gives
                        // 50.75.
                        balance = getSubtract(String.valueOf(total_fee), tl.getOBJECT().getWithDrawMoney());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                prebuyLl.setVisibility(View.GONE);
                confirmLl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Server count of how many can be bought at the current price, set by checkNumRequest; 0 until
     * it succeeds.
     */
    private int canBuyNum = 0;

    @Override
    public void showPwdView() {
        Intent intent = new Intent();
        intent.putExtra("name", mName);
        intent.putExtra("code", mStocKCode);
        intent.putExtra("price", price.getText().toString().trim());
        intent.putExtra("time", time.getText().toString().trim());
        intent.putExtra("isDetail", "1");
        if ("0".equals(isBuyOrSell)) {
            intent.setClass(this, ConfimBuyActivity.class);
        } else if ("1".equals(isBuyOrSell)) {
            intent.setClass(this, ConfimSellActivity.class);
        }
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(isPush)) {
                startActivity(new Intent(this, MainActivity.class));
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeActivity(DetailsActivity.this);
                    }
                }, 300);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setComment(List<CommentModel.LISTBean> liSTBeen) {
        if (detailsCommentListAdapter != null) {
            detailsCommentListAdapter.setData(liSTBeen);
            detailsCommentListAdapter.notifyDataSetChanged();
        }
    }

    /*差额*/
    public float getSubtract(String v1, String v2) {
        if(StringUtils.isEmpty(v1) || StringUtils.isEmpty(v2)){
            return 0f;
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 用当前报价填充下单价格。参数isBuySell为"0"表示买，"1"表示卖。
     */
    void fillPriceFromQuote(String isBuySell) {
        // A buy takes the first sell level, then the first buy level, then mCurrentPrice; a sell
        // checks the buy level first. Before refreshPriceModel is set the access throws, the catch
        // prints it and the price stays unchanged.
        try {
            if ("0".equals(isBuySell)) {
                //买
                if (refreshPriceModel.getOBJECT().getSellFiverList().size() > 0) {
                    price.setText(refreshPriceModel.getOBJECT().getSellFiverList().get(0).getPrice());
                } else if (refreshPriceModel.getOBJECT().getBuyFiverList().size() > 0) {
                    price.setText(refreshPriceModel.getOBJECT().getBuyFiverList().get(0).getPrice());
                } else {
                    price.setText(mCurrentPrice);
                }
            } else if ("1".equals(isBuySell)) {
                //卖
                if (refreshPriceModel.getOBJECT().getBuyFiverList().size() > 0) {
                    price.setText(refreshPriceModel.getOBJECT().getBuyFiverList().get(0).getPrice());
                } else if (refreshPriceModel.getOBJECT().getSellFiverList().size() > 0) {
                    price.setText(refreshPriceModel.getOBJECT().getSellFiverList().get(0).getPrice());
                } else {
                    price.setText(mCurrentPrice);
                }
            }
            price.setSelection(price.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void styleBar() {
        super.styleBar();
        imm = ImmersionBar.with(this);
        imm.titleBarMarginTop(R.id.detail_toolbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWindowBg)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Clears isRun; outside presale leaves the chat room and removes the repeating minute task
        // so the static handler stops posting it.
        super.onDestroy();
        isRun = false;
        if (mPresell != 2) {
            ((DetailsPresenter) mPresenter).exitChatRoom();
            if (mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefsUtils.INSTANCE.put("recharge", 0L);
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(RequestNormalService.normalApi.queryOrderCanSell(mStocKCode), new RequestCallBack<SetSinaModel>() {
                @Override
                public void onSuccess(SetSinaModel tl) {
                    if ("0".equals(tl.getSTATUS())) {
                        if ((tl.getOBJECT().getSeconds() != null) && (!"".equals(tl.getOBJECT().getSeconds()))) {
                            mHaveNum = Integer.parseInt(tl.getOBJECT().getSeconds());
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onFinish() {

                }
            });
            if (mPresell == 2) {
                checkNumRequest(investorsFixPrice);
            }
        }

        ((DetailsPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mStocKCode), new RequestCallBack<RefreshPriceModel>() {
            @Override
            public void onSuccess(final RefreshPriceModel tl) {
                if ("0".equals(tl.getSTATUS())) {
                    refreshPriceModel = tl;
                    mLimitUpPrice = Float.parseFloat(tl.getOBJECT().getLimitUpPrice());
                    mLimitDownPrice = Float.parseFloat(tl.getOBJECT().getLimitDownPrice());
                    tenlowPrice.setClickable(true);
                    tenupPrice.setClickable(true);
                    tenlowPrice.setText(tl.getOBJECT().getLimitDownPrice());
                    tenupPrice.setText(tl.getOBJECT().getLimitUpPrice());
                    tenupPrice.setTextColor(getResources().getColor(R.color.red_text));
                    tenlowPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            price.setText(tl.getOBJECT().getLimitDownPrice());
                            price.setSelection(price.getText().length());
                        }
                    });
                    tenupPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            price.setText(tl.getOBJECT().getLimitUpPrice());
                            price.setSelection(price.getText().length());
                        }
                    });
                } else {
                    ToastUtils.showShort(DetailsActivity.this, tl.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
        MobclickAgent.onResume(this);
        if ((!StringUtils.isEmpty(mStocKCode))) {
            ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, null);
            ((DetailsPresenter) mPresenter).sendCommentRequest(mStocKCode);
            detailsTv.setText("" + mName);
            RadioButton timeRb = (RadioButton) topGroup.getChildAt(0);
            timeRb.setChecked(true);
        }

    }

    /**
     * Fills the left popup for a K-line index, colouring high, low, open and the close field each
     * against the entry's close price, and the change by its sign.
     */
    private void updateLeftPop(int index) {
        popTime.setText(mList.get(index).getInvestorsDate());
        tvPopHigh.setText(mList.get(index).getInvestorsHighestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopHigh);
        tvPopLow.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopLow);
        tvPopOpen.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopOpen);
        tvPopYclose.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopYclose);

        tvPopUplownum.setText(mList.get(index).getUplow());
        if (Float.parseFloat(mList.get(index).getUplow()) > 0) {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.red_text));
        } else if (Float.parseFloat(mList.get(index).getUplow()) < 0) {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.white));
        }

        tvPopUplowradio.setText(mList.get(index).getUplowPrice());
        if (mList.get(index).getUplowPrice().contains("-")) {
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.red_text));
        }
        tvPopTradenum.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum())) + "个");
        // Trade total drops the last two characters of the money string, the same cut used for the
        // bars.
        tvPopTradetotal.setText(mList.get(index).getInvestorsAllMoney().substring(0, mList.get(index).getInvestorsAllMoney().length() - 2));

    }

    /**
     * Same as updateLeftPop but fills the right popup's views.
     */
    private void updateRightPop(int index) {
        popTime1.setText(mList.get(index).getInvestorsDate());
        tvPopHigh1.setText(mList.get(index).getInvestorsHighestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopHigh1);
        tvPopLow1.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopLow1);
        tvPopOpen1.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopOpen1);
        tvPopYclose1.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopYclose1);

        tvPopUplownum1.setText(mList.get(index).getUplow());
        if (Float.parseFloat(mList.get(index).getUplow()) > 0) {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.red_text));
        } else if (Float.parseFloat(mList.get(index).getUplow()) < 0) {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.white));
        }

        tvPopUplowradio1.setText(mList.get(index).getUplowPrice());
        if (mList.get(index).getUplowPrice().contains("-")) {
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.red_text));
        }
        tvPopTradenum1.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum())) + "个");
        tvPopTradetotal1.setText(mList.get(index).getInvestorsAllMoney().substring(0, mList.get(index).getInvestorsAllMoney().length() - 2));
    }
}
