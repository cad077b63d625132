package app.net.request;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.core.base.AppInstallSettings;
import ads.deviceinfo.DeviceInfoApi;
import app.ads.core.CacheStore;
import app.keyboard.common.util.AppContextHolder;
import app.sdk.link.config.UrlProvider;

/**
 * One own-DSP ad request: the DSP address from the url table, and the request fields (device and
 * app ids, a new request id, the position's params from the CacheStore), which go in its headers.
 */
public class HttpRequest {
    private final CacheStore cacheStore;

    public HttpRequest(CacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    public String getUrl() {
        return ServiceLocator.get(UrlProvider.class).getDspRequestUrl(AppContextHolder.getInstance().getContext());
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        DeviceInfoApi device = ServiceLocator.get(DeviceInfoApi.class);
        AppInstallSettings app = ServiceLocator.get(AppInstallSettings.class);
        headers.put("os", "android");
        headers.put("osversion", String.valueOf(device.getOsVersion()));
        headers.put("device", String.valueOf(device.getDeviceModel()));
        headers.put("apptypeid", String.valueOf(app.getAppTypeId()));
        headers.put("oaid", String.valueOf(app.getOaid()));
        headers.put("appver", String.valueOf(app.getAppVersionName()));
        headers.put("reqid", UUID.randomUUID().toString());
        headers.put("ts", String.valueOf(System.currentTimeMillis()));
        if (cacheStore != null) {
            headers.putAll(cacheStore.getParams());
        }
        return headers;
    }
}
