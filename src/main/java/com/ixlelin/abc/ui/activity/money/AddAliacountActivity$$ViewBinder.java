/*
 * Binds AddAliacountActivity's back row, its account and name EditTexts and its submit button by
 * id. Only the back row and the button get click listeners, and both forward to target.onClick.
 * The two EditTexts are bound as fields only and are read later by checkData and the confirm
 * dialog. unbind nulls all four fields.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class AddAliacountActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.money.AddAliacountActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
      target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // No listener is attached here because onClick is bound only to ll_backimg and
      // add_alipay_card_btn. If this view is missing from the layout, findRequiredView fails with
      // the quoted description.
      view = finder.findRequiredView(source, R.id.add_alipay_card_num_edit, "field 'addAlipayCardNumEdit'");
      target.addAlipayCardNumEdit = finder.castView(view, R.id.add_alipay_card_num_edit, "field 'addAlipayCardNumEdit'");
      // The name field uses the id add_bank_card_user_edit, which AddBankActivity also binds, so
      // both layouts must define it.
      view = finder.findRequiredView(source, R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'");
      target.addBankCardUserEdit = finder.castView(view, R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'");
      view = finder.findRequiredView(source, R.id.add_alipay_card_btn, "field 'addAlipayCardBtn' and method 'onClick'");
      target.addAlipayCardBtn = finder.castView(view, R.id.add_alipay_card_btn, "field 'addAlipayCardBtn'");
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
      target.addAlipayCardNumEdit = null;
      target.addBankCardUserEdit = null;
      target.addAlipayCardBtn = null;
    }
}
