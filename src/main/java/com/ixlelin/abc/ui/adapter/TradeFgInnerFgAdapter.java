package com.ixlelin.abc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of a fragment's child pages (trade tab, mine header).
 */
public class TradeFgInnerFgAdapter extends MainFragmentPageAdapter {

    public TradeFgInnerFgAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
