package ads.sdk.mediation.core.adapter.network;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/** A network ad's content when the network gives none but its kind (e.g. a selratec splash). */
public class AdBindConfig implements AdContext {
    private int type;

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
