package ads.sdk.mediation.core.splash.material;

import ad.mediation.waterfall.loader.AdInstance;

/** A splash ad as the view handlers see it (the same ad as an AdInstance). */
public interface AdMaterial extends AdInstance {
}
