/*
 * Loads images into views with Glide from an ImageLoaderOptions description. showImage asks init
 * to pick the source and to choose a bitmap or a gif request. loadGenericParams then applies
 * sizing, placeholders, animation, transformation and disk caching, and showImageLast picks where
 * the result goes. Only ImageView containers are handled. The Context given to init(Context) is
 * kept and read only by the blur branch, so it must be set before any blurred load.
 */
package com.ixlelin.abc.utils.imageloder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ixlelin.abc.widget.chat.BlurTransformation;

public class GlideImageLoader implements IImageLoder
{
    private Context mContext;

    @Override
    public void init(Context context)
    {
        this.mContext = context;
    }

    /**
     * 加载图片
     *
     * @param options 参数配置
     */
    @Override
    public void showImage(@NonNull ImageLoaderOptions options)
    {
        // init returns null when the container is not an ImageView, so such views are skipped
        // quietly; exceptions thrown while finishing the request are printed and swallowed.
        GenericRequestBuilder builder = init(options);
        if (builder != null)
        {
            try
            {
                showImageLast(builder, options);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据各种使用场景获取对外暴露的Glide方法
     */
    public DrawableTypeRequest getGenericRequestBuilder(RequestManager requestManager, ImageLoaderOptions options)
    {

        // Source precedence is a non-empty url, then a non-null uri, otherwise the resource id;
        // for example, url "" with a uri set loads the uri.
        if (!TextUtils.isEmpty(options.getUrl()))
        {

            return requestManager.load(options.getUrl());

        } else if (options.getUri() != null)
        {

            return requestManager.load(options.getUri());

        } else
        {
            return requestManager.load(options.getResource());
        }

    }

    /**
     * 获取Glide对象
     */
    public RequestManager getRequestManager(Context context)
    {
        return Glide.with(context);
    }

    public GenericRequestBuilder init(ImageLoaderOptions options)
    {
        View viewContainer = options.getViewContainer();
        RequestManager requestManager = getRequestManager(viewContainer.getContext());
        if (viewContainer instanceof ImageView)
        {
            // The bitmap request is built first. When isAsGif is set it is replaced by a fresh
            // drawable request, which loadGenericParams later turns into a gif request.
            GenericRequestBuilder requestBuilder = getGenericRequestBuilder(requestManager, options).asBitmap();

            requestBuilder = options.isAsGif() ?
                    getGenericRequestBuilder(requestManager, options)
                    :
                    requestBuilder;

            return loadGenericParams(requestBuilder, options);
        }
        return null;
    }

    private GenericRequestBuilder loadGenericParams(GenericRequestBuilder requestBuilder, ImageLoaderOptions options)
    {
        View viewContainer = options.getViewContainer();
        // Only the drawable request from the gif branch of init reaches this block, because
        // asBitmap returns a different builder type; centerCrop, crossFade and asGif are applied
        // here only for gif loads.
        if (requestBuilder instanceof DrawableTypeRequest)
        {
            DrawableTypeRequest drawableTypeRequest = ((DrawableTypeRequest) requestBuilder);
            drawableTypeRequest.centerCrop();
            if (options.isCrossFade())
            {
                drawableTypeRequest.crossFade(1000);
            }
            // Converting here is what lets showImageLast cast the builder to GifRequestBuilder.
            if (options.isAsGif())
                requestBuilder = drawableTypeRequest.asGif();
        }

        requestBuilder.skipMemoryCache(options.isSkipMemoryCache());

        if (options.getImageSize() != null)
        {
            // Each axis goes through getSize, so a non-positive width or height keeps the original
            // size on that axis.
            requestBuilder.override(
                    getSize(options.getImageSize().getWidth(), viewContainer),
                    getSize(options.getImageSize().getHeight(), viewContainer)
            );
        }

        // -1 marks an unset placeholder or error drawable.
        if (options.getHolderDrawable() != -1)
        {
            requestBuilder.placeholder(options.getHolderDrawable());
        }

        if (options.getErrorDrawable() != -1)
        {
            requestBuilder.error(options.getErrorDrawable());
        }

        if (!options.isCrossFade())
        {
            requestBuilder.dontAnimate();
        }

        if (options.getTransformation() != null)
        {
            requestBuilder.transform(options.getTransformation());
        }

        //缓存策略
        if (options.getDiskCacheStrategy() != ImageLoaderOptions.DiskCacheStrategy.DEFAULT)
        {
            // DEFAULT leaves Glide's own disk cache choice untouched; each other value maps
            // one-to-one onto Glide's DiskCacheStrategy.
            switch (options.getDiskCacheStrategy())
            {
                case NONE:
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                    break;
                case All:
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case SOURCE:
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    break;
                case RESULT:
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    break;
                default:
                    break;
            }
        }

        return requestBuilder;
    }

    private void showImageLast(GenericRequestBuilder requestBuilder, ImageLoaderOptions options)
    {
        final ImageView img = ((ImageView) options.getViewContainer());
        // The branches run in a fixed order: blur beats gif, gif beats a custom target, and the
        // ImageView is the fallback. A blurred load therefore ignores options.getTarget().
        if (options.isBlurImage())
        {
            BlurTransformation blurTransformation = new BlurTransformation(mContext);
            requestBuilder.transform(blurTransformation);
            requestBuilder.into(img);
        } else if (options.isAsGif())
        {
            GifRequestBuilder gifRequestBuilder = ((GifRequestBuilder) requestBuilder);
            // A SimpleTarget does nothing with the resource, so the gif drawable is set on the
            // view by hand and started explicitly.
            gifRequestBuilder.dontAnimate().into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                    img.setImageDrawable(resource);
                    resource.start();
                }
            });
        } else if (options.getTarget() != null)
        {
            requestBuilder.into(options.getTarget());
        } else
        {
            requestBuilder.into(img);
        }
    }

    /**
     * Treats a positive size as a dimension resource id and returns its pixel offset, while a
     * non-positive size becomes Target.SIZE_ORIGINAL. If no such resource exists, the number
     * itself is used as pixels; for example, size 200 with no matching resource gives 200.
     */
    private int getSize(int size, View view)
    {
        if (size <= 0)
        {
            return Target.SIZE_ORIGINAL;
        }

        try
        {
            Resources resource = view.getContext().getResources();
            return resource.getDimensionPixelOffset(size);

        } catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            return size;
        }
    }
}
