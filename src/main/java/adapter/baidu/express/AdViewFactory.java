/*
 * Returns a new AdInfoImpl for any AdView; the adView argument is never read.
 */
package adapter.baidu.express;

import ad.adapter.gdt.reward.AdInfoImpl;
import com.baidu.mobads.sdk.api.AdView;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class AdViewFactory {
    public static AdContext createAdapter(AdView adView){
        return new AdInfoImpl();
    }
}
