package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

/** Stand-in for the Baidu Mobads SDK's banner callbacks. */
public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();
}
