/*
 * Builds an ad info object for an express interstitial by reading fields inside the Baidu SDK
 * object through reflection. It follows a chain from the ad to its "mNativeInterstitialAdProd"
 * field, then to "z", then to the fields that hold the app name, title, image, click URL and
 * description. Each Field is looked up once and cached in static state, and later calls reuse it.
 * Any exception ends the read early, and the info is returned with whatever values were set by
 * then.
 */
package adapter.baidu.express;

import ad.adapter.gdt.reward.AdInfoImpl;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import java.lang.reflect.Field;

import org.json.JSONArray;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class InterstitialInfoExtractor {

    /**
     * The cache assumes every ad has the same internal classes; a cached Field used on an object
     * of another class throws, and the catch below handles it.
     */
    private static Field prodField;
    private static Field infoField;
    private static Field appNameField;
    private static Field titleField;
    private static Field materialField;
    private static Field clickUrlField;
    private static Field descField;

    // Reads the creative details from the SDK's internal objects via reflection
    public static AdContext extractInterstitialInfo(ExpressInterstitialAd expressInterstitialAd) {
        AdInfoImpl info = new AdInfoImpl();
        try {
            info.setCreativeType(1);
            info.setCreativeType(1);

            if (prodField == null) {
                // If findField returns null, setAccessible throws a NullPointerException; the
                // catch handles it and the field stays null, so the next call tries the lookup
                // again.
                prodField = findField(expressInterstitialAd, "mNativeInterstitialAdProd");
                prodField.setAccessible(true);
            }
            Object prod = prodField.get(expressInterstitialAd);

            if (infoField == null) {
                infoField = findField(prod, "z");
                infoField.setAccessible(true);
            }
            Object adsBo = infoField.get(prod);

            if (appNameField == null) {
                appNameField = findField(adsBo, "O");
                appNameField.setAccessible(true);
            }
            info.setAppName((String) appNameField.get(adsBo));

            if (titleField == null) {
                titleField = findField(adsBo, "l");
                titleField.setAccessible(true);
            }
            info.setTitle((String) titleField.get(adsBo));

            if (materialField == null) {
                materialField = findField(adsBo, "m");
                materialField.setAccessible(true);
            }
            String images = (String) materialField.get(adsBo);
            // The single image string is wrapped in a JSON array, so "a.jpg" is stored as
            // ["a.jpg"]; when it is null, no image URLs are set.
            if (images != null) {
                JSONArray array = new JSONArray();
                array.put(images);
                info.setImageUrls(array.toString());
            }

            if (clickUrlField == null) {
                clickUrlField = findField(adsBo, "v");
                clickUrlField.setAccessible(true);
            }
            info.setClickUrl((String) clickUrlField.get(adsBo));

            if (descField == null) {
                descField = findField(adsBo, "u");
                descField.setAccessible(true);
            }
            info.setDescription((String) descField.get(adsBo));

        } catch (Exception e) {
            // The failure is printed and swallowed, so callers always get an info object back,
            // possibly with some values missing.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Searches the object's class and then each superclass for a declared field of that name,
     * stopping before Object; returns null if none is found. A null obj also ends in null, because
     * the resulting exception is swallowed.
     */
    public static Field findField(Object obj, String fieldName) {
        try {
            Class<?> currentClass = obj.getClass();
            while (currentClass != Object.class) {
                try {
                    return currentClass.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    currentClass = currentClass.getSuperclass();
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return null;
    }
}
