/*
 * Reports device and app parameters to a server-time URL and stores the install time the server
 * returns. loadConfig starts the exchange only when DeviceInfoApi.getBootId returns the literal
 * text "null", and keeps the context and callback in fields for the asynchronous response.
 * uploadInstallTime builds parameters from getHeaders and queues one request. A reply with status
 * "0" saves "installtime" through ConfigFetcher, fires the callback and clears all state. Errors
 * are retried through the Handler after ten seconds, up to three times. toJson emits the same key
 * set as a JSONObject.
 */
package ads.deviceinfo;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.sdk.core.base.AppInstallSettings;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.ParamsRequest;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.util.AdConfig;
import app.tracking.core.ParamCodec;
import app.sdk.link.config.FlagHolder;
import app.sdk.link.config.UrlProvider;

/**
 * Services are looked up through ServiceLocator when the object is built, except adConfig, which
 * is looked up once at class initialisation and shared by all instances.
 */
public class InstallTimeReporter implements RemoteConfigSource {
    /**
     * Used in onError: with the check retryCount > maxRetries, the 1st, 2nd and 3rd failures each
     * schedule a retry and the 4th stops, so one load makes at most four attempts.
     */
    private static final int maxRetries = 3;
    private Context context;
    private Callback callback;
    private int retryCount;
    private AppInstallSettings appSettings = ServiceLocator.getService(AppInstallSettings.class);
    private DeviceInfoApi deviceInfo = ServiceLocator.getService(DeviceInfoApi.class);
    private ParamCodec mapTransformer = ServiceLocator.getService(ParamCodec.class);
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the reporter must
     * be created on a thread that has one; retries then run on that thread.
     */
    private Handler handler = new Handler();
    private static AdConfig adConfig = ServiceLocator.getService(AdConfig.class);
    /**
     * A single shared Runnable, so removeCallbacksAndMessages can cancel a pending retry.
     */
    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            uploadInstallTime();
        }
    };

    @Override
    public void loadConfig(Context ctx, Callback cb) {
        // Any other boot id value, including an empty one, skips the upload entirely and the
        // callback is never invoked.
        if (!"null".equals(deviceInfo.getBootId())) {
            return;
        }
        context = ctx;
        callback = cb;
        // Context and callback must be stored first because the response listener and the request
        // queue read them later from these fields.
        uploadInstallTime();
    }

    private void uploadInstallTime() {
        String url = ServiceLocator.getService(UrlProvider.class).getSdkServerTimeUrl(context);
        // When the URL fails the check, nothing is sent and no retry is scheduled, so the callback
        // is not called.
        if (!adConfig.isValid(url)) {
            return;
        }
        Map<String, String> headers = getHeaders();
        // Without a ParamCodec the raw parameter map is sent unchanged.
        Map<String, String> params = mapTransformer != null ? mapTransformer.transformParams(headers) : headers;
        ParamsRequest request = new ParamsRequest(1, url, params,
                new HttpResponse.ResponseListener<String>() {
                    @Override
                    public void onSuccess(HttpResponse<String> resp) {
                        // Any response reaching onSuccess resets the error count, so a later
                        // failure starts a fresh series of three retries.
                        retryCount = 0;
                        try {
                            String raw = resp.data;
                            // The body is passed through ParamCodec.digest before parsing,
                            // mirroring the transform applied to the outgoing parameters.
                            String body = mapTransformer != null ? mapTransformer.digest(raw) : raw;
                            JSONObject json = new JSONObject(body);
                            // optString yields an empty string when "status" is absent, so a
                            // missing status ends handling here as well, with no callback and no
                            // retry.
                            if (!"0".equals(json.optString("status"))) {
                                return;
                            }
                            ConfigFetcher service = ServiceLocator.getService(ConfigFetcher.class);
                            String installTime = json.optString("installtime");
                            // An absent "installtime" field is saved as an empty string, since
                            // optString never returns null.
                            service.save(context, "xn_installTime", installTime);
                            if (callback != null) {
                                callback.onComplete();
                            }
                            // Clearing the callback and context makes the callback fire at most
                            // once per loadConfig, and cancelling the handler drops any retry
                            // still pending.
                            callback = null;
                            context = null;
                            handler.removeCallbacksAndMessages(null);
                        } catch (Exception e) {
                            // Parsing and saving failures are swallowed; the stack trace is
                            // printed only when FlagHolder reports ready, and no retry follows.
                            if (ServiceLocator.getService(FlagHolder.class).isReady()) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(HttpResponse<String> resp) {
                        retryCount++;
                        // Returning here abandons the load without invoking the callback.
                        if (retryCount > maxRetries) {
                            return;
                        }
                        postRetry();
                    }
                });
        RequestQueue.getInstance(context).add(request);
    }

    private void postRetry() {
        // Cancelling before posting keeps at most one retry pending, restarting the ten-second
        // delay.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(retryTask, 10000L);
    }

    @Override
    public JSONObject toJson() {
        // Each value goes through adConfig.orEmpty, safeInt or safeDouble before being stored.
        JSONObject json = new JSONObject();
        // Any exception from put is swallowed and the object is returned with only the keys added
        // before it.
        try {
            json.put("imei", adConfig.orEmpty(deviceInfo.getImsi()));
            json.put("aaid", adConfig.orEmpty(appSettings.getAaid()));
            json.put("oaid", adConfig.orEmpty(appSettings.getOaid()));
            json.put("os", adConfig.orEmpty(deviceInfo.getPlatformName()));
            json.put("osversion", adConfig.orEmpty(deviceInfo.getOsVersion()));
            json.put("network", adConfig.safeInt(deviceInfo.getDensityDpi()));
            json.put("istourist", adConfig.orEmpty(appSettings.isTourist()));
            json.put("operatortype", adConfig.safeInt(deviceInfo.getVersionCode()));
            json.put("devicetype", adConfig.orEmpty(deviceInfo.getChannel()));
            json.put("device", adConfig.orEmpty(deviceInfo.getDeviceModel()));
            json.put("devicebrand", adConfig.orEmpty(deviceInfo.getBrand()));
            json.put("pixel", adConfig.orEmpty(deviceInfo.getResolution()));
            json.put("deviceid", adConfig.orEmpty(deviceInfo.getMacAddress()));
            json.put("lat", adConfig.safeDouble(deviceInfo.getAdScale()));
            json.put("lng", adConfig.safeDouble(deviceInfo.getAdTrackingScale()));
            json.put("coordtime", adConfig.safeInt(deviceInfo.getFirstInstallTime()));
            json.put("packagename", adConfig.orEmpty(deviceInfo.getCarrierName()));
            json.put("screenwidth", adConfig.safeInt(deviceInfo.getScreenHeight()));
            json.put("screenheight", adConfig.safeInt(deviceInfo.getScreenWidth()));
            json.put("accid", adConfig.orEmpty(appSettings.getAccid()));
            json.put("installtime", adConfig.orEmpty(deviceInfo.getBootId()));
            json.put("appcqid", adConfig.orEmpty(appSettings.getAppCqid()));
            json.put("appqid", adConfig.orEmpty(appSettings.getAppQid()));
            json.put("apptypeid", adConfig.orEmpty(appSettings.getAppTypeId()));
            json.put("appver", adConfig.orEmpty(deviceInfo.getDeviceHardware()));
            json.put("appverint", adConfig.orEmpty(deviceInfo.getUniqueId()));
            json.put("appvers", adConfig.orEmpty(appSettings.getAppVersionName()));
            json.put("appversint", adConfig.orEmpty(appSettings.getAppVersionCode()));
            json.put("muid", adConfig.orEmpty(appSettings.getMuid()));
            json.put("obatchid", adConfig.orEmpty(deviceInfo.getSessionId()));
            json.put("adsdkver", adConfig.orEmpty("1.3.163"));
            json.put("userinfo", adConfig.orEmpty(appSettings.getUserInfo()));
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Same keys and sources as toJson; a parameter added to one method is absent from the
        // other unless added there too.
        HashMap<String, String> map = new HashMap<>();
        map.put("imei", adConfig.orEmpty(deviceInfo.getImsi()));
        map.put("aaid", adConfig.orEmpty(appSettings.getAaid()));
        map.put("oaid", adConfig.orEmpty(appSettings.getOaid()));
        map.put("os", adConfig.orEmpty(deviceInfo.getPlatformName()));
        map.put("osversion", adConfig.orEmpty(deviceInfo.getOsVersion()));
        map.put("network", adConfig.safeInt(deviceInfo.getDensityDpi()));
        map.put("istourist", adConfig.orEmpty(appSettings.isTourist()));
        map.put("operatortype", adConfig.safeInt(deviceInfo.getVersionCode()));
        map.put("devicetype", adConfig.orEmpty(deviceInfo.getChannel()));
        map.put("device", adConfig.orEmpty(deviceInfo.getDeviceModel()));
        map.put("devicebrand", adConfig.orEmpty(deviceInfo.getBrand()));
        map.put("pixel", adConfig.orEmpty(deviceInfo.getResolution()));
        map.put("deviceid", adConfig.orEmpty(deviceInfo.getMacAddress()));
        map.put("lat", adConfig.safeDouble(deviceInfo.getAdScale()));
        map.put("lng", adConfig.safeDouble(deviceInfo.getAdTrackingScale()));
        map.put("coordtime", adConfig.safeInt(deviceInfo.getFirstInstallTime()));
        map.put("packagename", adConfig.orEmpty(deviceInfo.getCarrierName()));
        map.put("screenwidth", adConfig.safeInt(deviceInfo.getScreenHeight()));
        map.put("screenheight", adConfig.safeInt(deviceInfo.getScreenWidth()));
        map.put("accid", adConfig.orEmpty(appSettings.getAccid()));
        map.put("installtime", adConfig.orEmpty(deviceInfo.getBootId()));
        map.put("appcqid", adConfig.orEmpty(appSettings.getAppCqid()));
        map.put("appqid", adConfig.orEmpty(appSettings.getAppQid()));
        map.put("apptypeid", adConfig.orEmpty(appSettings.getAppTypeId()));
        map.put("appver", adConfig.orEmpty(deviceInfo.getDeviceHardware()));
        map.put("appverint", adConfig.orEmpty(deviceInfo.getUniqueId()));
        map.put("appvers", adConfig.orEmpty(appSettings.getAppVersionName()));
        map.put("appversint", adConfig.orEmpty(appSettings.getAppVersionCode()));
        map.put("muid", adConfig.orEmpty(appSettings.getMuid()));
        map.put("obatchid", adConfig.orEmpty(deviceInfo.getSessionId()));
        map.put("adsdkver", adConfig.orEmpty("1.3.163"));
        map.put("userinfo", adConfig.orEmpty(appSettings.getUserInfo()));
        return map;
    }

    public interface Callback {
        void onComplete();
    }
}
