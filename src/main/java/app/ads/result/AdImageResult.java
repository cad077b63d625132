package app.ads.result;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.ads.core.CacheStore;
import app.ads.model.AdItem;

/** An own-DSP image ad: the item whose image was loaded, and the loaded picture. */
public class AdImageResult {
    private final Context context;
    private final AdItem item;
    private final CacheStore cacheStore;
    private Drawable drawable;

    private AdImageResult(Context context, AdItem item, CacheStore cacheStore) {
        this.context = context;
        this.item = item;
        this.cacheStore = cacheStore;
    }

    public static AdImageResult create(Context context, AdItem item, CacheStore cacheStore) {
        return new AdImageResult(context, item, cacheStore);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
