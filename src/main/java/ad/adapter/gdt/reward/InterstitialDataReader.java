/*
 * Extracts an interstitial ad's metadata into an AdInfoImpl by following private fields from the
 * UnifiedInterstitialAD to a JSONObject and copying selected keys. Field handles are resolved once
 * through findField and cached in statics for later calls. The image mode is set before the field
 * walk, so even when reflection fails and the catch swallows the error, the returned context
 * carries mode 2.
 */
package ad.adapter.gdt.reward;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 插屏广告数据读取，通过反射读取tencet广告实体内部数据
 */
public class InterstitialDataReader {

    /**
     * Each handle is cached on its first successful resolution; a failed lookup leaves it null so
     * the next call tries again.
     */
    private static Field adField;
    private static Field stateField;
    private static Field holderField;
    private static Field controllerField;
    private static Field dataField;

    public static AdContext parseInterstitialData(UnifiedInterstitialAD ad) {
        AdInfoImpl adContext = new AdInfoImpl();
        adContext.setImageMode(2);
        try {
            if (adField == null) {
                // A null from findField makes setAccessible throw, ending the parse through the
                // catch below.
                adField = findField(ad, "a");
                adField.setAccessible(true);
            }
            Object adObj = adField.get(ad);
            if (stateField == null) {
                stateField = findField(adObj, "c");
                stateField.setAccessible(true);
            }
            Object stateObj = stateField.get(adObj);
            if (holderField == null) {
                holderField = findField(stateObj, "e");
                holderField.setAccessible(true);
            }

            Object holderObj = holderField.get(stateObj);
            if (controllerField == null) {
                controllerField = findField(holderObj, "F");
                controllerField.setAccessible(true);
            }
            Object controllerObj = controllerField.get(holderObj);
            if (dataField == null) {
                dataField = findField(controllerObj, "K");
                dataField.setAccessible(true);
            }
            JSONObject dataObj = (JSONObject) dataField.get(controllerObj);

            // With null as the default, only a missing img key skips the image list, unlike
            // BannerDataReader, which also skips an empty value.
            String imgStr = dataObj.optString("img", null);
            if (imgStr != null) {
                JSONArray array = new JSONArray();
                array.put(imgStr);
                adContext.setImageList(array.toString());
            }
            String iconurl = dataObj.optString("img2");
            String video = dataObj.optString("video");
            adContext.setVideoUrl(video);
            adContext.setIconUrl(iconurl);
            adContext.setTitle(dataObj.optString("txt"));
            adContext.setDesc(dataObj.optString("desc"));
            adContext.setAdId(dataObj.optString("rl"));
            // Click URL comes from cl here, while the banner reader uses edid and the native
            // reader traceid.
            adContext.setClickUrl(dataObj.optString("cl"));
            adContext.setAdType(dataObj.optString("endcard"));
            JSONObject ext = dataObj.optJSONObject("ext");
            if (ext != null) {
                adContext.setAppName(ext.optString("appname"));
                adContext.setPackageName(ext.optString("packagename"));
                adContext.setDownloadUrl(ext.optString("pkgurl"));
            }
        } catch (Exception e) {
            // ignore
        }

        return adContext;
    }

    /**
     * Same lookup as in BannerDataReader: walks the class hierarchy up to but excluding Object and
     * returns null when the field is absent or the instance is null.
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
