/*
 * Binds the landscape detail activity's views. bind looks up each view by its id in source, casts
 * it to the field's declared type and stores it in the matching field of the target. The close
 * view also gets a debounced click listener that calls the target's onClick. unbind sets every
 * field that bind filled back to null. The activity's fields are only usable between the two
 * calls. findRequiredView fails with the quoted field description when an id is missing from the
 * inflated layout.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.chart.MyBarChart;
import com.ixlelin.abc.widget.chart.MyLineChartLand;
import com.ixlelin.abc.widget.chart.kline.KBarChart;
import com.ixlelin.abc.widget.chart.kline.MyCandleStickChart;

/**
 * Works for LandSpaceDetailActivity or any subclass of it, so the fields are written through the
 * generic target type T rather than a fixed class.
 */
public class LandSpaceDetailActivity$$ViewBinder<T extends LandSpaceDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once when the activity binds its layout, before any field below is read. Each lookup
     * names both the id and the field in its description string, so a missing or wrongly typed
     * view fails with an error that points at the field. Fields are assigned in layout order, and
     * nothing here depends on that order.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line first finds the view by id, then casts it. castView raises an error naming the
        // field if the view's class does not match the declared field type, for example if the
        // layout used a plain TextView where a chart subclass is expected.
        target.nameCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_code, "field 'nameCode'"), R.id.name_code, "field 'nameCode'");
        target.tvTopNewPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_new_price, "field 'tvTopNewPrice'"), R.id.tv_top_new_price, "field 'tvTopNewPrice'");
        target.tvTopUpnumPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'"), R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'");
        target.tvTopUpradioPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'"), R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'");
        target.tvHeightPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_height_price, "field 'tvHeightPrice'"), R.id.tv_height_price, "field 'tvHeightPrice'");
        target.tvLowPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_low_price, "field 'tvLowPrice'"), R.id.tv_low_price, "field 'tvLowPrice'");
        target.tvTodayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today_price, "field 'tvTodayPrice'"), R.id.tv_today_price, "field 'tvTodayPrice'");
        target.tvChangeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_num, "field 'tvChangeNum'"), R.id.tv_change_num, "field 'tvChangeNum'");
        target.detailChart = (MyLineChartLand) finder.castView((View) finder.findRequiredView(source, R.id.detail_chart, "field 'detailChart'"), R.id.detail_chart, "field 'detailChart'");
        target.barChart = (MyBarChart) finder.castView((View) finder.findRequiredView(source, R.id.detail_bar, "field 'barChart'"), R.id.detail_bar, "field 'barChart'");
        target.group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
        target.detailsTradeList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.details_trade_list, "field 'detailsTradeList'"), R.id.details_trade_list, "field 'detailsTradeList'");
        // Both order lists use the project's ListViewForScrollView subclass, so the cast targets
        // that subclass rather than ListView.
        target.detailsSellList = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.details_sell_list, "field 'detailsSellList'"), R.id.details_sell_list, "field 'detailsSellList'");
        target.detailsBuyList = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.details_buy_list, "field 'detailsBuyList'"), R.id.details_buy_list, "field 'detailsBuyList'");
        target.llDetailTrade = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_trade, "field 'llDetailTrade'"), R.id.ll_detail_trade, "field 'llDetailTrade'");
        // The close view is kept in a local so the same instance can be stored in the field and
        // also given a click listener. The other bindings need no such local.
        View view;
        // The description mentions both the field and the onClick method, because this one id
        // serves both the field binding and the click binding.
        view = (View) finder.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onClick'");
        target.closeImg = (RelativeLayout) finder.castView(view, R.id.close_img, "field 'closeImg'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled, so onClick runs at most once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick();
            }
        });
        // The candlestick chart and its bar chart are bound here, alongside the minute charts
        // bound above, so the activity can switch between the two chart sets later.
        target.detailKchart = (MyCandleStickChart) finder.castView((View) finder.findRequiredView(source, R.id.detail_Kchart, "field 'detailKchart'"), R.id.detail_Kchart, "field 'detailKchart'");
        target.detailKbar = (KBarChart) finder.castView((View) finder.findRequiredView(source, R.id.detail_Kbar, "field 'detailKbar'"), R.id.detail_Kbar, "field 'detailKbar'");
        target.topGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.top_group, "field 'topGroup'"), R.id.top_group, "field 'topGroup'");
        target.llMinuteline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_minuteline, "field 'llMinuteline'"), R.id.ll_minuteline, "field 'llMinuteline'");
        target.llKline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_kline, "field 'llKline'"), R.id.ll_kline, "field 'llKline'");
        target.rvLeft = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'"), R.id.rv_left, "field 'rvLeft'");
        target.rvRight = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'"), R.id.rv_right, "field 'rvRight'");
        // These eight text views belong to one popup panel, rvLeft. The block with the 1 suffix
        // that follows belongs to the other panel, rvRight, and uses the same field order.
        target.popTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_time, "field 'popTime'"), R.id.pop_time, "field 'popTime'");
        target.tvPopOpen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open, "field 'tvPopOpen'"), R.id.tv_pop_open, "field 'tvPopOpen'");
        target.tvPopHigh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high, "field 'tvPopHigh'"), R.id.tv_pop_high, "field 'tvPopHigh'");
        target.tvPopLow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low, "field 'tvPopLow'"), R.id.tv_pop_low, "field 'tvPopLow'");
        target.tvPopYclose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose, "field 'tvPopYclose'"), R.id.tv_pop_yclose, "field 'tvPopYclose'");
        target.tvPopUplownum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum, "field 'tvPopUplownum'"), R.id.tv_pop_uplownum, "field 'tvPopUplownum'");
        target.tvPopUplowradio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'"), R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'");
        target.tvPopTradenum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum, "field 'tvPopTradenum'"), R.id.tv_pop_tradenum, "field 'tvPopTradenum'");
        target.tvPopTradetotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'"), R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'");
        target.popTime1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_time1, "field 'popTime1'"), R.id.pop_time1, "field 'popTime1'");
        target.tvPopOpen1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open1, "field 'tvPopOpen1'"), R.id.tv_pop_open1, "field 'tvPopOpen1'");
        target.tvPopHigh1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high1, "field 'tvPopHigh1'"), R.id.tv_pop_high1, "field 'tvPopHigh1'");
        target.tvPopLow1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low1, "field 'tvPopLow1'"), R.id.tv_pop_low1, "field 'tvPopLow1'");
        target.tvPopYclose1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose1, "field 'tvPopYclose1'"), R.id.tv_pop_yclose1, "field 'tvPopYclose1'");
        target.tvPopUplownum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'"), R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'");
        target.tvPopUplowradio1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'"), R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'");
        target.tvPopTradenum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'"), R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'");
        target.tvPopTradetotal1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'"), R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'");
    }

    /**
     * Drops each bound reference so the target no longer holds the view tree after unbinding. Any
     * code that reads these fields afterwards will see null.
     */
    @Override public void unbind(T target) {
        target.nameCode = null;
        target.tvTopNewPrice = null;
        target.tvTopUpnumPrice = null;
        target.tvTopUpradioPrice = null;
        target.tvHeightPrice = null;
        target.tvLowPrice = null;
        target.tvTodayPrice = null;
        target.tvChangeNum = null;
        target.detailChart = null;
        target.barChart = null;
        target.group = null;
        target.detailsTradeList = null;
        target.detailsSellList = null;
        target.detailsBuyList = null;
        target.llDetailTrade = null;
        target.closeImg = null;
        target.detailKchart = null;
        target.detailKbar = null;
        target.topGroup = null;
        target.llMinuteline = null;
        target.llKline = null;
        target.rvLeft = null;
        target.rvRight = null;
        target.popTime = null;
        target.tvPopOpen = null;
        target.tvPopHigh = null;
        target.tvPopLow = null;
        target.tvPopYclose = null;
        target.tvPopUplownum = null;
        target.tvPopUplowradio = null;
        target.tvPopTradenum = null;
        target.tvPopTradetotal = null;
        target.popTime1 = null;
        target.tvPopOpen1 = null;
        target.tvPopHigh1 = null;
        target.tvPopLow1 = null;
        target.tvPopYclose1 = null;
        target.tvPopUplownum1 = null;
        target.tvPopUplowradio1 = null;
        target.tvPopTradenum1 = null;
        target.tvPopTradetotal1 = null;
    }
}
