/*
 * Binds DelegateFragment's four LinearLayout entries by id and routes a click on any of them to
 * the fragment's onClick. Each view is looked up with findRequiredView, cast to the field type and
 * given its own debouncing click listener. Unbind clears the four fields only. The layout must
 * contain all four ids, or binding fails.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class DelegateFragment$$ViewBinder<T extends DelegateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_today_delegate, "field 'llTodayDelegate' and method 'onClick'");
        target.llTodayDelegate = finder.castView(view, R.id.ll_today_delegate, "field 'llTodayDelegate'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables
        // clicking, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every entry calls the same onClick, and the fragment tells the entries apart by
                // view id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_today_have, "field 'llTodayHave' and method 'onClick'");
        target.llTodayHave = finder.castView(view, R.id.ll_today_have, "field 'llTodayHave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The error text names both the field and the method because this view is needed for the
        // field and for the click binding.
        view = finder.findRequiredView(source, R.id.ll_history_delegate, "field 'llHistoryDelegate' and method 'onClick'");
        target.llHistoryDelegate = finder.castView(view, R.id.ll_history_delegate, "field 'llHistoryDelegate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_history_have, "field 'llHistoryHave' and method 'onClick'");
        target.llHistoryHave = finder.castView(view, R.id.ll_history_have, "field 'llHistoryHave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to the views; only the fragment's references are
        // released here.
        target.llTodayDelegate = null;
        target.llTodayHave = null;
        target.llHistoryDelegate = null;
        target.llHistoryHave = null;
    }
}
