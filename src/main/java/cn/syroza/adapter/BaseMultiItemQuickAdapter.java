/*
 * Makes row removal aware of expandable items. Before the base adapter drops a row, its expanded
 * sub-rows are removed and the item is detached from its parent's sub-item list. A
 * view-type-to-layout map is also kept, where a missing type gives TYPE_NOT_FOUND.
 */
package cn.syroza.adapter;

import android.support.annotation.IntRange;
import android.util.SparseIntArray;

import cn.syroza.adapter.entity.IExpandable;
import cn.syroza.adapter.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND    = -404;
    private             SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }



    private int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }


    @Override
    public void remove(@IntRange(from = 0) int position) {
        // Null data or an out-of-range position is ignored without an error.
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }
        T item = mData.get(position);
        if (item instanceof IExpandable) {
            // Sub-rows are cleared first, while position still points at this parent.
            removeSubItems((IExpandable) item, position);
        }
        removeFromParent(item);
        super.remove(position);
    }

    /**
     * Removes the sub items of an expanded item, which follow it directly in the adapter.
     *
     * @param expandable
     * @param position
     */

    protected void removeSubItems(IExpandable expandable, int position) {
        if (expandable.isExpanded()) {
            List<T> subItems = expandable.getSubItems();
            if (subItems == null || subItems.size() == 0) {
                return;
            }
            // The size is read once, so the loop keeps its count even if removing each sub-row
            // shrinks the list. Each removal shifts the next sub-row up to position+1; for
            // example, a parent at 3 with two sub-rows has row 4 removed twice.
            for (int i = 0, size = subItems.size(); i < size; i++) {
                int pos = position + 1;
                remove(pos);
            }
        }
    }

    protected void removeFromParent(T item) {
        int pos = getParentPosition(item);
        // A negative position means no parent was found, so nothing is detached.
        if (pos >= 0) {
            IExpandable parent = (IExpandable) mData.get(pos);
            parent.getSubItems().remove(item);
        }
    }
}
