/*
 * Switches a frame between its layout children and an empty state built in code. The empty state
 * is a centered vertical column of an image over a text. It is created once, on the first
 * showEmpty call, and added as the last child filling the frame. After that, showing content hides
 * only that column, and showing empty hides every other child.
 */
package com.ixlelin.abc.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.abc.R;

/**
 * Shows either its content (the children from the layout) or an empty state with a picture and/or
 * a text.
 */
public class BasicStatusView extends FrameLayout {

    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    public BasicStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before any showEmpty call emptyView is null, so every child is simply made visible.
     */
    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? GONE : VISIBLE);
        }
    }

    public void showEmpty(String text) {
        showEmptyView();
        emptyImage.setImageResource(R.mipmap.v2_icon_empty1);
        emptyText.setText(text);
        emptyText.setVisibility(VISIBLE);
    }

    /**
     * Picture-only variant: the text view keeps its last text but is hidden.
     */
    public void showEmpty(int imageRes) {
        showEmptyView();
        emptyImage.setImageResource(imageRes);
        emptyText.setVisibility(GONE);
    }

    /**
     * Shared by both showEmpty variants, so the column is built in one place and the visibility
     * swap is the same for both.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyView.addView(emptyImage);
            emptyText = new TextView(getContext());
            emptyText.setGravity(Gravity.CENTER);
            emptyView.addView(emptyText);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? VISIBLE : GONE);
        }
    }
}
