/*
 * Adapts a list for a ListView. getCount reports the list size, or 0 when the list is null.
 * getView reuses or inflates a row through ViewHolder, records the position in mPositon, then
 * hands the holder and item to the subclass's convert. The list is kept by reference, so callers
 * change it and then notify the adapter.
 */
package com.ixlelin.abc.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: one layout per row, filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    /** Position of the row convert is filling. */
    protected int mPositon;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null or bounds check here; ListView only asks for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        // Set before convert so convert can read the row index. It holds only the row currently
        // being filled.
        mPositon = position;
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
