package com.selratec.sdk.client;

/** Stand-in for the selratec ad SDK's common listener: the error callback every ad listener has. */
public interface AdCommonListener {
    void onAdError(AdError error);
}
