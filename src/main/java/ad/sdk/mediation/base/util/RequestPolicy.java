package ad.sdk.mediation.base.util;

/** Decides whether a report may be sent to a URL. */
public interface RequestPolicy {
    boolean isAllowed(String url);
}
