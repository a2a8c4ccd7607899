// Stand-in for the WeChat SDK's WXAPIFactory (not served here). There is no WeChat app, so a
// payment request is never completed: sendReq answers false (UNPAID). Only test code sets `paid`
// to true, so that a complete request for the registered app is accepted; nothing in the app's
// main code may set it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** Set by tests only. */
    public static volatile boolean paid;

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return paid && req.appId != null && req.appId.equals(registered) && req.prepayId != null && req.sign != null;
            }
        };
    }
}
