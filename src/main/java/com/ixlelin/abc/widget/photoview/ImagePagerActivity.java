/*
 * Reads the image list and start index from the intent and builds the screen in code as a black
 * frame holding a ViewPager and a page counter at the bottom. Each entry gets its own ImageView
 * page, loaded through ImageLoaderManager with the chosen prefix. The counter reads current/total
 * and updates on every page change. Tapping any image finishes the activity.
 */
package com.ixlelin.abc.widget.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images in extra "image_urls" (ArrayList of String), opened at
 * "image_index". With "flag" "1" the entries are full URLs or file paths; otherwise they are
 * paths under NetConst.img_url. A tap closes the viewer.
 */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressWarnings("unchecked")
        List<String> extra = (List<String>) getIntent().getSerializableExtra("image_urls");
        // A missing extra becomes an empty list, so the pager shows no pages instead of failing.
        final List<String> urls = extra != null ? extra : new ArrayList<String>();
        final String prefix = "1".equals(getIntent().getStringExtra("flag")) ? "" : NetConst.img_url;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 0, 0, (int) (20 * getResources().getDisplayMetrics().density));
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so the match is by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                // Loads after the view is attached, with the prefix joined to the entry as plain
                // text.
                ImageLoaderManager.INSTANCE.showImage(ImageLoaderManager.getDefaultOptions(image, prefix + urls.get(position)));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the index into the list: with 3 images an index of 5 becomes 2, and with none min
        // gives -1, which max raises to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("image_index", 0), urls.size() - 1));
        pager.setCurrentItem(index);
        // Set here for the opening page rather than relying only on onPageSelected; an empty list
        // shows no counter text.
        indicator.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }
}
