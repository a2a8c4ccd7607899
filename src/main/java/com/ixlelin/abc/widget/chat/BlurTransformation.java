/*
 * Glide bitmap transformation that returns a blurred copy at the source's own size, ignoring
 * outWidth and outHeight. getId names the sampling factor and gives Glide the key under which it
 * caches the results.
 */
package com.ixlelin.abc.widget.chat;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the image by shrinking it eightfold and scaling it back up with
 * filtering.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int SAMPLING = 8;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division reaches 0 for sides under 8 px, so each side is kept at least 1. For
        // example, a 5×100 image shrinks to 1×12.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING), h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        // createScaledBitmap can hand back its input when the sizes already match. Because of
        // this, small is only recycled when it is a separate bitmap from the result.
        if (small != blurred) {
            small.recycle();
        }
        return blurred;
    }

    @Override
    public String getId() {
        return "BlurTransformation(" + SAMPLING + ")";
    }
}
