/*
 * Reads manifest meta-data into static fields, then uses them to start the ad stack. parseMetaData
 * fills the SDK app ids, the channels, the debug flag and the default config version. onCreate
 * reads those fields, so it depends on parseMetaData having run first. It then stores the Baidu
 * id, applies the config version and passes the loaded configs to AdInitializer.
 */
package ad.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import org.json.JSONObject;

import analytics.sdk.SdkInitializer;
import app.base.config.AdConfigBase;
import app.core.sdk.common.AdLogger;

public class AdConfigManager extends AdConfigBase {
    public static String channel; //渠道---->
    public static String marketChannel; //应用市场渠道
    public static String forbidAppListChannel;
    public static String sdkTag;
    public static String appTypeId;

    public static String appCQid;

    // gdt
    public static String gdtAppId;

    // csj
    public static String csjAppId;

    // baidu
    public static String baiduAppId;

    // ks
    public static String ksAppId;

    public static String adDefaultUpdate;

    /**
     * True only when the DEBUG meta-data value is exactly the string DEBUG. It is passed to
     * AdInitializer in onCreate.
     */
    public static boolean debugMode;

    @Override
    public void attachContext(Context context) {
        // The mdid helper is set up at attach time, before onCreate starts the ad SDKs.
        SdkInitializer.INSTANCE.initMdidHelper(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        saveLastSdkAppIds(getContext());
        // The value is null when meta-data exists but lacks AD_DEFAULT_UPDATE. When there is no
        // meta-data at all, the value is an empty string, which passes this check and is still
        // applied as the version.
        if (adDefaultUpdate != null) {
            AdConfigRepository.INSTANCE.setConfigVersion(adDefaultUpdate);
        }
        AdInitializer.INSTANCE.initialize(getApplication(), new DeviceInfoImpl(),
                AdConfigRepository.INSTANCE.loadConfigs(), debugMode);
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    public static void logEvent(String adv_analytics_event, String eventName) {
        AdLogger.logEvent(adv_analytics_event, eventName);
    }

    @Override
    public void parseMetaData() {
        super.parseMetaData();
        //解析meta-data
        ArrayMap<String, String> metaData = getMetaData();
        // TextUtils.equals accepts a null value, so a missing key gives false instead of throwing.
        debugMode = metaData != null && TextUtils.equals(metaData.get("DEBUG"), "DEBUG");
        // With no meta-data, each field becomes an empty string. With meta-data but a missing key,
        // ArrayMap.get returns null, so readers of these fields must handle both cases.
        appCQid = metaData != null ? metaData.get("APP_C_QID") : "";
        appTypeId = metaData != null ? metaData.get("APP_TYPE_ID") : "";
        gdtAppId = metaData != null ? metaData.get("GDT_APP_ID") : "";
        csjAppId = metaData != null ? metaData.get("CSJ_APP_ID") : "";
        baiduAppId = metaData != null ? metaData.get("BD_APP_ID") : "";
        ksAppId = metaData != null ? metaData.get("KS_APP_ID") : "";
        adDefaultUpdate = metaData != null ? metaData.get("AD_DEFAULT_UPDATE") : "";
        channel = metaData != null ? metaData.get("CHANNEL") : "";
        marketChannel = metaData != null ? metaData.get("MARKET_CHANNEL") : "";
        forbidAppListChannel = metaData != null ? metaData.get("FORBID_APPLIST_CHANNEL") : "";


        // The logger is initialized only after all fields are read.
        AdLogger.init(getContext());
    }

    /**
     * Only the Baidu id is written, as JSON under LAST_SDK_APP_IDS. A null id makes JSONObject.put
     * drop the key, so the stored value is {}.
     */
    private void saveLastSdkAppIds(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("baidusdk", baiduAppId);
            new SharedPrefsStore().putString(context, "LAST_SDK_APP_IDS", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
