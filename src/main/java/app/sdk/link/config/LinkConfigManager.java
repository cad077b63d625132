/*
 * Resolves each backend endpoint address by checking three sources in order: an in-memory value, a
 * value read once through ConfigFetcher under a per-endpoint key, and finally a fallback
 * UrlProvider. init must run before any getter whose value fails validation, because only init
 * sets the fallback. init also starts a single asynchronous GET for a JSON table of addresses.
 * When that request succeeds, each recognised field overwrites the matching in-memory slot and is
 * saved through ConfigFetcher.saveUrl under its key, so later lookups on this instance return it
 * at once. Collaborators are taken from ServiceLocator when the object is constructed.
 */
package app.sdk.link.config;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import ad.sdk.core.base.AppInstallSettings;
import ad.sdk.net.HttpResponse;
import ad.sdk.util.AdConfig;
import ad.sdk.net.BaseRequest;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.RetryPolicy;
import ad.sdk.net.json.JsonGetRequest;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import app.common.lib.utils.ClickThrottle;
import ads.deviceinfo.DeviceInfoApi;
import ads.deviceinfo.RemoteConfigSource;

public class LinkConfigManager implements UrlProvider {
    /**
     * Static, so the remote table is requested at most once per process even if several instances
     * call init. It is set before validation and before the request is sent, so a rejected URL or
     * a failed request is never retried.
     */
    private static boolean initialized = false;
    /**
     * Format string with one %s slot for the app key; loadRemoteUrls chooses it from the enabled
     * flag.
     */
    private static String urlTemplate;
    /**
     * Keys under which ConfigFetcher reads and saves each endpoint address.
     */
    public static final String APP_LIST_URL_KEY = "SP_LINK_APP_LIST_URL";
    public static final String CLOUD_CTRL_URL_KEY = "SP_LINK_CLOUD_CTRL_URL";
    public static final String DSP_REQUEST_URL_KEY = "SP_LINK_DSP_REQUEST_URL";
    public static final String EXT_INFO_URL_KEY = "SP_LINK_EXT_INFO_URL";
    public static final String HBASE_LINK_URL_KEY = "SP_LINK_HBASE_LINK_URL";
    public static final String HISTORY_LOCATION_INFO_URL_KEY = "SP_LINK_HISTORY_LOCATION_INFO_URL";
    public static final String LOCATION_INFO_URL_KEY = "SP_LINK_LOCATION_INFO_URL";
    public static final String NEW_LOCATION_INFO_URL_KEY = "SP_LINK_NEW_LOCATION_INFO_URL";
    public static final String SDK_ACTIVITY_URL_KEY = "SP_LINK_SDK_ACTIVITY_URL";
    public static final String SDK_COMMON_REPORT_URL_KEY = "SP_LINK_SDK_COMMON_REPORT_URL";
    public static final String SDK_SERVER_TIME_URL_KEY = "SP_LINK_SDK_SERVER_TIME_URL";
    public static final String UNION_REQUEST_URL_KEY = "SP_LINK_UNION_REQUEST_URL";
    public static final String VTA_INFO_URL_KEY = "SP_LINK_VTA_INFO_URL";
    /**
     * Per-endpoint caches in the two-slot layout that resolveUrl expects; the response listener
     * also writes slot 1 of these same arrays directly.
     */
    private String[] appList = new String[2];
    private String[] cloudCtrl = new String[2];
    private ConfigFetcher configFetcher = ServiceLocator.get(ConfigFetcher.class);
    private String[] dspRequest = new String[2];
    private String[] extInfo = new String[2];
    private FlagHolder flagHolder = ServiceLocator.get(FlagHolder.class);
    /**
     * Null until init runs. Every getter except getNewLocationUrl2 dereferences it when its value
     * is rejected, so a rejected value before init throws NullPointerException.
     */
    private UrlProvider fallback;
    private String[] hbaseLink = new String[2];
    private String[] historyLocationInfo = new String[2];
    private String[] locationInfo = new String[2];
    private String[] newLocationInfo = new String[2];
    private AppInstallSettings prefsHelper = ServiceLocator.get(AppInstallSettings.class);
    private String[] sdkActivity = new String[2];
    private String[] sdkCommonReport = new String[2];
    private String[] sdkServerTime = new String[2];
    private AdConfig stringHelper = ServiceLocator.get(AdConfig.class);
    private DeviceInfoApi timeProvider = ServiceLocator.get(DeviceInfoApi.class);
    private String[] vtaInfo = new String[2];

