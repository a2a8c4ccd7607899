/*
 * Binds the views of SetRedActivity's layout to its fields and wires up click handling. bind looks
 * up each view in source by resource id, casts it to the field's type and stores it on target. For
 * five of those views it also installs a debounced click listener that forwards to
 * target.onViewClicked, which tells the views apart by id. unbind clears every field that bind
 * set, so target stops holding the views.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

/**
 * The bound on T lets this binder serve SetRedActivity or any subclass of it, since it only
 * touches fields and the click method declared there.
 */
public class SetRedActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.redpacket.SetRedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent and passes source straight to the finder. findRequiredView raises
   * an error naming the field when an id is absent from the layout, so binding stops at that point
   * and every later field stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised for a missing or mistyped view. It
    // names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
    target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views without a click handler are bound as fields only. The activity attaches
    // its own listeners and text watchers to some of them.
    view = finder.findRequiredView(source, R.id.red_normal, "field 'redNormal'");
    target.redNormal = finder.castView(view, R.id.red_normal, "field 'redNormal'");
    view = finder.findRequiredView(source, R.id.red_time, "field 'redTime'");
    target.redTime = finder.castView(view, R.id.red_time, "field 'redTime'");
    view = finder.findRequiredView(source, R.id.red_txt, "field 'redTxt'");
    target.redTxt = finder.castView(view, R.id.red_txt, "field 'redTxt'");
    view = finder.findRequiredView(source, R.id.red_tv_click, "field 'redTvClick' and method 'onViewClicked'");
    target.redTvClick = finder.castView(view, R.id.red_tv_click, "field 'redTvClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_num, "field 'redNum'");
    target.redNum = finder.castView(view, R.id.red_num, "field 'redNum'");
    view = finder.findRequiredView(source, R.id.red_note_ed, "field 'redNoteEd'");
    target.redNoteEd = finder.castView(view, R.id.red_note_ed, "field 'redNoteEd'");
    view = finder.findRequiredView(source, R.id.red_total, "field 'redTotal'");
    target.redTotal = finder.castView(view, R.id.red_total, "field 'redTotal'");
    view = finder.findRequiredView(source, R.id.set_red_btn, "field 'setRedBtn' and method 'onViewClicked'");
    target.setRedBtn = finder.castView(view, R.id.set_red_btn, "field 'setRedBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.red_miao, "field 'redMiao'");
    target.redMiao = finder.castView(view, R.id.red_miao, "field 'redMiao'");
    view = finder.findRequiredView(source, R.id.red_geshu, "field 'redGeshu'");
    target.redGeshu = finder.castView(view, R.id.red_geshu, "field 'redGeshu'");
    view = finder.findRequiredView(source, R.id.red_ge, "field 'redGe'");
    target.redGe = finder.castView(view, R.id.red_ge, "field 'redGe'");
    view = finder.findRequiredView(source, R.id.all_linear, "field 'allLinear'");
    target.allLinear = finder.castView(view, R.id.all_linear, "field 'allLinear'");
    view = finder.findRequiredView(source, R.id.person_head, "field 'personHead'");
    target.personHead = finder.castView(view, R.id.person_head, "field 'personHead'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.select_des_linear, "field 'selectDesLinear' and method 'onViewClicked'");
    target.selectDesLinear = finder.castView(view, R.id.select_des_linear, "field 'selectDesLinear'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets all 18 fields bound above back to null, mirroring bind. The click listeners stay on the
   * views; only target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.containerMore = null;
    target.redNormal = null;
    target.redTime = null;
    target.redTxt = null;
    target.redTvClick = null;
    target.redNum = null;
    target.redNoteEd = null;
    target.redTotal = null;
    target.setRedBtn = null;
    target.title = null;
    target.redMiao = null;
    target.redGeshu = null;
    target.redGe = null;
    target.allLinear = null;
    target.personHead = null;
    target.personName = null;
    target.selectDesLinear = null;
  }
}
