/*
 * Turns a Baidu NativeResponse into an AdInfoImpl. Most values come from public getters, and one
 * page value comes from a JSON string in a private SDK field reached by reflection. Both field
 * handles are looked up once and cached statically; any exception is printed and the info filled
 * so far is returned.
 */
package adapter.baidu.express;

import ad.adapter.gdt.reward.AdInfoImpl;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class NativeAdParser {

    private static Field adInstanceInfoField;
    private static Field jsonField;

    public static AdContext parse(NativeResponse response) {
        final AdContext adInfo = new AdInfoImpl();

        try {
            // Video responses get material type 2, every other type gets 1.
            if (response.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                adInfo.setMaterialType(2);
            } else {
                adInfo.setMaterialType(1);
            }

            {
                ArrayList<String> imageList = new ArrayList<>();
                List<String> imageUrls = imageList;
                String imageUrl = response.getImageUrl();
                // A single image URL wins, and only a null or empty one falls back to the
                // multi-picture URLs. So image a gives ["a"], while no image with pictures x and y
                // gives ["x","y"]; with neither, the image list stays unset.
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageList.add(imageUrl);
                } else {
                    imageUrls = response.getMultiPicUrls();
                }

                if (imageUrls != null && !imageUrls.isEmpty()) {
                    JSONArray jsonImages = new JSONArray();
                    for (String url : imageUrls) {
                        jsonImages.put(url);
                    }
                    adInfo.setImageList(jsonImages.toString());
                }
            }

            adInfo.setIconUrl(response.getIconUrl());
            adInfo.setVideoUrl(response.getVideoUrl());
            adInfo.setTitle(response.getTitle());
            adInfo.setDesc(response.getDesc());
            adInfo.setAppPackage(response.getAppPackage());
            // The cast throws for any NativeResponse that is not an XAdNativeResponse, and the
            // catch then skips the brand name and page.
            adInfo.setUniqueId(((XAdNativeResponse) response).getUniqueId());
            adInfo.setBrandName(response.getBrandName());

            // 通过反射读取 SDK 内部保存的 json，取出 page 字段
            if (adInstanceInfoField == null) {
                adInstanceInfoField = findField(response, "mAdInstanceInfo");
                adInstanceInfoField.setAccessible(true);
            }

            {
                Object mAdInstanceInfo = adInstanceInfoField.get(response);
                if (jsonField == null) {
                    jsonField = findField(mAdInstanceInfo, "t");
                    jsonField.setAccessible(true);
                }

                String localJsonStr = (String) jsonField.get(mAdInstanceInfo);
                JSONObject localJson = new JSONObject(localJsonStr);
                // optString does not throw on a missing page key, unlike getString in the other
                // parsers.
                adInfo.setPage(localJson.optString("page"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adInfo;
    }

    /**
     * Same superclass walk as the other parsers' findField: the first match from the runtime class
     * upward, or null when there is none.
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
