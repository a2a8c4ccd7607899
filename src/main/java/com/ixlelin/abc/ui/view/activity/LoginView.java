/*
 * View contract for a login screen. It exposes two phone fields, a password field, a code field
 * with its sender, SMS fields for fast login, and the login button.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface LoginView {


    LinearLayout getCodeLinear();

    EditText getUserTelEd();

    EditText getUserTelEd2();

    EditText getUserPwdEd();

    EditText getCodeEd();

    TextView getCodeBt();

    Button getLoginBtn();


    EditText getFastLoginSmsValidate();

    TextView getFastLoginSendMessagebtn();
}
