/*
 * Connects BuyFragment's view fields and click handlers to its inflated layout. bind looks up each
 * view by id in source, casts it to the field's declared type, stores it on the target, and
 * attaches a click listener to each tappable view. unbind sets every field bound here back to
 * null. bind must run once the layout exists and before the fragment touches its views, and unbind
 * must follow when those views go away. Because of this, callbacks that can fire later, such as
 * the delayed animation stop in refreshData, check imgRefresh for null.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class BuyFragment$$ViewBinder<T extends com.ixlelin.abc.ui.fragment.tradeUi.BuyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails with an error built from the quoted
     * description when the id is absent from source. A layout missing any of these ids therefore
     * stops binding at that view. castView then converts the view to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached right after its own
        // lookup and before view is reassigned, so it lands on the matching widget.
        View view;
        view = finder.findRequiredView(source, R.id.small_name, "field 'smallName'");
        target.smallName = finder.castView(view, R.id.small_name, "field 'smallName'");
        view = finder.findRequiredView(source, R.id.now_price, "field 'nowPrice'");
        target.nowPrice = finder.castView(view, R.id.now_price, "field 'nowPrice'");
        view = finder.findRequiredView(source, R.id.change_integer, "field 'changeInteger'");
        target.changeInteger = finder.castView(view, R.id.change_integer, "field 'changeInteger'");
        view = finder.findRequiredView(source, R.id.change_ratio, "field 'changeRatio'");
        target.changeRatio = finder.castView(view, R.id.change_ratio, "field 'changeRatio'");
        view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onClick'");
        target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
        // DebouncingOnClickListener drops rapid repeat taps. Every listener of this shape forwards
        // the tapped view to target.onClick(View), whose switch on the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.price_reduce, "field 'priceReduce' and method 'onClick'");
        target.priceReduce = finder.castView(view, R.id.price_reduce, "field 'priceReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.price_add, "field 'priceAdd' and method 'onClick'");
        target.priceAdd = finder.castView(view, R.id.price_add, "field 'priceAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onClick'");
        target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onClick'");
        target.timeAdd = finder.castView(view, R.id.time_add, "field 'timeAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The header row is the one exception: its listener calls the no-argument onClick, which
        // only refetches the quote, and does not go through the id switch.
        view = finder.findRequiredView(source, R.id.buy_top_linear, "field 'buyTopLinear' and method 'onClick'");
        target.buyTopLinear = finder.castView(view, R.id.buy_top_linear, "field 'buyTopLinear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick();
            }
        });
        // The lists, status view and price labels that follow get no listener here. The fragment
        // wires their taps itself: item listeners in initView, the tenlowPrice and tenupPrice
        // handlers in upDate, and llCanbuynum.
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
        view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
        target.buy = finder.castView(view, R.id.buy, "field 'buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.details_sell_list, "field 'detailsSellList'");
        target.detailsSellList = finder.castView(view, R.id.details_sell_list, "field 'detailsSellList'");
        view = finder.findRequiredView(source, R.id.details_buy_list, "field 'detailsBuyList'");
        target.detailsBuyList = finder.castView(view, R.id.details_buy_list, "field 'detailsBuyList'");
        view = finder.findRequiredView(source, R.id.tenlow, "field 'tenlow'");
        target.tenlow = finder.castView(view, R.id.tenlow, "field 'tenlow'");
        view = finder.findRequiredView(source, R.id.tenlow_price, "field 'tenlowPrice'");
        target.tenlowPrice = finder.castView(view, R.id.tenlow_price, "field 'tenlowPrice'");
        view = finder.findRequiredView(source, R.id.tenup, "field 'tenup'");
        target.tenup = finder.castView(view, R.id.tenup, "field 'tenup'");
        view = finder.findRequiredView(source, R.id.tenup_price, "field 'tenupPrice'");
        target.tenupPrice = finder.castView(view, R.id.tenup_price, "field 'tenupPrice'");
        view = finder.findRequiredView(source, R.id.pop_total_price, "field 'popTotalPrice'");
        target.popTotalPrice = finder.castView(view, R.id.pop_total_price, "field 'popTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.ll_canbuynum, "field 'llCanbuynum'");
        target.llCanbuynum = finder.castView(view, R.id.ll_canbuynum, "field 'llCanbuynum'");
        view = finder.findRequiredView(source, R.id.buy_scrollview, "field 'buyScrollview'");
        target.buyScrollview = finder.castView(view, R.id.buy_scrollview, "field 'buyScrollview'");
        view = finder.findRequiredView(source, R.id.buy_guadan, "field 'buy_guadan' and method 'onClick'");
        target.buy_guadan = finder.castView(view, R.id.buy_guadan, "field 'buy_guadan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls all of the same fields that bind set, so the fragment stops referencing views of a
     * destroyed layout. Any code that can run afterwards has to null-check these fields before
     * using them.
     */
    @Override public void unbind(T target) {
        target.smallName = null;
        target.nowPrice = null;
        target.changeInteger = null;
        target.changeRatio = null;
        target.imgRefresh = null;
        target.name = null;
        target.priceReduce = null;
        target.price = null;
        target.priceAdd = null;
        target.timeReduce = null;
        target.time = null;
        target.timeAdd = null;
        target.buyTopLinear = null;
        target.contentView = null;
        target.commonstatusview = null;
        target.buy = null;
        target.detailsSellList = null;
        target.detailsBuyList = null;
        target.tenlow = null;
        target.tenlowPrice = null;
        target.tenup = null;
        target.tenupPrice = null;
        target.popTotalPrice = null;
        target.tvNum = null;
        target.llCanbuynum = null;
        target.buyScrollview = null;
        target.buy_guadan = null;
    }
}
