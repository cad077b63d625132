package ad.reward.video;

import ad.reward.core.model.AdInfo;

/** Takes the reward-video player's events for the ad it plays. */
public interface EventReporter {
    void report(VideoEvent event);

    AdInfo getSession();

    String getVideoUrl();
}
