/*
 * Shows an ad built from an AdContext in a floating panel added straight to an activity's window
 * rather than to its layout. showOverlay creates one TouchPosLayout per activity on first use and
 * keeps it in a static map shared by all instances; later calls only swap the view it shows.
 * removeOverlay detaches the panel and drops its map entry, and getOverlayView returns it. Taps on
 * the panel are recorded as TouchInfo, most content getters read from adContext, and
 * ForwardingListener relays show, click and close events to an AdBindConfig.
 */
package ad.mediation.waterfall.loader;

import sdk.model.touch.TouchInfo;
import ad.mediation.sdk.core.service.ServiceLocator;
import ads.union.sdk.core.ref.WeakListenerRef;
import ad.sdk.util.DisplayMetricsHelper;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import app.ads.mediation.bridge.AdEventSource;
import ad.sdk.union.bridge.mediation.view.TouchPosLayout;

import com.valsanor.bbb.e.core.R;
import com.valsanor.bbb.e.mediation.source.Material;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OverlayAdMaterial extends Material implements SkippableMaterial {

    // Overlay container added to each activity's window, keyed by the activity.
    private static final Map<WeakListenerRef<Activity>, WeakReference<FrameLayout>> layoutByActivity = new HashMap<>();
    protected AdContext adContext;
    /**
     * Resolved from the ServiceLocator when the instance is built; it is used only to turn the 6
     * dp panel padding into pixels.
     */
    private DisplayMetricsHelper densityHelper = ServiceLocator.get(DisplayMetricsHelper.class);

    public OverlayAdMaterial(AdContext adContext) {
        this.adContext = adContext;
    }

    public AdContext getAdContext() {
        return adContext;
    }

    /**
     * Makes view the only child of container. The view is first detached from any current parent,
     * because Android refuses to add a view that already has one. A null view leaves container
     * unchanged.
     */
    public void attachView(ViewGroup container, View view) {
        if (view != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Only a TouchPosLayout can report touch positions, so any other layout gets no listener.
     */
    private void bindTouchListener(FrameLayout layout) {
        if (!(layout instanceof TouchPosLayout)) {
            return;
        }
        TouchPosLayout expContainer = (TouchPosLayout) layout;

        // On touch down, record the touch position and the container size.
        expContainer.setOnTouchPosListener(new TouchPosLayout.OnTouchPosListener() {
            @Override
            public void onTouch(View target, MotionEvent event) {
                // Only the first press is recorded, and move and up events are ignored. Each press
                // hands a fresh TouchInfo to setTouchInfo before filling it in. getX and getY are
                // relative to the panel, so the raw and plain coordinates get the same values. For
                // example, a tap 30 px from the left of a 300 px wide panel gives rawX and x of 30
                // and width 300.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TouchInfo touchInfo = new TouchInfo();
                    setTouchInfo(touchInfo);
                    int rawX = (int) event.getX();
                    int rawY = (int) event.getY();
                    int width = target.getWidth();
                    int height = target.getHeight();
                    touchInfo.setRawX(rawX);
                    touchInfo.setRawY(rawY);
                    touchInfo.setX(rawX);
                    touchInfo.setY(rawY);
                    touchInfo.setWidth(width);
                    touchInfo.setHeight(height);
                }
            }
        });
    }

    /**
     * Always reports valid, since nothing here checks for expiry.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * getListener, getAdEventListener and getAdListener all return the same listener held by
     * Material. setListener and setInteractionListener both replace that listener.
     */
    public AdEventListener getListener() {
        return getEventListener();
    }

    public AdEventListener getAdEventListener() {
        return getEventListener();
    }

    public AdEventListener getAdListener() {
        return getEventListener();
    }

    public void setListener(AdEventListener listener) {
        setEventListener(listener);
    }

    /** Counts the show, before the network shows the ad. */
    public void prepareShow() {
        show();
    }

    /**
     * markShown and beforeShow both end in the same show() call as prepareShow, so calling more
     * than one of them for a single display repeats that call.
     */
    public void markShown() {
        show();
    }

    public void setInteractionListener(AdEventListener listener) {
        setEventListener(listener);
    }

    /** The ad's views are bound: exposure and clicks now come from the network. */
    public void onBind() {
        bound = true;
    }

    public void beforeShow() {
        prepareShow();
    }

    public void sendWinPrice(int price, int secondPrice) {
    }

    /**
     * Returns the price as decimal text, so 150 becomes "150"; nothing is sent anywhere.
     */
    public String sendLossNotice(int price) {
        return String.valueOf(price);
    }

    public void dismiss() {
    }

    public void clearViews(ViewGroup container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
    }

    /**
     * These getters return null when there is no adContext, and getImageMode returns -1 in that
     * case. getUrl returns the context's landing URL.
     */
    @Override
    public String getSourceId() {
        if (adContext != null) {
            return adContext.sourceId();
        } else
            return null;
    }

    @Override
    public String getAppName() {
        if (adContext != null) {
            return adContext.getAppName();
        } else
            return null;
    }

    @Override
    public String getDesc() {
        if (adContext != null) {
            return adContext.getDesc();
        } else
            return null;
    }

    @Override
    public String getDownloadUrl() {
        if (adContext != null) {
            return adContext.getDownloadUrl();
        } else
            return null;
    }

    @Override
    public String getIconUrl() {
        if (adContext != null) {
            return adContext.getIconUrl();
        } else
            return null;
    }

    @Override
    public int getImageMode() {
        if (adContext != null) {
            return adContext.getImageMode();
        } else
            return -1;
    }

    /**
     * No image list, no eCPM level, material type 0 and not skippable, whatever adContext holds.
     */
    @Override
    public List<AdImage> getImageList() {
        return null;
    }

    @Override
    public String getPackageName() {
        if (adContext != null) {
            return adContext.getPackageName();
        } else
            return null;
    }

    @Override
    public String getTitle() {
        if (adContext != null) {
            return adContext.getTitle();
        } else
            return null;
    }

    @Override
    public String getUrl() {
        if (adContext != null) {
            return adContext.landingUrl();
        } else
            return null;
    }

    @Override
    public String getVideoUrl() {
        if (adContext != null) {
            return adContext.getVideoUrl();
        } else
            return null;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public String getAdSourceName() {
        if (adContext != null) {
            return adContext.adSourceName();
        } else
            return null;
    }

    /**
     * gravity, x and y place the panel, and enableLayout adds 6 dp padding and a banner
     * background. These settings apply only when the panel is created; if the activity already has
     * a live panel, only its content is replaced. Any exception is swallowed, so a failure leaves
     * no panel and reports no error.
     */
    public void showOverlay(Activity activity, View view, int gravity, int x, int y, boolean enableLayout) {
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            // FLAG_NOT_FOCUSABLE leaves key input and focus with the activity's own window.
            // TRANSLUCENT lets transparent parts of the panel show what lies beneath it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.x = x;
            params.y = y;

            FrameLayout layout = null;
            // The lookup finds the existing panel only if two WeakListenerRef objects wrapping the
            // same activity compare equal. A panel that has already been garbage-collected counts
            // as missing and is created again.
            WeakListenerRef<Activity> weakListenerRef = new WeakListenerRef<>(activity);

            WeakReference<FrameLayout> reference = layoutByActivity.get(weakListenerRef);
            if (reference != null) {
                layout = reference.get();
            }
            if (layout == null) {
                layout = new TouchPosLayout(activity);
                bindTouchListener(layout);
                int padding = densityHelper.dpToPx(activity, 6f);
                layout.setPadding(enableLayout ? padding : 0, enableLayout ? padding : 0,
                        enableLayout ? padding : 0, enableLayout ? padding : 0);

                if (enableLayout) {
                    layout.setBackgroundResource(R.drawable.adv_banner_bg);
                }

                // The panel goes into the map only after addView succeeds, so a failed add leaves
                // no entry behind.
                activity.getWindowManager().addView(layout, params);
                layoutByActivity.put(new WeakListenerRef<Activity>(activity), new WeakReference<>(layout));
            }

            // A null view keeps whatever the panel already shows.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                layout.removeAllViews();
                layout.addView(view);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empties and detaches the activity's panel and forgets it. If the panel has already been
     * collected, its map entry stays. Exceptions are swallowed.
     */
    public void removeOverlay(Activity activity) {
        try {
            WeakListenerRef<Activity> lis = new WeakListenerRef<>(activity);
            WeakReference<FrameLayout> reference = layoutByActivity.get(lis);
            if (reference != null) {
                FrameLayout layout = reference.get();
                if (layout != null) {
                    layout.removeAllViews();
                    activity.getWindowManager().removeView(layout);
                    layoutByActivity.remove(lis);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null if no panel was shown for this activity or if it has been collected.
     */
    public ViewGroup getOverlayView(Activity activity) {
        WeakListenerRef<Activity> key = new WeakListenerRef<>(activity);
        WeakReference<FrameLayout> ret = layoutByActivity.get(key);
        if (ret != null) {
            return ret.get();
        }
        return null;
    }

    /**
     * Relays show, click and close to the AdBindConfig when one is set; ready, end and play events
     * are dropped.
     */
    public static class ForwardingListener implements AdEventListener {
        private AdEventSource adSource;
        private AdBindConfig listener;

        public ForwardingListener(AdEventSource adSource, AdBindConfig listener) {
            this.adSource = adSource;
            this.listener = listener;
        }

        @Override
        public void onAdReady() {

        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onAdEnd() {
        }

        @Override
        public void onAdPlay() {
        }
    }
}
