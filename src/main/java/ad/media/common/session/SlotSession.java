package ad.media.common.session;

import ad.reward.video.AdSlot;
import app.ads.model.BaseSession;

/** A session bound to one ad slot. */
public abstract class SlotSession extends BaseSession {
    private AdSlot adSlot;

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
}
