/*
 * Wraps one SDK NativeUnifiedADData as a NativeAdBase so the mediation layer can render, track and
 * price it. bindMediaView places a reusable SDK MediaView in the host's InnerMediaView and relays
 * video callbacks. bindAdToContainer makes sure the ad sits in a NativeAdContainer and binds the
 * SDK to it. It also relays exposure and click to the base class's ad listener, and download
 * status changes to every listener still alive. Pricing, title and description are read from the
 * SDK object and passed through the AdConfig service.
 */
package ad.adapter.gdt.reward;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.bbb.view.LuckContainer;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.valsanor.bbb.e.InnerMediaView;
import com.valsanor.bbb.e.core.R;

import java.util.HashSet;
import java.util.List;

import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import ads.union.sdk.core.ref.WeakListenerRef;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;

public class GdtNativeAd extends NativeAdBase {

    private NativeUnifiedADData nativeAd;
    private MediaView mediaView;

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Static accessor the anonymous status listener below uses to reach the wrapped SDK object.
     */
    public static NativeUnifiedADData getNativeAd(GdtNativeAd nativeAd) {
        return nativeAd.nativeAd;
    }

    public GdtNativeAd(NativeUnifiedADData nativeAd) {
        // The base class gets data parsed from the same SDK object before the field is stored.
        super(NativeDataReader.parseNativeData(nativeAd));
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean isAppAd() {
        return nativeAd.isAppAd();
    }

    @Override
    public void bindMediaView(InnerMediaView mediaView,
                              MediaConfig config,
                              final VideoListener listener) {
        // One MediaView is created on first use and reused. It is detached from its old parent
        // first, because an Android view can have only one parent and addView would throw
        // otherwise.
        Context context = mediaView.getContext();
        if (this.mediaView == null) {
            this.mediaView = new MediaView(context);
        }
        ViewGroup parent = (ViewGroup) this.mediaView.getParent();
        if (parent != null) {
            parent.removeView(this.mediaView);
        }
        mediaView.removeAllViews();
        mediaView.addView(this.mediaView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a null config the defaults are muted autoplay, detail page on, autoplay policy 1
        // and user control off.
        boolean isAutoPlayMuted = config != null ? config.isAutoPlayMuted() : true;
        boolean isEnableDetailPage = config != null ? config.isEnableDetailPage() : true;
        int autoPlayPolicy = config != null ? config.getAutoPlayPolicy() : 1;
        boolean isEnableUserControl = config != null ? config.isEnableUserControl() : false;
        // Each SDK video callback is forwarded only while a listener is set. onVideoError drops
        // the AdError, and onVideoLoaded drops its int argument.
        nativeAd.bindMediaView(this.mediaView, new VideoOption.Builder()
                .setAutoPlayMuted(isAutoPlayMuted)
                .setEnableDetailPage(isEnableDetailPage)
                .setAutoPlayPolicy(autoPlayPolicy)
                .setEnableUserControl(isEnableUserControl)
                .build(), new NativeADMediaListener() {
            @Override
            public void onVideoInit() {
                if (listener != null) {
                    listener.onVideoInit();
                }
            }

            @Override
            public void onVideoLoading() {
                if (listener != null) {
                    listener.onVideoLoading();
                }
            }

            @Override
            public void onVideoReady() {
                if (listener != null) {
                    listener.onVideoReady();
                }
            }

            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onVideoStart();
                }
            }

            @Override
            public void onVideoResume() {
                if (listener != null) {
                    listener.onVideoResume();
                }
            }

            @Override
            public void onVideoCompleted() {
                if (listener != null) {
                    listener.onVideoCompleted();
                }
            }

            @Override
            public void onVideoError(AdError error) {
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onVideoPause() {
                if (listener != null) {
                    listener.onVideoPause();
                }
            }

            @Override
            public void onVideoStop() {
                if (listener != null) {
                    listener.onVideoStop();
                }
            }

            @Override
            public void onVideoClicked() {
                if (listener != null) {
                    listener.onVideoClicked();
                }
            }

            @Override
            public void onVideoLoaded(int i) {
                if (listener != null) {
                    listener.onVideoLoaded();
                }
            }

        });
    }

    @Override
    public View bindAdToContainer(View containerView,
                                  List<View> clickableViews,
                                  List<View> creativeViews,
                                  View logo,
                                  AdBindConfig bindConfig) {

        // Only a ViewGroup is accepted, because every branch below adds or removes children.
        if (!(containerView instanceof ViewGroup)) {
            throw new IllegalArgumentException("view must be instance of ViewGroup, plz check");
        }
        Context context = containerView.getContext();

        // The ad has to sit inside a NativeAdContainer; special containers only hand over their first child
        NativeAdContainer container = null;
        if (containerView instanceof NativeAdContainer) {
            container = (NativeAdContainer) containerView;
        } else if (containerView.getClass().equals(LuckContainer.class)) {
            ViewGroup parent1 = (ViewGroup) containerView;
            if (parent1.getChildCount() == 0) {
                throw new RuntimeException("XXXContainer has no child?");
            }
            View child = parent1.getChildAt(0);

            parent1.removeView(child);
            container = new NativeAdContainer(context);
            container.addView(child);

            ViewGroup parent = (ViewGroup) containerView.getParent();
            if (parent != null) {
                parent.removeView(containerView);
            }

            ViewGroup.LayoutParams lp = containerView.getLayoutParams();
            if (parent != null) {
                parent.addView(container, lp);
            }
        } else if (containerView.getClass().getName().startsWith("com.analytics.sdk.view.strategy")) {
            ViewGroup parent1 = (ViewGroup) containerView;
            if (parent1.getChildCount() == 0) {
                throw new RuntimeException("XXXContainer has no child?");
            }
            View child = parent1.getChildAt(0);

            parent1.removeView(child);
            container = new NativeAdContainer(context);
            container.addView(child);

            ViewGroup parent = (ViewGroup) containerView.getParent();
            if (parent != null) {
                parent.removeView(containerView);
            }

            ViewGroup.LayoutParams lp = containerView.getLayoutParams();
            if (parent != null) {
                parent.addView(container, lp);
            }
        } else {
            ViewGroup.LayoutParams lp =  containerView.getLayoutParams(); // 原始大小一定要记住

            // A copy keeps the new container from sharing one LayoutParams instance with the view
            // it wraps.
            ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(lp);

            ViewGroup parent = (ViewGroup) containerView.getParent();
            if (parent != null) {
                parent.removeView(containerView);
            }

            // Here containerView itself goes inside the container, whereas the branches above move
            // only its first child.
            container = new NativeAdContainer(context);
            container.addView(containerView);

            if (parent != null) {
                parent.addView(container, lp1);
            }
        }
        // The forwarding listener is installed before the SDK bind, so events raised during
        // binding already have a target.
        setDispatcher(new ForwardingListener(this, bindConfig));
        attachEvents();

        // creativeViews and logo are not passed to the SDK; only the container and the clickable
        // views are.
        nativeAd.bindAdToView(context, container, null, clickableViews);
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADExposed() {
                // The listener is looked up when the event fires, not when binding happens.
                AdEventListener adEventListener = getAdListener();
                if (adEventListener != null) {
                    adEventListener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                AdEventListener adEventListener = getAdListener();
                if (adEventListener != null) {
                    adEventListener.onAdClick();
                }
            }

            @Override
            public void onADStatusChanged() {
                // Entries whose weakly held listener was collected are skipped. A null set means
                // nothing is sent.
                HashSet<WeakListenerRef<AdListener>> listeners = getListeners();
                if (listeners == null) {
                    return;
                }
                for (WeakListenerRef<AdListener> wll : listeners) {
                    final AdListener l = wll.get();
                    if (l == null) {
                        continue;
                    }
                    // The status is read again for each live listener. 0 posts event (1, 0) and
                    // calls onIdle. 2 posts the same event without a callback. 4 posts (2,
                    // progress) and calls onProgress. 8 posts (3, 100) and calls
                    // onDownloadFinished. 1 posts (4, 100) and calls onInstalled. Other values do
                    // nothing. Because postStatusEvent runs inside the loop, three live listeners
                    // post the event three times.
                    final int type = GdtNativeAd.getNativeAd(GdtNativeAd.this).getAppStatus();
                    if (type == 0) {
                        AdStatusEvent event = new AdStatusEvent(1, 0);
                        postStatusEvent(event);
                        l.onIdle();
                    } else if (type == 2) {
                        AdStatusEvent event = new AdStatusEvent(1, 0);
                        postStatusEvent(event);
                    } else if (type == 4) {
                        final int progress = GdtNativeAd.getNativeAd(GdtNativeAd.this).getProgress();
                        AdStatusEvent event = new AdStatusEvent(2, progress);
                        postStatusEvent(event);
                        l.onProgress(progress);
                    } else if (type == 8) {
                        AdStatusEvent event = new AdStatusEvent(3, 100);
                        postStatusEvent(event);
                        l.onDownloadFinished();
                    } else if (type == 1) {
                        AdStatusEvent event = new AdStatusEvent(4, 100);
                        postStatusEvent(event);
                        l.onInstalled();
                    }
                }
            }
        });
        return container;
    }

