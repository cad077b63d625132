/*
 * Starts the Klevin SDK at most once while a static flag is set, then registers the ykysdk ad
 * loaders. init returns early when the KlevinManager class is absent or a start is already under
 * way. The failure callback clears the flag, so a later init call can try again.
 */
package ad.klevin.adapter;

import android.content.Context;

import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;

import ads.sdk.mediation.core.check.ClassPresenceChecker;
import app.ads.union.sdk.SdkInitializer;
import app.ads.union.bridge.UnionAdManager;

public class KlevinSdkInitializer implements SdkInitializer {
    
    public static final String KLEVIN_MANAGER_CLASS = "com.tencent.klevin.KlevinManager";
    /**
     * Static, so it is shared by all instances. It is set before KlevinManager.init, and in this
     * class only the failure callback clears it.
     */
    private static boolean initStarted;

    public static boolean setInitStarted(boolean started) {
        initStarted = started;
        return started;
    }

    @Override
    public void init(Context context, String appId) {
        // 检查 SDK 是否存在
        if (!ClassPresenceChecker.isClassPresent(KLEVIN_MANAGER_CLASS)) {
            return;
        }
        
        if (initStarted) {
            return;
        }
        
        this.initStarted = true;
        
        // 配置 Klevin SDK
        KlevinConfig config = new KlevinConfig.Builder()
                .appId(appId)
                .build();
        
        KlevinManager.init(context, config, new InitializationListener() {
            @Override
            public void WEWe() {
            }

            @Override
            public void EWEQwQWeW(int errorCode, String errorMsg) {
                // 初始化失败
                setInitStarted(false);
            }

            @Override
            public void eEWwQQE(boolean success, String msg) {
            }
        });

        // Runs right after init is requested, without waiting for any callback, so loaders are
        // registered even if initialization later fails. A retry after a failure registers them
        // again.
        AdSlotRegistrar.registerSlots(UnionAdManager.getInstance());
    }
}
