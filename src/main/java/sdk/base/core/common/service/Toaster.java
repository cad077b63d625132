package sdk.base.core.common.service;

import android.content.Context;

/** Shows the ad SDK's short messages. */
public interface Toaster {
    void show(Context context, String message, int duration);
}
