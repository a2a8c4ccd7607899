/*
 * Connects OrderEvaluateFinishActivity to its layout. bind looks up three required views, stores
 * each one in the matching activity field and sends all their clicks to the activity's single
 * onClick. unbind clears those fields. Each lookup throws if the view id is absent from source, so
 * the layout must contain all three views.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class OrderEvaluateFinishActivity$$ViewBinder<T extends OrderEvaluateFinishActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the exception message raised when the view cannot
        // be found.
        view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
        target.finish = finder.castView(view, R.id.finish, "field 'finish'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_look, "field 'evaluateLook' and method 'onClick'");
        target.evaluateLook = finder.castView(view, R.id.evaluate_look, "field 'evaluateLook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.back_main, "field 'backMain' and method 'onClick'");
        target.backMain = finder.castView(view, R.id.back_main, "field 'backMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.finish = null;
        target.evaluateLook = null;
        target.backMain = null;
    }
}
