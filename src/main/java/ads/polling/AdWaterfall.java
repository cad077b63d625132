/*
 * Holds one placement's settings and its two plan lists, primary and fallback, behind the AdConfig
 * interface. Setters store values as given, while getRetryCount and getPriority normalize
 * out-of-range values on read and write the result back. sortPrimaryItems sorts only the primary
 * list.
 */
package ads.polling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("ALL")
public class AdWaterfall implements AdConfig {

    private long timeoutMs;
    // -1 means unset; read back as Integer.MAX_VALUE
    private int priority = -1;
    private boolean enabled = true;
    private int retryCount;
    private long versionId;
    private AdPlan bestAd;
    private String slotId;
    private String label;
    private final List<AdPlan> primary = new ArrayList<>();
    private final List<AdPlan> fallback = new ArrayList<>();
    private int slotCount;
    private int maxAge;

    @Override
    public long getTimeoutMs() {
        return timeoutMs;
    }

    @Override
    public int getRetryCount() {
        // A count below 1, including the default 0, becomes 1, so every config allows at least one
        // attempt.
        if (retryCount < 1) {
            retryCount = 1;
        }
        return retryCount;
    }

    public void setTimeoutMs(long ms) {
        this.timeoutMs = ms;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public int getPriority() {
        // Any negative value, not just -1, becomes Integer.MAX_VALUE, and the change is kept in
        // the field.
        if(priority < 0){
            priority = Integer.MAX_VALUE;
        }
        return priority;
    }

    public void setSlotCount(int count){
        this.slotCount = count;
    }

    @Override
    public int getSlotCount() {
        return slotCount;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public int getMaxAge() {
        return maxAge;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVersion(long version) {
        this.versionId = version;
    }

    @Override
    public long version() {
        return versionId;
    }

    public void setBestAd(AdPlan item) {
        this.bestAd = item;
    }

    @Override
    public AdPlan getBestAd() {
        return bestAd;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void addFallback(AdPlan item) {
        fallback.add(item);
    }

    public void addPrimary(AdPlan item) {
        primary.add(item);
    }

    @Override
    public final List<AdPlan> getPrimaryItems() {
        // Returns the live list, so sorting or adding through it changes this waterfall's plans.
        return primary;
    }

    @Override
    public List<AdPlan> getFallbackItems() {
        return fallback;
    }


    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void sortPrimaryItems() {
        // Collections.sort is stable, so plans with equal priority keep their insertion order; for
        // example, priorities 3, 7, 5 sort to 7, 5, 3.
        Collections.sort(primary, new PriorityComparator());
    }

    // Orders plans by descending priority
    public class PriorityComparator implements Comparator<AdPlan> {

        @Override
        public int compare(AdPlan lhs, AdPlan rhs) {
            // Reads the priority field directly; returning 1 when rhs is larger puts rhs first.
            if (rhs.priority > lhs.priority) {
                return 1;
            } else if (rhs.priority < lhs.priority) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
