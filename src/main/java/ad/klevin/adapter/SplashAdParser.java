/*
 * Pulls ad metadata out of a Klevin SplashAd the same way InterstitialAdParser does. Field "d" on
 * the ad, then field "a" on that object, gives the SspResponse, and its first position's first ad
 * supplies the app name, package and URLs. The image URL comes from the "image" object inside the
 * creativeContent JSON and is stored as a one-element JSON array string. Both Field handles are
 * cached in static fields after their first lookup.
 */
package ad.klevin.adapter;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 开屏广告数据解析器
 * 通过反射从 SplashAd 提取 SspResponse 并解析到 NativeAdData
 */
public class SplashAdParser {

    private static Field SPS_RESPONSE_FIELD;
    private static Field SPLASH_DATASET_FIELD;

    /**
     * 从 SplashAd 解析广告数据
     * @param ad 开屏广告对象
     * @return 广告数据，解析失败时仅包含已解析的部分
     */
    public static AdContext parseSplash(SplashAd ad) {
        AdContext adData = new NativeAdData();
        
        try {
            // 获取字段 "d"
            if (SPLASH_DATASET_FIELD == null) {
                SPLASH_DATASET_FIELD = findField(ad, "d");
                SPLASH_DATASET_FIELD.setAccessible(true);
            }
            Object dataset = SPLASH_DATASET_FIELD.get(ad);
            
            // 从 dataset 的字段 "a" 获取 SspResponse
            if (SPS_RESPONSE_FIELD == null) {
                // Looked up on the dataset's runtime class, so it must run after the dataset is
                // read.
                SPS_RESPONSE_FIELD = findField(dataset, "a");
                SPS_RESPONSE_FIELD.setAccessible(true);
            }
            Sspservice.SspResponse response = (Sspservice.SspResponse) SPS_RESPONSE_FIELD.get(dataset);
            
            // 解析 requestId
            adData.setRequestId(response.requestId);
            
            // 解析广告元数据
            Sspservice.Adm adm = response.posAd[0].ad[0].adm;
            
            adData.setAppName(adm.appName);
            adData.setPackageName(adm.packageName);
            adData.setDownloadUrl(adm.downloadUrl);
            adData.setIconUrl(adm.appIconUrl);
            adData.setLandingPageUrl(adm.landingPage);
            
            // 解析 creativeContent (JSON 字符串)
            JSONObject json = new JSONObject(adm.creativeContent);
            
            // 开屏图片
            JSONObject imgJson = new JSONObject(json.optString("image"));
            String imgUrl = imgJson.optString("url");
            // optString gives an empty string for a missing url, which this check treats like
            // null, leaving image URLs unset.
            if (imgUrl != null && !imgUrl.isEmpty()) {
                JSONArray imgUrls = new JSONArray();
                imgUrls.put(imgUrl);
                adData.setImageUrls(imgUrls.toString());
            }
            
        } catch (Exception e) {
        }
        
        // Material type 1 is set outside the try, so it survives any parse failure.
        adData.setMaterialType(1);
        return adData;
    }
    
    /**
     * 沿父类向上查找字段
     */
    public static Field findField(Object object, String fieldName) {
        try {
            Class<?> clazz = object.getClass();
            // Walks superclasses up to but not including Object. A null object or a name that is
            // never found returns null, which makes the caller's setAccessible throw into its
            // catch.
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
