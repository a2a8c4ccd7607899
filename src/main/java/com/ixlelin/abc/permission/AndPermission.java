/*
 * Builds a runtime permission request for an Activity or support Fragment and reports the outcome
 * through PermissionListener. send checks each collected permission and asks the system only for
 * those not yet granted; when none are missing it calls onSucceed directly. The caller must
 * forward the system's answer into onRequestPermissionsResult, which turns the grant array into
 * onSucceed or onFailed.
 */
package com.ixlelin.abc.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions. A request whose permissions are all held already reports onSucceed to the
 * target (which implements PermissionListener) at once; otherwise the system asks, and the target
 * passes the answer to onRequestPermissionsResult, which reports onSucceed or onFailed.
 */
public class AndPermission {

    private final Object target;
    /**
     * Stays 0 unless requestCode is called; the same code comes back in either listener call.
     */
    private int requestCode;
    private final List<String> permissions = new ArrayList<>();

    private AndPermission(Object target) {
        this.target = target;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(fragment);
    }

    public static void send(Activity activity, int requestCode, String... permissions) {
        with(activity).requestCode(requestCode).permission(permissions).send();
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        // Appends, so repeated calls accumulate permissions, duplicates included.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void send() {
        // A Fragment is checked through its hosting Activity.
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // With nothing to ask, a target that does not implement PermissionListener gets no
            // callback at all.
            if (target instanceof PermissionListener) {
                ((PermissionListener) target).onSucceed(requestCode);
            }
            return;
        }
        String[] ask = denied.toArray(new String[denied.size()]);
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, ask, requestCode);
        }
    }

    /**
     * target is the Activity or Fragment that asked.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionListener listener) {
        // An empty result array, as the system gives when the request is interrupted, counts as
        // refused. Otherwise one denied entry is enough: {GRANTED, DENIED} gives onFailed.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSucceed(requestCode);
        } else {
            listener.onFailed(requestCode);
        }
    }

    /**
     * Whether the system would still explain any of these permissions (false once the user chose
     * "don't ask again").
     */
    public static boolean getShouldShowRationalePermissions(Object target, String... permissions) {
        // Stops at the first permission needing a rationale; with no permissions the answer is
        // false.
        for (String permission : permissions) {
            boolean show = target instanceof Fragment
                    ? ((Fragment) target).shouldShowRequestPermissionRationale(permission)
                    : ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, permission);
            if (show) {
                return true;
            }
        }
        return false;
    }
}
