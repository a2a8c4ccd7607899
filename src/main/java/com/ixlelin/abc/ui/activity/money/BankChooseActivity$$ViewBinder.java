/*
 * Wires BankChooseActivity's bank rows to the activity. bind finds seventeen clickable views by
 * id. The back button and twelve bank rows are also stored in the activity's fields, while four
 * more rows are looked up only to receive a click listener. Every listener forwards to the
 * activity's single onClick, which picks the bank by the view's id. unbind clears the thirteen
 * stored fields only.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class BankChooseActivity$$ViewBinder<T extends BankChooseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what finder searches for each id; target receives both the field values and the
   * forwarded clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be set right after its own
    // findRequiredView, before the next lookup reassigns view.
    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // missing row stops bind instead of leaving a null field or a dead row.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    // castView checks the view against the field's declared type, here LinearLayout, and throws on
    // a mismatch.
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
    // cannot set a result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows from here through bank_guangfa_rel follow the same pattern: store the view as a
    // RelativeLayout field, then route its clicks to onClick.
    view = finder.findRequiredView(source, R.id.bank_china_rel, "field 'bankChinaRel' and method 'onClick'");
    target.bankChinaRel = finder.castView(view, R.id.bank_china_rel, "field 'bankChinaRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_abc_rel, "field 'bankAbcRel' and method 'onClick'");
    target.bankAbcRel = finder.castView(view, R.id.bank_abc_rel, "field 'bankAbcRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_icbc_rel, "field 'bankIcbcRel' and method 'onClick'");
    target.bankIcbcRel = finder.castView(view, R.id.bank_icbc_rel, "field 'bankIcbcRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_ccb_rel, "field 'bankCcbRel' and method 'onClick'");
    target.bankCcbRel = finder.castView(view, R.id.bank_ccb_rel, "field 'bankCcbRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_bcm_rel, "field 'bankBcmRel' and method 'onClick'");
    target.bankBcmRel = finder.castView(view, R.id.bank_bcm_rel, "field 'bankBcmRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_cmb_rel, "field 'bankCmbRel' and method 'onClick'");
    target.bankCmbRel = finder.castView(view, R.id.bank_cmb_rel, "field 'bankCmbRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_ceb_rel, "field 'bankCebRel' and method 'onClick'");
    target.bankCebRel = finder.castView(view, R.id.bank_ceb_rel, "field 'bankCebRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_youzheng_rel, "field 'bankYouzhengRel' and method 'onClick'");
    target.bankYouzhengRel = finder.castView(view, R.id.bank_youzheng_rel, "field 'bankYouzhengRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pingan id does not follow the bank_*_rel naming but is bound the same way.
    view = finder.findRequiredView(source, R.id.pingan, "field 'pingan' and method 'onClick'");
    target.pingan = finder.castView(view, R.id.pingan, "field 'pingan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_xinye_rel, "field 'bankXinyeRel' and method 'onClick'");
    target.bankXinyeRel = finder.castView(view, R.id.bank_xinye_rel, "field 'bankXinyeRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_zhongxin_rel, "field 'bankZhongxinRel' and method 'onClick'");
    target.bankZhongxinRel = finder.castView(view, R.id.bank_zhongxin_rel, "field 'bankZhongxinRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_guangfa_rel, "field 'bankGuangfaRel' and method 'onClick'");
    target.bankGuangfaRel = finder.castView(view, R.id.bank_guangfa_rel, "field 'bankGuangfaRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bank_bos_rel, bank_cmbc_rel, bank_spdb_rel and bank_hxb_rel have no field in the activity.
    // Only their listeners are set, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bank_bos_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_cmbc_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_spdb_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_hxb_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields so the activity no longer holds the views; the listeners set in bind stay on
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.bankChinaRel = null;
    target.bankAbcRel = null;
    target.bankIcbcRel = null;
    target.bankCcbRel = null;
    target.bankBcmRel = null;
    target.bankCmbRel = null;
    target.bankCebRel = null;
    target.bankYouzhengRel = null;
    target.pingan = null;
    target.bankXinyeRel = null;
    target.bankZhongxinRel = null;
    target.bankGuangfaRel = null;
  }
}
