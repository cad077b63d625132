package com.bykv.vk.openvk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Stand-in for the CSJ (Pangle) ad SDK's loader (not available): no ad is served, every load answers "no fill" on the main thread. */
public class TTVfNative {
    /** The SDK's "no ad" code. */
    public static final int NO_FILL = 20001;

    public void loadVfList(VfSlot slot, VfListListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVrListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadFullVideoVs(VfSlot slot, FullVideoVsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadSplashVs(VfSlot slot, SplashVfListener listener, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public interface RdVideoVrListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);
    }

    public interface FullVideoVsListener {
        void onError(int code, String message);

        void onFullVideoVsLoad(TTFullVideoObject ad);
    }

    public interface SplashVfListener {
        void onError(int code, String message);

        void onSplashVsLoad(TTSplashVf ad);
    }

    public interface VfListListener {
        void onError(int code, String message);

        void onVfListLoad(List<TTVfObject> ads);
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }
}
