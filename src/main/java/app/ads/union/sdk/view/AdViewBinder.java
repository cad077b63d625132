package app.ads.union.sdk.view;

import android.view.View;
import android.view.ViewGroup;

import ad.mediation.waterfall.loader.AdData;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import com.valsanor.bbb.e.mediation.source.Material;

/** Binds a feed ad into the app's view and reports render, show and click to the caller. */
public class AdViewBinder {
    private AdViewBinder() {
    }

    public static void bind(View view, AdData data, AdViewConfig config, AdBindConfig listener) {
        if (data == null || view == null) {
            return;
        }
        if (data instanceof Material && view instanceof ViewGroup) {
            ((Material) data).setAdContainer((ViewGroup) view);
        }
        if (listener == null) {
            return;
        }
        listener.onAdRender();
        view.setOnClickListener(v -> listener.onAdClick());
        if (config.forceShow || view.isAttachedToWindow()) {
            listener.onAdShow();
        } else {
            view.post(listener::onAdShow);
        }
    }
}
