/*
 * View interface that declares no methods.
 */
package com.ixlelin.abc.ui.view.activity;

public interface AddAliAccountView {
}
