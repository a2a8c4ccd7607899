/*
 * Binds DepositoryFragment's two money text views, its list, status view and the frame used as the
 * guide target by resource id, and nulls all five on unbind. Each view is found with
 * findRequiredView and cast to its field's type, so the layout must contain every id.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public class DepositoryFragment$$ViewBinder<T extends DepositoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.canuse_money, "field 'canuseMoney'");
        target.canuseMoney = finder.castView(view, R.id.canuse_money, "field 'canuseMoney'");
        view = finder.findRequiredView(source, R.id.have_money, "field 'haveMoney'");
        target.haveMoney = finder.castView(view, R.id.have_money, "field 'haveMoney'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
        // This frame is the highlight target for the first-run guide that showGuideView shows.
        view = finder.findRequiredView(source, R.id.guide_fragment, "field 'guideFragment'");
        target.guideFragment = finder.castView(view, R.id.guide_fragment, "field 'guideFragment'");
    }

    @Override
    public void unbind(T target) {
        // Unbind clears every reference that bind assigned, in the same order.
        target.canuseMoney = null;
        target.haveMoney = null;
        target.contentView = null;
        target.commonstatusview = null;
        target.guideFragment = null;
    }
}
