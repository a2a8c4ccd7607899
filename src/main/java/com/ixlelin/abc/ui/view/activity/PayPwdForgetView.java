/*
 * View contract exposing an SMS code field, a send button and a next button.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;

public interface PayPwdForgetView {

    EditText getMsgEd();

    Button getSmsBtn();

    Button getNextBtn();
}
