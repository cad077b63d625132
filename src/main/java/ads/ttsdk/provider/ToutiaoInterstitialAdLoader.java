package ads.ttsdk.provider;

import android.content.Context;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import app.ads.mediation.bridge.AdLoader2;

/** CSJ rendered interstitials, as ToutiaoInterstitialAd. */
public class ToutiaoInterstitialAdLoader implements AdLoader2<AdInfo> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdInfo> callback) {
        ToutiaoSlots.loadExpress(context, request, callback, ToutiaoInterstitialAd::new);
    }
}
