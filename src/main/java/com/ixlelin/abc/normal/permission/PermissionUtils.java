/*
 * Checks and requests the two external storage permissions. checkReadWritePermission returns true
 * only when both are granted and stops at the first denied one. reqPermission just forwards to
 * ActivityCompat, and the answer arrives in the activity's onRequestPermissionsResult with the
 * given requestCode.
 */
package com.ixlelin.abc.normal.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static final String[] PERMISSIONS_READ_AND_WRITE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean checkReadWritePermission(Context context) {
        for (String permission : PERMISSIONS_READ_AND_WRITE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void reqPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
