/*
 * The Builder stores texts, listeners and the forced flag. create() inflates dialog_custom_view
 * into a CustomDialog and fills its title, message and buttons from those values. Subclass
 * builders set the protected title directly and may override create() to fill in the rest before
 * calling super.create(). A button is shown and reacts only when its text was set; if it has a
 * listener, that listener decides whether the dialog closes.
 */
package com.ixlelin.abc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelin.abc.R;

/**
 * Message dialog with up to two buttons, built with CustomDialog.Builder. A button calls its
 * listener, which closes the dialog when it is done (a button without listener closes it).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    public static class Builder {
        private final Context context;
        /**
         * Protected so subclass builders can set it; null hides the title view.
         */
        protected String title;
        private String message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * Defaults to false, so the dialog can be closed with back and outside taps unless
         * setRelationShip(true) is called.
         */
        private boolean forced;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** true for a notice that must be answered: back and outside taps don't close it. */
        public Builder setRelationShip(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.dialog_custom_view);
            dialog.setCancelable(!forced);
            dialog.setCanceledOnTouchOutside(!forced);
            TextView titleView = (TextView) dialog.findViewById(R.id.dialog_custom_title);
            titleView.setText(title);
            // GONE rather than INVISIBLE, so a missing title takes no space.
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.dialog_custom_message)).setText(message);
            button(dialog, R.id.dialog_custom_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.dialog_custom_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void button(final Dialog dialog, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            // With no text, the button is left exactly as the layout defines it and gets no click
            // handler.
            if (text == null) {
                return;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE and
                    // must dismiss the dialog itself; without a listener the tap just dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
