/*
 * Checks the two decoders of server replies, and the Base64 class, against one sample envelope;
 * REPLY is that envelope's Base64 text. judgeError and ResponseDecoder2.decode must both return
 * the JSON whether or not the text is wrapped in double quotes. On bad input, decode returns null,
 * while judgeError returns its own JSON with showapi_res_code and showapi_res_error fields.
 */
package com.velridex.my.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The reply protocol: Base64 text of the JSON envelope, possibly in double quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoderTest {
    private static final String JSON = "{\"statusCode\":1,\"success\":true,\"message\":\"成功\",\"data\":\"小明\"}";
    /**
     * Encoded with the JDK's Base64, so the app's own Base64 class is checked against an
     * independent encoder.
     */
    private static final String REPLY = java.util.Base64.getEncoder().encodeToString(JSON.getBytes(StandardCharsets.UTF_8));

    @Test
    public void goodAndQuotedRepliesDecode() {
        assertEquals(JSON, DecryptOrNullBack.judgeError(REPLY));
        assertEquals(JSON, DecryptOrNullBack.judgeError("\"" + REPLY + "\""));
        assertEquals(JSON, ResponseDecoder2.decode(REPLY));
        assertEquals(JSON, ResponseDecoder2.decode("\"" + REPLY + "\""));
        assertEquals(JSON, new String(Base64.decode(REPLY), StandardCharsets.UTF_8));
    }

    @Test
    public void brokenAndEmptyRepliesFail() {
        // The asterisk lies outside the Base64 alphabet, so decoding must fail.
        assertNull(ResponseDecoder2.decode("not*base64"));
        assertEquals("-1", field(DecryptOrNullBack.judgeError("not*base64"), "showapi_res_code"));
        assertEquals("返回值加密不正确！", field(DecryptOrNullBack.judgeError("not*base64"), "showapi_res_error"));
        // Empty and null input both give a message different from the one for undecodable text.
        assertEquals("连接服务器失败！", field(DecryptOrNullBack.judgeError(""), "showapi_res_error"));
        assertEquals("连接服务器失败！", field(DecryptOrNullBack.judgeError(null), "showapi_res_error"));
    }

    private static String field(String json, String name) {
        // Reads one field as a string; a missing field would make get return null and throw here.
        return new Gson().fromJson(json, JsonObject.class).get(name).getAsString();
    }
}
