/* Plain stand-in for the one-click sign-in service com.mobile.auth.gatewayauth (not served by any registry): only the members this app calls, written from its callers. */
package com.mobile.auth.gatewayauth.model;

/** The JSON answer of the sign-in service: code ("" when a token was issued) and token. */
public class TokenRet {

    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
