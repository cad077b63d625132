package ad.dsp.core.ads;

import java.util.List;

import ad.dsp.core.AdModel;

/** An own-DSP ad as the unexposed-impression reporter sees it. */
public interface AdSource {
    boolean isPkgExist();

    /** The impression URLs to send when the ad was never shown. */
    List<String> getImpUrls();

    String getItemKey();

    AdModel getAdModel();
}
