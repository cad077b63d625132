package ads.ttsdk.provider;

import android.content.Context;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.NativeAd2;
import app.ads.mediation.bridge.AdLoader2;

/** CSJ rendered draw (full-screen feed) videos, as ToutiaoExpressFeedAd. */
public class ToutiaoDrawVideoAdLoader implements AdLoader2<NativeAd2> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<NativeAd2> callback) {
        ToutiaoSlots.loadExpress(context, request, callback, ad -> new ToutiaoExpressFeedAd(ad, ad.getExpressNtView()));
    }
}
