package app.ads.union.sdk;

import ad.popup.AccessibilitySettings;
import ad.sdk.core.api.DeviceInfoSource;
import ad.sdk.core.api.slot.provider.SlotConfigProvider;
import app.ads.mediation.bridge.AdLoaderHub;
import app.core.sdk.common.api.ImageDownloader;

/** The ad SDK's init config: what the app gives it at start (built by AdInitializer). */
public class KeyboardView2 {
    private ImageDownloader imageLoader;
    private SlotConfigProvider slotConfigProvider;
    private DeviceInfoSource deviceInfoSource;
    private AccessibilitySettings debugSdkConfig;
    private boolean debugMode;
    private boolean testMode;

    public ImageDownloader getImageLoader() {
        return imageLoader;
    }

    public SlotConfigProvider getSlotConfigProvider() {
        return slotConfigProvider;
    }

    public DeviceInfoSource getDeviceInfoSource() {
        return deviceInfoSource;
    }

    public AccessibilitySettings getDebugSdkConfig() {
        return debugSdkConfig;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public AdLoaderHub getHub() {
        return new AdLoaderHub(slotConfigProvider);
    }

    public static class Builder {
        private final KeyboardView2 config = new KeyboardView2();

        public Builder setImageLoader(ImageDownloader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder setSlotConfigProvider(SlotConfigProvider provider) {
            config.slotConfigProvider = provider;
            return this;
        }

        public Builder setDeviceInfoSource(DeviceInfoSource source) {
            config.deviceInfoSource = source;
            return this;
        }

        public Builder setDebugSdkConfig(AccessibilitySettings debugSdkConfig) {
            config.debugSdkConfig = debugSdkConfig;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            config.testMode = testMode;
            return this;
        }

        public KeyboardView2 build() {
            return config;
        }
    }
}
