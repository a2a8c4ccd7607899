/*
 * Binds the status view and list of SecondRecommendFragment from its inflated layout by resource
 * id, failing if either view is absent, and clears both fields on unbind. The same ids are used as
 * for the first page, and no click listeners are set.
 */
package com.ixlelin.abc.ui.activity.distribution;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;

public class SecondRecommendFragment$$ViewBinder<T extends com.ixlelin.abc.ui.activity.distribution.SecondRecommendFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.commonstatusview = null;
    target.list = null;
  }
}
