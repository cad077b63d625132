package ad.sdk.mediation.core.ads.api;

import java.util.List;
import java.util.Map;

import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.AdRequest2;
import app.ads.model.BaseSession;

/**
 * The content of one delivered ad as the reports read it. Networks fill in what they have; the
 * rest stays empty.
 */
public interface AdItem {
    AdRequest2 getRequest();

    Map<String, String> getExtras();

    String getIconUrl();

    default String getSourceId() {
        return null;
    }

    default String getAdSourceName() {
        return null;
    }

    default int getMaterialType() {
        return 0;
    }

    /** The price info the app reads back through ParamCodec (the plain codec: the JSON itself). */
    default String getAdValueParamInfo() {
        AdRequest2 request = getRequest();
        return request == null ? "" : "{\"biddingprice\":\"" + request.biddingPrice + "\"}";
    }

    default String getUrl() {
        return null;
    }

    default String getTitle() {
        return null;
    }

    default String getDesc() {
        return null;
    }

    default String getId() {
        return null;
    }

    default int getAdType() {
        return 0;
    }

    default boolean isVideo() {
        return false;
    }

    default int getImageMode() {
        return 0;
    }

    default List<AdImage> getImageList() {
        return null;
    }

    default String getVideoUrl() {
        return null;
    }

    default String getMaterialUrl() {
        return null;
    }

    default String getPackageName() {
        return null;
    }

    default String getAppPackage() {
        return getPackageName();
    }

    default String getAppName() {
        return null;
    }

    default String getDownloadUrl() {
        return null;
    }

    default BaseSession getSession() {
        return null;
    }

    default boolean isRewarded() {
        return false;
    }

    /** Called before the ad's fields are read for the show report. */
    default void prepareDisplay() {
    }
}
