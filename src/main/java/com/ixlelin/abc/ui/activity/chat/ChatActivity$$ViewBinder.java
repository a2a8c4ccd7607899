/*
 * Binds the chat screen's views to the fields of ChatActivity and routes their clicks to its
 * single onClick(View) method. bind must run after the activity's layout is set, because every
 * view is looked up as required. unbind only clears the 21 field references; the click listeners
 * stay attached to the views. Of the eleven clickable views, seven are also stored in fields and
 * four (back, xuzhi, take picture, pick picture) are wired only for clicks.
 */
package com.ixlelin.abc.ui.activity.chat;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

/**
 * Typed on T extends ChatActivity so it can assign the package-visible view fields of ChatActivity
 * or any subclass directly, without reflection.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view by id and then
        // casts it to the field's declared widget type.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // layout, so a renamed or removed id in activity_group_chating breaks binding at once
        // rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
        view = (View) finder.findRequiredView(source, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
        target.chatSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
        view = (View) finder.findRequiredView(source, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
        // The root container is cast to the custom KeyboardListenLayout; initData later hands it
        // to InputManagerHelper together with chatBottomLin.
        target.chatRelativeLayout = (KeyboardListenLayout) finder.castView(view, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
        // This description names both the field and the click method, because the same view is
        // stored and also gets a listener below.
        view = (View) finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onClick'");
        target.btnSetModeVoice = (ImageView) finder.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'");
        // A debouncing listener drops a click that follows another too quickly, so a double tap on
        // voice mode, send and the like reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick(v); the handler tells the
                // buttons apart by v.getId(), so the id of each bound view must have a case there.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onClick'");
        target.btnSetModeKeyboard = (ImageView) finder.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
        target.btnMore = (ImageView) finder.castView(view, R.id.btn_more, "field 'btnMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = (Button) finder.castView(view, R.id.btn_send, "field 'btnSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = (ViewPager) finder.castView(view, R.id.vPager, "field 'vPager'");
        view = (View) finder.findRequiredView(source, R.id.ll_face_container, "field 'llFaceContainer'");
        target.llFaceContainer = (LinearLayout) finder.castView(view, R.id.ll_face_container, "field 'llFaceContainer'");
        view = (View) finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'");
        target.llBtnContainer = (LinearLayout) finder.castView(view, R.id.ll_btn_container, "field 'llBtnContainer'");
        view = (View) finder.findRequiredView(source, R.id.other, "field 'other'");
        target.other = (LinearLayout) finder.castView(view, R.id.other, "field 'other'");
        view = (View) finder.findRequiredView(source, R.id.chat_bottom_lin, "field 'chatBottomLin'");
        target.chatBottomLin = (LinearLayout) finder.castView(view, R.id.chat_bottom_lin, "field 'chatBottomLin'");
        view = (View) finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
        target.micImage = (ImageView) finder.castView(view, R.id.mic_image, "field 'micImage'");
        view = (View) finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
        target.recordingHint = (TextView) finder.castView(view, R.id.recording_hint, "field 'recordingHint'");
        view = (View) finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
        target.recordingContainer = (RelativeLayout) finder.castView(view, R.id.recording_container, "field 'recordingContainer'");
        view = (View) finder.findRequiredView(source, R.id.emoticons, "field 'emoticons' and method 'onClick'");
        target.emoticons = (ImageView) finder.castView(view, R.id.emoticons, "field 'emoticons'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.set_mode_keyboard, "field 'setModeKeyboard' and method 'onClick'");
        target.setModeKeyboard = (ImageView) finder.castView(view, R.id.set_mode_keyboard, "field 'setModeKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chat_edit_input, "field 'chatEditInput'");
        target.chatEditInput = (EditText) finder.castView(view, R.id.chat_edit_input, "field 'chatEditInput'");
        view = (View) finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'");
        target.edittextLayout = (RelativeLayout) finder.castView(view, R.id.edittext_layout, "field 'edittextLayout'");
        // The press-to-speak area gets this click listener here, and initData later adds a
        // separate touch listener that drives recording.
        view = (View) finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak' and method 'onClick'");
        target.btnPressToSpeak = (LinearLayout) finder.castView(view, R.id.btn_press_to_speak, "field 'btnPressToSpeak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click is bound for this id and the three after it, so no field is assigned and
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xuzhi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_take_picture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Dropping the references lets the views be collected with the activity; after this, any use
     * of these fields in the target sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mName=null;
        target.list=null;
        target.chatSwipeLayout=null;
        target.chatRelativeLayout=null;
        target.btnSetModeVoice=null;
        target.btnSetModeKeyboard=null;
        target.btnMore=null;
        target.btnSend=null;
        target.vPager=null;
        target.llFaceContainer=null;
        target.llBtnContainer=null;
        target.other=null;
        target.chatBottomLin=null;
        target.micImage=null;
        target.recordingHint=null;
        target.recordingContainer=null;
        target.emoticons=null;
        target.setModeKeyboard=null;
        target.chatEditInput=null;
        target.edittextLayout=null;
        target.btnPressToSpeak=null;
    }
}
