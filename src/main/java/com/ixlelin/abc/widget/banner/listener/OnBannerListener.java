package com.ixlelin.abc.widget.banner.listener;

/**
 * Tap on a banner page; position indexes the images given to Banner.setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
