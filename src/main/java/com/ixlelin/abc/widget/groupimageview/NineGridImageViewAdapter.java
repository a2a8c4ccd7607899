/*
 * Subclasses supply onDisplayImage to load item t into a cell, and generateImageView gives each
 * cell a plain ImageView that is center-cropped to fill it; subclasses may override it.
 */
package com.ixlelin.abc.widget.groupimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills the cells of a NineGridImageView.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
