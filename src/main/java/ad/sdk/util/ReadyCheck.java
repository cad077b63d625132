package ad.sdk.util;

/**
 * Lightweight state check interface.
 */
public interface ReadyCheck {
    /**
     * A single no-argument check, so the ready state lives in the implementation.
     */
    boolean isReady();
}
