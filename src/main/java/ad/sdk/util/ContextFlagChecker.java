package ad.sdk.util;

import android.content.Context;

/**
 * Context-bound boolean state checker.
 */
public interface ContextFlagChecker {
    /** Returns true if the associated state is enabled. */
    boolean isEnabled(Context context);

    /** Returns true if the associated state is active. */
    boolean isActive(Context context);
}
