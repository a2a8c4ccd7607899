/*
 * Assigns UpFavortFragment's list view and status view to its fields by resource id, and unbind
 * sets both back to null so the fragment keeps no reference to those views.
 */
package com.ixlelin.abc.ui.activity.hudong.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public class UpFavortFragment$$ViewBinder<T extends UpFavortFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description when the id is absent from the
        // layout, so a missing view fails at bind time rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    }

    @Override
    public void unbind(T target) {
        target.contentView = null;
        target.commonstatusview = null;
    }
}
