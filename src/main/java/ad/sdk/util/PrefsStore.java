/*
 * Contract for stored session, user and install ids, and for named flags that can be set and
 * tested.
 */
package ad.sdk.util;

import android.content.Context;

/**
 * Persistent storage for IDs and flags.
 */
public interface PrefsStore {

    String getSessionId(Context context);

    boolean putFlag(Context context, String key);

    boolean hasFlag(Context context, String key);

    String getUserId(Context context);

    void setInstallId(Context context, String id);

    String getInstallId(Context context);
}
