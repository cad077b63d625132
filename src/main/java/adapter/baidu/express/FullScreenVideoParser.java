/*
 * Builds an AdInfoImpl for a Baidu full-screen video ad, with material type 2, by reading private
 * SDK fields by reflection two levels below the ad. The innermost object supplies title,
 * description, image, video URL, a value stored as the app package, and a JSON string holding a
 * fallback. Field handles are cached statically, and any exception is printed while the partly
 * filled info is still returned.
 */
package adapter.baidu.express;

import ad.adapter.gdt.reward.AdInfoImpl;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class FullScreenVideoParser {

    /**
     * Each handle is resolved against the runtime class of the first object seen, then reused for
     * every later ad.
     */
    private static Field adProdField;
    private static Field prodInfoField;
    private static Field titleField;
    private static Field descField;
    private static Field imageField;
    private static Field videoField;
    private static Field brandField;
    private static Field extraField;

    public static AdContext parseFullScreenVideo(FullScreenVideoAd ad) {
        final AdInfoImpl adInfo = new AdInfoImpl();
        try {
            adInfo.setMaterialType(2);

            // 通过反射读取 SDK 内部的广告数据
            if (adProdField == null) {
                adProdField = findField(ad, "mAdProd");
                // If the lookup returns null, setAccessible throws and the catch ends parsing. The
                // cache still holds null, so the lookup is retried on the next call.
                adProdField.setAccessible(true);
            }

            Object adProc = adProdField.get(ad);

            if (prodInfoField == null) {
                prodInfoField = findField(adProc, "y");
                prodInfoField.setAccessible(true);
            }

            Object prodInfo = prodInfoField.get(adProc);

            if (titleField == null) {
                titleField = findField(prodInfo, "O");
                titleField.setAccessible(true);
            }

            String title = (String) titleField.get(prodInfo);
            adInfo.setTitle(title);

            if (descField == null) {
                descField = findField(prodInfo, "l");
                descField.setAccessible(true);
            }

            String desc = (String) descField.get(prodInfo);
            adInfo.setDesc(desc);

            {
                // image
                if (imageField == null) {
                    imageField = findField(prodInfo, "m");
                    imageField.setAccessible(true);
                }

                String imageUrl = (String) imageField.get(prodInfo);
                // A present URL becomes a one-element JSON array string, for example ["u"]; a null
                // URL leaves the image list unset.
                if (imageUrl != null) {
                    JSONArray images = new JSONArray();
                    images.put(imageUrl);
                    adInfo.setImageList(images.toString());
                }
            }

            if (videoField == null) {
                videoField = findField(prodInfo, "v");
                videoField.setAccessible(true);
            }

            String videoUrl = (String) videoField.get(prodInfo);
            adInfo.setVideoUrl(videoUrl);

            if (brandField == null) {
                brandField = findField(prodInfo, "u");
                brandField.setAccessible(true);
            }

            String brand = (String) brandField.get(prodInfo);
            adInfo.setAppPackage(brand);

            if (extraField == null) {
                extraField = findField(prodInfo, "C");
                extraField.setAccessible(true);
            }

            String extraStr = (String) extraField.get(prodInfo);
            JSONObject extra = new JSONObject(extraStr);
            // getString throws when the key is missing, and that is caught below; since this is
            // the last step, every other value is already set.
            String fallback = extra.getString("fallback");
            adInfo.setFallback(fallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adInfo;
    }

    /**
     * Walks from the object's runtime class up through its superclasses, stopping before Object,
     * and returns the first declared field with that name, so a subclass field hides one of the
     * same name higher up. No match, or a null object, gives null.
     */
    public static Field findField(Object conent, String name) {
        try {
            Class<?> clz = conent.getClass();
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
