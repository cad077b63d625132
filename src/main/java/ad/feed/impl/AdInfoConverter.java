package ad.feed.impl;

import java.util.List;

import org.json.JSONArray;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.union.api.AdConstants;
import ad.union.api.ImageInfo;
import ad.union.api.NativeAd;
import app.ads.model.BaseSession;
import ad.union.api.internal.AdImpl;

public class AdInfoConverter {

    /**
     * Fields are filled in order, and the first exception stops filling. Example: a non-AdImpl ad
     * fails the cast and returns all nulls with imageMode 0; a null session does the same.
     */
    public static AdContext toInfo(NativeAd ad) {
        AdContext info = new AdInfo();
        try {
            AdImpl nativeAd = (AdImpl) ad;
            BaseSession session = nativeAd.getSession();
            // Mode is 2 when the session value equals IMAGE_MODE_VIDEO, otherwise 1.
            if (session.getNetworkType() == AdConstants.IMAGE_MODE_VIDEO) {
                info.setImageMode(2);
            } else {
                info.setImageMode(1);
            }
            info.setTitle(session.getBuildId());
            info.setDesc(session.getCpuAbi());

            List<ImageInfo> imageList = ad.getImageList();
            // Extra is left null for a null or empty list. Otherwise it holds a JSON array of
            // URLs, e.g. ["u1","u2"].
            if (imageList != null && !imageList.isEmpty()) {
                JSONArray imageListJsonArray = new JSONArray();
                for (ImageInfo imageInfo : imageList) {
                    imageListJsonArray.put(imageInfo.getUrl());
                }
                info.setExtra(imageListJsonArray.toString());
            }

            info.setIconUrl(session.getIconUrl());
            info.setAdUnitId(session.getModel());
            info.setLandingUrl(session.getLanguage());
            // Download URL is set only when isScreenOn is true, otherwise null.
            info.setDownloadUrl(session.isScreenOn() ? session.getTimeZone() : null);
            info.setAppName(session.getMacAddress());
            info.setPackageName(session.getDeviceName());
        } catch (Exception e) {
            // 出错时返回已填充的部分信息
        }
        return info;
    }

}
