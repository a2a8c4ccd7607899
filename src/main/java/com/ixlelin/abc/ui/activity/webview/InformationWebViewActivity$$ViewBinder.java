/*
 * Binds the three view fields of the web page activity. bind looks up each required view by its
 * resource id in the given source and casts it into the matching field, and unbind sets the same
 * three fields back to null.
 */
package com.ixlelin.abc.ui.activity.webview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.webview.ProgressWebView;

public class InformationWebViewActivity$$ViewBinder<T extends InformationWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.recomend_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.recomend_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.web_toolbar_root, "field 'toolBarRoot'");
    target.toolBarRoot = finder.castView(view, R.id.web_toolbar_root, "field 'toolBarRoot'");
    view = finder.findRequiredView(source, R.id.web_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.web_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.toolBarRoot = null;
    target.mToolbar = null;
  }
}
