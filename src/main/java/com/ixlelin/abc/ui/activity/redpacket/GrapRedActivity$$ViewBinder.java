/*
 * Binds fourteen views of GrapRedActivity's layout to its fields and routes clicks on five of them
 * to the activity's single onViewClicked handler. bind finds each required view by id in source,
 * casts it to the field's type and stores it. Clickable views also get a debouncing listener.
 * unbind nulls every field that bind set.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class GrapRedActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.redpacket.GrapRedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused, and each lookup overwrites it. A listener must therefore be
        // attached right after its own lookup and before the next one.
        View view;
        view = finder.findRequiredView(source, R.id.red_head, "field 'redHead'");
        target.redHead = finder.castView(view, R.id.red_head, "field 'redHead'");
        view = finder.findRequiredView(source, R.id.red_user_name, "field 'redUserName'");
        target.redUserName = finder.castView(view, R.id.red_user_name, "field 'redUserName'");
        view = finder.findRequiredView(source, R.id.red_note, "field 'redNote'");
        target.redNote = finder.castView(view, R.id.red_note, "field 'redNote'");
        // The description names both the field and the method; it is used in the error raised when
        // the id is missing. onViewClicked starts the grab request for this view.
        view = finder.findRequiredView(source, R.id.open_red_iv, "field 'openRedIv' and method 'onViewClicked'");
        target.openRedIv = finder.castView(view, R.id.open_red_iv, "field 'openRedIv'");
        // Each listener passes the clicked view along, and onViewClicked picks its action from
        // v.getId(). Debouncing drops a second tap that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.red_open_linear, "field 'redOpenLinear'");
        target.redOpenLinear = finder.castView(view, R.id.red_open_linear, "field 'redOpenLinear'");
        view = finder.findRequiredView(source, R.id.red_opened_txt, "field 'redOpenedTxt'");
        target.redOpenedTxt = finder.castView(view, R.id.red_opened_txt, "field 'redOpenedTxt'");
        // In onViewClicked, this id opens RedDetailActivity with the packet id.
        view = finder.findRequiredView(source, R.id.to_red_detail, "field 'toRedDetail' and method 'onViewClicked'");
        target.toRedDetail = finder.castView(view, R.id.to_red_detail, "field 'toRedDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.red_opened_linear, "field 'redOpenedLinear'");
        target.redOpenedLinear = finder.castView(view, R.id.red_opened_linear, "field 'redOpenedLinear'");
        // Like to_red_detail, this id opens RedDetailActivity with the packet id.
        view = finder.findRequiredView(source, R.id.to_detail, "field 'toDetail' and method 'onViewClicked'");
        target.toDetail = finder.castView(view, R.id.to_detail, "field 'toDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.red_finish_linear, "field 'redFinishLinear'");
        target.redFinishLinear = finder.castView(view, R.id.red_finish_linear, "field 'redFinishLinear'");
        // This id opens RedTotalRecordActivity rather than RedDetailActivity.
        view = finder.findRequiredView(source, R.id.to_overtime_detail, "field 'toOvertimeDetail' and method 'onViewClicked'");
        target.toOvertimeDetail = finder.castView(view, R.id.to_overtime_detail, "field 'toOvertimeDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.red_overtime_linear, "field 'redOvertimeLinear'");
        target.redOvertimeLinear = finder.castView(view, R.id.red_overtime_linear, "field 'redOvertimeLinear'");
        // In onViewClicked, this id removes the activity through ActivityManager.
        view = finder.findRequiredView(source, R.id.red_close, "field 'redClose' and method 'onViewClicked'");
        target.redClose = finder.castView(view, R.id.red_close, "field 'redClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.grap_linear, "field 'grapLinear'");
        target.grapLinear = finder.castView(view, R.id.grap_linear, "field 'grapLinear'");
    }

    @Override
    public void unbind(T target) {
        // Clears all fourteen fields in the order bind set them.
        target.redHead = null;
        target.redUserName = null;
        target.redNote = null;
        target.openRedIv = null;
        target.redOpenLinear = null;
        target.redOpenedTxt = null;
        target.toRedDetail = null;
        target.redOpenedLinear = null;
        target.toDetail = null;
        target.redFinishLinear = null;
        target.toOvertimeDetail = null;
        target.redOvertimeLinear = null;
        target.redClose = null;
        target.grapLinear = null;
    }
}
