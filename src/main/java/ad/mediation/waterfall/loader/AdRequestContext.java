package ad.mediation.waterfall.loader;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One slot load shared by its loaders (SlotAdLoader's timeout, the backup WaterfallLoader, the
 * priority MediationRoller). They name the shared flags differently: done, claimed and dispatched
 * are one flag (the result went out), loading and completed are one (the backup waterfall is
 * over), belowFloor and cacheHit are one.
 */
public class AdRequestContext extends WaterfallStatus {
    public final AtomicBoolean done = dispatched;
    public final AtomicBoolean claimed = dispatched;
    public final AtomicBoolean loading = completed;
    public final AtomicBoolean belowFloor = cacheHit;
    public final AtomicInteger loadedCount = new AtomicInteger(0);
    public int batchSize;
    public long startTime;
    public long deadline;
}
