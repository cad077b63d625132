package ad.feed.impl;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valsanor.bbb.e.InnerMediaView;
import com.valsanor.bbb.e.core.R;

import java.util.List;

import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.mediation.sdk.core.image.ImageLoader;
import ad.union.api.AdConstants;
import ad.union.api.NativeAd;
import ad.union.api.common.AdImageLoader;
import ad.union.api.internal.AdImpl;

/**
 * 信息流广告 Ad 包装类
 * 作用：把第三方的广告, 包装给聚合 SDK 来统一使用
 */
public class NativeAdView2 extends NativeAdBase {

    private NativeAd delegate;
    private View adView;

    /**
     * Throws ClassCastException for any NativeAd that is not an AdImpl. The converter call before
     * it swallows the same failure and returns an empty AdInfo.
     */
    public NativeAdView2(NativeAd ad) {
        super(AdInfoConverter.toInfo(ad));
        this.delegate = (AdImpl) ad;
    }
    /**
     * 获取当前广告的素材类型
     *
     * @return 素材类型
     */
    @Override
    public int getMaterialType() {
        int mediaType = delegate.getImageMode();
        // Video ads report 15; every other image mode reports -1.
        if (mediaType == AdConstants.IMAGE_MODE_VIDEO) {
            return 15;
        }
        return -1;
    }
    @Override
    public void loadImage(ImageView imageView, int position) {
        // A null view is a no-op, and position is ignored. The view always receives the ad label
        // image, not creative images.
        if (imageView != null) {

            imageView.setVisibility(View.VISIBLE);
            String imgUrl = delegate.getAdLabelUrl();
            // An empty label URL or a failed load both fall back to the bundled label drawable.
            if (!TextUtils.isEmpty(imgUrl)) {
                AdImageLoader.getInstance().load(imageView.getContext(), imgUrl, new ImageLoader.Callback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        imageView.setImageResource(R.drawable.xyz_adv_label);
                    }
                });
            } else {
                imageView.setImageResource(R.drawable.xyz_adv_label);
            }
        }

    }

    @Override
    public String getECPMLevel() {
        return delegate.getECPMLevel();
    }

    /**
     * 将广告视图添加到媒体容器
     *
     * @param mediaView    用于承载广告视图的容器
     */
    @Override
    public void bindView(InnerMediaView mediaView, MediaConfig config, VideoListener videoListener) {
        // The ad view is created once and reused across binds, so rebinding moves the same view.
        if (adView == null) {
            adView = delegate.getAdView(mediaView.getContext());
        }
        ViewGroup parent = (ViewGroup) adView.getParent();
        // 如果已挂载在其他容器，先移除
        if (parent != null) {
            parent.removeView(adView);
        }
        // Clears earlier content so the container holds only this ad, sized full width and
        // wrap-content height.
        mediaView.removeAllViews();
        // 添加到新容器
        mediaView.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public View registerViewForInteraction(View container, List<View> clickViewList, List<View> creativeViewList, View closeButtonView, AdBindConfig configs) {

        // Binding and prepareShow come before registerView, so they are in place when the delegate
        // starts firing callbacks.
        super.setBinding(
                new NativeAdBase.Binding(this, configs)
        );

        super.prepareShow();
        return delegate.registerView(container, clickViewList, creativeViewList, new NativeAd.InteractionListener() {
            @Override
            public void onAdClicked(View view, NativeAd ad) {
                AdEventListener eventListener = NativeAdView2.super.getEventListener();
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
            }


            @Override
            public void onAdShow(NativeAd ad) {
                AdEventListener eventListener = NativeAdView2.super.getEventListener();
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
            }

            // A creative click is reported as an ordinary click, the same as onAdClicked.
            @Override
            public void onAdCreativeClick(View view, NativeAd ad) {
                AdEventListener eventListener = NativeAdView2.super.getEventListener();
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
            }


        });
    }

    /**
     * Always null. Image URLs are exposed only as the JSON string in AdInfo extra.
     */
    @Override
    public List<AdImage> getImageList() {
        return null;
    }

    @Override
    public String getPlatformName() {
        return "hezan";
    }


    @Override
    public void destroy() {
        delegate.destroy();
    }


    @Override
    public void setBidFloor(int floor) {
        delegate.setBidFloor(floor);
    }
}
