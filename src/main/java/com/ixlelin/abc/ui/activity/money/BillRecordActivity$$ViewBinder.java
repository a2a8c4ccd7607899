/*
 * Connects BillRecordActivity's annotated fields to views in the inflated layout and sends clicks
 * on three of them to its onClick(View). bind needs the layout to exist already, because every
 * lookup is required. unbind clears each field it set, so the views are no longer held through the
 * activity.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public class BillRecordActivity$$ViewBinder<T extends BillRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for each view that also gets a click listener, so a single
        // lookup serves both the field and the listener.
        View view;
        // If the id is absent, findRequiredView throws an exception naming this description
        // instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // on back or on the total row acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These views get no listener, so the lookup and the cast are done inline without the
        // shared variable.
        target.contentView = (GruySmoothListView) finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        target.commonstatusview = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
        view = (View) finder.findRequiredView(source, R.id.shaixuan, "field 'shaixuan' and method 'onClick'");
        target.shaixuan = (LinearLayout) finder.castView(view, R.id.shaixuan, "field 'shaixuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.red_record_total, "field 'redRecordTotal' and method 'onClick'");
        target.redRecordTotal = (LinearLayout) finder.castView(view, R.id.red_record_total, "field 'redRecordTotal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled in the same set that bind filled; a field added to bind must also
        // be cleared here.
        target.llBackimg = null;
        target.contentView = null;
        target.commonstatusview = null;
        target.shaixuan = null;
        target.redRecordTotal = null;
    }
}
