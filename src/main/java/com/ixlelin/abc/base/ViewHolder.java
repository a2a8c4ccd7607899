/*
 * Caches the child views of one inflated row. The constructor inflates the layout and stores the
 * holder as the row's tag, so get either builds a new holder or recovers the one on a recycled
 * row. getView looks each id up once with findViewById and keeps the result in a SparseArray. The
 * setters build on it and return this for chaining, e.g. holder.setText(a, s).setVisible(b, true).
 */
package com.ixlelin.abc.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

/**
 * Row holder of CommonAdapter, kept in the row view's tag.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the ListView adds the row itself; the parent only supplies
        // the layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row must have been made by this class with the same layoutId, because its tag
        // is cast back and its view cache is reused as is.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id absent from the row is stored as null, so it is searched for again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: the caller's target type decides the cast. Assigning a TextView's id to an
        // ImageView variable fails with ClassCastException at that assignment.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundDw(int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // false means GONE, so the hidden view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // The default head image shows while loading and on failure.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(view, url)
                .placeholder(R.mipmap.default_head_img).error(R.mipmap.default_head_img).build());
        return this;
    }

    public ViewHolder setImageByUrlNotifi(int viewId, String url) {
        ImageView view = getView(viewId);
        // Works like setImageByUrl, but uses the notification image as both placeholder and error
        // image.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(view, url)
                .placeholder(R.mipmap.message_notify).error(R.mipmap.message_notify).build());
        return this;
    }
}
