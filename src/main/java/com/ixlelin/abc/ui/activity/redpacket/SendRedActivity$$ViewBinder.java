/*
 * Binds SendRedActivity's views by id. bind looks up the total text, the send button and the close
 * frame in source, casts each into the matching field on target, and sends clicks on the send
 * button and the close frame to the one onViewClicked method through debouncing listeners. unbind
 * sets the three fields back to null.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class SendRedActivity$$ViewBinder<T extends SendRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.red_total, "field 'redTotal'");
    target.redTotal = finder.castView(view, R.id.red_total, "field 'redTotal'");
    view = finder.findRequiredView(source, R.id.red_sned_btn, "field 'redSnedBtn' and method 'onViewClicked'");
    target.redSnedBtn = finder.castView(view, R.id.red_sned_btn, "field 'redSnedBtn'");
    // Both listeners call the same target method, which tells the two views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_close, "field 'redClose' and method 'onViewClicked'");
    target.redClose = finder.castView(view, R.id.red_close, "field 'redClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.redTotal = null;
    target.redSnedBtn = null;
    target.redClose = null;
  }
}
