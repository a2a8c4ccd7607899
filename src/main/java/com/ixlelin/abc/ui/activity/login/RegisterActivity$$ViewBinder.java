/*
 * Binds the registration screen's layout to RegisterActivity. Each required view is looked up by
 * id and cast into the matching field. Three views (the back area, the agreement text and the
 * country picker) send their clicks to the target's single onClick, which tells them apart by id.
 * The description string passed with each lookup names the field or method and appears in the
 * error raised when the view is missing from the layout or has the wrong type. unbind sets the
 * thirteen view fields back to null.
 */
package com.ixlelin.abc.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back area is both a field and a click target. One lookup serves both, and the
        // listener is attached to the same view after the cast.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.ll_backimg, "field 'backImg'");
        // The debouncing listener turns a burst of taps arriving together into a single onClick
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.regist_phonecode, "field 'registPhonecode'");
        target.registPhonecode = finder.castView(view, R.id.regist_phonecode, "field 'registPhonecode'");
        view = finder.findRequiredView(source, R.id.regist_edit_phone, "field 'registEditPhone'");
        target.registEditPhone = finder.castView(view, R.id.regist_edit_phone, "field 'registEditPhone'");
        view = finder.findRequiredView(source, R.id.regist_username_lin, "field 'registUsernameLin'");
        target.registUsernameLin = finder.castView(view, R.id.regist_username_lin, "field 'registUsernameLin'");
        view = finder.findRequiredView(source, R.id.edit_yan, "field 'editYan'");
        target.editYan = finder.castView(view, R.id.edit_yan, "field 'editYan'");
        view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
        target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
        view = finder.findRequiredView(source, R.id.send_messagebtn, "field 'sendMessagebtn'");
        target.sendMessagebtn = finder.castView(view, R.id.send_messagebtn, "field 'sendMessagebtn'");
        view = finder.findRequiredView(source, R.id.regist_sms_lin, "field 'registSmsLin'");
        target.registSmsLin = finder.castView(view, R.id.regist_sms_lin, "field 'registSmsLin'");
        view = finder.findRequiredView(source, R.id.regist_data_rel, "field 'registDataRel'");
        target.registDataRel = finder.castView(view, R.id.regist_data_rel, "field 'registDataRel'");
        view = finder.findRequiredView(source, R.id.regster_btn, "field 'regsterBtn'");
        target.regsterBtn = finder.castView(view, R.id.regster_btn, "field 'regsterBtn'");
        // Like the back area, the agreement text is stored in a field and is also clickable. Its
        // taps reach onClick, which opens the agreement page.
        view = finder.findRequiredView(source, R.id.regist_agreement_text, "field 'registAgreementText' and method 'onClick'");
        target.registAgreementText = finder.castView(view, R.id.regist_agreement_text, "field 'registAgreementText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.regsit_argment_rel, "field 'regsitArgmentRel'");
        target.regsitArgmentRel = finder.castView(view, R.id.regsit_argment_rel, "field 'regsitArgmentRel'");
        // The country picker has no field. Only its click is wired, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.select_country_relative, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * After this runs, any use of these view fields in the activity sees null.
     */
    @Override
    public void unbind(T target) {
        target.backImg = null;
        target.registPhonecode = null;
        target.registEditPhone = null;
        target.registUsernameLin = null;
        target.editYan = null;
        target.editPwd = null;
        target.sendMessagebtn = null;
        target.registSmsLin = null;
        target.registDataRel = null;
        target.regsterBtn = null;
        target.registAgreementText = null;
        target.title = null;
        target.regsitArgmentRel = null;
    }
}
