package ads.polling;

import java.util.List;

/**
 * One placement's slot config (AdWaterfall): its priority and backup plans and settings. The
 * loaders read several settings under other names; the defaults below map them onto the config's
 * own: the batch size and splash ad count are the retry count, the backup floor is the slot count,
 * the daily cap is the max age (none when 0), preloading follows the enabled switch.
 */
public interface AdConfig {
    long getTimeoutMs();

    int getRetryCount();

    int getPriority();

    int getSlotCount();

    int getMaxAge();

    long version();

    AdPlan getBestAd();

    String getLabel();

    List<AdPlan> getPrimaryItems();

    List<AdPlan> getFallbackItems();

    boolean isEnabled();

    void sortPrimaryItems();

    /** Keeps this config for later lookups of its placement (PermissionHost). */
    default void save() {
        PermissionHost.save(this);
    }

    default boolean isValid() {
        return isEnabled();
    }

    default List<AdPlan> getPriorityAds() {
        return getPrimaryItems();
    }

    default List<AdPlan> getPlans() {
        return getPrimaryItems();
    }

    default List<AdPlan> getBackupAds() {
        return getFallbackItems();
    }

    default List<AdPlan> getFallbackPlans() {
        return getFallbackItems();
    }

    default List<AdPlan> getPendingPlans() {
        return getFallbackItems();
    }

    default String getConfigId() {
        return getLabel();
    }

    default String getPlacement() {
        return getLabel();
    }

    default String getPlanGroup() {
        return getLabel();
    }

    default int getBatchSize() {
        return getRetryCount();
    }

    default int getAdCount() {
        return getRetryCount();
    }

    default int getBackupStrategy() {
        return getSlotCount();
    }

    default int getRollMode() {
        return getSlotCount();
    }

    default int getRollType() {
        return getSlotCount();
    }

    default int getTimeout() {
        return (int) getTimeoutMs();
    }

    default String getDailyKey() {
        return getMaxAge() > 0 ? String.valueOf(getMaxAge()) : null;
    }

    default boolean isPreloadEnabled() {
        return isEnabled();
    }

    /** The placement whose config a failed waterfall falls back to; none by default. */
    default String getStrategyKey() {
        return null;
    }
}
