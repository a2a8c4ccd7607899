/*
 * Keeps a single checked RadioButton among buttons placed anywhere in the layout tree below this
 * group. After inflation, bind walks every descendant, gives each RadioButton one shared change
 * listener and records the id of a button that starts checked. That listener unchecks the
 * previously checked button, stores the new id in checkedId and reports it to the group's
 * listener. The protect flag stops the nested uncheck from re-entering the listener.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit inside nested layouts; one is checked at a time.
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * -1 means no button is checked, and getCheckedRadioButtonId returns it in that case.
     */
    private int checkedId = -1;
    /**
     * True only while this group unchecks the old button itself, so the callback that
     * setChecked(false) fires is ignored.
     */
    private boolean protect;
    private OnCheckedChangeListener listener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (protect) {
                return;
            }
            if (!isChecked) {
                // Only an uncheck of the recorded button clears the selection; unchecking any
                // other button leaves checkedId as it is.
                if (button.getId() == checkedId) {
                    checkedId = -1;
                }
                return;
            }
            // findViewById searches the whole subtree, so a button nested in an inner layout is
            // still found.
            View old = checkedId != -1 ? findViewById(checkedId) : null;
            if (old instanceof CompoundButton && old != button) {
                protect = true;
                ((CompoundButton) old).setChecked(false);
                protect = false;
            }
            checkedId = button.getId();
            if (listener != null) {
                listener.onCheckedChanged(MyRadioGroup.this, checkedId);
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs once, after inflation, so it sees the children from XML; views added later
        // get no listener.
        bind(this);
    }

    private void bind(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            // If several buttons start checked, the last one visited depth-first wins checkedId,
            // while the others stay checked.
            if (button.isChecked()) {
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
