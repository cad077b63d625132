package ad.reward.core.model;

import ad.reward.video.AdSlot;

/** An ad that keeps the tracker of its video's buffering. */
public interface TrackableAdInfo {
    void setAdSlot(AdSlot slot);
}