    // cache[0] marks that the stored value was already read once, cache[1] holds the URL
    private String resolveUrl(Context context, String[] cache, String key) {
        // A cached address that AdConfig.isEmpty does not report as empty wins, so a value from
        // the remote table takes effect without touching storage.
        if (!stringHelper.isEmpty(cache[1])) {
            return cache[1];
        } else if ("1".equals(cache[0])) {
            return cache[1];
        } else {
            // Marked before the fetch, so each key is read from storage at most once per instance.
            cache[0] = "1";
            cache[1] = this.configFetcher.fetch(context, key, (String) null);
            return cache[1];
        }
    }

    @Override
    public String getCloudCtrlUrl(Context context) {
        String value = resolveUrl(context, this.cloudCtrl, CLOUD_CTRL_URL_KEY);
        // Any value AdConfig.isValid rejects falls through to the fallback provider; every
        // override below follows this pattern with its own cache and key.
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getCloudCtrlUrl(context);
        }
        return value;
    }

    /**
     * Unlike the other lookups, this one never consults the fallback. When the cached or stored
     * value is rejected, it builds an address from a host chosen by the enabled flag (a plain-HTTP
     * test host when true) and a fixed path.
     */
    public String getNewLocationUrl2(Context context) {
        String value = resolveUrl(context, this.newLocationInfo, NEW_LOCATION_INFO_URL_KEY);
        if (this.stringHelper.isValid(value)) {
            return value;
        }
        String base = this.flagHolder.isEnabled(context) ? "http://test-geoapi-inside.adsvendor.example" : "https://geoapi-inside.adsvendor.example";
        return ClickThrottle.buildUrl(base, "/geo-api/city-info/location");
    }

    @Override
    public String getNewLocationUrl(Context context) {
        // The fallback is reached only if the address built by getNewLocationUrl2 is itself
        // rejected.
        String value = getNewLocationUrl2(context);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getNewLocationUrl(context);
        }
        return value;
    }

    @Override
    public String getVtaInfoUrl(Context context) {
        String value = resolveUrl(context, this.vtaInfo, VTA_INFO_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getVtaInfoUrl(context);
        }
        return value;
    }

    @Override
    public String getSdkActivityUrl(Context context) {
        String value = resolveUrl(context, this.sdkActivity, SDK_ACTIVITY_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getSdkActivityUrl(context);
        }
        return value;
    }

    @Override
    public String getSdkCommonReportUrl(Context context) {
        String value = resolveUrl(context, this.sdkCommonReport, SDK_COMMON_REPORT_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getSdkCommonReportUrl(context);
        }
        return value;
    }

    @Override
    public String getHbaseLinkUrl(Context context) {
        String value = resolveUrl(context, this.hbaseLink, HBASE_LINK_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getHbaseLinkUrl(context);
        }
        return value;
    }

    @Override
    public String getAppListUrl(Context context) {
        String value = resolveUrl(context, this.appList, APP_LIST_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getAppListUrl(context);
        }
        return value;
    }

    @Override
    public String getSdkServerTimeUrl(Context context) {
        String value = resolveUrl(context, this.sdkServerTime, SDK_SERVER_TIME_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getSdkServerTimeUrl(context);
        }
        return value;
    }

    @Override
    public String getLocationInfoUrl(Context context) {
        String value = resolveUrl(context, this.locationInfo, LOCATION_INFO_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getLocationInfoUrl(context);
        }
        return value;
    }

    @Override
    public String getHistoryLocationInfoUrl(Context context) {
        String value = resolveUrl(context, this.historyLocationInfo, HISTORY_LOCATION_INFO_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getHistoryLocationInfoUrl(context);
        }
        return value;
    }

    @Override
    public String getExtInfoUrl(Context context) {
        String value = resolveUrl(context, this.extInfo, EXT_INFO_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getExtInfoUrl(context);
        }
        return value;
    }

    public void init(Context context, UrlProvider fallback) {
        // The application context is the one handed to loading, so the request callback never
        // captures the context passed in.
        Context appContext = context.getApplicationContext();
        // A null fallback becomes a DefaultUrlProvider. Each call replaces the fallback, but only
        // the first call in the process loads the remote table.
        if (fallback == null) {
            fallback = new DefaultUrlProvider();
        }
        this.fallback = fallback;
        // Returns before any response arrives; getters called in the meantime see stored or
        // fallback addresses.
        loadRemoteUrls(appContext);
    }

    @Override
    public String getDspRequestUrl(Context context) {
        String value = resolveUrl(context, this.dspRequest, DSP_REQUEST_URL_KEY);
        if (!this.stringHelper.isValid(value)) {
            return this.fallback.getDspRequestUrl(context);
        }
        return value;
    }

    // Fetches the remote URL table once per process and stores every entry it contains
    private void loadRemoteUrls(Context context) {
        String key;
        if (initialized) {
            return;
        }
        initialized = true;
        // A true enabled flag picks the plain-HTTP test template; otherwise the HTTPS production
        // template is used.
        if (this.flagHolder.isEnabled(context)) {
            key = "http://sdk-link.adsvendor.example/adlink-test/%s/url.json";
        } else {
            key = "https://sdk-link.adsvendor.example/adlink/%s/url.json";
        }
        urlTemplate = key;
        String appKey = this.prefsHelper.getAppKey();
        // The app key fills the %s slot; for example, app key abc becomes the directory just
        // before url.json. A null key is formatted as the text null, so a URL is still produced.
        String url = String.format(urlTemplate, appKey);
        if (!this.stringHelper.isValid(url)) {
            return;
        }
        // Results are handled in the listener; the anonymous subclass only supplies the request
        // parameters through getParams.
        BaseRequest<String> request = new JsonGetRequest(
            0,
            url,
            new HttpResponse.ResponseListener<String>() {
                @Override
                public void onResponse(HttpResponse<String> response) {
                    try {
                        String body = response.body;
                        // A malformed body throws here, before any slot is written, and is caught
                        // below, so every cache stays unchanged.
                        JSONObject obj = new JSONObject(body);
                        // Each field is handled on its own: a present field overwrites its cache
                        // slot and is saved, and an absent field leaves the existing value alone.
                        // The JSON field names differ from the storage keys; for example, pos maps
                        // to the location-info slot and LOCATION_INFO_URL_KEY.
                        if (obj.has("pos")) {
                            LinkConfigManager.this.locationInfo[1] = obj.optString("pos");
                            LinkConfigManager.this.configFetcher.saveUrl(context, LOCATION_INFO_URL_KEY, LinkConfigManager.this.locationInfo[1]);
                        }
                        if (obj.has("newpos")) {
                            LinkConfigManager.this.newLocationInfo[1] = obj.optString("newpos");
                            LinkConfigManager.this.configFetcher.saveUrl(context, NEW_LOCATION_INFO_URL_KEY, LinkConfigManager.this.newLocationInfo[1]);
                        }
                        if (obj.has("front")) {
                            LinkConfigManager.this.extInfo[1] = obj.optString("front");
                            LinkConfigManager.this.configFetcher.saveUrl(context, EXT_INFO_URL_KEY, LinkConfigManager.this.extInfo[1]);
                        }
                        if (obj.has("source")) {
                            LinkConfigManager.this.vtaInfo[1] = obj.optString("source");
                            LinkConfigManager.this.configFetcher.saveUrl(context, VTA_INFO_URL_KEY, LinkConfigManager.this.vtaInfo[1]);
                        }
                        if (obj.has("advctrl")) {
                            LinkConfigManager.this.cloudCtrl[1] = obj.optString("advctrl");
                            LinkConfigManager.this.configFetcher.saveUrl(context, CLOUD_CTRL_URL_KEY, LinkConfigManager.this.cloudCtrl[1]);
                        }
                        if (obj.has("dsp")) {
                            LinkConfigManager.this.dspRequest[1] = obj.optString("dsp");
                            LinkConfigManager.this.configFetcher.saveUrl(context, DSP_REQUEST_URL_KEY, LinkConfigManager.this.dspRequest[1]);
                        }
                        if (obj.has("sdkrpt")) {
                            LinkConfigManager.this.sdkCommonReport[1] = obj.optString("sdkrpt");
                            LinkConfigManager.this.configFetcher.saveUrl(context, SDK_COMMON_REPORT_URL_KEY, LinkConfigManager.this.sdkCommonReport[1]);
                        }
                        if (obj.has("dsptags")) {
                            LinkConfigManager.this.hbaseLink[1] = obj.optString("dsptags");
                            LinkConfigManager.this.configFetcher.saveUrl(context, HBASE_LINK_URL_KEY, LinkConfigManager.this.hbaseLink[1]);
                        }
                        if (obj.has("hispos")) {
                            LinkConfigManager.this.historyLocationInfo[1] = obj.optString("hispos");
                            LinkConfigManager.this.configFetcher.saveUrl(context, HISTORY_LOCATION_INFO_URL_KEY, LinkConfigManager.this.historyLocationInfo[1]);
                        }
                        if (obj.has("applist")) {
                            LinkConfigManager.this.appList[1] = obj.optString("applist");
                            LinkConfigManager.this.configFetcher.saveUrl(context, APP_LIST_URL_KEY, LinkConfigManager.this.appList[1]);
                        }
                        if (obj.has("installtime")) {
                            LinkConfigManager.this.sdkServerTime[1] = obj.optString("installtime");
                            LinkConfigManager.this.configFetcher.saveUrl(context, SDK_SERVER_TIME_URL_KEY, LinkConfigManager.this.sdkServerTime[1]);
                        }
                        if (obj.has("sdkadlog")) {
                            LinkConfigManager.this.sdkActivity[1] = obj.optString("sdkadlog");
                            LinkConfigManager.this.configFetcher.saveUrl(context, SDK_ACTIVITY_URL_KEY, LinkConfigManager.this.sdkActivity[1]);
                        }
                    } catch (Exception e) {
                        // An exception partway through keeps the fields already applied and skips
                        // the rest.
                        e.printStackTrace();
                    }
                }

                // Errors are ignored; because initialized is already set, the getters keep using
                // stored or fallback addresses for the rest of the process.
                @Override
                public void onError(HttpResponse<String> response) {
                }
            }
        ) {
            @Override
            public Map<String, String> getParams() {
                // Starts from the map that RemoteConfigSource.getHeaders returns and puts three
                // entries into it; reqcode is the literal text null, not a missing value.
                Map<String, String> params = ServiceLocator.get(RemoteConfigSource.class).getHeaders();
                params.put("reqcode", "null");
                // localtime is the current epoch time in milliseconds passed through
                // AdConfig.formatTime; timezone is the device time-zone name passed through
                // AdConfig.encode.
                params.put("localtime", LinkConfigManager.this.stringHelper.formatTime(System.currentTimeMillis()));
                params.put("timezone", LinkConfigManager.this.stringHelper.encode(LinkConfigManager.this.timeProvider.getTimeZoneName()));
                return params;
            }
        };
        // Overrides only the timeout, setting it to 2000 ms; any other retry behaviour is whatever
        // RetryPolicy defines otherwise.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getTimeoutMs() {
                return 2000;
            }
        });
        // The request is queued here and sent later, so loadRemoteUrls returns at once.
        RequestQueue.getInstance(context).add(request);
    }
}
