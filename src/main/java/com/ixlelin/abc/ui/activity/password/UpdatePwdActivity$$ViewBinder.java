/*
 * Binds UpdatePwdActivity's back area, old-password grid and next button by resource id. Clicks on
 * the back area and the next button go to the activity's onClick. unbind nulls all three fields. A
 * missing or wrongly typed view makes findRequiredView or castView throw during bind.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.passwordview.GridPasswordView;

public class UpdatePwdActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.password.UpdatePwdActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // The debouncing listener drops a click that follows too closely on a handled one, so the back
    // action runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ed_password_old, "field 'edPasswordOld'");
    target.edPasswordOld = (GridPasswordView) finder.castView(view, R.id.ed_password_old, "field 'edPasswordOld'");
    view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call, reads of the three fields return null.
   */
  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.edPasswordOld = null;
    target.btnNext = null;
  }
}
