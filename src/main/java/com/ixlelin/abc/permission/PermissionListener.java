/*
 * Outcome of a permission request, keyed by its request code.
 */
package com.ixlelin.abc.permission;

public interface PermissionListener {

    void onSucceed(int requestCode);

    void onFailed(int requestCode);
}
