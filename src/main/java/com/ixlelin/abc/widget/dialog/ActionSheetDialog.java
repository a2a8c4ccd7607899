/*
 * Keeps all rows in one vertical LinearLayout inside a Dialog. builder() adds the 取消 row and
 * attaches the layout to a full-width window at the bottom of the screen. setTitle puts a grey row
 * first, and each addSheetItem inserts its row just above the last child. builder() should
 * therefore run before addSheetItem, because items are placed relative to the cancel row it adds.
 */
package com.ixlelin.abc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.R;

/**
 * Bottom sheet of actions with an optional title and a 取消 row. Tapping an item closes the sheet
 * and calls the item's listener with its index.
 */
public class ActionSheetDialog {
    /**
     * Text colours for items; a null colour falls back to Blue.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    /**
     * Next item index: it counts items in the order added, starting at 0, and ignores the title
     * and cancel rows.
     */
    private int count;

    public ActionSheetDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog_custom);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFEEEEEE);
    }

    public ActionSheetDialog builder() {
        TextView cancel = row("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8dp gap above 取消 lets the light grey layout background show as a band.
        lp.topMargin = dp(8);
        content.addView(cancel, lp);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, as tall as the rows, anchored at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        TextView view = row(title, Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Index 0 puts the title above all items, whatever the call order.
        content.addView(view, 0);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is fixed when the item is added; e.g. the third addSheetItem call reports 2.
        final int index = count++;
        TextView item = row(text, (color == null ? SheetItemColor.Blue : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener is called, and with a null listener the tap
                // only closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1 px margin lets the grey background show as a divider line between rows.
        lp.topMargin = 1;
        // Inserting at childCount - 1 keeps the cancel row added by builder() last.
        content.addView(item, content.getChildCount() - 1, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(dp(10), dp(14), dp(10), dp(14));
        return view;
    }

    private int dp(int dp) {
        // Truncates; e.g. 14dp at density 2.75 is 38.5, giving 38 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
