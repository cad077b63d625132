package ad.mediation.waterfall.loader;

import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;

/**
 * One load of one plan: what was asked for (filled by the loaders from the plan and the caller's
 * params) and how it went (filled from the network's answer). The report events read it.
 */
public class AdRequest2 {
    // request
    public String requestId;
    public String placementId;
    public String placement;
    public String slotId;
    public String slotName;
    public String slotType;
    public String adType;
    public String type;
    public String platform;
    public String adSource;
    public String adUnitId;
    public String baseUnitId;
    public String sourceId;
    public String sourceName;
    public String sourceTag;
    public int sourceType;
    public int planId;
    public String planName;
    public String appId;
    public String appKey;
    public String sdkKey;
    public String sdkVersion;
    public String sessionId;
    public String userId;
    public String strategyKey;
    public OptimizeStrategy strategy;
    public AdParamProvider paramProvider;
    public int priority;
    public int order;
    public int rank;
    public int position;
    public int sortOrder;
    public int weight;
    public int retryCount;
    public int requestSlots;
    public int permitCount;
    public int waitMs;
    public int adCount;
    public int imageWidth;
    public int imageHeight;
    public int imageMode;
    public int expressWidth;
    public int expressHeight;
    public String extraData;
    public String tag;
    public String extra;
    public String extraInfo;
    public String gameType;
    public String except;
    public String exceptList;
    public String exceptParam;
    public String exceptions;
    public String foreground;
    public String switchFlag;
    public String netType;
    public String networkType;
    public String osVersion;
    public String deviceModel;
    public String deviceId;
    public String channel;
    public boolean vivoStyle;
    public boolean waterfallFlag;
    public boolean rollFlag;
    public boolean isSerial;
    public boolean bidding;
    public int bidFlag;
    public int bidType;
    public int floor;
    public int floorPrice;
    public int priceFloor;
    public int biddingPrice;
    // result
    public long startTime;
    public long endTime;
    public long requestTime;
    public long showTime;
    public long timestamp;
    public int recordCount;
    public int errorCode;
    public String errorMessage;
    public int status;
    public int ecpm;
    public String ecpmLevel;
    public String ecpmLevels;
    public String ecpmText;
    public String claimState;
    public String dispatchFlag;
    public String timeoutFlag;
    // reported as given by the network or the slot
    public String adCategory;
    public String adGroup;
    public String sceneId;
    public String rawData;
    public String showType;
    public int styleType;
    public int resultFlag = -1;
    public String traceId;
    public int slotIndex;
    public int cacheFlag;
    public int loadSeq;
    /** CSJ: load without the sequence and the prime slot below. */
    public boolean ignoreLoadSeq;
    public String primeRit;
    public String batch;
    public String tagId;
    public String triggerId;
    public boolean reportEnabled;
    public int ceffect;
    /** The ad's size asked for, in px (0: the network's default). */
    public int width;
    public int height;
    public Effect effect;

    /** The display effect an ad was asked for: normal, optimized, or none. */
    public static class Effect {
        private int mode;

        public boolean isOptimize() {
            return mode == 1;
        }

        public void setOptimize() {
            mode = 1;
        }

        public void setNormal() {
            mode = 0;
        }

        public void setNo() {
            mode = -1;
        }
    }
}
