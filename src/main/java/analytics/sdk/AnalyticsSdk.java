/*
 * Connects the analytics SDK setup to the AdConfigBase lifecycle. initConfig reads the DEBUG,
 * APP_C_QID and APP_TYPE_ID settings into static fields. It then builds an XMCommonConfig and
 * passes it to SdkInitializer.preInit. initSdk records the start time and runs SdkInitializer init
 * and lifecycle registration. The attribution listener and custom params are static and must be
 * set before these calls to be used. buildUsageJson reports the time elapsed since initSdk.
 */
package analytics.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.xm.xmcommon.XMCommonConfig;
import com.xm.xmcommon.interfaces.IAttributionInfoListener;
import com.xm.xmcommon.interfaces.IXMCustomParams;

import org.json.JSONObject;

import app.base.config.AdConfigBase;
import app.util2.MmkvStore;

public class AnalyticsSdk extends AdConfigBase {


    /**
     * Empty when there is no config map; null or empty when the map lacks APP_C_QID.
     */
    public static String appQid;

    public static String appKey;

    public static String appTypeId;

    /**
     * True only when the DEBUG config value equals "DEBUG" exactly; it drives both SDK logging and
     * test mode.
     */
    public static boolean debugEnabled = false;

    /**
     * Zero until initSdk runs.
     */
    private static long startTime;


    private static IAttributionInfoListener attributionListener;

    private static IXMCustomParams ixmCustomParams;

    /**
     * Example: start 1000 and now 4500 give starttime 1000, endtime 4500, usetime 3500 and type
     * srcqid; returns an empty string if building the JSON throws.
     */
    public static String buildUsageJson() {
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("usetime", diffTime);
            jsonObject.put("type", "srcqid");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static IAttributionInfoListener getAttributionListener() {
        return attributionListener;
    }

    public static void setAttributionListener(IAttributionInfoListener listener) {
        attributionListener = listener;
    }

    public static void setCustomParams(IXMCustomParams customParams) {
        ixmCustomParams = customParams;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();

    }

    @Override
    public boolean isInitialized() {
        return super.isInitialized();
    }

    @Override
    public void initSdk() {
        super.initSdk();
        startTime = System.currentTimeMillis();
        // Passes the listener held in the static field at this moment.
        SdkInitializer.INSTANCE.init(getApplication(), attributionListener);
        SdkInitializer.INSTANCE.registerLifecycleCallbacks(getApplication());

    }

    @Override
    public void initMdidHelper(Context context) {
        SdkInitializer.INSTANCE.initMdidHelper(context);
    }

    @Override
    public void initConfig() {
        super.initConfig();
        ArrayMap<String, String> configMap = getConfigMap();
        // A null config map gives debug false and an empty qid and type id.
        debugEnabled = configMap != null && TextUtils.equals(configMap.get("DEBUG"), "DEBUG");
        appQid = configMap != null ? configMap.get("APP_C_QID") : "";
        appTypeId = configMap != null ? configMap.get("APP_TYPE_ID") : "";

        final XMCommonConfig.Builder builder = new XMCommonConfig.Builder();
        // Empty or null values are left unset on the builder.
        if (!TextUtils.isEmpty(appTypeId)) {
            builder.setAppTypeId(appTypeId);
        }

        if (!TextUtils.isEmpty(appQid)) {
            builder.setAppQid(appQid);
        }

        builder.setLogEnable(debugEnabled);
        // The wrapper looks up the listener when the callback fires, so a listener set after
        // initConfig still receives attribution here.
        builder.setAttributionInfoListener(new IAttributionInfoListener() {
            @Override
            public void callback(String s, String s1) {
                // forward attribution only until it has succeeded once
                if (getAttributionListener() != null && !MmkvStore.INSTANCE.getBoolean("src_success", false)) {
                    getAttributionListener().callback(s, s1);
                }
                // The flag is set on every callback, even with no listener registered, so
                // attribution that arrives before a listener exists is never forwarded later.
                MmkvStore.INSTANCE.put("src_success", true);
            }
        });

        // Custom params apply only if setCustomParams ran before initConfig.
        if (ixmCustomParams != null){
            builder.setCustomParams(ixmCustomParams);
        }
        builder.setTest(debugEnabled);
        SdkInitializer.INSTANCE.preInit(getApplication(), builder.build());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
