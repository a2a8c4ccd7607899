/*
 * Binds the chat screen's views into an OrdinaryChatActivity and clears those references again.
 * bind looks up each view by resource id in the given source through the Finder and casts it to
 * the type of the matching target field. For the tappable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, so one activity method handles every
 * tap and branches on the view id. unbind nulls the same fields. bind has to run before the
 * activity reads any of these fields, because nothing else shown assigns them.
 */
package com.ixlelin.abc.ui.activity.customerchat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class OrdinaryChatActivity$$ViewBinder<T extends OrdinaryChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    // The one local view is reused for every lookup, so each setOnClickListener call below goes to
    // the view found just before it. Moving a listener block away from its lookup would attach it
    // to a different view.
    view = finder.findRequiredView(source, R.id.xuzhi, "field 'xuzhi' and method 'onClick'");
    target.xuzhi = finder.castView(view, R.id.xuzhi, "field 'xuzhi'");
    // DebouncingOnClickListener drops taps that arrive in quick succession and passes the rest to
    // doClick. A double tap on a button such as send therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
    target.chatSwipeLayout = finder.castView(view, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
    view = finder.findRequiredView(source, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
    target.chatRelativeLayout = finder.castView(view, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
    view = finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onClick'");
    target.btnSetModeVoice = finder.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onClick'");
    target.btnSetModeKeyboard = finder.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from vPager down to recordingContainer only get fields and no listener. The
    // activity shows and hides them itself or drives them from its own listeners.
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.ll_face_container, "field 'llFaceContainer'");
    target.llFaceContainer = finder.castView(view, R.id.ll_face_container, "field 'llFaceContainer'");
    view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'");
    target.llBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'llBtnContainer'");
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    view = finder.findRequiredView(source, R.id.chat_bottom_lin, "field 'chatBottomLin'");
    target.chatBottomLin = finder.castView(view, R.id.chat_bottom_lin, "field 'chatBottomLin'");
    view = finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
    target.micImage = finder.castView(view, R.id.mic_image, "field 'micImage'");
    view = finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
    target.recordingHint = finder.castView(view, R.id.recording_hint, "field 'recordingHint'");
    view = finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    target.recordingContainer = finder.castView(view, R.id.recording_container, "field 'recordingContainer'");
    view = finder.findRequiredView(source, R.id.emoticons, "field 'emoticons' and method 'onClick'");
    target.emoticons = finder.castView(view, R.id.emoticons, "field 'emoticons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.set_mode_keyboard, "field 'setModeKeyboard' and method 'onClick'");
    target.setModeKeyboard = finder.castView(view, R.id.set_mode_keyboard, "field 'setModeKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_edit_input, "field 'chatEditInput'");
    target.chatEditInput = finder.castView(view, R.id.chat_edit_input, "field 'chatEditInput'");
    view = finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'");
    target.edittextLayout = finder.castView(view, R.id.edittext_layout, "field 'edittextLayout'");
    view = finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak' and method 'onClick'");
    target.btnPressToSpeak = finder.castView(view, R.id.btn_press_to_speak, "field 'btnPressToSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back area, take-picture button and gallery button are bound only for clicks and have no
    // field. They therefore have nothing to clear in unbind, and onClick tells them apart only by
    // getId.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_picture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding the views after
   * unbinding. The click listeners set in bind stay on the views, because nothing here removes
   * them.
   */
  @Override
  public void unbind(T target) {
    target.mName = null;
    target.xuzhi = null;
    target.list = null;
    target.chatSwipeLayout = null;
    target.chatRelativeLayout = null;
    target.btnSetModeVoice = null;
    target.btnSetModeKeyboard = null;
    target.btnMore = null;
    target.btnSend = null;
    target.vPager = null;
    target.llFaceContainer = null;
    target.llBtnContainer = null;
    target.other = null;
    target.chatBottomLin = null;
    target.micImage = null;
    target.recordingHint = null;
    target.recordingContainer = null;
    target.emoticons = null;
    target.setModeKeyboard = null;
    target.chatEditInput = null;
    target.edittextLayout = null;
    target.btnPressToSpeak = null;
  }
}
