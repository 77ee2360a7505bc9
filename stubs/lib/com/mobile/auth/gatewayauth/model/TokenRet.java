/* Plain stand-in for the one-click sign-in service com.mobile.auth.gatewayauth (not served by any registry): only the members this app calls, written from its callers. */
package com.mobile.auth.gatewayauth.model;

/** The JSON answer of the sign-in service: code ("" when a token was issued), msg and token. */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
