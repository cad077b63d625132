package ad.mediation.waterfall.loader;

import com.valsanor.bbb.e.mediation.source.Material;

/** Base of the networks' feed and draw-video native ads. */
public abstract class NativeAdBase extends Material implements AdData, NativeAd2 {
}
