/* Plain stand-in for the one-click sign-in service com.mobile.auth.gatewayauth (not served by any registry): only the members this app calls, written from its callers. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Issues a sign-in token for this device's phone number. Here the number is the JVM system
 * property "standin.auth.phone": when it is set, the token is "standin-token:" + the number
 * (code ""); when it is not, the answer is a failure with code "no-number". The answer is posted
 * to the main thread, so it always arrives after getLoginToken returns. No login page is drawn.
 */
public class PhoneNumberAuthHelper {

    static final String PHONE_PROPERTY = "standin.auth.phone";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper, now answering to this listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Asks for a token; the listener is answered on the main thread. The timeout (ms) is not reached here. */
    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener answerTo = listener;
        final String phone = System.getProperty(PHONE_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answerTo == null) {
                    return;
                }
                TokenRet ret = new TokenRet();
                if (phone != null && !phone.isEmpty()) {
                    ret.setCode("");
                    ret.setToken("standin-token:" + phone);
                    answerTo.onTokenSuccess(JSON.toJSONString(ret));
                } else {
                    ret.setCode("no-number");
                    answerTo.onTokenFailed(JSON.toJSONString(ret));
                }
            }
        });
    }

    /** Closes the login page; none is drawn here. */
    public void quitLoginPage() {
    }
}
