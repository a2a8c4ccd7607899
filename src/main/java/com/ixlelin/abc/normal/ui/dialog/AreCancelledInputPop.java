/*
 * Full-width popup holding one text field for typing a value in place. The constructor inflates
 * the layout, makes the window focusable and dismissable by touching outside, then init finds the
 * field and asks the input method to toggle the keyboard. Pressing Done or Enter hides the
 * keyboard and dismisses the popup. On Android N and later, showAsDropDown sizes the window to
 * fill the screen below the anchor.
 */
package com.ixlelin.abc.normal.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelin.abc.R;

public class AreCancelledInputPop extends PopupWindow {

    private EditText et;
    //上下文
    private Context mContext;
    //父控件
    private View mPopRoot;

    public AreCancelledInputPop(final Context mContext) {
        super(mContext);

        this.mContext = mContext;

        mPopRoot = LayoutInflater.from(mContext).inflate(R.layout.v2_pop_arecancelled_et, null);

        setContentView(mPopRoot);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background so only the inflated layout is visible around the field.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        init();
    }

    private void init() {

        et = (EditText) mPopRoot.findViewById(R.id.name_et);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard as soon as the popup is built so it appears with the field;
        // because this is a toggle, a keyboard already on screen would be hidden instead.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done consumes the event even when the input method is not active; the keyboard
                // is hidden and the popup dismissed only when it is.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        AreCancelledInputPop.this.dismiss();
                    }

                    return true;
                }
                return false;
            }
        });
        et.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so the matching key-up does not run this a
                // second time; other keys fall through to normal handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        AreCancelledInputPop.this.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the distance from the anchor's visible bottom to the bottom of the screen;
            // for example, a 1920 px tall display with the anchor ending at 400 px gives 1520 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Callback shape for handing back the entered text as a single string.
     */
    public interface AreCancelledInputPopCall {
        void call(String name);
    }

}
