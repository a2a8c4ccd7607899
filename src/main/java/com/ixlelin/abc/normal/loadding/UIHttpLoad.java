/*
 * Adapts the HttpLoad loading hooks to a UILoad dialog built at construction for the given
 * activity, showing it only when hidden and dismissing it only when shown.
 */
package com.ixlelin.abc.normal.loadding;

import android.app.Activity;

import com.ixlelin.abc.normal.http.HttpLoad;

import java.lang.ref.WeakReference;

public class UIHttpLoad extends HttpLoad {

    private UILoad load;

    public UIHttpLoad(Activity activity) {
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        Activity activity1 = weak.get();
        load = UILoad.using(activity1);
    }

    @Override
    public void showLoadding() {
        if (load != null && !load.isShowing()) {
            load.show();
        }
    }

    @Override
    public void dismissLoadding() {
        if (load != null && load.isShowing()) {
            load.dismiss();
        }
        // Once cleared, later show calls do nothing, so each instance shows its dialog for at most
        // one cycle.
        load = null;
    }

    @Override
    public boolean isLoaddingShowing() {
        if (load != null) {
            return load.isShowing();
        }
        return false;
    }

}
