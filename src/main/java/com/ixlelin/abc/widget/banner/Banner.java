/*
 * Shows a list of images as ViewPager pages, with a title label and a page indicator laid over the
 * bottom. The setters only store settings. start builds one ImageView per image, fills it through
 * the ImageLoader, installs an adapter over those views, draws the indicator for page 0 and
 * schedules auto-play. The next runnable moves on one page, wrapping from the last page back to
 * the first, and re-posts itself every delay milliseconds; it is cancelled on detach and scheduled
 * again on attach.
 */
package com.ixlelin.abc.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.widget.banner.listener.OnBannerListener;
import com.ixlelin.abc.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing image carousel. Style 2 shows the page number ("2/5"), other styles a row of dots;
 * titles, when set, show with the current page. Indicator gravity: 5 left, 6 centre, 7 right.
 * Configure with the setters, then call start().
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView title, indicator;
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * The element type is left open because each element goes unchanged to
     * ImageLoader.displayImage.
     */
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * delay is in milliseconds and is used both for the first post in play and for every re-post
     * in next.
     */
    private int style, delay = 2000;
    private boolean autoPlay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // The modulo wraps the last page to 0: with 5 pages, item 4 goes to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both labels are added after the pager, so they draw on top of it.
        title = label(context, Gravity.BOTTOM | Gravity.LEFT);
        indicator = label(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delay) {
        this.delay = delay;
    }

    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.requestLayout();
    }

    public void start() {
        // Rebuilding from scratch means a second start replaces all pages and the adapter with
        // ones made for the current images.
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied to a final local, so each click listener reports its own index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            // Without a loader the pages are still created but stay empty.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), view);
            }
            pages.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the views themselves, so an item's object and its view are the
                // same instance.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        play();
    }

    private void play() {
        // Removing first keeps at most one pending next, so start, attach and later plays never
        // stack timers.
        removeCallbacks(next);
        if (autoPlay && pages.size() > 1) {
            postDelayed(next, delay);
        }
    }

    private void showIndicator(int position) {
        // The titles may be fewer than the images; pages past the end of the list get an empty
        // title.
        boolean hasTitle = titles != null && position < titles.size();
        title.setText(hasTitle ? titles.get(position) : "");
        if (style == 2) {
            // Style 2 counts from 1: position 1 of 5 pages reads 2/5.
            indicator.setText(pages.isEmpty() ? "" : (position + 1) + "/" + pages.size());
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) {
                // A filled dot marks the current page and hollow dots the others; with no pages
                // the text is empty.
                dots.append(i == position ? "●" : "○");
            }
            indicator.setText(dots);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
