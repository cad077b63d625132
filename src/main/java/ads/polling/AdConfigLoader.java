/*
 * Resolves an ad config for an app id and network. It reuses the given config when its version
 * equals the polling config's update time, otherwise looks one up with PermissionHost.find.
 * Failing both, it loads one from the platform provider and saves it, or returns a NullAdConfig
 * when there is no provider.
 */
package ads.polling;

import ads.splash.loader.AdSdk;
import ad.sdk.mediation.base.ads.api.AdConfigProvider;

public class AdConfigLoader implements Logger {
    @Override
    public AdConfig load(String appId, String network, AdConfig config) {
        AdConfig newConfig = null;
        if (config != null) {
            long updateTime = AdPollingConfig.getInstance().getUpdateTime();
            long vsersion = config.version();
            // Because savePollingJson stamps a new update time, any config saved before it no
            // longer matches and is looked up again.
            if (updateTime == vsersion) {
                newConfig = config;
            } else {
                newConfig = PermissionHost.find(appId, network);
            }
        } else {
            newConfig = PermissionHost.find(appId, network);
        }

        if (newConfig == null) {
            AdConfigProvider provider = AdSdk.getPlatform().getProvider();
            if (provider == null) {
                return new NullAdConfig();
            } else {
                newConfig = provider.load(appId, network);
                newConfig.save();
            }
        }
        return newConfig;
    }
}
