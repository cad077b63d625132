/*
 * Wraps a loaded Baidu full-screen video ad for the mediation layer. showAd makes sure a centered
 * container with a fixed id exists in the activity's content view, then asks the Baidu ad to show
 * itself. The notify methods pass show, click and close events both to the BaseAd listener and to
 * the listener given to showAd, and a close also removes the container. Bidding results go back to
 * the Baidu ad. The activity is held only weakly, so container removal is skipped once it is gone.
 */
package adapter.baidu.express;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.valsanor.bbb.e.core.R;

import java.lang.ref.WeakReference;

import ad.mediation.sdk.core.service.ServiceLocator;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.AdQueue;

public class BaiduFullScreenAd extends BaseAd {

    private FullScreenVideoAd fullScreenVideoAd;
    private AdInteractionListener adListener;
    private WeakReference<Activity> activityRef;

    public BaiduFullScreenAd(FullScreenVideoAd fullScreenVideoAd) {
        // Metadata parsed from the Baidu ad goes to BaseAd before the field is set, so the parser
        // cannot rely on this object.
        super(FullScreenVideoParser.parseFullScreenVideo(fullScreenVideoAd));
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public void reportBiddingSuccess(int secondPrice, int materialECpm) {
        // Reports one less than the second price as a string, for example secondPrice 300 sends
        // "299"; materialECpm is not used.
        fullScreenVideoAd.biddingSuccess((secondPrice - 1) + "");
    }

    /**
     * Notifies the BaseAd listener first, then the showAd listener, then removes the container
     * from the view tree.
     */
    public void notifyAdClose() {
        AdEventListener adEventListener = getAdListener();
        if (adEventListener != null) {
            adEventListener.onAdClose();
        }
        if (adListener != null) {
            adListener.onAdClose();
        }
        removeAdContainer();
    }

    public void notifyAdClick() {
        AdEventListener adEventListener = getAdListener();
        if (adEventListener != null) {
            adEventListener.onAdClick();
        }
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    public void notifyAdShow() {
        AdEventListener adEventListener = getAdListener();
        if (adEventListener != null) {
            adEventListener.onAdShow();
        }
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    private void removeAdContainer(){
        try {
            // A null reference means showAd has not run yet, so there is no container to remove.
            if(activityRef==null){return;}
            Activity acitivty = activityRef.get();
            // Skips the removal if the activity was collected or is no longer alive, because its
            // views should not be touched then.
            if(acitivty == null || !(ServiceLocator.get(ActivityHelper.class).isAlive(acitivty))){return;}
            int containerId = R.id.adv_bd_interstitial_container;
            RelativeLayout container = (RelativeLayout)acitivty.findViewById(containerId);
            if(container !=null){
                container.removeAllViews();
                ((FrameLayout)acitivty.findViewById(android.R.id.content)).removeView(container);
            }
        } catch (Exception e) {

        }

    }


    @Override
    public String biddingFailed(int supplierECpm) {
        // The failure text is built from the supplier eCPM by AdQueue. The same string is sent to
        // Baidu and returned to the caller.
        String errorMessage = AdQueue.errorMessage(supplierECpm);
        fullScreenVideoAd.biddingFail(errorMessage);
        return errorMessage;
    }

    @Override
    public void showAd(Activity activity, AdInteractionListener adListener) {
        // BaseAd's releaseAd runs before the new listener and activity are stored.
        releaseAd();
        this.adListener = adListener;
        // A weak reference keeps this ad from holding the activity in memory after it closes.
        this.activityRef = new WeakReference(activity);
        int containerId = R.id.adv_bd_interstitial_container;
        RelativeLayout container = (RelativeLayout) activity.findViewById(containerId);
        // An existing container is reused and emptied, so repeated shows do not stack extra
        // containers.
        if (container != null) {
            container.removeAllViews();
        } else {
            // No container yet: add a centered one on top of the content view
            FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
            container = new RelativeLayout(activity);
            container.setId(containerId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            contentView.addView(container, params);

        }
        // The container already exists at this point, but it is not passed to the Baidu show call.
        fullScreenVideoAd.show();
    }

    @Override
    public String getECPMLevel() {
        // Falls back to the BaseAd value only when no Baidu ad is held.
        if(fullScreenVideoAd != null) {
            return fullScreenVideoAd.getECPMLevel();
        }
        return super.getECPMLevel();
    }

}
