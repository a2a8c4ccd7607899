/*
 * Wires GroupSetForbid's views by id and routes clicks from six of them to the single
 * onViewClicked(View). The clicked view is passed along so the activity can switch on its id. The
 * four image fields are bound without listeners, and unbind nulls all ten fields that bind filled.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class GroupSetForbid$$ViewBinder<T extends GroupSetForbid> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is found once and used for both the field cast and setOnClickListener,
    // which is why the local view is reassigned before every listener.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap on a row or on the button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // image1 to image4 are looked up inline, and findRequiredView fails with the description
    // string if any of their ids is missing.
    target.image1 = finder.castView(finder.findRequiredView(source, R.id.image1, "field 'image1'"), R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onViewClicked'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image2 = finder.castView(finder.findRequiredView(source, R.id.image2, "field 'image2'"), R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onViewClicked'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image3 = finder.castView(finder.findRequiredView(source, R.id.image3, "field 'image3'"), R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3' and method 'onViewClicked'");
    target.linear3 = finder.castView(view, R.id.linear3, "field 'linear3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image4 = finder.castView(finder.findRequiredView(source, R.id.image4, "field 'image4'"), R.id.image4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.linear4, "field 'linear4' and method 'onViewClicked'");
    target.linear4 = finder.castView(view, R.id.linear4, "field 'linear4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_btn is the button that sends the mute request in GroupSetForbid.onViewClicked.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the activity drop its view references once it is unbound.
    target.llBackimg = null;
    target.image1 = null;
    target.linear1 = null;
    target.image2 = null;
    target.linear2 = null;
    target.image3 = null;
    target.linear3 = null;
    target.image4 = null;
    target.linear4 = null;
    target.loginBtn = null;
  }
}
