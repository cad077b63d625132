/*
 * Data holder for one ad placement plan. AdPollingConfig.getPlans fills only appId, sortOrder and
 * tier, while create and init fill the rest from explicit arguments. getPlanId derives an id from
 * slot, serverId and extraId through AdPlatformHelper.
 */
package ads.polling;

import ad.sdk.util.AdPlatformHelper;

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
    
    /**
     * A String filled from AdPlatformHelper.timeoutOf, separate from the int timeout that init
     * takes from getTimeout.
     */
    public String timeoutMs;
    
    public int maxRetry;

    // Read by the loaders under these names; init fills those the app's config gives, the
    // rest come from the server's plans.
    public String slotType;
    public String adSource;
    public String platform;
    public String sdkName;
    public String codeId;
    public String posId;
    public String sourceId;
    public int planId;
    public int priority;
    public int timeout;
    public int retryCount;
    public String sourceName;
    public int sourceType;
    public String planName;
    public String tag;
    public String extraInfo;
    public String sdkKey;
    public int rank;
    public int order;
    public int ecpm;
    public int floor;
    public int floorPrice;
    public int priceFloor;
    public int maxSlots;
    public int bidFlag;
    public int bidType;
    public boolean isBidding;
    public boolean isSerial;
    public boolean needPermit;
    public boolean firstItem;
    public int netType;
    public int sdkVersion;
    public int biddingPrice;
    public int gameType;
    public int bidFloor;
    public int bidCeiling;
    public int bidStep;
    public int bidMode;
    public int clickLimit;
    public int showLimit;

    
    
    public AdPlan() {
    }


    
    /**
     * Stores the three parts that getPlanId combines and that init later copies into slotType and
     * sdkName.
     */
    public AdPlan(String slot, String serverId, String extraId) {
        this.slot = slot;
        this.serverId = serverId;
        this.extraId = extraId;
    }

    
    /**
     * Placement and name become serverId and extraId, so after init they also appear as slotType
     * and sdkName; slot is passed to both the constructor and init.
     */
    public static AdPlan create(String slot, String placement, String name, String source, String appId, int adType, int weight) {
        AdPlan plan = new AdPlan(slot, placement, name);
        plan.init(source, appId, adType, weight, slot);
        return plan;
    }



    /**
     * Computed on each call from slot, serverId and extraId; it does not read the planId field.
     */
    public int getPlanId() {
        return AdPlatformHelper.buildId(slot, serverId, extraId);
    }

    /**
     * Must run after serverId and extraId are set, since slotType and sdkName copy them; on a
     * no-argument AdPlan both stay null. Retries are fixed at 4 and the fallback tag at "def".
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
        this.adSource = this.platform = slot;
        this.slotType = serverId;
        this.sdkName = extraId;
        // One app id feeds four id fields, e.g. appId "x" makes unitId, codeId, posId and sourceId
        // all "x".
        this.unitId = this.codeId = this.posId = this.sourceId = appId;
        this.priority = weight;
        this.timeout = (int) AdPlatformHelper.getTimeout(slot);
        this.retryCount = maxRetry;
    }
}
