/*
 * Adapts one Baidu native response to the mediation NativeAdBase. The base is built from the
 * parsed response, and the Baidu style type picks a material type. That type decides which images
 * are listed and whether rendering uses a video view or a feed view. registerView binds the
 * container and routes the SDK's interaction callbacks to the base event listener. It also pushes
 * the download state to registered listeners, once at once and again on each SDK status change.
 * The video view created for video material is kept in a field, so later resume, pause and render
 * calls reach it.
 */
package adapter.baidu.express;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.valsanor.bbb.e.InnerMediaView;
import com.valsanor.bbb.e.core.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.sdk.util.AdQueue;
import ads.union.sdk.core.ref.WeakListenerRef;

public class BaiduNativeProvider extends NativeAdBase {

    private NativeResponse nativeResponse;
    private FeedNativeView feedView;
    /**
     * Created lazily by renderAdView, for video material only; until then the lifecycle and video
     * methods below do nothing.
     */
    private XNativeView videoView;

    public BaiduNativeProvider(NativeResponse nativeResponse) {
        super(NativeAdParser.parse(nativeResponse));
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void resumeVideo() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public String getSdkName() {
        return "baidusdk";
    }

    @Override
    public String getSource() {
        return "百青藤";
    }

    @Override
    public boolean isNeedDownloadApp() {
        return nativeResponse.isNeedDownloadApp();
    }

    @Override
    public List<AdImage> getImageList() {
        // Types 3 and 2 take the single main picture with its size, type 4 takes the multi-picture
        // URLs without sizes, and any other type gives an empty list.
        int materialType = getMaterialType();
        List<AdImage> list = new ArrayList<>();
        if (materialType == 3 || materialType == 2) {
            list.add(new AdImage(nativeResponse.getImageUrl(), nativeResponse.getMainPicWidth(), nativeResponse.getMainPicHeight()));
        } else if (materialType == 4) {
            List<String> multiPicList = nativeResponse.getMultiPicUrls();
            for (String picUrl : multiPicList) {
                list.add(new AdImage(picUrl));
            }
        }
        return list;
    }

    @Override
    public int getMaterialType() {
        // Maps Baidu style types onto material types; video only when no style matches
        int adStyleType = nativeResponse.getStyleType();
        if (adStyleType == 28 || adStyleType == 29 || adStyleType == 30) {
            return 3;
        } else if (adStyleType == 33 || adStyleType == 34) {
            return 2;
        } else if (adStyleType == 35 || adStyleType == 36) {
            return 4;
        } else {
            // Reached only when the style type matched none of the cases above, so a video
            // response maps to 5 only without such a style; anything else falls through to -1.
            if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                return 5;
            }
        }
        return -1;
    }

    @Override
    public View registerView(View container, List<View> clickViews, List<View> creativeViews,
                             View downloadView, AdBindConfig cfg) {

        attachBinder(new NativeAdBase.Binder(this, cfg));
        bindContainer((ViewGroup) container);
        resetListeners();

        ArrayList<View> viewList = new ArrayList<>();
        nativeResponse.registerViewForInteraction(container, clickViews, viewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                AdEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdClick() {
                AdEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                AdEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onAdExposureFailed();
                }
            }

            @Override
            public void onADStatusChanged() {
                // Each SDK status change reads the download status again and notifies every live
                // listener.
                dispatchDownloadStatus();
            }
        });
        // Dispatches once right away, so listeners learn the current download state without
        // waiting for a change.
        dispatchDownloadStatus();
        // The caller's container is returned as it is; no wrapper view is created.
        return container;
    }

    @Override
    public void notifyBiddingSuccess(int winnerECPM, int lowerECPM) {
        // Sends the winner price minus one as a string, so 1200 gives "1199"; lowerECPM is not
        // used.
        nativeResponse.biddingSuccess("" + (winnerECPM - 1));
    }

    @Override
    public String notifyBiddingFail(int winnerECPM) {
        String reason = AdQueue.errorMessage(winnerECPM);
        nativeResponse.biddingFail(reason);
        return reason;
    }

    @Override
    public void setLabelIcon(ImageView iconView, int adLogoType) {
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            // Logo type 1 selects the round label drawable, and any other value selects the plain
            // one.
            iconView.setImageResource(1 == adLogoType ? R.drawable.xm_label_bd_plus_round : R.drawable.xm_label_bd_plus);
        }
    }

    private void dispatchDownloadStatus() {
        // Listeners are held by weak reference. Cleared ones are skipped, and a null set means
        // there is nothing to notify.
        HashSet<WeakListenerRef<AdListener>> listenerSet = getListenerRefs();
        if (listenerSet == null) return;
        for (WeakListenerRef<AdListener> listener : listenerSet) {
            AdListener l = listener.get();
            if (l == null) continue;
            // Baidu reports a progress value below 101, then fixed codes for the later states
            int status = nativeResponse.getDownloadStatus();
            if (status < 0) {
                notifyStatus(new AdStatusEvent(1, 0));
                l.onIdle();
            } else if (status < 101) {
                notifyStatus(new AdStatusEvent(2, status));
                l.onDownloadProgress(status);
            } else if (status == 101) {
                notifyStatus(new AdStatusEvent(3, 100));
                l.onDownloadFinished();
            } else if (status == 102) {
                notifyStatus(new AdStatusEvent(6, 0));
                l.onPaused(0);
            } else if (status == 103) {
                notifyStatus(new AdStatusEvent(4, 0));
                l.onInstalled();
            } else if (status == 104) {
                notifyStatus(new AdStatusEvent(1, 0));
                l.onIdle();
            }
        }
    }

    @Override
    public void renderAdView(InnerMediaView container, MediaConfig config, VideoListener mediaListener) {
        if (getMaterialType() == 5) {
            Context context = container.getContext();
            if (videoView == null) {
                videoView = new XNativeView(context);
            }
            // The video view is reused across renders. It is detached from any earlier parent
            // first, because an Android view can have only one parent.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            // Clearing the container leaves the video view as its only child.
            container.removeAllViews();
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            videoView.setShowProgress(true);
            videoView.setProgressBarColor(Color.GRAY);
            videoView.setProgressBackgroundColor(Color.BLACK);
            videoView.setProgressHeightInDp(1);
            videoView.setVideoMute(true);
            // The response is attached before render, so the view renders this ad, muted, with a
            // thin gray-on-black progress bar.
            videoView.setNativeItem(nativeResponse);
            videoView.render();
        } else if (getMaterialType() != -1) {
            Context context = container.getContext();
            if (feedView == null) {
                feedView = new FeedNativeView(context);
            }
            ViewGroup parent = (ViewGroup) feedView.getParent();
            if (parent != null) {
                parent.removeView(feedView);
            }
            container.removeAllViews();
            container.addView(feedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cast assumes the SDK's response object is an XAdNativeResponse; any other kind
            // throws a ClassCastException.
            feedView.setAdData((XAdNativeResponse) nativeResponse);
        }
    }

    @Override
    public void renderVideo() {
        if (videoView != null) {
            // Does nothing until renderAdView has created the video view.
            videoView.render();
        }
    }

}
