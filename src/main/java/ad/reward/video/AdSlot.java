package ad.reward.video;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdLogger;

/** An ad slot and when it was open; for the reward video, the tracker of its buffering stalls. */
public class AdSlot {
    public long startTime;
    public long endTime;
    private final String slotId;
    private int stalls;
    private long stalledMs;

    public AdSlot(String slotId) {
        this.slotId = slotId;
    }

    public AdSlot() {
        this("reward_video");
    }

    public String getSlotId() {
        return slotId;
    }

    /** A stall began. */
    public void onRenderStart() {
        startTime = System.currentTimeMillis();
    }

    /** A stall of this many ms ended. */
    public void report(long delayMs) {
        endTime = System.currentTimeMillis();
        stalls++;
        stalledMs += delayMs;
        AdLogger logger = ServiceLocator.get(AdLogger.class);
        if (logger != null) logger.info("AdSlot", slotId + " stall " + delayMs + " ms (" + stalls + " stalls, " + stalledMs + " ms)");
    }

    public int getStalls() {
        return stalls;
    }
}
