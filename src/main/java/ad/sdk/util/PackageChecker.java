/*
 * Contract for checking whether a package is installed.
 */
package ad.sdk.util;

import android.content.Context;

/**
 * Package installation checker.
 */
public interface PackageChecker {
    boolean isPackageInstalled(Context context, String packageName);
}
