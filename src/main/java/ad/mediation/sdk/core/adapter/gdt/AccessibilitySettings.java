/*
 * Adapts a NativeUnifiedADData native ad to the NativeAdBase contract that the mediation layer
 * uses. The constructor hands the ad's parsed data to the base class and keeps the raw object,
 * which every later call reads from or forwards to. registerAdView must run before any events
 * flow. It makes sure the caller's view sits inside a NativeAdContainer, and bindNativeView then
 * binds the ad there and installs listeners that turn exposure, click and app-status changes into
 * calls on the base class's listeners. bindMediaView separately attaches one reused MediaView for
 * video, and the other methods map the ad's text, images, price and bidding notices onto the base
 * class's shape.
 */
package ad.mediation.sdk.core.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.luck.bbb.view.LuckContainer;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.valsanor.bbb.e.InnerMediaView;
import com.valsanor.bbb.e.core.R;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import ad.adapter.gdt.reward.NativeDataReader;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.sdk.util.AdConfig;
import ad.mediation.sdk.core.service.ServiceLocator;
import ads.union.sdk.core.ref.WeakListenerRef;
import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AccessibilitySettings extends NativeAdBase{
    private NativeUnifiedADData adData;
    /**
     * Created on the first bindMediaView call and reused after that, so it may still be attached
     * to an earlier host when it is bound again.
     */
    private MediaView mediaView;
    public AccessibilitySettings(NativeUnifiedADData adData) {
        super(NativeDataReader.parseNativeData(adData));
        this.adData = adData;
    }

    /**
     * Called right after bindAdToView, so it sees whatever that call appended. Only the last child
     * is checked: it is removed if it is an ImageView, and an empty container is left unchanged.
     */
    private void removeTrailingImageView(NativeAdContainer nativeAdContainer) {
        int childCount = nativeAdContainer.getChildCount();
        if (childCount > 0) {
            View childAt = nativeAdContainer.getChildAt(childCount -1);
            if (childAt instanceof ImageView) {
                nativeAdContainer.removeView(childAt);
            }
        }
    }

    /**
     * The cast requires a NativeAdContainer and throws ClassCastException otherwise;
     * registerAdView always resolves one before calling here. The bind callback is installed
     * before binding, and the event listener is attached after binding and after the
     * trailing-image cleanup.
     */
    private void bindNativeView(ViewGroup container, List<View> views, AdBindConfig mBindParams) {
        setBindCallback(new ForwardingListener(this, mBindParams));

        Context context = container.getContext();
        NativeAdContainer nativeAdContainer = (NativeAdContainer) container;
        this.adData.bindAdToView(context, nativeAdContainer, null, views);
        removeTrailingImageView(nativeAdContainer);

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure is recorded on the base class before the show callback, so it is marked
                // even when no event listener is registered.
                markExposed();

                // 展示事件
                AdEventListener eventListener = getAdEventListener();
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                // 点击事件
                AdEventListener eventListener = getAdEventListener();
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
            }

            @Override
            public void onADError(AdError i) {
            }

            @Override
            public void onADStatusChanged() {
                // Each app-status change is fanned out to every status listener whose weak
                // reference is still live; cleared references are skipped and a null set ends the
                // call.
                HashSet<WeakListenerRef<AdListener>> weakListenerRefs = getStatusListeners();
                if (weakListenerRefs == null) {
                    return;
                }
                for (WeakListenerRef<AdListener> wLRef : weakListenerRefs) {
                    AdListener listener = wLRef.get();
                    if (listener == null) {
                        continue;
                    }
                    // The app status is read once per listener inside the loop. Example: status 4
                    // with getProgress() returning 37 stores AdStatusEvent(2, 37) and calls
                    // onDownloading(37). Status 2 only stores an event and notifies nobody, and
                    // any value other than 0, 1, 2, 4 or 8 does nothing.
                    int appStatus = adData.getAppStatus();
                    if(0 == appStatus) {
                        AdStatusEvent event = new AdStatusEvent(1, 0);
                        setStatusEvent(event);
                        listener.onIdle();
                    } else if(1 == appStatus) {
                        AdStatusEvent event = new AdStatusEvent(4, 100);
                        setStatusEvent(event);
                        listener.onInstalled();
                    } else if(2 == appStatus) {
                        AdStatusEvent event = new AdStatusEvent(1, 0);
                        setStatusEvent(event);
                    } else if (4 == appStatus) {
                        int progress = adData.getProgress();
                        AdStatusEvent event = new AdStatusEvent(2, progress);
                        setStatusEvent(event);
                        listener.onDownloading(progress);
                    } else if (8 == appStatus) {
                        AdStatusEvent event = new AdStatusEvent(3, 100);
                        setStatusEvent(event);
                        listener.onDownloadFinished();
                    }
                }
            }
        });
    }

    @Override
    public boolean isAppAd() {
        return adData.isAppAd();
    }

    @Override
    public void bindMediaView(final InnerMediaView adView, final MediaConfig settings, final VideoListener videoListener) {
        // A null host returns early, before the MediaView is created or reused.
        if (adView == null) {
            return;
        }
        Context context = adView.getContext();
        if (mediaView == null) {
            mediaView = new MediaView(context);
        }
        // A View can have only one parent, and addView below would throw IllegalStateException if
        // the reused MediaView were still attached elsewhere.
        ViewParent mediaViewParent = mediaView.getParent();
        if (mediaViewParent != null) {
            ((ViewGroup)mediaViewParent).removeView(mediaView);
        }
        // Clears the host so that it holds only the MediaView, at full width and wrapped height.
        adView.removeAllViews();
        adView.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With null settings the video options default to muted autoplay, the detail page enabled,
        // autoplay policy 1 and user control disabled. Otherwise each value comes from settings.
        adData.bindMediaView(
                mediaView, new VideoOption.Builder()
                        .setAutoPlayMuted(settings != null ? settings.isAutoPlayMuted() : true)
                        .setEnableDetailPage(settings != null ? settings.isEnableDetailPage() : true)
                        .setAutoPlayPolicy(settings != null ? settings.getAutoPlayPolicy() : 1)
                        .setEnableUserControl(settings != null ? settings.isEnableUserControl() : false)
                        .build(), new NativeADMediaListener() {
                    // Each playback callback is forwarded only when videoListener is non-null.
                    // onVideoLoaded drops its int argument and onVideoError drops the AdError,
                    // because the VideoListener methods take no arguments.
                    @Override
                    public void onVideoInit() {
                        if (videoListener != null) {
                            videoListener.onVideoInit();
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        if (videoListener != null) {
                            videoListener.onVideoLoading();
                        }
                    }

                    @Override
                    public void onVideoReady() {
                        if (videoListener != null) {
                            videoListener.onVideoReady();
                        }
                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        if (videoListener != null) {
                            videoListener.onVideoLoaded();
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (videoListener != null) {
                            videoListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (videoListener != null) {
                            videoListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (videoListener != null) {
                            videoListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        if (videoListener != null) {
                            videoListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        if (videoListener != null) {
                            videoListener.onVideoError();
                        }
                    }

                    @Override
                    public void onVideoStop() {
                        if (videoListener != null) {
                            videoListener.onVideoStop();
                        }
                    }

                    @Override
                    public void onVideoClicked() {
                        if (videoListener != null) {
                            videoListener.onVideoClicked();
                        }
                    }
                });
    }

    @Override
    public View registerAdView(View adView, final List<View> views, List<View> clicks, View creative, final AdBindConfig mBindParams) {
        // Any view that is not a ViewGroup is rejected before the hierarchy is touched.
        if (!(adView instanceof ViewGroup)) {
            throw new IllegalArgumentException("view must be instance of ViewGroup, plz check");
        }
        final Context context = adView.getContext();
        ViewGroup adContainer = (ViewGroup) adView;
        // prepareContainer runs on the caller's view before any rewrapping, so it sees the
        // original container.
        prepareContainer(adContainer);

        // There are three paths. A NativeAdContainer is used as it is. A LuckContainer, or a class
        // whose name starts with the given package prefix, has its content moved into a new
        // container that replaces it. Any other view is wrapped in a new or found
        // NativeAdContainer.
        if (adView instanceof NativeAdContainer) {
            adContainer = (NativeAdContainer) adView;
        } else {
            final ViewGroup container = adContainer;
            String containerClsName = adContainer.getClass().getName();
            if ((adContainer.getClass().equals(LuckContainer.class) || containerClsName.startsWith("com.analytics.sdk.view.strategy"))) {
                // Move the container's first child into a new NativeAdContainer that replaces it
                int childCount = container.getChildCount();
                // A matching container with no children throws, because there is nothing to move.
                if (childCount == 0) {
                    throw new RuntimeException("XXXContainer has no child?");
                }
                // Only the child at index 0 is moved; any further children stay behind in the
                // detached container.
                View referenceView = container.getChildAt(0);
                container.removeView(referenceView);
                NativeAdContainer ad = new NativeAdContainer(context);
                ad.addView(referenceView);
                // If adView has no parent, the new container is attached nowhere, but it is still
                // bound and returned, so the caller must place it.
                ViewGroup superContainer = (ViewGroup) adView.getParent();
                if (superContainer != null) {
                    superContainer.removeView(container);
                }
                // The new container reuses adView's LayoutParams object and is appended as the
                // last child of the former parent, not at adView's old index.
                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                if (superContainer != null) {
                    superContainer.addView(ad, layoutParams);
                }
                adContainer = ad;
            } else {
                ViewGroup.LayoutParams layoutParams;
                // The params are copied through the ViewGroup.LayoutParams copy constructor, which
                // keeps only width and height. A view with no params falls back to MATCH_PARENT by
                // WRAP_CONTENT.
                ViewGroup.LayoutParams adIn = adContainer.getLayoutParams();
                if (adIn == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);;
                } else {
                    layoutParams = new ViewGroup.LayoutParams(adIn);
                }
                // An existing NativeAdContainer ancestor, found by walking up from adView, is
                // reused instead of nesting a new one.
                NativeAdContainer nativeAdContainer = findAdContainer(adView);
                if (nativeAdContainer == null) {
                    nativeAdContainer = new NativeAdContainer(context);
                    ViewParent parent = adView.getParent();
                    if (parent != null) {
                        ViewGroup container2 = (ViewGroup) parent;
                        container2.removeView(adView);
                        // adView and the wrapper each get their own params instance. The wrapper
                        // is appended as the last child of adView's former parent.
                        nativeAdContainer.addView(adView, new ViewGroup.LayoutParams(layoutParams));
                        container2.addView(nativeAdContainer, layoutParams);
                    } else {
                        nativeAdContainer.addView(adView, layoutParams);
                    }
                } else {
                    // Every existing child of the found container is removed, which also detaches
                    // adView when that container is its direct parent. In that case getParent()
                    // below returns null.
                    nativeAdContainer.removeAllViews();
                    ViewParent parent = adView.getParent();
                    if (parent != null) {
                        ((ViewGroup)parent).removeView(adView);
                    }
                    // After the removals, adView becomes the only child of the reused container.
                    nativeAdContainer.addView(adView, layoutParams);
                }
                adContainer = nativeAdContainer;
            }
        }

        // The resolved container, not necessarily adView, is what gets bound and returned. Callers
        // should add the returned view to their layout.
        bindNativeView(adContainer, views, mBindParams);
        return adContainer;
    }

    // Walks up the view hierarchy to the nearest NativeAdContainer, or null if there is none
    private NativeAdContainer findAdContainer(View view) {
        View parent = view;
        while (!(parent instanceof NativeAdContainer)) {
            if (parent == null) {
                return null;
            }
            ViewParent parent2 = parent.getParent();
            // The walk ends when a parent is not a View, as happens at the root of a window's
            // hierarchy, and null is returned.
            if (!(parent2 instanceof View)) {
                return null;
            }
            parent = (View) parent2;
        }
        return (NativeAdContainer) parent;
    }

    @Override
    public Map<String, String> getAppMiitInfo() {
        // When the ad supplies this info, it is copied into a new string map; the package size
        // becomes its decimal string form. When it does not, the base class's result is returned.
        NativeUnifiedADAppMiitInfo info = adData.getAppMiitInfo();

        if (info != null) {
            Map<String, String> appMiitInfoMap = new HashMap<>();
            appMiitInfoMap.put("appName", info.getAppName());
            appMiitInfoMap.put("authorName", info.getAuthorName());
            appMiitInfoMap.put("packageSizeBytes", info.getPackageSizeBytes() + "");
            appMiitInfoMap.put("permissionsUrl", info.getPermissionsUrl());
            appMiitInfoMap.put("privacyAgreement", info.getPrivacyAgreement());
            appMiitInfoMap.put("versionName", info.getVersionName());
            return appMiitInfoMap;
        }

        return super.getAppMiitInfo();
    }

    @Override
    public void sendWinNotice(int primeCost, int another) {
        // Only primeCost is passed on, as the win price.
        adData.sendWinNotification(primeCost);
    }

    @Override
    public boolean isAdValid() {
        return true;
    }

    @Override
    public void setAdLabelIcon(ImageView label, int direction) {
        if (label != null) {
            label.setVisibility(View.VISIBLE);
            // Direction 1 selects the round label drawable, and any other value selects the plain
            // one. A null label is ignored.
            int resId = 1 == direction ? R.drawable.xm_label_gdt_plus_round : R.drawable.xm_label_gdt_plus;
            label.setImageResource(resId);
        }
    }

    @Override
    public String getDesc() {
        // Both the title and the description go to the AdConfig service, which decides the
        // description. getTitle sends the same pair to resolveTitle.
        String defDesc = adData.getTitle();
        String desc = adData.getDesc();
        AdConfig AdConfig = ServiceLocator.get(AdConfig.class);
        return AdConfig.resolveDesc(defDesc, desc);
    }

    @Override
    public String getECPMLevel() {
        // A positive ECPM wins: an ECPM of 150 yields "150". Zero or negative falls back to the
        // ad's ECPM level string.
        return adData.getECPM() > 0 ? adData.getECPM() + "" : adData.getECPMLevel();
    }

    @Override
    public List<AdImage> getImageList() {
        // Pattern 3 yields the first three URLs when at least three exist; otherwise it yields
        // only the first one, if any. For example, 2 URLs give 1 image and 5 give 3, each at
        // 1200x800.
        int adPatternType = adData.getAdPatternType();
        ArrayList<AdImage> list = new ArrayList<>();
        if (adPatternType == 3) {

            List<String> imgList = adData.getImgList();
            if (imgList == null || imgList.size() < 3) {
                if (imgList != null && imgList.size() > 0) {
                    list.add(new AdImage(imgList.get(0), 1200, 800));
                }
            } else {
                for (int i = 0; i < imgList.size() && i < 3; i++) {
                    list.add(new AdImage(imgList.get(i), 1200, 800));
                }
            }
        } else if (adPatternType == 4){
           // Patterns 4 and 1 yield one 1280x720 image from the main image URL, falling back to
           // the icon URL. If both are empty the list is empty.
           String imgUrl = adData.getImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = adData.getIconUrl();
            }
            if (TextUtils.isEmpty(imgUrl)) {
                return list;
            }
            list.add(new AdImage(imgUrl, 1280, 720));
        } else if (adPatternType == 1) {
            String imgUrl = adData.getImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = adData.getIconUrl();
            }
            if (TextUtils.isEmpty(imgUrl)) {
                return list;
            }
            list.add(new AdImage(imgUrl, 1280, 720));
        }
        // Any other pattern type returns an empty list, never null.
        return list;
    }

    @Override
    public int getMaterialType() {
        // Pattern 2 maps to 5. Patterns 4 and 1 map to 3 when getImageList finds an image, and to
        // -1 otherwise. Pattern 3 maps to -1 with no images, 4 with three and 2 with one. Any
        // other pattern maps to 2.
        int adPatternType = adData.getAdPatternType();
        if (adPatternType == 2) {
            return 5;
        } else {
            if (adPatternType == 4 || adPatternType == 1) {
                List<AdImage> imageList = getImageList();
                if (imageList != null && imageList.size() > 0) {
                    return 3;
                }
                return -1;
            } else if (adPatternType == 3) {
                List<AdImage> imageList = getImageList();

                if (imageList == null || imageList.isEmpty()) {
                    return -1;
                } else {
                    // getImageList returns either one or three entries for pattern 3, so this
                    // branch is taken only when there are exactly three.
                    if (imageList.size() >= 3) {
                        return 4;
                    } else {
                        return 2;
                    }
                }

            } else {
                return 2;
            }
        }
    }

    @Override
    public String getSdkName() {
        return "gdtsdk";
    }

    @Override
    public String getSource() {
        return "广点通";
    }

    @Override
    public String getTitle() {
        String defDesc = adData.getTitle();
        String desc = adData.getDesc();
        AdConfig AdConfig = ServiceLocator.get(AdConfig.class);
        return AdConfig.resolveTitle(defDesc, desc);
    }

    @Override
    public void onDestroy() {
        // Releases the wrapped ad; it is not used again after this call.
        adData.destroy();
    }

    @Override
    public void onPause() {
        // Pausing the host stops the video, while pauseVideo below pauses it.
        adData.stopVideo();
    }

    @Override
    public void onResume() {
        adData.resume();
    }

    @Override
    public void pauseVideo() {
        adData.pauseVideo();
    }

    @Override
    public String sendLoss(int i) {
        AdConfig AdConfig = ServiceLocator.get(AdConfig.class);
        // parsePrice turns getECPMLevel()'s string into the int price sent with the loss notice
        // and is given 0 as its second argument. The reason code i is sent with an empty string
        // and returned as text, so i=2 returns "2".
        int adECpm = AdConfig.parsePrice(getECPMLevel(), 0);
        adData.sendLossNotification(adECpm, i, "");
        return i+"";
    }

    @Override
    public void resumeVideo() {
        adData.resumeVideo();
    }
}
