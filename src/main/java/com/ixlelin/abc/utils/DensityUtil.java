/*
 * Passes the context and dp value straight to Tools.dip2px and returns its result unchanged.
 */
package com.ixlelin.abc.utils;

import android.content.Context;

import cn.syroza.utils.Tools;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return Tools.dip2px(context, dp);
    }
}
