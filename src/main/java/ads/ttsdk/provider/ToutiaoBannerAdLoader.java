package ads.ttsdk.provider;

import android.content.Context;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.OverlayCallback;
import app.ads.mediation.bridge.AdLoader2;

/** CSJ rendered banners, shown in a container or over the activity as ToutiaoExpressInterstitialAd. */
public class ToutiaoBannerAdLoader implements AdLoader2<OverlayCallback> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<OverlayCallback> callback) {
        ToutiaoSlots.loadExpress(context, request, callback, ToutiaoExpressInterstitialAd::new);
    }
}
