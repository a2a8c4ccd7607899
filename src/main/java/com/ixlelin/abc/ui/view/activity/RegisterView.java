/*
 * View contract for registration: phone field, send-message text view, code and password fields,
 * and a next button.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public interface RegisterView {

    EditText getPhoneEdit();

    TextView getSendMsgTextView();

    EditText getReturnMsgEdit();

    EditText getReturnPwdEdit();

    Button getNextBtn();
}
