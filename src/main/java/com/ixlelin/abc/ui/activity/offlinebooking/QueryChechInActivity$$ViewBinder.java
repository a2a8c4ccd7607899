/*
 * Wires QueryChechInActivity to its layout. bind stores the list and status views in activity
 * fields and sends clicks from the back, add and finish views to the activity's onClick. Only list
 * and commonstatusview become fields, so unbind clears just those two.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;

public class QueryChechInActivity$$ViewBinder<T extends QueryChechInActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
        // The back, add and finish views are looked up only to attach listeners. No field keeps
        // them, but a missing id still throws.
        view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        // Each debounced listener forwards to the same onClick, which tells the views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.add_checkin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        target.list = null;
        target.commonstatusview = null;
    }
}
