package ad.sdk.core.impl;

import android.content.Context;

import ads.polling.AdExtPoller;
import app.tracking.core.LifecycleDispatch;

/** Once the install time is known, fetches the "ext" polling value. */
public class LifecycleDispatchImpl implements LifecycleDispatch {
    @Override
    public void onStop(Context context) {
        AdExtPoller.getInstance().fetchExt(() -> {
        });
    }
}
