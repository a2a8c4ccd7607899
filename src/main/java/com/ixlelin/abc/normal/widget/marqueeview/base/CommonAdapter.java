/*
 * Base adapter that inflates layoutId for each row and hands a fresh ViewHolder, the item and its
 * position to the subclass's convert to fill it. MarqueeView calls getView with no view to reuse,
 * so each of its items gets its own inflated layout.
 */
package com.ixlelin.abc.normal.widget.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Items of a MarqueeView: one layout per item, filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, since the caller
        // adds the view itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        convert(new ViewHolder(view), getItem(position), position);
        return view;
    }
}
