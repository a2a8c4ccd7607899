/*
 * View contract with a single call that shows the password input.
 */
package com.ixlelin.abc.ui.view.activity;

public interface ConfimBuyView{
    /**
     * 显示密码输入框
     */
    void showPwdView();
}
