package ad.feed.impl;

import org.json.JSONArray;

import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import adkit.vendor.sdk.ImageInfo;
import adkit.vendor.sdk.NativeAdDelegate;

/** The content of a hezan feed ad, as the ad materials read it. */
public class AdDataMapper {
    private AdDataMapper() {
    }

    public static AdContext toAdInfo(NativeAdDelegate ad) {
        AdInfo info = new AdInfo();
        info.setTitle(ad.getTitle());
        info.setDesc(ad.getDesc());
        info.setImageMode(ad.getImageMode());
        info.setEcpm(ad.getECPMLevel());
        List<ImageInfo> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            JSONArray urls = new JSONArray();
            for (ImageInfo image : images) urls.put(image.getUrl());
            info.setExtra(urls.toString());
        }
        return info;
    }
}
