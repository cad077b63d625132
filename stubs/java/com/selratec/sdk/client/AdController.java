package com.selratec.sdk.client;

import android.view.ViewGroup;

/** Stand-in for the selratec ad SDK's loaded-ad controller (no ad is ever loaded here). */
public class AdController {
    public String getECPM() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }

    public void showAd(ViewGroup container) {
    }
}
