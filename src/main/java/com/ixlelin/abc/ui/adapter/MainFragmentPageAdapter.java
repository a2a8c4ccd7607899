/*
 * Serves pages straight from the given fragment list. FragmentPagerAdapter keeps created fragments
 * in the FragmentManager, so getItem runs only for a page that has no fragment yet.
 */
package com.ixlelin.abc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page each, in list order.
 */
public class MainFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; its size is the page count.
     */
    private List<? extends Fragment> fragments;

    public MainFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
