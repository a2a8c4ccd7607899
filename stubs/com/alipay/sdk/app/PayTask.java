// Stand-in for the Alipay SDK's PayTask (not served here). It answers UNPAID: resultStatus 6001
// (the payer cancelled). Only test code sets `paid` to true, to get 9000; nothing in the app's
// main code may set it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Set by tests only. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** The result in Alipay's form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={cancelled};result={}";
    }
}
