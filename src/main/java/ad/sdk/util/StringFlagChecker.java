package ad.sdk.util;

import android.content.Context;

/**
 * Context-bound string flag checker.
 */
public interface StringFlagChecker {
    /** Returns true if the flag String is set. */
    boolean isSet(Context context, String flag);

    /** Returns true if the Context contains the flag. */
    boolean contains(Context context, String flag);
}
