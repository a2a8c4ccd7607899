/*
 * Wraps the caller's adapter so each item view sits inside a Row, a container that holds the
 * content at full width with the menu laid out just past its right edge. dispatchTouchEvent sees
 * every gesture before the ListView does. A mostly horizontal drag on a row with a menu scrolls
 * that Row left by up to the menu width, and on release the row snaps open or shut. One row at
 * most is tracked as open, and a touch anywhere else closes it.
 */
package com.ixlelin.abc.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left to reveal a menu made by the SwipeMenuCreator. A tap on a menu
 * button calls the menu listener with the row position and the button index; unless the
 * listener returns true the row then closes.
 */
public class SwipeMenuListView extends ListView {
    /**
     * The minimum drag in px before a move counts as a swipe.
     */
    private final int slop;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    /**
     * touched is the Row under the current gesture, and opened is the Row left showing its menu.
     */
    private Row touched, opened;
    private float downX, downY;
    /**
     * The touched row's scroll at ACTION_DOWN, so dragging an open row continues from its open
     * offset.
     */
    private int startScroll;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter stays null; otherwise every call except getView delegates to the caller's
        // adapter.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public boolean hasStableIds() {
                return adapter.hasStableIds();
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public boolean isEnabled(int position) {
                return adapter.isEnabled(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                // Observers register on the inner adapter, so its notifyDataSetChanged refreshes
                // this list.
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled Row passes its content back as convertView. If the adapter returns
                // that same view, the Row and its menu are reused; otherwise a new Row wraps the
                // new view and builds its own menu.
                Row row = convertView instanceof Row ? (Row) convertView : null;
                View content = adapter.getView(position, row != null ? row.content : null, parent);
                if (row == null || row.content != content) {
                    row = new Row(content);
                }
                // Recycled rows take the new position for menu clicks and start closed.
                row.position = position;
                row.scrollTo(0, 0);
                return row;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touched = view instanceof Row ? (Row) view : null;
                // Touching a different row or empty space closes the open row. Touching the open
                // row keeps it open so its buttons can be tapped.
                if (opened != null && opened != touched) {
                    opened.scrollTo(0, 0);
                    opened = null;
                }
                startScroll = touched != null ? touched.getScrollX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Swiping starts once the horizontal move passes slop and exceeds the vertical
                // move, on a row whose menu has been measured wider than zero.
                if (!swiping && touched != null && touched.menuWidth() > 0
                        && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The ListView gets a cancel so it drops any press or scroll it began for this
                    // gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Clamped to 0..menuWidth: with a 200 px menu starting closed, dx -120 gives
                    // 120, and dx 50 gives 0.
                    touched.scrollTo(Math.max(0, Math.min(touched.menuWidth(), startScroll - (int) dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps open past half the menu width: 120 of 200 opens fully, while 90
                    // closes.
                    boolean open = touched.getScrollX() > touched.menuWidth() / 2;
                    touched.scrollTo(open ? touched.menuWidth() : 0, 0);
                    opened = open ? touched : null;
                    // Consumed here; the ListView already received a cancel for this gesture.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private class Row extends ViewGroup {
        final View content;
        final LinearLayout menuView;
        int position;

        Row(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            addView(content);
            menuView = new LinearLayout(getContext());
            addView(menuView);
            final SwipeMenu menu = new SwipeMenu();
            if (creator != null) {
                creator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.background);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is read at click time, so a recycled Row reports its current
                        // item. scrollTo here is this Row's own, so only this row closes.
                        if (menuListener == null || !menuListener.onMenuItemClick(position, menu, index)) {
                            scrollTo(0, 0);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            // Zero before the first measure or when the menu is empty, which keeps the row from
            // swiping.
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content gets the full width and its own layout height. The menu then gets its
            // natural width and exactly the content's height, so the buttons fill the row
            // vertically.
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int h = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(content.getMeasuredWidth(), h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, b - t);
            // Placed past the right edge, off-screen until scrollX brings it into view.
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), b - t);
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
