/*
 * Splits the string, keeps at most nine non-blank trimmed entries and adds one ImageView per entry
 * from the adapter, which also loads each image. Measuring makes the view a square of its width,
 * or of its height when the width is unspecified, and gives every child the same square cell.
 * Layout centres the rows vertically and centres each row horizontally, so a short last row sits
 * in the middle.
 */
package com.ixlelin.abc.widget.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group head made of up to nine member images in a square grid: one image fills it, two to four
 * take a 2 x 2 grid, more a 3 x 3 grid. The images come as one comma-separated string.
 */
public class NineGridImageView extends ViewGroup {
    private static final int MAX = 9;
    private NineGridImageViewAdapter<String> adapter;
    private int gap;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp gap between cells, converted to pixels.
        gap = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(String images) {
        removeAllViews();
        List<String> list = new ArrayList<>();
        if (images != null) {
            for (String s : images.split(",")) {
                if (!s.trim().isEmpty() && list.size() < MAX) {
                    list.add(s.trim());
                }
            }
        }
        // Without an adapter the view ends up empty, so the adapter must be set before the images.
        if (adapter == null) {
            return;
        }
        for (String s : list) {
            ImageView view = adapter.generateImageView(getContext());
            addView(view);
            adapter.onDisplayImage(getContext(), view, s);
        }
    }

    private int columns() {
        int n = getChildCount();
        // 0 or 1 image gives 1 column, 2 to 4 give 2, and 5 to 9 give 3.
        return n <= 1 ? 1 : n <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Example: width 300, gap 6 and 5 images give 3 columns and cells of (300 - 12) / 3 = 96.
        int cell = (size - gap * (columns() - 1)) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns(), n = getChildCount(), rows = (n + cols - 1) / cols;
        int cell = (getWidth() - gap * (cols - 1)) / cols;
        // In the same example, 2 rows give top = (300 - 192 - 6) / 2 = 51.
        int top = (getHeight() - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int row = i / cols, inRow = Math.min(cols, n - row * cols);
            // In the same example, the second row holds 2 images, so it starts at (300 - 192 - 6)
            // / 2 = 51 instead of 0.
            int left = (getWidth() - inRow * cell - (inRow - 1) * gap) / 2 + (i % cols) * (cell + gap);
            int y = top + row * (cell + gap);
            child.layout(left, y, left + cell, y + cell);
        }
    }
}
