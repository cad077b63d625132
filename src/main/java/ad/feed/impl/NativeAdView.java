/*
 * Adapts one vendor NativeAdDelegate to the mediation NativeAdBase so the feed can render and
 * track it through a common interface. The constructor maps the delegate's data into the base ad
 * info. Most getters and video controls forward to the delegate; title and description go through
 * the AdConfig service, and image lists are converted to AdImage. wrapAdView re-parents the host
 * view inside a LuckContainer, then registerClicks hands that container to delegate.bindClicks,
 * which routes vendor show and click callbacks into impression tracking and the AdEventListener.
 * bindAdInfo attaches an install-state listener to the delegate once, and loadAdLabel shows a
 * bundled badge that a remote image may replace.
 */
package ad.feed.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.luck.bbb.view.LuckContainer;
import com.valsanor.bbb.e.InnerMediaView;
import com.valsanor.bbb.e.core.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.keyboard.common.util.AppContextHolder;
import ad.mediation.sdk.core.VideoListener;
import ad.mediation.sdk.core.MediaConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.mediation.sdk.core.service.ServiceLocator;
import adkit.core.mediation.base.support.image.ImageLoadCallback;
import ad.sdk.util.AdConfig;
import ad.sdk.util.DisplayMetricsHelper;
import adkit.vendor.sdk.ImageInfo;
import adkit.vendor.sdk.ImageModes;
import adkit.vendor.sdk.NativeAdDelegate;
import app.ads.model.AdSdk;
import adkit.vendor.sdk.core.AdSession;
import app.list.api.InstallStateListener;
import adkit.vendor.sdk.feed.NativeFeedAd;

/**
 * 原生广告视图
 * 处理原生广告的渲染和交互，支持视频和图片广告
 */
public class NativeAdView extends NativeAdBase {

    /**
     * Created lazily by ensureBound; being non-null marks that the delegate has already received
     * it.
     */
    private InstallStateListener adData;
    /**
     * Set once in the constructor and read by almost every method.
     */
    private NativeAdDelegate delegate;

    public NativeAdView(NativeAdDelegate adData) {
        super(AdDataMapper.toAdInfo(adData));
        this.delegate = adData;
    }

