package sdk.ads.core.reward;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.luck.bbb.activity.LuckRewardVideoActivity;

import ad.reward.core.model.SessionStarter;
import ad.reward.video.EventReporter;
import ad.reward.video.VideoEvent;
import app.ads.model.AdEventReporter;
import app.ads.model.AdItem;
import app.ads.model.BaseSession;
import app.download.store.AppDownloader;

/**
 * An own-DSP reward video (PageLoader's result): shown in LuckRewardVideoActivity, whose player
 * reports its events here; they go out as the ad's tracking URLs.
 */
public class RewardAd implements EventReporter {
    private final BaseSession session;
    private WeakReference<Activity> host = new WeakReference<>(null);

    public RewardAd(BaseSession session) {
        this.session = session;
    }

    @Override
    public BaseSession getSession() {
        return session;
    }

    @Override
    public String getVideoUrl() {
        return session.getCarrierName();
    }

    /** Hands this ad to the player and opens it. */
    public void show(Activity activity) {
        host = new WeakReference<>(activity);
        LuckRewardVideoActivity.launchWithTimeout(this);
        activity.startActivity(new Intent(activity, LuckRewardVideoActivity.class));
    }

    @Override
    public void report(VideoEvent event) {
        switch (event.type) {
            case "1":
                session.onVideoStart();
                break;
            case "2":
                session.onShow(null);
                break;
            case "12":
                session.onCloseClick(null);
                break;
            case "17":
                if (event.touchInfo != null) session.setIdentityProvider(event.touchInfo);
                session.onCtaClick(null);
                Activity activity = host.get();
                if (session.isDownloadAd()) {
                    AppDownloader.start(session);
                } else if (activity != null && session.hasLandingPage()) {
                    SessionStarter.start(activity, session);
                }
                break;
            case "tick":
                break;
            default:
                if (session instanceof AdItem && ((AdItem) session).getTrackingEvents() != null) {
                    AdEventReporter.send(((AdItem) session).getTrackingEvents().get("video_" + event.type));
                }
        }
    }
}
