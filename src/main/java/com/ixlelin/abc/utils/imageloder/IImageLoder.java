/*
 * Pluggable image loading backend: init with a Context, then showImage.
 */
package com.ixlelin.abc.utils.imageloder;

import android.content.Context;
import android.support.annotation.NonNull;

public interface IImageLoder
{

    void init(Context context);

    void showImage(@NonNull ImageLoaderOptions options);
}
