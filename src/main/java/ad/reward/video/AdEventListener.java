package ad.reward.video;

/** Hears an own-DSP ad's events. */
public interface AdEventListener {
}
