package com.velridex.my.model;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay order made by the server, handed to the WeChat SDK as a PayReq.
 */
public class WxPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage() {
        return packageValue;
    }
}
