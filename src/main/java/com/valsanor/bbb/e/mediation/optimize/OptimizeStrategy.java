package com.valsanor.bbb.e.mediation.optimize;

/**
 * A plan's daily limits as kept in optimize.storage.OptimizeDao: the position they count for and
 * how many clicks and shows it may have a day (0 and 0: not counted).
 */
public class OptimizeStrategy {
    private final String posId;
    private final int timeout;
    private final int retryCount;
    private final int dayClickLimit;
    private final int dayShowLimit;

    public OptimizeStrategy(String posId, int timeout, int retryCount, int dayClickLimit, int dayShowLimit) {
        this.posId = posId;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.dayClickLimit = dayClickLimit;
        this.dayShowLimit = dayShowLimit;
    }

    public String getPosId() {
        return posId;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getDayClickLimit() {
        return dayClickLimit;
    }

    public int getDayShowLimit() {
        return dayShowLimit;
    }
}
