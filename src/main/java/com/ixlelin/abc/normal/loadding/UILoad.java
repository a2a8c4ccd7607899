/*
 * Wraps a private Dialog subclass that holds a progress bar, a text view and a rounded translucent
 * background, and exposes builder-style setters that return the same UILoad for chaining. Every
 * setter and show become no-ops once the inner dialog reference is cleared, and dismiss clears it
 * only when the dialog was showing. The dialog starts its progress animation before it is shown
 * and stops it before it is dismissed.
 */
package com.ixlelin.abc.normal.loadding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syroza.utils.Tools;

import com.ixlelin.abc.R;

public class UILoad {

    private UILoadding loadding;

    /**
     * Creates a fresh dialog on each call; nothing is cached per activity.
     */
    public static UILoad using(Activity activity) {
        return new UILoad(activity);
    }

    private UILoad(@NonNull Context context) {
        loadding = new UILoadding(context);
    }

    public UILoad progressColor(@ColorInt int color) {
        if (loadding != null) {
            loadding.setProgressColor(color);
        }
        return this;
    }

    public UILoad setCanceledOnTouchOutside(boolean cancel) {
        if (loadding != null) {
            loadding.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    public UILoad textStr(String strs) {
        if (loadding != null) {
            loadding.setText(strs);
        }
        return this;
    }

    public UILoad show() {
        if (loadding != null && !loadding.isShowing()) {
            loadding.show();
        }
        return this;
    }

    public boolean isShowing() {
        if (loadding == null) {
            return false;
        }
        return loadding.isShowing();
    }

    public void setDimAmout(float amout) {
        if (loadding != null) {
            loadding.setDimAmout(amout);
        }
    }

    /**
     * The reference is cleared only after a real dismissal, so calling dismiss on a hidden dialog
     * keeps it usable, while after a dismissal the wrapper stays inert.
     */
    public UILoad dismiss() {
        if (loadding != null && loadding.isShowing()) {
            loadding.dismiss();
            loadding = null;
        }
        return this;
    }

    private static class UILoadding extends Dialog {

        private UIProgressBar ui_progressbar;
        private TextView ui_progressbar_text;
        private LinearLayout ui_progressbar_root;

        public UILoadding(@NonNull Context context) {
            super(context, R.style.dialog_custom);
            // Starts with no background dimming; setDimAmout can raise it later.
            this.setDimAmout(0f);
            setContentView(R.layout.layout_uiprogress);
            ui_progressbar_root = (LinearLayout) findViewById(R.id.ui_progressbar_root);
            ui_progressbar = (UIProgressBar) findViewById(R.id.ui_progressbar);
            ui_progressbar_text = (TextView) findViewById(R.id.ui_progressbar_text);
            // Bar thickness and corner radius come from Tools.dip2px for 2.0f and 5.0f against
            // this context.
            ui_progressbar.setThickness(Tools.dip2px(context, 2.0f));
            GradientDrawable drawback = new GradientDrawable();
            // Alpha 153 of 255 makes the black backing about 60% opaque.
            drawback.setColor(ColorUtils.setAlphaComponent(Color.BLACK, 153));
            drawback.setCornerRadius(Tools.dip2px(context, 5.0f));
            ui_progressbar_root.setBackground(drawback);
        }

        public void setProgressColor(@ColorInt int color) {
            if (ui_progressbar != null) {
                ui_progressbar.setColor(color);
            }
        }

        public void setText(String text) {
            if (ui_progressbar_text != null) {
                // Null or empty text changes nothing, so earlier text and visibility stay in
                // place.
                if (!TextUtils.isEmpty(text)) {
                    ui_progressbar_text.setVisibility(View.VISIBLE);
                    ui_progressbar_text.setText(text);
                }
            }
        }

        public void setDimAmout(float amout) {
            Window window = getWindow();
            if (window != null) {
                // Sets the dim both through the window call and on the attributes object that is
                // written back with setAttributes.
                window.setDimAmount(amout);
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.dimAmount = amout;
                }
                window.setAttributes(attributes);
            }
        }

        @Override
        public void show() {
            // Animation starts before the window is shown, and it stops before the window goes
            // away in dismiss.
            if (ui_progressbar != null) {
                ui_progressbar.startAnimation();
            }
            super.show();
        }

        @Override
        public void dismiss() {
            if (ui_progressbar != null) {
                ui_progressbar.stopAnimation();
            }
            super.dismiss();
        }
    }
}
