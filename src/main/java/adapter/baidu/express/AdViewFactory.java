package adapter.baidu.express;

import com.baidu.mobads.sdk.api.AdView;

import adsdk.mediation.sdk.core.union.callback.AdContext;

public class AdViewFactory {
    /**
     * Returns a new AdInfoImpl for any AdView given.
     */
    public static AdContext createAdapter(AdView adView){
        return new AdInfoImpl();
    }
}
