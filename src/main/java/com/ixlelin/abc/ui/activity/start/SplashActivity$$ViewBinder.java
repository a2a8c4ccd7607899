/*
 * Connects the splash layout to SplashActivity. bind looks up the start image and the skip frame
 * by id, casts them to ImageView and FrameLayout, and stores them in the activity's fields. unbind
 * clears both fields again so the activity no longer holds the views.
 */
package com.ixlelin.abc.ui.activity.start;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so an id missing from the layout fails at bind time and names the
        // field.
        view = finder.findRequiredView(source, R.id.app_start_image, "field 'appStartImage'");
        target.appStartImage = (ImageView) finder.castView(view, R.id.app_start_image, "field 'appStartImage'");
        view = finder.findRequiredView(source, R.id.app_start_skip_fram, "field 'appStartSkipFram'");
        target.appStartSkipFram = (FrameLayout) finder.castView(view, R.id.app_start_skip_fram, "field 'appStartSkipFram'");
    }

    @Override
    public void unbind(T target) {
        target.appStartImage = null;
        target.appStartSkipFram = null;
    }
}
