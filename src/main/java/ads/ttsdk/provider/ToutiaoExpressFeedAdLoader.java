package ads.ttsdk.provider;

import android.content.Context;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdRequest2;
import app.ads.mediation.bridge.AdLoader2;

/** CSJ rendered feed ads, as ToutiaoExpressFeedAd. */
public class ToutiaoExpressFeedAdLoader implements AdLoader2<AdData> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdData> callback) {
        ToutiaoSlots.loadExpress(context, request, callback, ad -> new ToutiaoExpressFeedAd(ad, ad.getExpressNtView()));
    }
}
