/*
 * Extracts ad metadata from a Klevin RewardAd by reflection: field "e" on the ad gives an inner
 * object whose field "a" holds the SspResponse. From the first ad of the first position it copies
 * the app and URL fields. It then reads creativeContent JSON for the video URL, the cover image
 * and the title and description under "icard". The cover is stored as a one-element JSON array
 * string. Field handles are cached after the first lookup.
 */
package ad.klevin.adapter;

import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class RewardAdParser {

    private static Field REWARD_DATASET_FIELD;
    private static Field SPP_RESPONSE_FIELD;

    public static AdContext parseReward(RewardAd ad) {
        AdContext data = new NativeAdData();
        // Set before the try, so material type 2 is kept however far the parse gets.
        data.setMaterialType(2);
        try {
            if (REWARD_DATASET_FIELD == null) {
                REWARD_DATASET_FIELD = findField(ad, "e");
                REWARD_DATASET_FIELD.setAccessible(true);
            }
            Object dataset = REWARD_DATASET_FIELD.get(ad);

            if (SPP_RESPONSE_FIELD == null) {
                SPP_RESPONSE_FIELD = findField(dataset, "a");
                SPP_RESPONSE_FIELD.setAccessible(true);
            }

            Sspservice.SspResponse response =
                    (Sspservice.SspResponse) SPP_RESPONSE_FIELD.get(dataset);
            data.setRequestId(response.requestId);

            // An empty posAd or ad array throws here, and the catch keeps only the requestId
            // already set.
            Sspservice.Adm adm = response.posAd[0].ad[0].adm;
            data.setAppName(adm.appName);
            data.setPackageName(adm.packageName);
            data.setDownloadUrl(adm.downloadUrl);
            data.setIconUrl(adm.appIconUrl);
            data.setLandingPageUrl(adm.landingPage);

            JSONObject json = new JSONObject(adm.creativeContent);
            // Nested values are read with optString and parsed again. A missing key yields an
            // empty string whose parse throws and skips every step after it.
            JSONObject videoObj = new JSONObject(json.optString("video"));
            data.setVideoUrl(videoObj.optString("url"));
            JSONObject coverObj = new JSONObject(videoObj.optString("cover"));
            String coverUrl = coverObj.optString("url");
            if (coverUrl != null && !coverUrl.isEmpty()) {
                JSONArray urls = new JSONArray();
                urls.put(coverUrl);
                data.setImageUrls(urls.toString());
            }

            JSONObject icardObj = new JSONObject(json.optString("icard"));
            data.setTitle(icardObj.optString("title"));
            data.setDesc(icardObj.optString("desc"));
        } catch (Exception ignored) {
        }
        return data;
    }

    public static Field findField(Object object, String fieldName) {
        try {
            Class<?> clazz = object.getClass();
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
