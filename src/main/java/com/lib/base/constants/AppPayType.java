/*
 * Lists the two payment channels, each with a numeric code, a display label and a mode string such
 * as "alipay" or "weixin".
 */
package com.lib.base.constants;

public enum AppPayType {
    ALI(1, "支付宝", "alipay"),
    WEI_XIN(2, "微信", "weixin");

    /**
     * Codes are 1 and 2; nothing here maps a code back to its constant.
     */
    private Integer code;
    private String message;
    private String paymentMode;

    AppPayType(Integer code, String message, String paymentMode) {
        this.code = code;
        this.message = message;
        this.paymentMode = paymentMode;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

}
