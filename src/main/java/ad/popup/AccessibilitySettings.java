package ad.popup;

/** The ad SDK's debug settings given at start (DebugSdkConfig). */
public class AccessibilitySettings {
    private final boolean debug;

    public AccessibilitySettings(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
