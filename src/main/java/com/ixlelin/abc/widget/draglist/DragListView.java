/*
 * Tracks the row being dragged in dragPosition, which the adapter's handle sets on touch down.
 * Once it is set, the list intercepts the rest of the gesture. Each move over another row shifts
 * the dragged row there through adapter.move. Release or cancel calls drop only if the row ended
 * somewhere new.
 */
package com.ixlelin.abc.widget.draglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView for a DragListAdapter: a row dragged by its handle moves under the finger, and the
 * drop is reported through the adapter.
 */
public class DragListView extends ListView {
    private int dragPosition = INVALID_POSITION, startPosition;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void startDrag(int position) {
        dragPosition = startPosition = position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset on every down before the children see it, so a drag starts only from the
            // handle's startDrag in the same gesture.
            dragPosition = INVALID_POSITION;
        }
        return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION || !(getAdapter() instanceof DragListAdapter)) {
            return super.onTouchEvent(ev);
        }
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Follows the finger row by row; e.g. dragging from row 1 over rows 2 and 3 moves
                // the row twice and leaves dragPosition at 3.
                if (target != INVALID_POSITION && target != dragPosition) {
                    adapter.move(dragPosition, target);
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning to the starting row reports nothing.
                if (dragPosition != startPosition) {
                    adapter.drop(dragPosition);
                }
                dragPosition = INVALID_POSITION;
                break;
        }
        return true;
    }
}
