/*
 * A reward-ad loader that never loads anything: every request fails with an "empty source" error.
 */
package ad.mediation.waterfall.loader;

import android.content.Context;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.HandlerPoster;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;

public class RewardAdAdapter implements AdLoader2 {

    @Override
    public void load(Context context, AdRequest2 param, final AdLoadCallback callback) {
        // Always reports an empty source asynchronously.
        ServiceLocator.get(HandlerPoster.class).getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The callback runs on the HandlerPoster's handler after load has returned.
                // context and param are never read.
                SdkError error = new SdkError(7, "empty source");
                callback.onError(error);
            }
        });
    }
}
