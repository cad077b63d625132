package ad.union.api.common;

import android.content.Context;

import ad.mediation.sdk.core.image.ImageLoader;
import app.ads.model.AdSdk;

/** Stand-in for the "hezan" union ad SDK's image loader: loads through the app's own-DSP image loader. */
public class AdImageLoader {
    private static final AdImageLoader INSTANCE = new AdImageLoader();

    public static AdImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageLoader.Callback callback) {
        AdSdk.getInstance().loadImage(context, url, callback);
    }
}
