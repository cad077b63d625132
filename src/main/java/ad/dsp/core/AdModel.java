package ad.dsp.core;

/** The app behind an own-DSP ad: installed silently or not, and its address. */
public interface AdModel {
    boolean isSilent();

    String getUrl();
}
