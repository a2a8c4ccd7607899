/*
 * Connects the guide screen's view pager to its activity: bind finds the required view by id and
 * stores it in guideViewpager, and unbind sets that field back to null.
 */
package com.ixlelin.abc.ui.activity.start;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is given the field name so that its error can name the field if the id
        // is absent from the layout.
        view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'");
        target.guideViewpager = (ViewPager) finder.castView(view, R.id.guide_viewpager, "field 'guideViewpager'");
    }

    @Override
    public void unbind(T target) {
        target.guideViewpager = null;
    }
}