    /**
     * 将 Drawable 转换为宽 35dp、按原比例缩放的 Bitmap
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        DisplayMetricsHelper dm = ServiceLocator.getService(DisplayMetricsHelper.class);
        width = dm.dp2px(AppContextHolder.getInstance().getContext(), 35.0F);
        // The output width is always 35dp in pixels, and the height keeps the drawable's aspect
        // ratio. With dp2px returning 105 and a 200x100 drawable, 105 * 100 / 200 gives 52,
        // because integer division drops the .5. Multiplying before dividing keeps precision that
        // dividing first would lose.
        height = width * height / drawable.getIntrinsicWidth();

        Bitmap.Config config;
        // Drawables that are not fully opaque need an alpha channel, so they get ARGB_8888. Opaque
        // ones use RGB_565, which takes two bytes per pixel instead of four.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set before draw so the drawable fills exactly the new bitmap rather than
        // drawing at its previous bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void ensureBound() {
        // Runs from bindAdInfo; the null check makes repeated binds reuse the first listener
        // instead of handing the delegate a new one each time.
        if (adData == null) {
            adData = AdListenerFactory.createListener(this);
            delegate.setInstallStateListener(adData);
        }
    }

    /**
     * 注册原生广告视图的点击事件分发器
     */
    private void registerClicks(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdBindConfig viewClick) {
        // The wrapper around this ad and the caller's AdBindConfig is installed on the base class
        // before bindClicks is called below.
        ClickWrapper clickWrapper = new ClickWrapper(this, viewClick);
        setListenerWrapper(clickWrapper);

        NativeAdDelegate.ClickListener onClickDelegate = new NativeAdDelegate.ClickListener() {
            @Override
            public void onViewShow(NativeAdDelegate adData) {
                // A vendor show event records the impression through the base class and then
                // notifies the listener. The listener is looked up on each event rather than
                // captured, so one set later is still reached.
                trackImpression();

                AdEventListener listener = getAdEventListener();
                if (null != listener) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewClick(View view, NativeAdDelegate adData) {

                // onViewClick and onClick both report onAdClick, so either vendor click path
                // reaches the listener.
                AdEventListener listener = getAdEventListener();
                if (null != listener) {
                    listener.onAdClick();
                }

            }

            @Override
            public void onClick(View view, NativeAdDelegate adData) {
                AdEventListener listener = getAdEventListener();
                if (null != listener) {
                    listener.onAdClick();
                }
            }

        };
        // The container here is the LuckContainer from wrapAdView, passed together with the
        // caller's click and creative view lists.
        delegate.bindClicks(container, clickViews, creativeViews, onClickDelegate);
    }

    public void setMuted(boolean mute) {
        // Muting applies only to NativeFeedAd delegates; for any other delegate type the call has
        // no effect.
        if (delegate != null && delegate instanceof NativeFeedAd) {
            ((NativeFeedAd) delegate).setMuted(mute);
        }
    }

    @Override
    public void setPlayState(int state) {
        delegate.setPlayState(state);
    }

    @Override
    public void pauseVideo() {
        delegate.pauseVideo();
    }



    /**
     * 把广告视图放入一个 LuckContainer 中，并用它替换原视图在父布局中的位置，
     * 返回这个 LuckContainer，用于 bindClicks。
     */
    @Override
    public View wrapAdView(View originView, List<View> clickViews, List<View> createViews, View closeView, AdBindConfig adInteractionListener) {
        View targetView = originView;
        FrameLayout owner = null;

        // 必须是一个 ViewGroup
        if (!(targetView instanceof ViewGroup)) {
            // A non-ViewGroup view is rejected before anything is changed, since it must take the
            // close view and act as a container.
            throw new IllegalArgumentException("view must be instance of ViewGroup, plz check");
        }
        // ensureCloseView runs before any re-parenting, so in the matched-container branch it sees
        // the caller's container, not the new LuckContainer.
        ensureCloseView((ViewGroup) targetView);
        Context context = originView.getContext();

        // An existing LuckContainer is reused as is, so wrapping a container this method already
        // returned does not nest a second one.
        if (targetView instanceof LuckContainer) {
            // 已经是 LuckContainer ，使用原来的这个 LuckContainer。
            owner = (LuckContainer) targetView;
        } else if (targetView.getClass().getName().equals("com.qq.e.ads.nativ.widget.NativeAdContainer")
                || targetView.getClass().getName().startsWith("com.analytics.sdk.view.strategy")) {
            // 取出 NativeAdContainer 的第一个子视图，放入我们自己的 LuckContainer，再用它替换 NativeAdContainer。
            ViewGroup viewGroup = (ViewGroup) targetView;
            // The matched container must hold the ad content as its first child; an empty one is
            // treated as an error rather than wrapped empty.
            if (viewGroup.getChildCount() == 0) {
                throw new RuntimeException("NativeAdContainer has no child?");
            }
            View child = viewGroup.getChildAt(0);
            // The child is detached before addView on the new container, because Android throws
            // IllegalStateException when adding a view that already has a parent.
            viewGroup.removeView(child);

            // 我们自己的 LuckContainer 胎盘
            owner = new LuckContainer(context);
            owner.addView(child);

            ViewGroup parent = (ViewGroup) targetView.getParent();
            if (parent != null) {
                parent.removeView(targetView);
            }

            // The detached container still holds its layout params, and the LuckContainer is added
            // to the same parent with them. addView without an index appends it after the parent's
            // remaining children. Without a parent, the new container is returned unattached.
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            if (parent != null) {
                parent.addView(owner, layoutParams);
            }

        } else {
            // 把原视图整体放入 LuckContainer，并沿用原视图的布局参数。
            ViewGroup.LayoutParams layoutParams = originView.getLayoutParams();
            // The copy is a separate object holding only width and height; originView keeps its
            // own params inside the LuckContainer.
            ViewGroup.LayoutParams oldParams = layoutParams != null ? new ViewGroup.LayoutParams(layoutParams) : null;
            ViewGroup parent = (ViewGroup) originView.getParent();
            if (parent != null) {
                parent.removeView(originView);
            }
            // 我们自己的 LuckContainer 胎盘
            owner = new LuckContainer(context);
            owner.addView(originView);
            if (parent != null) {
                // If originView had no parent, the container is returned unattached and oldParams
                // goes unused.
                parent.addView(owner, oldParams);
            }
        }
        // Every branch ends here: the chosen container is registered for clicks and returned.
        registerClicks(owner, clickViews, createViews, adInteractionListener);
        return owner;
    }

    @Override
    public String getECPMLevel() {
        return delegate.getECPMLevel();
    }

    public void setVideoSize(int width, int height) {
        // An impression is recorded before the delegate type is checked. The surface size is
        // applied only for NativeFeedAd delegates.
        trackImpression();

        if (delegate != null && delegate instanceof NativeFeedAd) {
            ((NativeFeedAd) delegate).setSurfaceSize(width, height);
        }
    }

    @Override
    public void bindMediaView(InnerMediaView mediaView, MediaConfig videoOption, VideoListener adPlayListener) {
        // do nothing
    }

    @Override
    public boolean isVideoAd() {
        return delegate.isVideoAd();
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public void setVolume(int volume) {
        delegate.setVolume(volume);
    }

    @Override
    public String getAdTag() {return "hezan";}

    @Override
    public int getMaterialType() {
        // Maps the vendor image mode to mediation material codes: GROUP gives 3, VIDEO gives 4,
        // SINGLE gives 2, and any other mode gives -1. For example, a single-image ad yields 2.
        int type = delegate.getImageMode();
        if (type == ImageModes.GROUP) {
            return 3;
        } else if (type == ImageModes.VIDEO) {
            return 4;
        } else if (type == ImageModes.SINGLE) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public void bindAdInfo(AdContext adInfo) {
        // The base class stores the info first; ensureBound then attaches the install-state
        // listener once, however often this is called.
        super.bindAdInfo(adInfo);
        ensureBound();
    }

    @Override
    public void loadAdLabel(ImageView ivLogo, int defaultResId) {

        if (ivLogo != null) {
            // 1 使用小圆角标，其余使用矩形角标；若有远程 logo 则加载替换
            int resId = 1 == defaultResId ?
                    R.drawable.xm_adv_label_round : R.drawable.xyz_adv_label;
            ivLogo.setImageResource(resId);
            ivLogo.setVisibility(View.VISIBLE);

            // The session comes from the NativeFeedAd view of the delegate. With no session or an
            // empty string, the bundled badge set above stays.
            NativeFeedAd wireFeedAd = (NativeFeedAd) delegate;
            AdSession adSession = wireFeedAd.getSession();
            if (adSession != null) {
                String logoUrl = adSession.getImsi();
                if (!TextUtils.isEmpty(logoUrl)) {
                    int finalResId = resId;
                    AdSdk.getInstance().loadImage(ivLogo.getContext(), logoUrl, new ImageLoadCallback() {
                        @Override
                        public void onLoaded(Drawable drawable) {
                            // A loaded remote logo is rescaled to 35dp wide before it replaces the
                            // badge.
                            Bitmap bitmap = convertDrawableToBitmap(drawable);
                            ivLogo.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On a failed remote load, the same bundled badge chosen above is set
                            // again.
                            ivLogo.setImageResource(finalResId);
                        }
                    });
                }
            }
        }

    }

    @Override
    public List<AdImage> getImageList() {
        List<ImageInfo> infos = delegate.getImageList();
        // A null or empty vendor list yields an immutable empty list, so callers never receive
        // null.
        if (infos == null || infos.isEmpty()) {
            return Collections.emptyList();
        }
        // Each vendor image keeps its URL, width and height, in the same order.
        List<AdImage> list = new ArrayList<>(infos.size());
        for (ImageInfo imageInfo : infos) {
            list.add(new AdImage(imageInfo.getUrl(), imageInfo.getWidth(), imageInfo.getHeight()));
        }
        return list;
    }

    @Override
    public String getSource() {
        return delegate.getSource();
    }

    @Override
    public String getVideoUrl() {
        NativeFeedAd wireNativeAd = (NativeFeedAd) delegate;
        return wireNativeAd.getVideoUrl();
    }

    @Override
    public String getTitle() {
        String title = delegate.getTitle();
        String desc = delegate.getDesc();
        // Both raw values go to AdConfig, which decides the title shown; getDesc passes the same
        // pair to resolveDesc.
        return ServiceLocator.getService(AdConfig.class).resolveTitle(title, desc);
    }

    @Override
    public String getDesc() {
        String title = delegate.getTitle();
        String desc = delegate.getDesc();
        return ServiceLocator.getService(AdConfig.class).resolveDesc(title, desc);
    }

}
