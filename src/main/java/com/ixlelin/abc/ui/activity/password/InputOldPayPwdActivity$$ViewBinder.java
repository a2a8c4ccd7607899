/*
 * Connects InputOldPayPwdActivity to its layout. bind finds the back row, the grid password view
 * and the next button by id and stores them in the activity's fields. It routes clicks on the back
 * row and the next button to onClick, and unbind clears the three fields again.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.passwordview.GridPasswordView;

public class InputOldPayPwdActivity$$ViewBinder<T extends InputOldPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener filters out rapid repeated taps before it passes the view to
    // onClick, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password grid is bound as a field only, with no listener here; its input arrives through
    // the listener set in initData.
    target.edPasswordOld = finder.castView(finder.findRequiredView(source, R.id.ed_password_old, "field 'edPasswordOld'"), R.id.ed_password_old, "field 'edPasswordOld'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the screen is gone.
    target.llBackimg = null;
    target.edPasswordOld = null;
    target.btnNext = null;
  }
}
