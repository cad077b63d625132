/*
 * Loads a splash ad through the SDK without showing it, and relays the SDK's callbacks to a
 * SplashListener2. When the ad loads, it is wrapped together with its template data in a
 * GdtSplashAdWrapper. That wrapper is stored as the candidate and passed to the listener. The
 * presentation callback fires only once a candidate exists. A failure after markCancelled is
 * additionally reported as a cancelled failure.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequest2;

/**
 * 开屏Adapter
 */
public class SplashAdAdapter implements AdNetworkLoader {
    private SplashAD splashAd;
    /**
     * Set by markCancelled and read in onNoAD to add the cancelled-failure notice.
     */
    private boolean cancelled;
    /**
     * Set when the ad loads or through setCandidate; onADPresent does nothing while it is null.
     */
    private AdCandidate candidate;

    @Override
    public void load(final Activity ac, AdRequest2 request2, final ViewGroup container, final SplashListener2 listener) {
        splashAd = new SplashAD(ac, request2.adUnitId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                if (listener != null) {
                    int code;
                    String msg;
                    if (adError == null) {
                        code = -1;
                    } else {
                        code = adError.getErrorCode();
                    }
                    if (adError == null) {
                        msg = "unknown";
                    } else {
                        msg = adError.getErrorMsg();
                    }
                    listener.onAdFailed(code, msg);
                }
                // Runs after onAdFailed, so a cancelled load yields both notices in that order.
                if (listener != null && isClosed(SplashAdAdapter.this)) {
                    listener.onCancelledFailure();
                }
            }

            @Override
            public void onADPresent() {
                if (listener != null && getCandidate(SplashAdAdapter.this) != null) {
                    listener.onAdPresent(container, getCandidate(SplashAdAdapter.this));
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long duration) {
                if (listener != null) {
                    listener.onAdTick(duration);
                }
                // Each tick is forwarded, and a tick of 0 also signals that the countdown
                // finished.
                if (duration == 0 && listener != null) {
                    listener.onTickFinished();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (listener != null) {
                    // Builds the wrapper from this adapter's SplashAD, its template data read by
                    // SplashAdMapper, this adapter and the listener.
                    GdtSplashAdWrapper eae = new GdtSplashAdWrapper(getSplashAd(SplashAdAdapter.this), SplashAdMapper.buildSplash(getSplashAd(SplashAdAdapter.this)), SplashAdAdapter.this, listener);
                    candidate = eae;
                    listener.onAdLoaded(container, eae);
                }
            }
        }, 5000);
        // fetchAdOnly loads without displaying; results arrive through the listener above.
        splashAd.fetchAdOnly();
    }

    @Override
    @MainThread
    public void cancel() {
    }

    /**
     * These static accessors read or write the given instance's fields, so the anonymous listener
     * reaches them through SplashAdAdapter.this.
     */
    public static SplashAD getSplashAd(SplashAdAdapter eae) {
        return eae.splashAd;
    }

    public void markCancelled() {
        cancelled = true;
    }

    public static boolean isClosed(SplashAdAdapter eae) {
        return eae.cancelled;
    }

    public static AdCandidate setCandidate(SplashAdAdapter eae, AdCandidate candidate) {
        eae.candidate = candidate;
        return candidate;
    }

    public static AdCandidate getCandidate(SplashAdAdapter eae) {
        return eae.candidate;
    }
}
