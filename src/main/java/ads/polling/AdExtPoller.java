/*
 * Fetches an ad "ext" string from a remote endpoint and keeps the latest value both in memory and
 * in storage under KEY_ADV_POLLING_EXT. The single instance, built by the Holder static
 * initializer, loads the stored value at construction, so getPollingExt returns the last saved
 * value before any fetch finishes. fetchExt asks shouldFetch first, then queues a GET whose params
 * are built from device values. A response with code "1" and a data.ext field replaces both
 * copies. onComplete fires on skip, response, parse failure and error, so it signals completion,
 * not success.
 */
package ads.polling;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import app.keyboard.common.util.AppContextHolder;
import ad.sdk.core.base.AppInstallSettings;
import app.tracking.core.ParamCodec;
import ads.deviceinfo.DeviceInfoApi;
import ads.deviceinfo.RemoteConfigSource;
import app.sdk.link.config.UrlProvider;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.BaseRequest;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.RetryPolicy;
import ad.sdk.net.json.JsonGetRequest;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import com.sdk.lib.core.util.CryptoUtils;

@SuppressWarnings("ALL")
public class AdExtPoller {
    private String pollingExt;
    private Context context;
    /**
     * Field initializers run before the constructor body, so these services are already resolved
     * when the constructor reads storage.
     */
    private ConfigFetcher storage = ServiceLocator.get(ConfigFetcher.class);
    private RemoteConfigSource network = ServiceLocator.get(RemoteConfigSource.class);
    private DeviceInfoApi cache = ServiceLocator.get(DeviceInfoApi.class);
    private ParamCodec settings = ServiceLocator.get(ParamCodec.class);
    private CryptoUtils config = ServiceLocator.get(CryptoUtils.class);

    private AdExtPoller() {
        context = AppContextHolder.get().getContext();
        // With a null default, pollingExt stays null until a successful fetch has saved a value.
        pollingExt = storage.get(context, "KEY_ADV_POLLING_EXT", null);
    }

    public void fetchExt(final Callback callback) {
        String extInfoUrl = ServiceLocator.get(UrlProvider.class).getExtInfoUrl(context);
        // Skipping still calls onComplete, so callers waiting on the callback resume.
        if (!config.shouldFetch(extInfoUrl)) {
            callback.onComplete();
            return;
        }
        BaseRequest<String> request = new JsonGetRequest(1, extInfoUrl, new HttpResponse.ResponseListener<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                try {
                    String respStr = response.body;
                    if (settings != null) {
                        // When that codec exists, the body passes through digest before parsing;
                        // otherwise it is parsed as is.
                        respStr = settings.digest(respStr);
                    }
                    JSONObject respJson = new JSONObject(respStr);
                    String code = respJson.optString("code");
                    if ("1".equals(code)) {
                        JSONObject dataObj = respJson.optJSONObject("data");
                        // Only a data object containing ext updates state; a missing ext key or a
                        // code other than "1" leaves the old value in memory and storage.
                        if (null != dataObj && dataObj.has("ext")) {
                            String ext = dataObj.optString("ext");
                            pollingExt = ext;
                            storage.save(context, "KEY_ADV_POLLING_EXT",
                                    pollingExt);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and control falls through to onComplete
                    // below.
                    e.printStackTrace();
                }
                callback.onComplete();
            }

            @Override
            public void onError(HttpResponse<String> errorResponse) {
                callback.onComplete();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // lat and lng are encrypted and then encoded, like the other values below; the map
                // comes from getHeaders and is sent as request params.
                String lat = AdExtPoller.this.config.encrypt(AdExtPoller.this.cache.getAdScale());
                String lng = AdExtPoller.this.config.encrypt(AdExtPoller.this.cache.getAdTrackingScale());
                String srcplat = AdExtPoller.this.cache.getAppVersion();
                String srcqid = AdExtPoller.this.cache.getBuildType();
                Map<String, String> headers = AdExtPoller.this.network.getHeaders();
                headers.put("lat", AdExtPoller.this.config.encode(lat));
                headers.put("lng", AdExtPoller.this.config.encode(lng));
                headers.put("srcplat", AdExtPoller.this.config.encode(srcplat));
                headers.put("srcqid", AdExtPoller.this.config.encode(srcqid));
                headers.put("userflag", AdExtPoller.this.config.encode(ServiceLocator.get(AppInstallSettings.class).getUserFlag()));
                if (AdExtPoller.this.settings != null) {
                    // transformParams may return a different map, which then replaces the one
                    // built above.
                    headers = AdExtPoller.this.settings.transformParams(headers);
                }
                return headers;
            }
        };
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getTimeoutMs() {
                return 2 * 1000;
            }
        });
        RequestQueue.getInstance(context).add(request);
    }

    public String getPollingExt() {
        return pollingExt;
    }

    public static class Holder {
        /**
         * Built on first use of Holder, such as through getInstance, so AppContextHolder must
         * already hold a context by then.
         */
        private static AdExtPoller instance = new AdExtPoller();

        private Holder() {}

        public static AdExtPoller get() {
            return instance;
        }
    }

    public static AdExtPoller getInstance() {
        return Holder.get();
    }

    public interface Callback {
        void onComplete();
    }
}
