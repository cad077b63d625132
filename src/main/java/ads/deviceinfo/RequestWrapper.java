/*
 * Adapts an AppInstallSettings to DeviceIdReporter, forwarding its timeout and ad id and key.
 */
package ads.deviceinfo;

import android.content.Context;

import ad.sdk.core.base.AppInstallSettings;
import com.adsdk.client.core.storage.AdvertisingIdInfo;
import com.adsdk.client.core.storage.DeviceIdReporter;

public class RequestWrapper implements DeviceIdReporter {
    public AppInstallSettings request;

    public RequestWrapper(AppInstallSettings request) {
        this.request = request;
    }

    @Override
    public long getTimeout() {
        return request.getTimeout();
    }

    @Override
    public AdvertisingIdInfo createLoader(Context context, boolean refresh) {
        // Both parameters are ignored; each call builds a new info object.
        return new AdvertisingIdInfo(request.getAdId(), request.getAdKey());
    }
}
