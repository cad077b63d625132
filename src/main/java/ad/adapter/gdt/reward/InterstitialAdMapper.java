/*
 * Builds an AdContext for an interstitial ad by reading the ad's JSON template out of the SDK
 * object through reflection. buildInterstitial follows a chain of five private fields, from the ad
 * object down to a JSONObject. It then copies selected keys into an AdInfoImpl. The Field objects
 * are resolved on first use and cached in static fields, so later calls only read values. Any
 * failure along the chain is swallowed, and the caller gets whatever was filled in before it.
 */
package ad.adapter.gdt.reward;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 插屏广告模版数据解析
 */
public class InterstitialAdMapper {
    /**
     * Cached reflective handles, one per hop of the chain. Each is set by the first call that gets
     * past its lookup and is shared by all later calls.
     */
    private static Field adWrapperField;
    private static Field innerField;
    private static  Field adDataField;
    private static Field dataField;
    private static Field jsonField;

    public static AdContext buildInterstitial(UnifiedInterstitialAD ad) {
        // Created before the try so a partly filled context is still returned when a reflective
        // step throws.
        AdContext bg = new AdInfoImpl();
        bg.setImageMode(1);
        try {
            if(adWrapperField == null){
                // If findField returns null, setAccessible throws a NullPointerException and the
                // static stays null. The next call then retries the lookup.
                adWrapperField = findField(ad,"a");
                adWrapperField.setAccessible(true);
            }
            Object preInterstitialAdWrapper =  adWrapperField.get(ad);

            if(dataField == null){
                dataField = findField(preInterstitialAdWrapper,"c");
                dataField.setAccessible(true);
            }

            Object adLoaderPicTemplate =  dataField.get(preInterstitialAdWrapper);

            if(adDataField == null){
                adDataField = findField(adLoaderPicTemplate,"d");
                adDataField.setAccessible(true);
            }

            Object adData =  adDataField.get(adLoaderPicTemplate);
            if(innerField == null){
                innerField = findField(adData,"y");
                innerField.setAccessible(true);
            }
            Object adPicTemplate =  innerField.get(adData);
            if(jsonField ==null){
                jsonField = findField(adPicTemplate,"K");
                jsonField .setAccessible(true);
            }

            // A value that is not a JSONObject throws ClassCastException here, which the catch
            // below absorbs.
            JSONObject jsonObject = (JSONObject) jsonField.get(adPicTemplate);

            // org.json's optString returns an empty string for a missing key, so the length check
            // is what skips absent images.
            String img =  jsonObject.optString("img");
            if(img!=null && img.length() > 0){
                // Wraps the single image URL as a one-element JSON array string, e.g. img "u"
                // gives ["u"].
                JSONArray array = new JSONArray();
                array.put(img);
                bg.setImageList(array.toString());
            }
            String imageUrl =  jsonObject.optString("img2");
            String videoUrl =  jsonObject.optString("video");
            String title =  jsonObject.optString("txt");
            String desc =  jsonObject.optString("desc");
            String icon =  jsonObject.optString("rl");
            String logo =  jsonObject.optString("edid");
            // Keys go to setters as written: img2 to icon URL, rl to ad id, edid to click URL and
            // endcard to ad type.
            String adType =  jsonObject.optString("endcard");
            bg.setVideoUrl(videoUrl);

            bg.setIconUrl(imageUrl);
            bg.setTitle(title);
            bg.setDesc(desc);
            bg.setAdId(icon);
            bg.setClickUrl(logo);
            bg.setAdType(adType);
            // App fields come only from the optional ext object; without it they stay unset.
            JSONObject extObj = jsonObject.optJSONObject("ext");
            if(extObj!=null){
                String appName =  extObj.optString("appname");
                String packageName =  extObj.optString("packagename");
                String pkgurl =  extObj.optString("pkgurl");
                bg.setAppName(appName);
                bg.setPackageName(packageName);
                bg.setDownloadUrl(pkgurl);

            }
        }catch (Exception e){

        }

        return bg;
    }
    /**
     * Walks from the runtime class up through its superclasses and returns the first declared
     * field with this name, including private ones. Object itself is not searched. Returns null
     * when no class declares the name or when instance is null, because the NullPointerException
     * is caught.
     */
    public static Field findField(Object instance, String name) {

        try {
            Class originClazz = instance.getClass();
            Class objectClz = Object.class;
            Field field;
            Class tempClazz = originClazz;
            while (tempClazz != objectClz) {
                try {

                    field = tempClazz.getDeclaredField(name);
                    return field;
                } catch (NoSuchFieldException e) {

                    tempClazz = tempClazz.getSuperclass();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }
}
