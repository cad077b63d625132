package ad.mediation.waterfall.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import app.ads.mediation.bridge.AdEventSource;

/**
 * A banner ad, shown in a container or over an activity's window. The networks name each step
 * differently; each name leads on to the next, so the network's own override is reached.
 */
public interface OverlayCallback extends AdEventSource {
    AdEventListener getEventListener();

    void setEventListener(AdEventListener listener);

    /** Marks the ad shown. */
    void show();

    boolean isBidding();

    default AdEventListener getAdListener() {
        return getEventListener();
    }

    default AdEventListener getListener() {
        return getEventListener();
    }

    default void bindListener(AdEventListener listener) {
        setEventListener(listener);
    }

    default void setListener(AdEventListener listener) {
        setEventListener(listener);
    }

    default void setForwardingListener(AdEventListener listener) {
        setEventListener(listener);
    }

    default void prepareView() {
        show();
    }

    default void prepareShow() {
        show();
    }

    default boolean isBiddingEnabled() {
        return isBidding();
    }

    /** Shows the ad in the container; events reach the config. */
    default void show(ViewGroup container, AdBindConfig config) {
        showIn(container, config);
    }

    default void showIn(ViewGroup container, AdBindConfig config) {
        renderInto(container, config);
    }

    default void renderInto(ViewGroup container, AdBindConfig config) {
        bindContainer(container, config);
    }

    default void bindContainer(ViewGroup container, AdBindConfig config) {
    }

    /** Shows the ad over the activity's window at the gravity and offsets. */
    default void showAt(Activity activity, int gravity, int x, int y, boolean touchable, AdBindConfig config) {
        showInActivity(activity, gravity, x, y, touchable, config);
    }

    default void showInActivity(Activity activity, int gravity, int x, int y, boolean touchable, AdBindConfig config) {
        startShow(activity, gravity, x, y, touchable, config);
    }

    default void startShow(Activity activity, int gravity, int x, int y, boolean touchable, AdBindConfig config) {
    }

    default void dismiss() {
    }
}
