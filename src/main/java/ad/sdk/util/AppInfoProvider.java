/*
 * Contract for app metadata: name, debug state, installer, key, id, signature, channel and
 * version. Only getVersionCode takes no Context.
 */
package ad.sdk.util;

import android.content.Context;

/**
 * App metadata provider.
 */
public interface AppInfoProvider {

    String getAppName(Context context);

    boolean isDebug(Context context);

    String getInstallerPackage(Context context);

    String getAppKey(Context context);

    String getAppId(Context context);

    String getSignature(Context context);

    String getChannel(Context context);

    String getVersionName(Context context);

    int getVersionCode();
}
