/*
 * Wires WriteCommentActivity's annotated fields to its layout views and to its click handler. bind
 * looks up each id in source, casts the view into the matching target field, and gives the back
 * and send views debouncing listeners that both call target.onClick. unbind nulls the same fields
 * so the activity no longer holds the views.
 */
package com.ixlelin.abc.ui.activity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class WriteCommentActivity$$ViewBinder<T extends WriteCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing-view error says what
        // needed the view.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap on back or send reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one step, and no listener is
        // attached to them.
        target.topTitle = finder.castView((View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'"), R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onClick'");
        target.commentSend = finder.castView(view, R.id.comment_send, "field 'commentSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.orderEvaluateTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_evaluate_title, "field 'orderEvaluateTitle'"), R.id.order_evaluate_title, "field 'orderEvaluateTitle'");
        target.writeEvaluateNote = finder.castView((View) finder.findRequiredView(source, R.id.write_evaluate_note, "field 'writeEvaluateNote'"), R.id.write_evaluate_note, "field 'writeEvaluateNote'");
        target.enaluateGrid = finder.castView((View) finder.findRequiredView(source, R.id.enaluate_grid, "field 'enaluateGrid'"), R.id.enaluate_grid, "field 'enaluateGrid'");
        target.llEnaluateSend = finder.castView((View) finder.findRequiredView(source, R.id.ll_enaluate_send, "field 'llEnaluateSend'"), R.id.ll_enaluate_send, "field 'llEnaluateSend'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so a field added to bind needs a matching line.
        target.llBackimg = null;
        target.topTitle = null;
        target.commentSend = null;
        target.orderEvaluateTitle = null;
        target.writeEvaluateNote = null;
        target.enaluateGrid = null;
        target.llEnaluateSend = null;
    }
}
