/*
 * Serves a view pager's pages from the given fragment list, page i being fragments.get(i). The
 * list is kept by reference and must not be null, since getCount calls size on it.
 */
package com.ixlelin.abc.normal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlelin.abc.base.BaseFragment;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class TabsAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public TabsAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
