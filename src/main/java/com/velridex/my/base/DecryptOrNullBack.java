/*
 * Turns a raw server response into a JSON string. A null or empty response, or one whose text
 * fails Base64 decoding after all double quotes are removed, becomes an error object with
 * showapi_res_code -1. Otherwise the decoded text is returned.
 */
package com.velridex.my.base;

import android.text.TextUtils;

public class DecryptOrNullBack {
    public static String judgeError(String result) {
        if (TextUtils.isEmpty(result)) {
            return "{" +
                    "\"showapi_res_error\":\"" + "连接服务器失败！" + "\"," +
                    "\"showapi_res_code\":\"" + "-1" + "\"}";

        } else {
            try {
                result = result.replace("\"", "");
                return new String(Base64.decode(result));
            } catch (Exception e) {
                return "{" +
                        "\"showapi_res_error\":\"" + "返回值加密不正确！" + "\"," +
                        "\"showapi_res_code\":\"" + "-1" + "\"}";

            }

        }

    }
}
