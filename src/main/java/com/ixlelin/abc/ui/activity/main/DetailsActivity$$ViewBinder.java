/*
 * Connects the views of a DetailsActivity layout to that activity's fields, and sends clicks from
 * a chosen set of those views to its single onClick method. bind receives a ButterKnife Finder and
 * a source object, and looks up each resource id through finder.findRequiredView. It casts each
 * result to the field's declared type with finder.castView and stores it on the target; for
 * clickable ids it also attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind sets the same fields back to null. bind needs the layout holding every one of these ids
 * to be in place, and the fields are only filled between bind and unbind.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.PullToRefreshLayout;
import com.ixlelin.abc.widget.PullableScrollView;
import com.ixlelin.abc.widget.WaveView;
import com.ixlelin.abc.widget.banner.Banner;
import com.ixlelin.abc.widget.chart.MyBarChart;
import com.ixlelin.abc.widget.chart.MyLineChartLand;
import com.ixlelin.abc.widget.chart.kline.KBarChart;
import com.ixlelin.abc.widget.chart.kline.MyCandleStickChart;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Typed on T so a subclass of DetailsActivity can be passed as the target. The fields are written
 * directly as target.x, so every bound field must be visible from this package, not private.
 */
public class DetailsActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.main.DetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up every view in one pass, top to bottom, and every lookup is required. If an id is
     * absent from the layout, findRequiredView throws, and the description string such as "field
     * 'detailsTv'" names the member that failed. Fields assigned before that point stay set, and
     * later ones are left untouched.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for views that both fill a field and receive a listener, so the same
        // looked-up instance gets the cast and the click listener.
        View view;
        // The description names both the field and the method, so the error for a missing
        // ll_backimg reports both bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        // castView throws, citing the field description, if the view is not a LinearLayout.
        // Because it runs before setOnClickListener, a type mismatch stops bind before any
        // listener is attached to this view.
        target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a quick double tap reaches onClick once. target is final and captured, so
        // the listener keeps a reference to the activity for as long as the view holds the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Every listener in bind forwards to the same target.onClick. The only way to tell the
            // source apart there is the passed view, for example v.getId(), so a new clickable id
            // added here needs its own branch in that method.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field bindings do the lookup and the cast in one expression and attach no
        // listener. The id passed to castView is used for the error text, not for a second lookup.
        target.detailsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.details_tv, "field 'detailsTv'"), R.id.details_tv, "field 'detailsTv'");
        target.tvTopNewPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_new_price, "field 'tvTopNewPrice'"), R.id.tv_top_new_price, "field 'tvTopNewPrice'");
        target.tvTopUpnumPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'"), R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'");
        target.tvTopUpradioPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'"), R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'");
        target.tvHeightPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_height_price, "field 'tvHeightPrice'"), R.id.tv_height_price, "field 'tvHeightPrice'");
        target.tvLowPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_low_price, "field 'tvLowPrice'"), R.id.tv_low_price, "field 'tvLowPrice'");
        target.tvTodayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today_price, "field 'tvTodayPrice'"), R.id.tv_today_price, "field 'tvTodayPrice'");
        target.tvChangeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_num, "field 'tvChangeNum'"), R.id.tv_change_num, "field 'tvChangeNum'");
        target.tvNewPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'"), R.id.tv_new_price, "field 'tvNewPrice'");
        target.tvChangePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_price, "field 'tvChangePrice'"), R.id.tv_change_price, "field 'tvChangePrice'");
        // The MyLineChartLand view is also a click source. Its taps reach the same onClick as the
        // buttons, with v being the chart itself.
        view = (View) finder.findRequiredView(source, R.id.detail_chart, "field 'detailChart' and method 'onClick'");
        target.detailChart = (MyLineChartLand) finder.castView(view, R.id.detail_chart, "field 'detailChart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // detailsTradeList is cast to a plain ListView, while the sell and buy lists below use
        // ListViewForScrollView. The view class declared in the layout must match each cast, or
        // castView throws at runtime.
        target.detailsTradeList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.details_trade_list, "field 'detailsTradeList'"), R.id.details_trade_list, "field 'detailsTradeList'");
        target.detailsSellList = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.details_sell_list, "field 'detailsSellList'"), R.id.details_sell_list, "field 'detailsSellList'");
        target.detailsBuyList = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.details_buy_list, "field 'detailsBuyList'"), R.id.details_buy_list, "field 'detailsBuyList'");
        // These casts target project widgets (PullableScrollView, PullToRefreshLayout). Changing a
        // widget class in the layout without changing the field type here and in the activity
        // breaks bind when it runs, not when it builds.
        target.detailsScrollview = (PullableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.details_scrollview, "field 'detailsScrollview'"), R.id.details_scrollview, "field 'detailsScrollview'");
        // group and topGroup are both RadioGroup, so swapping their ids would pass the cast
        // silently; only the id keeps them apart.
        target.group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
        target.llDetailTrade = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_trade, "field 'llDetailTrade'"), R.id.ll_detail_trade, "field 'llDetailTrade'");
        // The field name and the id differ here: barChart is filled from R.id.detail_bar. Renaming
        // either side means editing this line and its null-out in unbind.
        target.barChart = (MyBarChart) finder.castView((View) finder.findRequiredView(source, R.id.detail_bar, "field 'barChart'"), R.id.detail_bar, "field 'barChart'");
        target.refreshView = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        target.topGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.top_group, "field 'topGroup'"), R.id.top_group, "field 'topGroup'");
        // Like detail_chart, the MyCandleStickChart view both fills a field and sends its clicks
        // to onClick.
        view = (View) finder.findRequiredView(source, R.id.detail_Kchart, "field 'detailKchart' and method 'onClick'");
        target.detailKchart = (MyCandleStickChart) finder.castView(view, R.id.detail_Kchart, "field 'detailKchart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // detailKbar and detailKbar_num are both KBarChart but come from separate ids, so the cast
        // cannot catch them being swapped.
        target.detailKbar = (KBarChart) finder.castView((View) finder.findRequiredView(source, R.id.detail_Kbar, "field 'detailKbar'"), R.id.detail_Kbar, "field 'detailKbar'");
        target.detailKbar_num = (KBarChart) finder.castView((View) finder.findRequiredView(source, R.id.detail_Kbar_num, "field 'detailKbar_num'"), R.id.detail_Kbar_num, "field 'detailKbar_num'");
        target.llKline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_kline, "field 'llKline'"), R.id.ll_kline, "field 'llKline'");
        target.llChart = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_chart, "field 'llChart'"), R.id.ll_chart, "field 'llChart'");
        target.llMinuteline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_minuteline, "field 'llMinuteline'"), R.id.ll_minuteline, "field 'llMinuteline'");
        // From here to rvLeft, TextView and LinearLayout pairs are bound for one group of ids. The
        // block after rvLeft repeats the same ids with a 1 suffix. Since every lookup is required,
        // both groups must exist in the layout even while one is hidden.
        target.popTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_time, "field 'popTime'"), R.id.pop_time, "field 'popTime'");
        target.tvPopOpen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open, "field 'tvPopOpen'"), R.id.tv_pop_open, "field 'tvPopOpen'");
        target.popLlOpen = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_open, "field 'popLlOpen'"), R.id.pop_ll_open, "field 'popLlOpen'");
        target.tvPopHigh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high, "field 'tvPopHigh'"), R.id.tv_pop_high, "field 'tvPopHigh'");
        target.popLlHigh = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_high, "field 'popLlHigh'"), R.id.pop_ll_high, "field 'popLlHigh'");
        target.tvPopLow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low, "field 'tvPopLow'"), R.id.tv_pop_low, "field 'tvPopLow'");
        target.popLlLow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_low, "field 'popLlLow'"), R.id.pop_ll_low, "field 'popLlLow'");
        target.tvPopYclose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose, "field 'tvPopYclose'"), R.id.tv_pop_yclose, "field 'tvPopYclose'");
        target.popLlYclose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_yclose, "field 'popLlYclose'"), R.id.pop_ll_yclose, "field 'popLlYclose'");
        target.tvPopUplownum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum, "field 'tvPopUplownum'"), R.id.tv_pop_uplownum, "field 'tvPopUplownum'");
        target.popLlUplownum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplownum, "field 'popLlUplownum'"), R.id.pop_ll_uplownum, "field 'popLlUplownum'");
        target.tvPopUplowradio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'"), R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'");
        target.popLlUplowradio = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplowradio, "field 'popLlUplowradio'"), R.id.pop_ll_uplowradio, "field 'popLlUplowradio'");
        target.tvPopTradenum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum, "field 'tvPopTradenum'"), R.id.tv_pop_tradenum, "field 'tvPopTradenum'");
        target.popLlTradenum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradenum, "field 'popLlTradenum'"), R.id.pop_ll_tradenum, "field 'popLlTradenum'");
        target.tvPopTradetotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'"), R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'");
        target.popLlTradetotal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradetotal, "field 'popLlTradetotal'"), R.id.pop_ll_tradetotal, "field 'popLlTradetotal'");
        // rvLeft closes the first group. Each field above it has a twin ending in 1 in the next
        // block, and unbind clears both sets in this same order.
        target.rvLeft = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'"), R.id.rv_left, "field 'rvLeft'");
        target.popTime1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_time1, "field 'popTime1'"), R.id.pop_time1, "field 'popTime1'");
        target.tvPopOpen1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open1, "field 'tvPopOpen1'"), R.id.tv_pop_open1, "field 'tvPopOpen1'");
        target.popLlOpen1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_open1, "field 'popLlOpen1'"), R.id.pop_ll_open1, "field 'popLlOpen1'");
        target.tvPopHigh1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high1, "field 'tvPopHigh1'"), R.id.tv_pop_high1, "field 'tvPopHigh1'");
        target.popLlHigh1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_high1, "field 'popLlHigh1'"), R.id.pop_ll_high1, "field 'popLlHigh1'");
        target.tvPopLow1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low1, "field 'tvPopLow1'"), R.id.tv_pop_low1, "field 'tvPopLow1'");
        target.popLlLow1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_low1, "field 'popLlLow1'"), R.id.pop_ll_low1, "field 'popLlLow1'");
        target.tvPopYclose1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose1, "field 'tvPopYclose1'"), R.id.tv_pop_yclose1, "field 'tvPopYclose1'");
        target.popLlYclose1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_yclose1, "field 'popLlYclose1'"), R.id.pop_ll_yclose1, "field 'popLlYclose1'");
        target.tvPopUplownum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'"), R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'");
        target.popLlUplownum1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplownum1, "field 'popLlUplownum1'"), R.id.pop_ll_uplownum1, "field 'popLlUplownum1'");
        target.tvPopUplowradio1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'"), R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'");
        target.popLlUplowradio1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplowradio1, "field 'popLlUplowradio1'"), R.id.pop_ll_uplowradio1, "field 'popLlUplowradio1'");
        target.tvPopTradenum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'"), R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'");
        target.popLlTradenum1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradenum1, "field 'popLlTradenum1'"), R.id.pop_ll_tradenum1, "field 'popLlTradenum1'");
        target.tvPopTradetotal1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'"), R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'");
        target.popLlTradetotal1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradetotal1, "field 'popLlTradetotal1'"), R.id.pop_ll_tradetotal1, "field 'popLlTradetotal1'");
        // rvRight closes the suffixed group, mirroring rvLeft.
        target.rvRight = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'"), R.id.rv_right, "field 'rvRight'");
        target.tvTradeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_num, "field 'tvTradeNum'"), R.id.tv_trade_num, "field 'tvTradeNum'");
        // Only references to the video player and the banner are stored. bind performs no setup on
        // either, and the cast fails if the layout declares another player class.
        target.videoView = (JCVideoPlayerStandard) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        // comment_list shares the ListViewForScrollView type with detailsSellList and
        // detailsBuyList, so all three casts depend on that widget class.
        target.comment_list = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'"), R.id.comment_list, "field 'comment_list'");
        target.linear_house_intro = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_house_intro, "field 'linear_house_intro'"), R.id.linear_house_intro, "field 'linear_house_intro'");
        target.houseDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.house_description, "field 'houseDescription'"), R.id.house_description, "field 'houseDescription'");
        target.linear_down = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_down, "field 'linear_down'"), R.id.linear_down, "field 'linear_down'");
        target.linear_house_intro2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_house_intro2, "field 'linear_house_intro2'"), R.id.linear_house_intro2, "field 'linear_house_intro2'");
        target.house_description2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.house_description2, "field 'house_description2'"), R.id.house_description2, "field 'house_description2'");
        target.linear_up = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_up, "field 'linear_up'"), R.id.linear_up, "field 'linear_up'");
        target.bottomWave = (WaveView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_wave, "field 'bottomWave'"), R.id.bottom_wave, "field 'bottomWave'");
        // prebuyClose is a RelativeLayout used as a click target. The listener sits on the
        // container, so a tap on a non-clickable child reaches onClick with v being the container.
        view = (View) finder.findRequiredView(source, R.id.prebuy_close, "field 'prebuyClose' and method 'onClick'");
        target.prebuyClose = (RelativeLayout) finder.castView(view, R.id.prebuy_close, "field 'prebuyClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.popTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_total_price, "field 'popTotalPrice'"), R.id.pop_total_price, "field 'popTotalPrice'");
        // priceReduce, price and priceAdd form one triple, and timeReduce, time and timeAdd
        // another. Only the ImageViews get click listeners; the EditTexts are bound as fields
        // only, so nothing in this binder reports text typed into them.
        view = (View) finder.findRequiredView(source, R.id.price_reduce, "field 'priceReduce' and method 'onClick'");
        target.priceReduce = (ImageView) finder.castView(view, R.id.price_reduce, "field 'priceReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.price = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        view = (View) finder.findRequiredView(source, R.id.price_add, "field 'priceAdd' and method 'onClick'");
        target.priceAdd = (ImageView) finder.castView(view, R.id.price_add, "field 'priceAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same find, cast and listen sequence as the price triple, applied to the time ids.
        view = (View) finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onClick'");
        target.timeReduce = (ImageView) finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.time = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onClick'");
        target.timeAdd = (ImageView) finder.castView(view, R.id.time_add, "field 'timeAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tenlowPrice, tenupPrice, sellBuyNumTxt and tvNum are display-only TextViews with no
        // listener attached here.
        target.tenlowPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tenlow_price, "field 'tenlowPrice'"), R.id.tenlow_price, "field 'tenlowPrice'");
        target.tenupPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tenup_price, "field 'tenupPrice'"), R.id.tenup_price, "field 'tenupPrice'");
        target.sellBuyNumTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sell_buy_num_txt, "field 'sellBuyNumTxt'"), R.id.sell_buy_num_txt, "field 'sellBuyNumTxt'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.llCanbuynum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_canbuynum, "field 'llCanbuynum'"), R.id.ll_canbuynum, "field 'llCanbuynum'");
        target.detailBuyLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.detail_buy_linear, "field 'detailBuyLinear'"), R.id.detail_buy_linear, "field 'detailBuyLinear'");
        // prebuyConfim is a TextView. TextViews are not clickable by default, but
        // setOnClickListener marks the view clickable, so it receives taps without any layout
        // attribute.
        view = (View) finder.findRequiredView(source, R.id.prebuy_confim, "field 'prebuyConfim' and method 'onClick'");
        target.prebuyConfim = (TextView) finder.castView(view, R.id.prebuy_confim, "field 'prebuyConfim'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.prebuyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.prebuy_ll, "field 'prebuyLl'"), R.id.prebuy_ll, "field 'prebuyLl'");
        // confirmBackimg is a separate container from llBackimg at the top. Both reach onClick and
        // differ only by id.
        view = (View) finder.findRequiredView(source, R.id.confirm_backimg, "field 'confirmBackimg' and method 'onClick'");
        target.confirmBackimg = (LinearLayout) finder.castView(view, R.id.confirm_backimg, "field 'confirmBackimg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fanName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fan_name, "field 'fanName'"), R.id.fan_name, "field 'fanName'");
        // containerMore follows the same sequence. The "and method 'onClick'" part of its
        // description is what shows, in error text, that a missing view also loses its click
        // binding.
        view = (View) finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onClick'");
        target.containerMore = (LinearLayout) finder.castView(view, R.id.container_more, "field 'containerMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.preBuyPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_price, "field 'preBuyPrice'"), R.id.pre_buy_price, "field 'preBuyPrice'");
        target.preBuyTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_time, "field 'preBuyTime'"), R.id.pre_buy_time, "field 'preBuyTime'");
        target.preBuyJinge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_jinge, "field 'preBuyJinge'"), R.id.pre_buy_jinge, "field 'preBuyJinge'");
        target.preBuyShouxufei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'"), R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'");
        target.personMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.person_money, "field 'personMoney'"), R.id.person_money, "field 'personMoney'");
        // buyCheck gets no listener; its parent-named container llBuyCheck below receives the
        // click instead. The tap area is therefore the whole LinearLayout, not just the ImageView.
        target.buyCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'"), R.id.buy_check, "field 'buyCheck'");
        view = (View) finder.findRequiredView(source, R.id.ll_buy_check, "field 'llBuyCheck' and method 'onClick'");
        target.llBuyCheck = (LinearLayout) finder.castView(view, R.id.ll_buy_check, "field 'llBuyCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvFenxiang and tvChengnuo are more TextView click sources that become clickable through
        // setOnClickListener, like prebuyConfim.
        view = (View) finder.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onClick'");
        target.tvFenxiang = (TextView) finder.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_chengnuo, "field 'tvChengnuo' and method 'onClick'");
        target.tvChengnuo = (TextView) finder.castView(view, R.id.tv_chengnuo, "field 'tvChengnuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // buyConfim is a different id from prebuyConfim. onClick receives each as its own v, so
        // the two need separate checks there.
        view = (View) finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
        target.buyConfim = (TextView) finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // confirmLl, like prebuyLl above, is bound as a container with no listener.
        target.confirmLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'"), R.id.confirm_ll, "field 'confirmLl'");
        target.text_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_price, "field 'text_price'"), R.id.text_price, "field 'text_price'");
        target.ll_price = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_price, "field 'll_price'"), R.id.ll_price, "field 'll_price'");
        target.ll_up_down = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_up_down, "field 'll_up_down'"), R.id.ll_up_down, "field 'll_up_down'");
        // Each of the four relative_* containers forwards its clicks to onClick. Their order here
        // does not affect dispatch, because every view holds its own listener instance.
        view = (View) finder.findRequiredView(source, R.id.relative_sell, "field 'relative_sell' and method 'onClick'");
        target.relative_sell = (RelativeLayout) finder.castView(view, R.id.relative_sell, "field 'relative_sell'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.relative_share, "field 'relative_share' and method 'onClick'");
        target.relative_share = (RelativeLayout) finder.castView(view, R.id.relative_share, "field 'relative_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.relative_booking, "field 'relative_booking' and method 'onClick'");
        target.relative_booking = (RelativeLayout) finder.castView(view, R.id.relative_booking, "field 'relative_booking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.relative_buy, "field 'relative_buy' and method 'onClick'");
        target.relative_buy = (RelativeLayout) finder.castView(view, R.id.relative_buy, "field 'relative_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.weixinHaoOrGroup = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.weixinHaoOrGroup, "field 'weixinHaoOrGroup'"), R.id.weixinHaoOrGroup, "field 'weixinHaoOrGroup'");
        target.status_buy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status_buy, "field 'status_buy'"), R.id.status_buy, "field 'status_buy'");
        // kefu is filled from R.id.detail_kefu_iv, another place where the field name and the id
        // diverge.
        target.kefu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.detail_kefu_iv, "field 'kefu'"), R.id.detail_kefu_iv, "field 'kefu'");
        // details_malltv is the last view here that both fills a field and receives a listener.
        view = (View) finder.findRequiredView(source, R.id.details_malltv, "field 'details_malltv' and method 'onClick'");
        target.details_malltv = (RelativeLayout) finder.castView(view, R.id.details_malltv, "field 'details_malltv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_refresh gets a listener but no field, so its description names only the method. The
        // activity holds no reference to this view, and unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
        // Like the others, this forwards to onClick. It stays attached after unbind, since unbind
        // touches fields only.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets each field assigned in bind back to null, in the same order, so the activity stops
     * referring to the views. It does no lookups and removes no listeners, and a second call
     * simply writes null again. Activity code that runs after this sees null fields.
     */
    public void unbind(T target) {
        // Clearing llBackimg leaves its view's listener in place. That listener still holds
        // target, so a click delivered after unbind would still call target.onClick.
        target.llBackimg = null;
        target.detailsTv = null;
        target.tvTopNewPrice = null;
        target.tvTopUpnumPrice = null;
        target.tvTopUpradioPrice = null;
        target.tvHeightPrice = null;
        target.tvLowPrice = null;
        target.tvTodayPrice = null;
        target.tvChangeNum = null;
        target.tvNewPrice = null;
        target.tvChangePrice = null;
        target.detailChart = null;
        target.detailsTradeList = null;
        target.detailsSellList = null;
        target.detailsBuyList = null;
        target.detailsScrollview = null;
        target.group = null;
        target.llDetailTrade = null;
        // barChart is cleared by field name even though its id is detail_bar; unbind never uses
        // ids.
        target.barChart = null;
        target.refreshView = null;
        target.topGroup = null;
        target.detailKchart = null;
        target.detailKbar = null;
        target.detailKbar_num = null;
        target.llKline = null;
        target.llChart = null;
        target.llMinuteline = null;
        target.popTime = null;
        target.tvPopOpen = null;
        target.popLlOpen = null;
        target.tvPopHigh = null;
        target.popLlHigh = null;
        target.tvPopLow = null;
        target.popLlLow = null;
        target.tvPopYclose = null;
        target.popLlYclose = null;
        target.tvPopUplownum = null;
        target.popLlUplownum = null;
        target.tvPopUplowradio = null;
        target.popLlUplowradio = null;
        target.tvPopTradenum = null;
        target.popLlTradenum = null;
        target.tvPopTradetotal = null;
        target.popLlTradetotal = null;
        // rvLeft ends the first group; the suffixed fields of the second group follow.
        target.rvLeft = null;
        target.popTime1 = null;
        target.tvPopOpen1 = null;
        target.popLlOpen1 = null;
        target.tvPopHigh1 = null;
        target.popLlHigh1 = null;
        target.tvPopLow1 = null;
        target.popLlLow1 = null;
        target.tvPopYclose1 = null;
        target.popLlYclose1 = null;
        target.tvPopUplownum1 = null;
        target.popLlUplownum1 = null;
        target.tvPopUplowradio1 = null;
        target.popLlUplowradio1 = null;
        target.tvPopTradenum1 = null;
        target.popLlTradenum1 = null;
        target.tvPopTradetotal1 = null;
        target.popLlTradetotal1 = null;
        target.rvRight = null;
        target.tvTradeNum = null;
        target.videoView = null;
        target.banner = null;
        target.comment_list = null;
        target.linear_house_intro = null;
        target.houseDescription = null;
        target.linear_down = null;
        target.linear_house_intro2 = null;
        target.house_description2 = null;
        target.linear_up = null;
        target.bottomWave = null;
        // prebuyClose and the other click sources below are nulled like plain fields: only the
        // reference is dropped, and the view and its listener are not changed.
        target.prebuyClose = null;
        target.popTotalPrice = null;
        target.priceReduce = null;
        target.price = null;
        target.priceAdd = null;
        target.timeReduce = null;
        target.time = null;
        target.timeAdd = null;
        target.tenlowPrice = null;
        target.tenupPrice = null;
        target.sellBuyNumTxt = null;
        target.tvNum = null;
        target.llCanbuynum = null;
        target.detailBuyLinear = null;
        target.prebuyConfim = null;
        target.prebuyLl = null;
        target.confirmBackimg = null;
        target.fanName = null;
        target.containerMore = null;
        target.preBuyPrice = null;
        target.preBuyTime = null;
        target.preBuyJinge = null;
        target.preBuyShouxufei = null;
        target.personMoney = null;
        target.buyCheck = null;
        target.llBuyCheck = null;
        target.tvFenxiang = null;
        target.tvChengnuo = null;
        target.buyConfim = null;
        target.confirmLl = null;
        target.text_price = null;
        target.ll_price = null;
        target.ll_up_down = null;
        target.relative_sell = null;
        target.relative_share = null;
        target.relative_booking = null;
        target.relative_buy = null;
        target.weixinHaoOrGroup = null;
        target.status_buy = null;
        target.kefu = null;
        // details_malltv is the last field cleared; ll_refresh was never stored in a field, so it
        // has no line here.
        target.details_malltv = null;
    }
}
