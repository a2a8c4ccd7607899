/*
 * Looks up the two views RevokeFragment needs by id in the given source and casts them into its
 * fields, then clears both fields in unbind so the fragment keeps no views after teardown. A
 * missing id makes bind fail with the quoted field name.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class RevokeFragment$$ViewBinder<T extends RevokeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
    target.commonstatusview = null;
  }
}
