package com.ixlelin.abc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;
import com.ixlelin.abc.widget.PullToRefreshLayout;
import com.ixlelin.abc.widget.banner.Banner;

public class PriceFragment$$ViewBinder<T extends PriceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.<ListViewForScrollView>castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.<CommonStatusView>castView(view, R.id.commonstatusview, "field 'commonstatusview'");
        view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
        target.mainView = finder.<PullToRefreshLayout>castView(view, R.id.main_view, "field 'mainView'");
        view = finder.findRequiredView(source, R.id.notify_image, "field 'notifyImage'");
        target.notifyImage = finder.<ImageView>castView(view, R.id.notify_image, "field 'notifyImage'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.<Banner>castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.container_more, "field 'container_more'");
        target.container_more = finder.<RelativeLayout>castView(view, R.id.container_more, "field 'container_more'");
    }

    @Override
    public void unbind(T target) {
        target.contentView = null;
        target.commonstatusview = null;
        target.mainView = null;
        target.notifyImage = null;
        target.banner = null;
        target.container_more = null;
    }
}
