/*
 * On an incoming SMS broadcast, joins the bodies of all PDUs in the intent and passes the listener
 * the first run of 4 to 6 digits that stands on its own, or null if there is none. Nothing happens
 * without a listener or without a pdus extra.
 */
package com.ixlelin.abc.widget.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives incoming SMS and hands the verification code found in them (4 to 6 digits) to the
 * listener, or null when a message holds none.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * The lookarounds reject digits inside longer numbers: a 7-digit number gives no match, while
     * "code 123456." yields 123456.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private MessageListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (listener == null || extras == null || extras.get("pdus") == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Object pdu : (Object[]) extras.get("pdus")) {
            // One long message can arrive split over several PDUs; joining them first lets a code
            // that spans two parts still match.
            body.append(SmsMessage.createFromPdu((byte[]) pdu).getMessageBody());
        }
        Matcher m = CODE.matcher(body);
        listener.onReceived(m.find() ? m.group() : null);
    }

    public void setOnReceivedMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {
        void onReceived(String content);
    }
}
