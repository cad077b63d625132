package com.sdk.lib.core.util;

/** Prepares the values the ad SDK sends to its config servers. */
public interface CryptoUtils {
    /** Whether a config may be fetched from this URL. */
    boolean shouldFetch(String url);

    String encrypt(String value);

    String encode(String value);
}
