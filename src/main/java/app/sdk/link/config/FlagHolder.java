/*
 * Contract for two settable boolean flags; only the enabled query takes a context.
 */
package app.sdk.link.config;

import android.content.Context;

public interface FlagHolder {
    boolean isEnabled(Context context);

    boolean isReady();

    void setEnabled(boolean value);

    void setReady(boolean value);
}
