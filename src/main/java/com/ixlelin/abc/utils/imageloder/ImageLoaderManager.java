/*
 * Enum singleton that forwards showImage to a replaceable IImageLoder backend. Calls are ignored
 * until init or setImageLoaderStrategy supplies one.
 */
package com.ixlelin.abc.utils.imageloder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public enum ImageLoaderManager implements IImageLoder
{
    INSTANCE;

    private IImageLoder loader;

    /**
     * 设置图片加载框架，如Glide
     *
     * @param loader 请求动作接口
     */
    public void setImageLoaderStrategy(IImageLoder loader)
    {
        this.loader = loader;
    }


    /**
     * 获取默认的图片加载参数，可根据实际修改
     *
     * @param view ImageView
     * @param url  图片url
     * @return ImageLoaderOptions
     */
    public static ImageLoaderOptions getDefaultOptions(@NonNull View view, @NonNull String url)
    {
        // Only cross-fade is changed from the builder's defaults.
        return new ImageLoaderOptions.Builder(view, url)
                .isCrossFade(true)
                .build();
    }

    /**
     * 加载图片
     *
     * @param options 加载配置
     */
    @Override
    public void showImage(@NonNull ImageLoaderOptions options)
    {
        if (loader != null)
            loader.showImage(options);
    }

    /**
     * 初始化
     */
    @Override
    public void init(Context context)
    {
        // Always installs a new GlideImageLoader, replacing any loader set earlier through
        // setImageLoaderStrategy.
        loader = new GlideImageLoader();
        loader.init(context);
    }

}
