/*
 * Turns a Klevin native ad into the mediation layer's ad data by reading the SDK's internal ad
 * bean through reflection. convertNativeAd copies the image mode, request id, app details and
 * landing page, then extracts the image URL from the creative JSON. findField supplies the
 * reflected field, which is cached in beanField after the first successful lookup. Any exception
 * stops the copying and returns whatever was filled in so far.
 */
package ad.klevin.adapter;

import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.bean.AdBean;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class KlevinNativeAdMapper {

    /**
     * Cached across calls; it stays null when the lookup fails, so the next call searches again.
     */
    private static Field beanField;

    public static AdContext convertNativeAd(NativeAd nativeAd) {
        NativeAdData adData = new NativeAdData();
        try {
            // Media mode 1002 gives image mode 2; every other value gives 1.
            adData.setImageMode(nativeAd.getMediaMode() == 1002 ? 2 : 1);

            // The ad bean is only reachable through the SDK's private field
            if (beanField == null) {
                beanField = findField(nativeAd, "f");
                if (beanField != null) {
                    beanField.setAccessible(true);
                }
            }
            // If the field was not found, this throws NullPointerException, which the catch turns
            // into a mostly empty result.
            AdBean adBean = (AdBean) beanField.get(nativeAd);

            adData.setBrand(adBean.getRequestId());

            Sspservice.Adm adm = adBean.getAdm();
            adData.setAppName(adm.appName);
            adData.setPackageName(adm.packageName);
            adData.setDownloadUrl(adm.downloadUrl);
            adData.setIconUrl(adm.appIconUrl);
            adData.setAdId(adm.landingPage);

            // creativeContent holds JSON whose "image" member is itself JSON text; a missing
            // member yields "", which fails to parse and ends the copying here.
            JSONObject contentObj = new JSONObject(adm.creativeContent);
            String imageStr = contentObj.optString("image");
            JSONObject imageObj = new JSONObject(imageStr);
            String imageUrl = imageObj.optString("url");
            if (imageUrl != null && !imageUrl.isEmpty()) {
                // The URL is stored as the text of a one-element JSON array, so a url of a.png
                // becomes ["a.png"].
                JSONArray imageArray = new JSONArray();
                imageArray.put(imageUrl);
                adData.setActionText(imageArray.toString());
            }
        } catch (Exception e) {
        }
        return adData;
    }

    // Looks the field up through the class hierarchy
    public static Field findField(Object obj, String name) {
        try {
            Class<?> cls = obj.getClass();
            // The search stops before Object, so Object's own fields are never checked; a null obj
            // throws inside the outer try and gives null.
            while (cls != Object.class) {
                try {
                    return cls.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    cls = cls.getSuperclass();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
