/*
 * Read-only bundle of load settings made through Builder. One of three Builder constructors fixes
 * the view and the source, and chained setters add a placeholder, an error picture, cross-fade and
 * a Glide BitmapTransformation. build copies every builder field into a new options object. The
 * getters for gif, blur, memory cache, size, target and disk strategy return fixed values, so only
 * the builder-set fields vary between instances.
 */
package com.ixlelin.abc.utils.imageloder;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

/**
 * What ImageLoaderManager loads (url, uri or resource) into which view, and how.
 */
public class ImageLoaderOptions {

    /**
     * Disk cache choices a loader can map to its own; getDiskCacheStrategy here always yields
     * DEFAULT.
     */
    public enum DiskCacheStrategy {
        All, NONE, SOURCE, RESULT, DEFAULT
    }

    /**
     * Width and height in px or as dimension resource ids; 0 keeps the original size.
     */
    public interface ImageSize {
        int getWidth();

        int getHeight();
    }

    private View viewContainer;
    private String url;
    private Uri uri;
    /**
     * Integer rather than int so that null can mark a url or uri load. Only the source passed to
     * the chosen constructor is set, and the other two stay null.
     */
    private Integer resource;
    /**
     * -1 remains when placeholder or error is never called, so it is the value meaning that no
     * drawable was given.
     */
    private int holderDrawable = -1;
    private int errorDrawable = -1;
    private boolean isCrossFade;
    private BitmapTransformation transformation;

    private ImageLoaderOptions(Builder builder) {
        viewContainer = builder.viewContainer;
        url = builder.url;
        uri = builder.uri;
        resource = builder.resource;
        holderDrawable = builder.holderDrawable;
        errorDrawable = builder.errorDrawable;
        isCrossFade = builder.isCrossFade;
        transformation = builder.transformation;
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public String getUrl() {
        return url;
    }

    public Uri getUri() {
        return uri;
    }

    public Integer getResource() {
        return resource;
    }

    public int getHolderDrawable() {
        return holderDrawable;
    }

    public int getErrorDrawable() {
        return errorDrawable;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    /**
     * Fixed answers with no builder method behind them: every instance reports not gif, no blur,
     * memory cache used, no size, no target and the DEFAULT disk strategy.
     */
    public boolean isAsGif() {
        return false;
    }

    public boolean isBlurImage() {
        return false;
    }

    public boolean isSkipMemoryCache() {
        return false;
    }

    public ImageSize getImageSize() {
        return null;
    }

    public Target getTarget() {
        return null;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return DiskCacheStrategy.DEFAULT;
    }

    /**
     * Each setter stores its value and returns the same builder so calls chain. build can run
     * again and gives a fresh options object holding the current values.
     */
    public static class Builder {
        /**
         * Set once in a constructor; no setter changes the view afterwards.
         */
        private final View viewContainer;
        private String url;
        private Uri uri;
        private Integer resource;
        private int holderDrawable = -1;
        private int errorDrawable = -1;
        private boolean isCrossFade;
        private BitmapTransformation transformation;

        public Builder(View view, String url) {
            this.viewContainer = view;
            this.url = url;
        }

        public Builder(View view, Uri uri) {
            this.viewContainer = view;
            this.uri = uri;
        }

        /**
         * An int literal picks this overload through autoboxing. A bare null source is ambiguous
         * between the three constructors and does not compile.
         */
        public Builder(View view, Integer resource) {
            this.viewContainer = view;
            this.resource = resource;
        }

        public Builder placeholder(int drawable) {
            holderDrawable = drawable;
            return this;
        }

        public Builder error(int drawable) {
            errorDrawable = drawable;
            return this;
        }

        public Builder isCrossFade(boolean crossFade) {
            isCrossFade = crossFade;
            return this;
        }

        public Builder transformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
