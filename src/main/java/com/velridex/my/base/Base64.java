package com.velridex.my.base;

/**
 * Decodes the Base64 text the server replies with.
 */
public class Base64 {
    /**
     * Throws IllegalArgumentException when text is not Base64.
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
