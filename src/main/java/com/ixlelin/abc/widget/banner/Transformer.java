package com.ixlelin.abc.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change animations for Banner.
 */
public class Transformer {
    /** Pages fold in and out like an accordion, scaled horizontally from their outer edge. */
    public static final ViewPager.PageTransformer Accordion = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    };
}
