package ad.mediation.waterfall.loader;

import java.util.concurrent.atomic.AtomicBoolean;

/** The state a priority roll (MediationRoller) shares with its slot's other loaders. */
public class WaterfallStatus {
    /** One state per priority plan, indexed like the plans: MediationRoller.NOT_SET, SUCCESS, FAILED, SKIPPED. */
    public int[] slotResults;
    /** Set once an ad or the final error has gone to the caller. */
    public final AtomicBoolean dispatched = new AtomicBoolean(false);
    /** Whether the slot's unpriced (backup) waterfall has finished; true when there is none. */
    public final AtomicBoolean completed = new AtomicBoolean(true);
    /** Set when an ad was dropped for a price under the floor (error 11). */
    public final AtomicBoolean cacheHit = new AtomicBoolean(false);
}
