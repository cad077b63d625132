/*
 * Loads a banner through the selratec SDK and reports it to the mediation layer as an
 * OverlayCallback. The whole load runs as a task posted to the front of the HandlerPoster's
 * handler queue, so loadBanner returns before any callback fires. A BannerHolder carries state
 * between the SDK listener's callbacks. The container is stored before loading starts. The
 * BannerAdView is stored only when the SDK reports the banner shown. Click, exposure and dismiss
 * events are then forwarded to that view.
 */
package banner.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.selratec.sdk.client.AdError;
import com.selratec.sdk.client.AdRequest;
import com.selratec.sdk.client.banner.BannerAdListener;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.OverlayCallback;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.HandlerPoster;

/**
 * Description：Banner广告加载
 */
public class BannerAdLoader implements AdLoader2<OverlayCallback> {

    @Override
    public void loadBanner(Context context, AdRequest2 request, AdLoadCallback<OverlayCallback> callback) {
        ServiceLocator.get(HandlerPoster.class).getHandler().postAtFrontOfQueue(() -> {
            Activity activity = ServiceLocator.get(ActivityMonitor.class).getCurrentActivity();

            // Without a live current activity nothing is requested from the SDK; the caller gets
            // error -1 with "activity not alive" and the task ends.
            if (activity ==null || !ServiceLocator.get(ActivityHelper.class).isAlive(activity)) {
                if (callback != null) {
                    AdError2 adError = new AdError2(-1, "activity not alive");
                    callback.onError(adError);
                }
                return;
            }
            BannerHolder bannerHolder = new BannerHolder();
            // The container is built from the caller's context, while the SDK request below uses
            // the current activity; the SDK renders the banner into this container.
            FrameLayout bannerAdContainer = new FrameLayout(context);
            BannerHolder.setContainer(bannerHolder, bannerAdContainer);

            AdRequest pAdRequest = new AdRequest.Builder(activity)
                    .setCodeId(request.adUnitId)
                    .setAdContainer(bannerAdContainer)
                    .build();

            pAdRequest.loadBannerAd(new BannerAdListener() {
                @Override
                public void onAdClicked() {
                    // The view exists only after onAdShow, so a click that arrives earlier is
                    // dropped; the same guard applies to dismiss and exposure.
                    if (BannerHolder.getBanner(bannerHolder) != null) {
                        BannerHolder.getBanner(bannerHolder).notifyAdClick();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (BannerHolder.getBanner(bannerHolder) != null) {
                        BannerHolder.getBanner(bannerHolder).notifyAdClose();
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    if (callback != null) {
                        // The SDK error code and message are passed through unchanged.
                        AdError2 pAdError2 = new AdError2(adError.getErrorCode(), adError.getErrorMessage());
                        callback.onError(pAdError2);
                    }
                }

                @Override
                public void onAdExposure() {
                    if (BannerHolder.getBanner(bannerHolder) != null) {
                        BannerHolder.getBanner(bannerHolder).notifyAdShow();
                    }
                }

                @Override
                public void onAdShow() {
                    // Success is reported here, when the banner is shown rather than when it is
                    // loaded. The container is wrapped in a BannerAdView, kept in the holder for
                    // later events and delivered as a one-element list.
                    if (BannerHolder.getContainer(bannerHolder) != null) {
                        BannerAdView bannerAdView = new BannerAdView(activity, BannerHolder.getContainer(bannerHolder));
                        BannerHolder.setBanner(bannerHolder, bannerAdView);
                        List<OverlayCallback> resultList = new ArrayList<>(1);
                        resultList.add(bannerAdView);
                        callback.onLoaded(resultList);
                    } else {
                        AdError2 error2 = new AdError2(-1, "unknown");
                        callback.onError(error2);
                    }
                }
            });

        });
    }

    /**
     * Mutable box shared by the listener's callbacks, because the anonymous listener cannot
     * reassign the local variables it captures. Its constructor is private, so only BannerAdLoader
     * creates it; the static accessors take the holder explicitly, and each setter returns the
     * value it stored.
     */
    public static class BannerHolder {
        private BannerAdView banner;
        private FrameLayout container;

        private BannerHolder() {
        }

        public static FrameLayout getContainer(BannerHolder holder) {
            return holder.container;
        }

        public static BannerAdView getBanner(BannerHolder holder) {
            return holder.banner;
        }

        public static BannerAdView setBanner(BannerHolder holder, BannerAdView value) {
            holder.banner = value;
            return value;
        }

        public static FrameLayout setContainer(BannerHolder holder, FrameLayout value) {
            holder.container = value;
            return value;
        }
    }
}
