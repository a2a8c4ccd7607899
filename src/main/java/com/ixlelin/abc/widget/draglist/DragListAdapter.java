/*
 * Binds each product's selection state and investors code into draglist_item rows and forwards
 * taps on the row and its up button to the ManageGroupLister. A touch down on the drag handle
 * tells the parent DragListView which row to drag. The view then calls move for each row crossed
 * and drop once at the end. Rows are reordered in the caller's own list, so the caller sees the
 * new order directly.
 */
package com.ixlelin.abc.widget.draglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.model.AllProductModel;

import java.util.List;

/**
 * Rows of the watch-list editor: tap selects, 置顶 moves to the top, and the handle drags the
 * row within a DragListView; the drop reports the row's new position.
 */
public class DragListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, not a copy; move changes it directly.
     */
    private final List<AllProductModel.Product> list;
    private ManageGroupLister listener;

    public DragListAdapter(Context context, List<AllProductModel.Product> list) {
        this.context = context;
        this.list = list;
    }

    public void listener(ManageGroupLister listener) {
        this.listener = listener;
    }

    /**
     * Removes, then inserts, so to is an index in the shortened list. Example: [A,B,C,D,E] with
     * move(0, 3) becomes [B,C,D,A,E], with A landing at index 3.
     */
    void move(int from, int to) {
        list.add(to, list.remove(from));
        notifyDataSetChanged();
    }

    /**
     * Passes the whole reordered list and the row's final index.
     */
    void drop(int position) {
        if (listener != null) {
            listener.updateView(list, position);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.draglist_item, parent, false);
        }
        // position and product are captured per binding; the rebind after notifyDataSetChanged
        // refreshes them.
        final AllProductModel.Product product = list.get(position);
        ((CheckBox) convertView.findViewById(R.id.draglist_item_check)).setChecked(product.isSelected());
        ((TextView) convertView.findViewById(R.id.draglist_item_name)).setText(product.getInvestorsCode());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(product, position);
                }
            }
        });
        convertView.findViewById(R.id.draglist_item_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemUp(product, position);
                }
            }
        });
        convertView.findViewById(R.id.draglist_item_drag).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch down starts a drag, and only when the parent is a DragListView.
                // Returning true keeps the gesture on the handle until the list intercepts it.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent instanceof DragListView) {
                    ((DragListView) parent).startDrag(position);
                }
                return true;
            }
        });
        return convertView;
    }

    public interface ManageGroupLister {
        void onItemClick(AllProductModel.Product product, int position);

        void onItemUp(AllProductModel.Product product, int position);

        void updateView(List<AllProductModel.Product> productList, int position);
    }
}
