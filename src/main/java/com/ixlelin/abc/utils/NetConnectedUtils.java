/*
 * Reports network connectivity by returning whatever Tools.isConnection gives for the context.
 */
package com.ixlelin.abc.utils;

import android.content.Context;

import cn.syroza.utils.Tools;

public class NetConnectedUtils {

    public static boolean isConnected(Context context) {
        return Tools.isConnection(context);
    }
}
