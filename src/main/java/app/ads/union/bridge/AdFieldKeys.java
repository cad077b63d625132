/*
 * Holds fixed string keys, two int codes and one message text as public static constants, so other
 * code can share one spelling for each field name. Nothing here reads or combines them, and since
 * every member is static no instance is needed. At runtime only the values matter: a constant's
 * Java name does not always match its string, so search by value when tracing a key.
 */
package app.ads.union.bridge;

public class AdFieldKeys {

    /**
     * Most keys are the lower-case field name with no separator. Renaming a constant changes
     * nothing at runtime, but editing its string changes the key that every user writes or looks
     * up.
     */
    public static final String info = "info";
    public static final String scBidId = "scbidid";
    public static final String scBidResult = "scbidresult";
    public static final String bufferNum = "buffernum";
    public static final String bufferTime = "buffertime";
    public static final String playTime = "playtime";
    public static final String videoUrl = "videourl";
    public static final String playerType = "playertype";
    public static final String appId = "appid";
    public static final String dateline = "dateline";
    public static final String sdkBidding = "sdkbigding";
    public static final String priority = "priority";
    public static final String group = "group";
    public static final String sdkClick = "sdkclick";
    public static final String sdkTrigger = "sdktrigger";
    public static final String triggerTs = "triggerts";
    public static final String isReady = "isready";
    public static final String showTs = "showts";
    public static final String videoCompleted = "videocompleted";
    public static final String idx = "idx";
    /**
     * down_x and down_y keep an underscore, as do download_url, style_type, package_name, ad_id,
     * app_name and image_mode. String comparison is exact, so these cannot be brought into the
     * separator-free form without changing the key.
     */
    public static final String downX = "down_x";
    public static final String downY = "down_y";
    public static final String additional = "additional";
    /**
     * isReadyStatus holds the same string as isReady, so both constants name one key, and a value
     * stored under either is found under the other.
     */
    public static final String isReadyStatus = "isready";
    public static final String level = "level";
    public static final String biddingPrice = "biddingprice";
    public static final String price = "price";
    public static final String ecpmLevel = "ecpmlevel";
    public static final String description = "description";
    public static final String sdkType = "sdktype";
    public static final String srcPlat = "srcplat";
    public static final String position = "position";
    public static final String viewTime = "viewtime";
    public static final String country = "country";
    public static final String province = "province";
    public static final String city = "city";
    public static final String countryName = "countryname";
    public static final String provinceName = "provincename";
    public static final String cityName = "cityname";
    public static final String positionName = "positionname";
    public static final String iconUrl = "iconurl";
    public static final String content = "content";
    public static final String batch = "batch";
    public static final String clickCount = "clickcount";
    public static final String did = "did";
    public static final String sdkShow = "sdkshow";
    public static final String sdkReturn = "sdkreturn";
    public static final String adReturn = "adreturn";
    public static final String except = "except";
    public static final String imageUrl = "imageurl";
    public static final String followPath = "followpath";
    public static final String gameType = "gametype";
    public static final String downloadUrl = "download_url";
    public static final String styleType = "style_type";
    public static final String sdkNewRequest = "sdknewrequest";
    public static final String clickTime = "clicktime";
    public static final String clickTs = "clickts";
    public static final String showDelay = "showdelay";
    public static final String adTitle = "adtitle";
    public static final String triggerId = "triggerid";
    public static final String pageType = "pagetype";
    public static final String pageNum = "pagenum";
    public static final String endCardUrl = "endcardurl";
    public static final String isTimeout = "istimeout";
    public static final String isRetreatAd = "isretreatad";
    public static final String errorCode = "errorcode";
    public static final String errorMessage = "errormessage";
    public static final String srcQid = "srcqid";
    public static final String backTs = "backts";
    public static final String ceffect = "ceffect";
    public static final String tagId = "tagid";
    public static final String packageName = "package_name";
    public static final String startTime = "starttime";
    public static final String adId = "ad_id";
    public static final String appName = "app_name";
    public static final String imageMode = "image_mode";
    public static final String adUrl = "adurl";
    public static final String slotWidth = "slotwidth";
    public static final String slotHeight = "slotheight";
    public static final String adCount = "adcount";
    public static final String adType = "adtype";
    public static final String pid = "pid";
    public static final String path = "path";
    public static final String param = "param";
    public static final String isPlayable = "ispalyable";
    public static final String requestTime = "requesttime";
    public static final String clientStation = "clientstation";
    public static final String secondPrice = "secondprice";
    public static final String platformVer = "platformver";
    public static final String platform = "platform";
    public static final String sdkFinalPlay = "sdkfinalplay";
    public static final String biddingResult = "biddingresult";
    public static final String lossReason = "lossreason";
    public static final String isFromQueue = "isfromqueue";
    /**
     * Unlike its neighbours this is a human-readable message text, not a field key.
     */
    public static final String adSlotConfigError = "广告位配置错误";
    /**
     * The two codes are consecutive ints: resultCodeSecond is resultCodeFirst plus one.
     */
    public static final int resultCodeFirst = 0x15f91;
    public static final int resultCodeSecond = 0x15f92;
    /**
     * These KEY_ADV_ constants equal their own upper-case names, while keyAdvPollingUpdateTime is
     * lower case. Keys compare case-sensitively, so the casing is part of each value and must be
     * kept exactly.
     */
    public static final String keyAdvDropOpen = "KEY_ADV_DROP_OPEN";
    public static final String keyAdvReportType = "KEY_ADV_REPORT_TYPE";
    public static final String keyAdvPollingExt = "KEY_ADV_POLLING_EXT";
    public static final String keyAdvReportDelayed = "KEY_ADV_REPORT_DELAYED";
    public static final String keyAdvReportMaxSize = "KEY_ADV_REPORT_MAX_SIZE";
    public static final String keyAdvReportQueueSize = "KEY_ADV_REPORT_QUEUE_SIZE";
    public static final String keyAdvPollingJson = "KEY_ADV_POLLING_JSON";
    public static final String keyAdvPollingUpdateTime = "key_adv_polling_update_time";
}
