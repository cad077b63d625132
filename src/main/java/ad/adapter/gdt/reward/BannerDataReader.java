/*
 * Builds an AdContext for a banner by following a chain of private fields inside the
 * UnifiedBannerView down to a JSONObject of ad data, then copying selected keys into an
 * AdInfoImpl. Each Field in the chain is looked up once by declared name through findField, cached
 * in a static and reused for later banners. Any failure along the chain or while copying is
 * swallowed, so callers always get an AdInfoImpl, filled only up to the point where reading
 * stopped.
 */
package ad.adapter.gdt.reward;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * banner广告数据读取，通过反射读取tencet广告实体内部数据
 */
public class BannerDataReader {

    /**
     * Static caches shared by all calls; each is resolved against the runtime class of the object
     * at that hop during the first parse, and later calls reuse it for their objects.
     */
    private static Field viewAdField;
    private static Field loaderField;
    private static Field adStateField;
    private static Field viewStateField;
    private static Field contentField;
    private static Field proxyField;
    private static Field extraField;
    private static Field dataField;

    public static AdContext parseBannerData(UnifiedBannerView view) {
        AdInfoImpl adContext = new AdInfoImpl();
        try {
            // If findField returns null, setAccessible throws, the outer catch absorbs it and the
            // cache stays null, so the lookup is tried again on the next call.
            if (viewAdField == null) {
                viewAdField = findField(view, "a");
                viewAdField.setAccessible(true);
            }
            Object viewAdObj = viewAdField.get(view);
            if (loaderField == null) {
                loaderField = findField(viewAdObj, "a");
                loaderField.setAccessible(true);
            }
            Object loaderObj = loaderField.get(viewAdObj);
            if (adStateField == null) {
                adStateField = findField(loaderObj, "c");
                adStateField.setAccessible(true);
            }
            Object adStateObj = adStateField.get(loaderObj);
            if (viewStateField == null) {
                viewStateField = findField(adStateObj, "d");
                viewStateField.setAccessible(true);
            }
            Object viewStateObj = viewStateField.get(adStateObj);
            if (contentField == null) {
                contentField = findField(viewStateObj, "e");
                contentField.setAccessible(true);
            }
            Object contentObj = contentField.get(viewStateObj);
            if (proxyField == null) {
                proxyField = findField(contentObj, "e");
                proxyField.setAccessible(true);
            }
            Object proxyObj = proxyField.get(contentObj);
            if (extraField == null) {
                extraField = findField(proxyObj, "k");
                extraField.setAccessible(true);
            }
            Object extraObj = extraField.get(proxyObj);
            if (dataField == null) {
                dataField = findField(extraObj, "K");
                dataField.setAccessible(true);
            }
            // A null object at any hop, or a value that is not a JSONObject, throws here and
            // parsing stops with nothing copied.
            JSONObject dataObj = (JSONObject) dataField.get(extraObj);

            String imgStr = dataObj.optString("img");
            // A missing or empty img leaves the image list unset.
            if (imgStr != null && !imgStr.isEmpty()) {
                // The single image URL is kept as the image list, in a JSON array string, the
                // same shape NativeDataReader builds from its image list.
                JSONArray array = new JSONArray();
                array.put(imgStr);
                adContext.setImageList(array.toString());
            }
            // Unlike img, these keys are copied whether or not they are present.
            String iconurl = dataObj.optString("img2");
            String video = dataObj.optString("video");
            adContext.setVideoUrl(video);
            adContext.setIconUrl(iconurl);
            adContext.setTitle(dataObj.optString("txt"));
            adContext.setDesc(dataObj.optString("desc"));
            adContext.setAdId(dataObj.optString("rl"));
            // The click URL comes from edid and the ad type from endcard; InterstitialDataReader
            // reads the click URL from cl instead.
            adContext.setClickUrl(dataObj.optString("edid"));
            adContext.setAdType(dataObj.optString("endcard"));

            // banner直接采用1
            adContext.setImageMode(1);

            // App name, package name and download URL are copied only when the data carries an ext
            // object.
            JSONObject ext = dataObj.optJSONObject("ext");
            if (ext != null) {
                adContext.setAppName(ext.optString("appname"));
                adContext.setPackageName(ext.optString("packagename"));
                adContext.setDownloadUrl(ext.optString("pkgurl"));
            }
        } catch (Exception e) {
        }

        return adContext;
    }

    /**
     * Searches the instance's class and then each superclass, stopping before Object, for a field
     * declared with exactly this name; returns null when none matches, or when instance is null
     * because getClass then throws inside the outer try.
     */
    public static Field findField(Object instance, String name) {
        try {
            Class<?> clzz = instance.getClass();
            while (clzz != Object.class) {
                try {
                    return clzz.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    // ignore
                    clzz = clzz.getSuperclass();
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}
