package com.xm.xmcommon.business.mdid;

import android.content.Context;

/**
 * Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): its entry for the MSA
 * device-id library, whose native part exists only on devices. Nothing to load here.
 */
public class XMJLibraryHelper {
    public static void initEntry(Context context) {
    }
}
