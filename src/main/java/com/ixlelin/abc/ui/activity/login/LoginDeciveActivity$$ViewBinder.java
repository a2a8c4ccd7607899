/*
 * Connects the device-list screen to its layout. bind looks up each required view by id and casts
 * it into the matching field of the target activity. It also sends clicks on the back area and on
 * the edit/finish area to the target's single onClick, which tells them apart by view id. unbind
 * clears only the three view fields.
 */
package com.ixlelin.abc.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class LoginDeciveActivity$$ViewBinder<T extends LoginDeciveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_finish, "field 'edit_finish'");
        target.edit_finish = finder.castView(view, R.id.edit_finish, "field 'edit_finish'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        // The back area gets no field, only a click listener. The debouncing listener turns a
        // burst of rapid taps into one onClick call.
        view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_edit_finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edit_finish = null;
        target.commonstatusview = null;
        target.list = null;
    }
}
