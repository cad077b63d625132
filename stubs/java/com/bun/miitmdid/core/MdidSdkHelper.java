package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not on Maven Central; its native msaoaidsec
 * exists only on devices). This machine has no device-id service: InitSdk answers at once that
 * ids are not supported, with empty ids.
 */
public class MdidSdkHelper {
    public static boolean InitCert(Context context, String pem) {
        return pem != null && pem.contains("-----BEGIN CERTIFICATE-----");
    }

    public static void setGlobalTimeout(long millis) {
    }

    public static int InitSdk(Context context, boolean enabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                public boolean isSupported() { return false; }
                public String getOAID() { return ""; }
                public String getVAID() { return ""; }
                public String getAAID() { return ""; }
            });
        }
        return 0;
    }
}
