/*
 * Feeds ad plans into the inherited waterfall: requestAd sets the timeout by ad type and routes
 * each plan to the primary or fallback list by the sign of its priority.
 */
package ads.polling;

public class AdLoader extends AdWaterfall {

    public static final AdLoader SHARED_INSTANCE = new NullAdConfig();

    public void requestAd(String adsourceid, String adType, String followCode, String streamCode, String appId, int pos, int pri) {
        // The timeout belongs to the whole waterfall, so the last call wins: reward_video sets
        // 2000 ms and any other type sets 1000 ms.
        setTimeoutMs("reward_video".equals(adType) ? 2000 : 1000);
        // A negative priority puts the plan on the fallback list
        if (pri < 0) {
            addToFallback(adsourceid, adType, followCode, streamCode, appId, pos, pri);
        } else {
            addPrimary(
                    AdPlan.create(
                            adsourceid,
                            adType,
                            followCode,
                            streamCode,
                            appId,
                            pos,
                            pri)
            );
        }
    }

    /**
     * Arguments reach AdPlan.create in the same order as in the primary branch; only the parameter
     * names differ.
     */
    public void addToFallback(String adType, String followCode, String streamCode, String appId, String adId,
                              int pos, int pri) {
        addFallback(AdPlan.create(adType, followCode, streamCode, appId,
                adId, pos, pri));
    }
}
