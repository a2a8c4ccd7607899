/*
 * Attaches TodaySellFragment's list view and status view to the fragment by resource id and nulls
 * them on unbind. A missing id makes findRequiredView fail, and castView requires the found views
 * to match the field types.
 */
package com.ixlelin.abc.ui.fragment.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.SmoothListView.SmoothListView;

public class TodaySellFragment$$ViewBinder<T extends TodaySellFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    }

    @Override
    public void unbind(T target) {
        // Unbind drops the fragment's references so the detached view tree is not held through
        // these fields.
        target.contentView = null;
        target.commonstatusview = null;
    }
}
