/*
 * Connects the withdrawal screen's layout to its activity. bind looks up ten views by id in the
 * given source and stores each in the matching field of the target. Six of those views also get a
 * debounced click listener that forwards to the target's single onClick method. unbind clears the
 * same ten fields, so it pairs with an earlier bind on the same target.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class WithDrawToCardActivity$$ViewBinder<T extends WithDrawToCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for each clickable view, because the listener is attached to the
        // found View after the cast field has been set.
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the
        // layout, and the quoted text names the field and method in that error.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // DebouncingOnClickListener ignores a further click that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onClick'");
        target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
        target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four views with no click handler are found and cast in one expression, without using
        // the shared view variable.
        target.account = finder.castView(finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.linear_add_account, "field 'linearAddAccount' and method 'onClick'");
        target.linearAddAccount = finder.castView(view, R.id.linear_add_account, "field 'linearAddAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rechargeMoney = finder.castView(finder.findRequiredView(source, R.id.recharge_money, "field 'rechargeMoney'"), R.id.recharge_money, "field 'rechargeMoney'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.availableMoney = finder.castView(finder.findRequiredView(source, R.id.available_money, "field 'availableMoney'"), R.id.available_money, "field 'availableMoney'");
        view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = finder.castView(view, R.id.sure, "field 'sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.feeMoney = finder.castView(finder.findRequiredView(source, R.id.fee_money, "field 'feeMoney'"), R.id.fee_money, "field 'feeMoney'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind; the click listeners are not removed from the views.
        target.llBackimg = null;
        target.containerMore = null;
        target.imgAdd = null;
        target.account = null;
        target.linearAddAccount = null;
        target.rechargeMoney = null;
        target.tvAll = null;
        target.availableMoney = null;
        target.sure = null;
        target.feeMoney = null;
    }
}
