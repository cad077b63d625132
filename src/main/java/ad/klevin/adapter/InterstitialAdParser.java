/*
 * Reads ad metadata out of a Klevin InterstitialAd by reflecting into its private fields. Field
 * "d" on the ad yields an inner object, whose field "a" holds the SspResponse. The first ad of the
 * first position supplies the app name, package and URLs, and its creativeContent JSON supplies
 * the image URL. Field handles are looked up once and cached in static fields.
 */
package ad.klevin.adapter;

import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 插屏广告数据解析器
 * 通过反射从 InterstitialAd 提取 SspResponse 并解析到 NativeAdData
 */
public class InterstitialAdParser {

    /**
     * Null until the first successful lookup; a failed lookup leaves them null, so the next call
     * tries again.
     */
    private static Field SPP_RESPONSE_FIELD;
    private static Field INTERSTITIAL_DATASET_FIELD;

    /**
     * 从 InterstitialAd 解析广告数据
     * @param ad 插屏广告对象
     * @return 广告数据，解析失败时仅包含已解析的部分
     */
    public static AdContext parseInterstitial(InterstitialAd ad) {
        AdContext adData = new NativeAdData();
        
        try {
            // 获取字段 "d"
            if (INTERSTITIAL_DATASET_FIELD == null) {
                INTERSTITIAL_DATASET_FIELD = findField(ad, "d");
                INTERSTITIAL_DATASET_FIELD.setAccessible(true);
            }
            Object dataset = INTERSTITIAL_DATASET_FIELD.get(ad);
            
            // 从 dataset 的字段 "a" 获取 SspResponse
            if (SPP_RESPONSE_FIELD == null) {
                // Must come after reading the dataset, because the lookup searches that object's
                // runtime class.
                SPP_RESPONSE_FIELD = findField(dataset, "a");
                SPP_RESPONSE_FIELD.setAccessible(true);
            }
            Sspservice.SspResponse response = (Sspservice.SspResponse) SPP_RESPONSE_FIELD.get(dataset);
            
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
            
            // 插屏图片
            JSONObject imgJson = new JSONObject(json.optString("image"));
            // A missing "image" key gives an empty string from optString, and parsing it throws
            // into the catch.
            String imgUrl = imgJson.optString("url");
            if (imgUrl != null && !imgUrl.isEmpty()) {
                JSONArray imgUrls = new JSONArray();
                imgUrls.put(imgUrl);
                adData.setImageUrls(imgUrls.toString());
            }
            
        } catch (Exception e) {
        }
        
        // Set after the try, so the type is 1 even when parsing stops partway. This includes a
        // null field handle and an empty posAd or ad array; setters already called stay in effect.
        adData.setMaterialType(1);
        return adData;
    }
    
    /**
     * 沿父类向上查找字段
     */
    public static Field findField(Object object, String fieldName) {
        try {
            Class<?> clazz = object.getClass();
            // Stops before Object. The first class declaring the name wins, so a subclass field
            // hides a superclass one.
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
