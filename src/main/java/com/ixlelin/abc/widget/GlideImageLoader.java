/*
 * Banner image loader that joins the server image base with the given path and shows the result
 * through the shared image manager, with one fallback image for both placeholder and error.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.widget.ImageView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
                // String concatenation turns any path object into text, so a null path gives the
                // base followed by "null" instead of throwing.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(imageView,
                        NetConst.img_url + path)
                        .placeholder(R.mipmap.fail_image)
                        .error(R.mipmap.fail_image)
                        .build());
    }
}
