/*
 * Banner image loader that prefixes the path with the server image base and shows it through the
 * shared image manager, using one fallback image for placeholder and error.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.widget.ImageView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.banner.loader.ImageLoader;

public class InformationImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Calling toString on the path means a null path throws here instead of being turned into
        // text.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(imageView,
                NetConst.img_url + path.toString())
                .placeholder(R.mipmap.fail_image)
                .error(R.mipmap.fail_image)
                .build());
    }
}
