package com.lib.base.bean.net;

import java.util.Map;

/**
 * The map PayTask.payV2 returns. resultStatus "9000" means paid; result is the signed text to
 * verify.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null map, or a missing key, leaves the field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
