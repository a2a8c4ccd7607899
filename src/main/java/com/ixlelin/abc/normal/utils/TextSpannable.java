/*
 * Accumulates parts into one SpannableStringBuilder. Each append adds a part's text and spans only
 * that range, so styles never spill into later parts. A part with a click listener also makes into
 * install LinkMovementMethod, without which taps on a ClickableSpan do nothing. into sets the text
 * built so far, so parts appended afterwards show only after another call to into.
 */
package com.ixlelin.abc.normal.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a styled text from parts (colour, size in dp, underline, click) and sets it on a TextView.
 */
public class TextSpannable {

    public interface OnClickSpanListener {
        void onClick(String text, View widget);
    }

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Set once any part has a listener and never cleared.
     */
    private boolean clickable;

    public static TextSpannable create() {
        return new TextSpannable();
    }

    public TextSpannable append(Builder part) {
        int start = text.length();
        text.append(part.text);
        int end = text.length();
        if (part.hasColor) {
            text.setSpan(new ForegroundColorSpan(part.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (part.size > 0) {
            // The true flag makes AbsoluteSizeSpan read the size as dp, so 14 means 14dp. A size
            // of 0 or less adds no size span.
            text.setSpan(new AbsoluteSizeSpan(part.size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (part.underLine) {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (part.listener != null) {
            // The listener and text are read from this Builder at click time. Later changes to the
            // Builder reach the click but not the spans already set.
            final Builder p = part;
            clickable = true;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    p.listener.onClick(p.text, widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // colour and underline come from the part's own spans
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public void into(TextView view) {
        view.setText(text);
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static class Builder {
        private String text = "";
        /**
         * hasColor records whether textColor was called, because 0 is itself a valid colour
         * (transparent) and can't mean "unset".
         */
        private int color;
        private boolean hasColor;
        private int size;
        private boolean underLine;
        private OnClickSpanListener listener;

        public Builder text(String text) {
            // A null text becomes the word "null", the same as string concatenation would show.
            this.text = text == null ? "null" : text;
            return this;
        }

        public Builder textColor(int color) {
            this.color = color;
            hasColor = true;
            return this;
        }

        public Builder textSize(int size) {
            this.size = size;
            return this;
        }

        public Builder underLine() {
            underLine = true;
            return this;
        }

        public Builder click(OnClickSpanListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
