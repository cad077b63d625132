/*
 * Bundles mutable, public load-coordination state: one single-permit semaphore, two atomic
 * counters starting at zero and an atomic flag starting false.
 */
package ad.mediation.waterfall.loader;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadState {
    public Semaphore permit = new Semaphore(1);
    public AtomicInteger counter = new AtomicInteger(0);
    public AtomicBoolean flag = new AtomicBoolean(false);
    public AtomicInteger retries = new AtomicInteger(0);
}
