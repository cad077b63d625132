package com.xm.xmcommon;

import android.app.Application;
import com.xm.xmcommon.base.XMGlobal;

/**
 * Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): preInit keeps the
 * Application and the config (read back by XMGlobal and XMParam); nothing is sent anywhere.
 */
public class XMCommonManager {
    private static final XMCommonManager INSTANCE = new XMCommonManager();
    private boolean initialized;

    public static XMCommonManager getInstance() { return INSTANCE; }

    public void preInit(Application application, XMCommonConfig config) {
        XMGlobal.setup(application, config);
    }

    public void init() { initialized = true; }

    public boolean isInitialized() { return initialized; }
}
