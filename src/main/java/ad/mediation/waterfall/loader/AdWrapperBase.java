package ad.mediation.waterfall.loader;

import com.valsanor.bbb.e.mediation.source.Material;

/** Base of the networks' reward video ads. */
public abstract class AdWrapperBase extends Material implements AdSource {
    @Override
    public String getPackageName() {
        return null;
    }
}
