/*
 * Builds an ad info object for a reward video by reading fields inside the Baidu SDK object
 * through reflection. It follows a chain from the ad to its "mAdProd" field, then to "y", then to
 * the fields that hold the app name, title, image, click URL, description, package name, icon URL
 * and app version. The creative type is set to 2 before any reflection runs. Field lookups are
 * cached in static state after their first success. Any exception is swallowed silently, and the
 * info is returned with the values set up to the failing step.
 */
package adapter.baidu.express;

import ad.adapter.gdt.reward.AdInfoImpl;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.lang.reflect.Field;

import org.json.JSONArray;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class RewardInfoExtractor {

    /**
     * Each Field is resolved on the first call that reaches it and reused afterwards. A lookup
     * that failed leaves its field null, so later calls retry it.
     */
    private static Field prodField;
    private static Field infoField;
    private static Field appNameField;
    private static Field titleField;
    private static Field materialField;
    private static Field clickUrlField;
    private static Field descField;
    private static Field packageField;
    private static Field imageField;
    private static Field versionField;

    // Reads the creative details from the SDK's internal objects via reflection
    public static AdContext extractRewardInfo(RewardVideoAd rewardVideoAd) {
        // Created before the try block, so a caller gets an object back even when reflection fails
        // at the very first step.
        AdContext info = new AdInfoImpl();
        try {
            info.setCreativeType(2);
            if(prodField == null){
                prodField = findField(rewardVideoAd, "mAdProd");
                // When the named field does not exist, findField returns null and this call
                // throws; the empty catch then returns info with only the creative type set.
                prodField.setAccessible(true);
            }
            Object prod = prodField.get(rewardVideoAd);

            if(infoField == null){
                infoField = findField(prod, "y");
                infoField.setAccessible(true);
            }
            // Every later read goes through this nested object; if it is null, the reads below
            // throw and stop the extraction.
            Object adsBo = infoField.get(prod);

            if(appNameField == null){
                appNameField = findField(adsBo, "O");
                appNameField.setAccessible(true);
            }
            info.setAppName((String) appNameField.get(adsBo));

            if(titleField == null){
                titleField = findField(adsBo, "l");
                titleField.setAccessible(true);
            }
            info.setTitle((String) titleField.get(adsBo));

            if(materialField == null){
                materialField = findField(adsBo, "m");
                materialField.setAccessible(true);
            }
            String images = (String) materialField.get(adsBo);
            // The material string becomes a one-element JSON array, for example "a.jpg" becomes
            // ["a.jpg"]; when it is null, no image URLs are set.
            if (images != null) {
                JSONArray array = new JSONArray();
                array.put(images);
                info.setImageUrls(array.toString());
            }

            if(clickUrlField == null){
                clickUrlField = findField(adsBo, "v");
                clickUrlField.setAccessible(true);
            }
            info.setClickUrl((String) clickUrlField.get(adsBo));

            if(descField == null){
                descField = findField(adsBo, "u");
                descField.setAccessible(true);
            }
            info.setDescription((String) descField.get(adsBo));

            // Package name, icon URL and app version are read only on this reward path, after the
            // five values it shares with the interstitial extractor.
            if(packageField == null){
                packageField = findField(adsBo, "p");
                packageField.setAccessible(true);
            }
            info.setPackageName((String) packageField.get(adsBo));

            if(imageField == null){
                imageField = findField(adsBo, "j");
                imageField.setAccessible(true);
            }
            info.setIconUrl((String) imageField.get(adsBo));

            if(versionField == null){
                versionField = findField(adsBo, "k");
                versionField.setAccessible(true);
            }
            info.setAppVersion((String) versionField.get(adsBo));

        } catch (Exception e) {

        }
        return info;
    }

    /**
     * Walks from the object's own class up through its superclasses, stopping before Object, and
     * returns the first declared field with that name, or null if there is none.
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
