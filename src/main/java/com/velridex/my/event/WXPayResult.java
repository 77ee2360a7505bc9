package com.velridex.my.event;

/**
 * The result of a WeChat payment, as the string resource that tells it (R.string.errcode_*).
 */
public class WXPayResult {
    private final int payMsg;

    public WXPayResult(int payMsg) {
        this.payMsg = payMsg;
    }

    public int getPayMsg() {
        return payMsg;
    }
}
