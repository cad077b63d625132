package com.velnofen.sdk.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's network SDK (com.velnofen.sdk.network, not available): its payload
 * coding for the maker's servers. Here the text travels as Base64 (UTF-8) whatever the mode.
 */
public class ReCodeUtils {
    public static String encode(String text, int mode) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
