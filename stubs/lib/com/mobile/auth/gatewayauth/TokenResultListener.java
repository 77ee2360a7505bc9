/* Plain stand-in for the one-click sign-in service com.mobile.auth.gatewayauth (not served by any registry): only the members this app calls, written from its callers. */
package com.mobile.auth.gatewayauth;

/** Receives the answer to getLoginToken as TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
