/*
 * Builds an AdInfoImpl for a Baidu splash ad with material type 1 by reading private SDK fields by
 * reflection two levels below the ad. It takes a fallback from a JSON string, then title, one
 * image and a value stored as the app package. Field handles are cached statically after the first
 * lookup, and any exception ends parsing silently, returning the info filled so far.
 */
package adapter.baidu.express;

import ad.adapter.gdt.reward.AdInfoImpl;
import com.baidu.mobads.sdk.api.SplashAd;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class SplashAdParser {

    private static Field adProdField, prodInfoField;
    private static Field titleField;
    private static Field brandField;
    private static Field imageField;
    private static Field extraField;

    public static AdContext parseSplash(SplashAd splashAd) {
        final AdContext adInfo = new AdInfoImpl();
        try {
            adInfo.setMaterialType(1);

            // 通过反射读取 SDK 内部的广告数据
            if (adProdField == null) {
                adProdField = findField(splashAd, "mAdProd");
                adProdField.setAccessible(true);
            }

            Object adProc = adProdField.get(splashAd);

            if (prodInfoField == null) {
                prodInfoField = findField(adProc, "K");
                prodInfoField.setAccessible(true);
            }

            Object prodInfo = prodInfoField.get(adProc);

            if (extraField == null) {
                extraField = findField(prodInfo, "C");
                extraField.setAccessible(true);
            }

            // Its own try keeps a missing or unparseable fallback from stopping the title, image
            // and package reads that follow. Here the fallback is stored as the page, not through
            // setFallback.
            try {
                String extra = (String) extraField.get(prodInfo);
                JSONObject obj = new JSONObject(extra);
                String fallback = obj.getString("fallback");
                adInfo.setPage(fallback);
            } catch (Exception e) {

            }

            if (titleField == null) {
                titleField = findField(prodInfo, "O");
                titleField.setAccessible(true);
            }

            String title = (String) titleField.get(prodInfo);
            adInfo.setTitle(title);

            // image
            if (imageField == null) {
                imageField = findField(prodInfo, "m");
                imageField.setAccessible(true);
            }

            String image = (String) imageField.get(prodInfo);
            // A non-null image becomes a one-element JSON array string; null leaves the list
            // unset.
            if (image != null) {
                JSONArray array = new JSONArray();
                array.put(image);
                adInfo.setImageList(array.toString());
            }

            if (brandField == null) {
                brandField = findField(prodInfo, "u");
                brandField.setAccessible(true);
            }

            String brandName = (String) brandField.get(prodInfo);
            adInfo.setAppPackage(brandName);
        } catch (Exception e) {

        }
        return adInfo;
    }

    /**
     * Returns null when no class from the runtime class up to, but not including, Object declares
     * the name, or when content is null.
     */
    public static Field findField(Object content, String name) {
        try {
            Class<?> clz = content.getClass();
            while (clz != Object.class) {
                try {
                    return clz.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    clz = clz.getSuperclass();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }
}