    @Override
    public void onPause() {
        // Pausing the host stops the video rather than pausing it; onResume below calls the SDK's
        // resume.
        nativeAd.stopVideo();
    }

    @Override
    public void onResume() {
        nativeAd.resume();
    }

    @Override
    public void pauseVideo() {
        nativeAd.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        nativeAd.resumeVideo();
    }

    @Override
    public int getMaterialType() {
        // Pattern type 2 maps to 15, and any other pattern maps to -1.
        if (nativeAd.getAdPatternType() == 2) {
            return 15;
        }
        return -1;
    }

    @Override
    public List<AdImage> getImageList() {
        return null;
    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice) {
        // Only winPrice reaches the SDK; secondPrice is not used.
        nativeAd.sendWinNotification(winPrice);
    }

    @Override
    public String sendLossNotification(int louPrice) {
        AdConfig config = ServiceLocator.get(AdConfig.class);
        // This ad's own price is parsePrice applied to getECPMLevel with 0 as the second argument.
        // The competing price goes out as louPrice, and the method returns louPrice as text, so
        // 120 becomes "120".
        nativeAd.sendLossNotification(config.parsePrice(getECPMLevel(), 0), louPrice, "");
        return louPrice + "";
    }

    @Override
    public void setLabelImage(ImageView labelImg, int corner) {
        if (labelImg != null) {
            labelImg.setVisibility(View.VISIBLE);
            // corner 1 selects the round label drawable, and any other value selects the other
            // one.
            labelImg.setImageResource(corner == 1 ? R.drawable.xm_label_gdt_plus_round : R.drawable.xm_label_gdt_plus);
        }
    }

    @Override
    public String getTitle() {
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        // Title and description are both handed to AdConfig, which decides the title; getDesc
        // below does the same for the description.
        return ServiceLocator.get(AdConfig.class).resolveTitle(title, desc);
    }

    @Override
    public String getSource() {
        return "\u5E7F\u70B9\u901A";
    }

    @Override
    public String getDesc() {
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        return ServiceLocator.get(AdConfig.class).resolveDesc(title, desc);
    }

    @Override
    public String getECPMLevel() {
        // A positive eCPM is returned as text, so 350 becomes "350". At 0 or below, the SDK's own
        // level string is returned instead.
        return nativeAd.getECPM() > 0 ? nativeAd.getECPM() + "" : nativeAd.getECPMLevel();
    }

    @Override
    public String getChannel() {
        // Same channel key that AdRegistrar uses for this adapter's registrations.
        return "gdtsdk";
    }
}
