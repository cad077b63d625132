package ads.polling;

import ad.sdk.util.AdPlatformHelper;

/**
 * Plain holder for one ad plan from the polling config.
 */
public class AdPlan {
    
    public String slot;

    public int sortOrder;
    
    public int tier;

    public boolean enabled;
    

    public String placement;

    public String extra;

    public String serverId;

    public String extraId;

    public String name;

    public String source;

    public String appId;

    public String unitId;

    public int adType;

    public int weight;

    public String fallbackTag;
    
    public String key;
    
    public String timeoutMs;
    
    public int maxRetry;

    
    
    public AdPlan() {
    }


    
    public AdPlan(String slot, String serverId, String extraId) {
        this.slot = slot;
        this.serverId = serverId;
        this.extraId = extraId;
    }

    
    public static AdPlan create(String slot, String placement, String name, String source, String appId, int adType, int weight) {
        // placement is stored as serverId and name as extraId; the placement and name fields stay
        // unset.
        AdPlan plan = new AdPlan(slot, placement, name);
        plan.init(source, appId, adType, weight, slot);
        return plan;
    }



    public int getPlanId() {
        // The id depends on slot, serverId and extraId, so changing any of them changes it.
        return AdPlatformHelper.buildId(slot, serverId, extraId);
    }

    /**
     * Also sets slot again and resets maxRetry to 4, fallbackTag to "def" and timeoutMs from the
     * slot.
     */
    public void init(String source, String appId, int adType, int weight, String slot) {
        this.source = source;
        this.appId = appId;
        this.adType = adType;
        this.weight = weight;
        this.slot = slot;
        this.maxRetry = 4;
        this.fallbackTag = "def";
        this.timeoutMs = AdPlatformHelper.timeoutOf(slot);
    }
}
