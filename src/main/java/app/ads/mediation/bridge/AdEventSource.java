package app.ads.mediation.bridge;

/** Any ad the mediation delivers to a caller (feed, reward video, interstitial, draw video, banner, splash). */
public interface AdEventSource {
}
