/*
 * Wires AddAcountActivity's three clickable rows to its fields and to its single onClick handler.
 * bind looks up each id in the source view, casts it into the matching field and attaches a
 * listener that forwards the click to target.onClick, which tells the rows apart by view id.
 * unbind clears the same three fields, so bind must run before any of them is used.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class AddAcountActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.money.AddAcountActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the quoted description if the layout has no view with this id,
      // so every id bound here must exist in activity_add_acount.
      view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
      target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
      // DebouncingOnClickListener ignores further clicks until its re-enable post has run, so a
      // fast double tap reaches onClick once.
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.add_bank_account, "field 'addBankAccount' and method 'onClick'");
      target.addBankAccount = finder.castView(view, R.id.add_bank_account, "field 'addBankAccount'");
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.add_alipay_account, "field 'addAlipayAccount' and method 'onClick'");
      target.addAlipayAccount = finder.castView(view, R.id.add_alipay_account, "field 'addAlipayAccount'");
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind(T target) {
      target.llBackimg = null;
      target.addBankAccount = null;
      target.addAlipayAccount = null;
    }
}
