/*
 * Sets up the shared Universal Image Loader instance with an unlimited disk cache under the given
 * path.
 */
package com.ixlelin.abc.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class ImageLoaderConfig {

    /**
     * Universal Image Loader with its disk cache in cachePath/image.
     */
    public static void initImageLoader(Context context, String cachePath) {
        File cacheDir = new File(cachePath, "image");
        // mkdirs also creates missing parents and does nothing when the directory already exists.
        cacheDir.mkdirs();
        // Everything but the disk cache keeps the library's default settings.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build());
    }
}
