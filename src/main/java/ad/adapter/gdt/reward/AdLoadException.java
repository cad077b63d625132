/*
 * Load-failure error that only passes its code, message and optional cause to AdError2.
 */
package ad.adapter.gdt.reward;

import ad.mediation.waterfall.loader.AdError2;

public class AdLoadException extends AdError2 {

    public AdLoadException(int errorCode, String errorMessage, Throwable exception) {
        super(errorCode, errorMessage, exception);
    }

    public AdLoadException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);

    }
}
