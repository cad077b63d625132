package ad.sdk.util;

import android.view.ViewGroup;

import com.valsanor.bbb.e.mediation.source.Material;

/** Ties an ad to the container it shows in. */
public final class AdViewBinder {
    private AdViewBinder() {
    }

    public static void bind(ViewGroup container, Material ad) {
        ad.setAdContainer(container);
    }
}
