/*
 * Stand-in for Alipay's PayTask. The real SDK is not served from any package registry and pays
 * through Alipay's billing service, which cannot be reached here; so no payment ever completes
 * and every answer is unpaid (resultStatus is never "9000"). The answer comes from the
 * package-private `billing` field, which only test code in this package may replace.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Answers one payment request (orderInfo) with Alipay's result map. */
    interface Billing {
        Map<String, String> pay(Activity activity, String orderInfo);
    }

    /** The billing service is out of reach: an order fails, a missing order is refused. */
    static final Billing UNREACHABLE = (activity, orderInfo) -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", TextUtils.isEmpty(orderInfo)
                ? "order info is empty" : "payment failed: billing service unreachable");
        return result;
    };

    static volatile Billing billing = UNREACHABLE;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks until the payment ends; call it off the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = billing.pay(activity, orderInfo);
        Log.i("PayTask", "payV2 -> " + result.get("resultStatus") + " " + result.get("memo"));
        return result;
    }
}
