/*
 * Connects the views of RankActivity's layout to its fields and sends back-button clicks to its
 * onClick method. bind looks up each required view by id in source, casts it to the field's type
 * and stores it on the target. unbind clears the same four fields.
 */
package com.ixlelin.abc.ui.activity.ranking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class RankActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.ranking.RankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and the method for that error message.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous click
        // has been handled, so onClick does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
        view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
        target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.title = null;
        target.group = null;
        target.idViewpager = null;
    }
}
