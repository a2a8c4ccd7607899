package com.ixlelin.abc.callback;

import com.ixlelin.abc.normal.base.BaseDialog;

/**
 * Told when a dialog is done; options says how (0: closed without further action).
 */
public interface DialogDismissCallback {

    void dismissCall(BaseDialog dialog, int options);
}
