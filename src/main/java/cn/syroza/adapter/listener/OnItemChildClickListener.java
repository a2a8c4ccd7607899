/*
 * Watches touch events on a RecyclerView with a gesture detector; on a single tap it finds the row
 * under the finger, turns the tap into row coordinates and checks each child id the row's
 * BaseViewHolder registered. The first visible child whose bounds contain the tap is reported,
 * with the adapter position less the header row. It only reads events and never takes them over,
 * so scrolling and item clicks still work.
 */
package cn.syroza.adapter.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.BaseViewHolder;

/**
 * Added with RecyclerView.addOnItemTouchListener: a tap on a child view that its holder marked with
 * addOnClickListener is reported with the data position of its row.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector is made lazily and remade when the listener is added to another
        // RecyclerView, so taps are always read against the current one.
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    return dispatchTap(ev);
                }
            });
        }
        detector.onTouchEvent(e);
        // Returning false leaves the events with the RecyclerView and its rows.
        return false;
    }

    private boolean dispatchTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Taps outside any row, or on a RecyclerView whose adapter is not a BaseQuickAdapter, are
        // ignored.
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        // The tap moves from RecyclerView to row coordinates; the translation is taken off as
        // well, so a row shifted by animation is matched where it is drawn.
        int x = (int) (e.getX() - row.getLeft() - row.getTranslationX());
        int y = (int) (e.getY() - row.getTop() - row.getTranslationY());
        for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            // Hidden children and the header row, whose data position is below 0, are skipped.
            if (child != null && child.isShown() && position >= 0) {
                // The child's own bounds are moved into row coordinates through its parents, so a
                // child nested in inner layouts is matched where it sits in the row.
                Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
                if (child != row && row instanceof ViewGroup) {
                    ((ViewGroup) row).offsetDescendantRectToMyCoords(child, rect);
                }
                if (rect.contains(x, y)) {
                    onSimpleItemChildClick(adapter, child, position);
                    // Only the first matching id is reported, in the order addOnClickListener
                    // added them.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
