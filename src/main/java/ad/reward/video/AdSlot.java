package ad.reward.video;

/** An ad slot and when it was open. */
public class AdSlot {
    public long startTime;
    public long endTime;
    private final String slotId;

    public AdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
