package com.velridex.my.base;

/**
 * Decodes a raw server reply (Base64 text, possibly in double quotes) into its JSON text.
 */
public class ResponseDecoder2 {
    /**
     * Returns null when body is not Base64.
     */
    public static String decode(String body) {
        try {
            return new String(Base64.decode(body.replace("\"", "")));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
