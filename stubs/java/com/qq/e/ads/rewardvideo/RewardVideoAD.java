package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent GDT ad SDK's reward video (not available): no ad is served, a load answers "no fill". */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdError.post(() -> listener.onError(AdError.NO_FILL));
    }

    public void showAD() {
    }

    public boolean isValid() {
        return false;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
