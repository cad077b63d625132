/*
 * Turns a NativeUnifiedADData into an AdContext in two stages: first from the SDK's public getters
 * for title, description, image mode, images, icon and app name, then from a JSONObject reached
 * through private fields for ad id, video, click URL and package data. The fields along that path
 * are found with findField and cached statically. A failure in the reflective stage is swallowed,
 * so the values from the public getters are still returned.
 */
package ad.adapter.gdt.reward;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 原生广告数据读取，通过反射读取tencet广告实体内部数据
 */
public class NativeDataReader {

    /**
     * Cached handles for the three hops; each stays null until its lookup succeeds.
     */
    private static Field dataField;
    private static Field holderField;
    private static Field jsonField;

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


    public static AdContext parseNativeData(NativeUnifiedADData nativeAdData) {
        AdInfoImpl adContext = new AdInfoImpl();
        adContext.setTitle(nativeAdData.getTitle());
        adContext.setDesc(nativeAdData.getDesc());
        // Pattern type 2 maps to image mode 2, types 1, 3 and 4 to mode 1, and anything else to
        // -1.
        int imageMode = mapAdPatternType(nativeAdData.getAdPatternType());
        adContext.setImageMode(imageMode);
        List<String> listImgs;
        String img = nativeAdData.getImgUrl();
        // A single image URL takes precedence over the image list. Either way the image list is
        // a JSON array string, e.g. ["u1","u2"]. It stays unset when neither source gives any URL.
        if (!TextUtils.isEmpty(img)) {
            listImgs = new ArrayList<>();
            listImgs.add(img);
        } else {
            listImgs = nativeAdData.getImgList();
        }

        if (listImgs != null && !listImgs.isEmpty()) {
            JSONArray array = new JSONArray();
            for (String str : listImgs) {
                array.put(str);
            }
            adContext.setImageList(array.toString());
        }
        adContext.setIconUrl(nativeAdData.getIconUrl());
        // The app name comes only from the app info object; the package name is read later from
        // the JSON ext object.
        NativeUnifiedADAppMiitInfo appInfo = nativeAdData.getAppMiitInfo();
        if (appInfo != null) {
            adContext.setAppName(appInfo.getAppName());
        }

        // Any exception here, including a null from findField reaching setAccessible or a value
        // that is not a JSONObject, stops the reflective stage but keeps what the getters already
        // set.
        try {
            if (dataField == null) {
                dataField = findField(nativeAdData, "a");
                dataField.setAccessible(true);
            }
            Object dataObj = dataField.get(nativeAdData);
            if (holderField == null) {
                holderField = findField(dataObj, "e");
                holderField.setAccessible(true);
            }
            Object holderObj = holderField.get(dataObj);
            if (jsonField == null) {
                jsonField = findField(holderObj, "K");
                jsonField.setAccessible(true);
            }
            JSONObject jsonObj = (JSONObject) jsonField.get(holderObj);
            adContext.setAdId(jsonObj.optString("rl"));
            adContext.setVideoUrl(jsonObj.optString("video"));
            // The click URL is taken from traceid in this reader, not from cl or edid as in the
            // other readers.
            adContext.setClickUrl(jsonObj.optString("traceid"));
            JSONObject ext = jsonObj.optJSONObject("ext");
            if (ext != null) {
                adContext.setPackageName(ext.optString("packagename"));
                adContext.setDownloadUrl(ext.optString("pkgurl"));
            }
        } catch (Exception e) {
            // ignore
        }
        return adContext;
    }

    /**
     * Types 3, 4 and 1 share mode 1 through separate branches; e.g. 3 gives 1, 2 gives 2, 5 gives
     * -1.
     */
    private static final int mapAdPatternType(int type) {
        if (type == 2) {
            return 2;
        } else if (type == 3) {
            return 1;
        } else if (type == 4 || type == 1) {
            return 1;
        } else {
            return -1;
        }
    }
}
