package ad.reward.video;

/** The material of an own-DSP ad as it plays: how far it has come, in percent. */
public interface AdMaterial {
    int getProgress();
}
