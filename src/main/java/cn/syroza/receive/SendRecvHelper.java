/*
 * Sends an action-only Intent through LocalBroadcastManager, so only receivers registered with it
 * in this process, such as BaseActivity.regBroadcastRecv, get it.
 */
package cn.syroza.receive;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app broadcasts; BaseActivity.regBroadcastRecv listens for them.
 */
public class SendRecvHelper {

    public static void send(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
