package ads.union.sdk.core.mediation.callback;

/** The last download state an app-download ad reported. */
public class AdStatusEvent {
}
