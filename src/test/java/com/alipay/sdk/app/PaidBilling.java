package com.alipay.sdk.app;

import java.util.HashMap;
import java.util.Map;

/** Test-only: lets a test make the Alipay stand-in answer paid, and puts the unpaid answer back. */
public final class PaidBilling {

    private PaidBilling() {
    }

    public static void on() {
        PayTask.billing = (activity, orderInfo) -> {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "paid (test)");
            return result;
        };
    }

    public static void off() {
        PayTask.billing = PayTask.UNREACHABLE;
    }
}
