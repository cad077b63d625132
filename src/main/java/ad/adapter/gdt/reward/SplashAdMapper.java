/*
 * Builds an AdContext for a splash ad by reading the ad's JSON template out of the SDK object
 * through reflection. buildSplash follows a chain of five private fields from the SplashAD down to
 * a JSONObject, then copies selected keys into an AdInfoImpl. The Field objects are resolved on
 * first use and cached in static fields. Any failure along the chain is swallowed and returns the
 * partly filled context.
 */
package ad.adapter.gdt.reward;

import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 开屏广告模版数据解析
 */
public class SplashAdMapper  {

    /**
     * Cached reflective handles, one per hop. Each stays null until a call resolves it, so a
     * failed lookup is retried on the next call.
     */
    private static Field adWrapperField;
    private static Field innerField;
    private static Field adDataField;
    private static Field dataField;
    private static Field jsonField;


    public static AdContext buildSplash(SplashAD ad) {
        AdContext bg = new AdInfoImpl();
        try {
            bg.setImageMode(1);
            if (adWrapperField == null) {
                adWrapperField = findField(ad, "a");
                adWrapperField.setAccessible(true);
            }
            Object preInterstitialAdWrapper = adWrapperField.get(ad);

            if (dataField == null) {
                dataField = findField(preInterstitialAdWrapper, "c");
                dataField.setAccessible(true);
            }

            Object adLoaderPicTemplate = dataField.get(preInterstitialAdWrapper);

            if (adDataField == null) {
                // Both the second and the third hops look up a field named c, each on its own
                // object.
                adDataField = findField(adLoaderPicTemplate, "c");
                adDataField.setAccessible(true);
            }

            Object adData = adDataField.get(adLoaderPicTemplate);
            if (innerField == null) {
                innerField = findField(adData, "y");
                innerField.setAccessible(true);
            }
            Object adPicTemplate = innerField.get(adData);
            if (jsonField == null) {
                jsonField = findField(adPicTemplate, "K");
                jsonField.setAccessible(true);
            }

            // If the value is not a JSONObject, a ClassCastException is thrown and the catch below
            // absorbs it.
            JSONObject jsonObject = (JSONObject) jsonField.get(adPicTemplate);

            String img = jsonObject.optString("img");
            // optString returns an empty string for a missing key, so an absent img leaves the
            // image list unset.
            if (img.length() > 0) {
                JSONArray array = new JSONArray();
                array.put(img);
                bg.setImageList(array.toString());
            }
            String imageUrl = jsonObject.optString("img2");
            String videoUrl = jsonObject.optString("video");
            String title = jsonObject.optString("txt");
            String desc = jsonObject.optString("desc");
            String icon = jsonObject.optString("rl");
            // Here the click URL comes from cl, and the ad id from rl.
            String logo = jsonObject.optString("cl");
            bg.setIconUrl(imageUrl);
            bg.setVideoUrl(videoUrl);
            bg.setTitle(title);
            bg.setDesc(desc);
            bg.setAdId(icon);
            bg.setClickUrl(logo);
            bg.setImageMode(1);
            JSONObject extObj = jsonObject.optJSONObject("ext");
            if (extObj != null) {
                String appName = extObj.optString("appname");
                // The package name is read from pkg_name inside the optional ext object.
                String packageName = extObj.optString("pkg_name");
                String pkgurl = extObj.optString("pkgurl");
                bg.setAppName(appName);
                bg.setPackageName(packageName);
                bg.setDownloadUrl(pkgurl);

            }
        } catch (Exception e) {

        }

        return bg;
    }

    /**
     * Returns the first field with this name, starting at the runtime class and moving up through
     * its superclasses, but not Object. Returns null when none matches or instance is null.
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
