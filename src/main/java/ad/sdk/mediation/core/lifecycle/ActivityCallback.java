package ad.sdk.mediation.core.lifecycle;

/** An activity lifecycle callback overriding only what it needs. */
public class ActivityCallback extends ActivityLifecycleAdapter {
}
