/*
 * Binds AddBankActivity's seven views by id: the back row, the card-number and holder-name labels
 * with their EditTexts, the submit button and the bank-type selector. The back row, submit button
 * and selector get click listeners that forward to target.onClick, which dispatches on the view
 * id. The labels and EditTexts are bound as fields only. unbind nulls all seven fields, so none
 * may be touched after it runs.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class AddBankActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.money.AddBankActivity>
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
      // Each findRequiredView call fails with its quoted description if activity_add_bank lacks
      // the id, so every id bound here must be present in that layout.
      view = finder.findRequiredView(source, R.id.add_bank_card_num, "field 'addBankCardNum'");
      target.addBankCardNum = finder.castView(view, R.id.add_bank_card_num, "field 'addBankCardNum'");
      view = finder.findRequiredView(source, R.id.add_bank_card_num_edit, "field 'addBankCardNumEdit'");
      target.addBankCardNumEdit = finder.castView(view, R.id.add_bank_card_num_edit, "field 'addBankCardNumEdit'");
      view = finder.findRequiredView(source, R.id.add_bank_card_user, "field 'addBankCardUser'");
      target.addBankCardUser = finder.castView(view, R.id.add_bank_card_user, "field 'addBankCardUser'");
      view = finder.findRequiredView(source, R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'");
      target.addBankCardUserEdit = finder.castView(view, R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'");
      view = finder.findRequiredView(source, R.id.add_card_btn, "field 'addCardBtn' and method 'onClick'");
      target.addCardBtn = finder.castView(view, R.id.add_card_btn, "field 'addCardBtn'");
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // selectBankType is a TextView but still gets a listener, because tapping it opens
      // BankChooseActivity and its text later shows the chosen bank's name.
      view = finder.findRequiredView(source, R.id.select_bank_type, "field 'selectBankType' and method 'onClick'");
      target.selectBankType = finder.castView(view, R.id.select_bank_type, "field 'selectBankType'");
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
      // Clearing the fields drops the activity's references to the views; the listeners set in
      // bind stay attached to the views themselves.
      target.llBackimg = null;
      target.addBankCardNum = null;
      target.addBankCardNumEdit = null;
      target.addBankCardUser = null;
      target.addBankCardUserEdit = null;
      target.addCardBtn = null;
      target.selectBankType = null;
    }
}
