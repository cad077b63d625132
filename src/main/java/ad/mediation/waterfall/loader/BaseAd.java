package ad.mediation.waterfall.loader;

import com.valsanor.bbb.e.mediation.source.Material;

/** Base of the networks' interstitial and full-screen video ads. */
public abstract class BaseAd extends Material implements AdInfo {
}
