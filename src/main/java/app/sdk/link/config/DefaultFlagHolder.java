/*
 * Keeps two boolean flags as plain fields; both start false and change only through their setters.
 */
package app.sdk.link.config;

import android.content.Context;

public class DefaultFlagHolder implements FlagHolder {
    private boolean enabled;
    private boolean ready;

    @Override
    public boolean isEnabled(Context context) {
        return this.enabled;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public void setReady(boolean value) {
        this.ready = value;
    }
}
