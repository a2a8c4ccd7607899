/*
 * View contract exposing two password fields and a button.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;

public interface LoginPwdView {

    EditText getFistET();

    EditText getAgainET();

    Button getLoginBtn();
}
