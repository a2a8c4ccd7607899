package com.ixlelin.abc.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class TradeFragment$$ViewBinder<T extends TradeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
        target.idViewpager = finder.<ViewPager>castView(view, R.id.id_viewpager, "field 'idViewpager'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.<RadioGroup>castView(view, R.id.group, "field 'group'");
    }

    @Override
    public void unbind(T target) {
        target.idViewpager = null;
        target.group = null;
    }
}
