package ad.sdk.core.api;

import android.app.Application;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.popup.AdUrlProvider;
import ad.popup.SharedPrefsStore;
import ad.feed.impl.AdInitializer;
import splash.ad.SplashAdFactory;
import ad.sdk.core.base.AppInstallSettings;
import ad.sdk.core.impl.ActivityMonitorImpl;
import ad.sdk.core.impl.AdConfigImpl;
import ad.sdk.core.impl.AdLoggerImpl;
import ad.sdk.core.impl.AppInstallSettingsImpl;
import ad.sdk.core.impl.DateFormatterImpl;
import ad.sdk.core.impl.DeviceHelpersImpl;
import ad.sdk.core.impl.DeviceInfoApiImpl;
import ad.sdk.core.impl.HandlerPosterImpl;
import ad.sdk.core.impl.LifecycleDispatchImpl;
import ad.sdk.core.impl.NetPolicyImpl;
import ad.sdk.core.impl.ParamCodecImpl;
import ad.sdk.core.impl.TaskSchedulerImpl;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.mediation.base.util.RequestPolicy;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdSdkFactory;
import ad.sdk.util.DateFormatter;
import ad.sdk.util.DeviceInfoProvider;
import ad.sdk.util.DisplayMetricsHelper;
import ad.sdk.util.HandlerPoster;
import ads.deviceinfo.DeviceInfoApi;
import ads.deviceinfo.InstallTimeReporter;
import ads.deviceinfo.RemoteConfigSource;
import app.ads.union.bridge.UnionAdManager;
import app.ads.union.sdk.KeyboardView2;
import app.ads.union.sdk.SdkInitializer;
import ad.adapter.gdt.reward.GdtSdkInitializer;
import ad.video.adapter.KsSdkInitializer;
import ads.ttsdk.provider.AdSdkInitializer;
import ad.klevin.adapter.KlevinSdkInitializer;
import adapter.baidu.express.BaiduSdkProvider;
import app.sdk.link.config.DefaultFlagHolder;
import app.sdk.link.config.FlagHolder;
import app.sdk.link.config.LinkConfigManager;
import app.sdk.link.config.UrlProvider;
import app.net.request.LinkReportTask;
import app.tracking.core.LifecycleDispatch;
import app.tracking.core.MessageListener;
import app.tracking.core.ParamCodec;
import app.core.sdk.common.api.ImageDownloader;
import com.sdk.lib.core.util.CryptoUtils;

/**
 * Starts the ad SDK: registers its services, creates the ad manager with the app's init config
 * and starts the ad networks, which register their loaders.
 */
public class AdLogger {
    private AdLogger() {
    }

    public static synchronized void init(Application app, KeyboardView2 config) {
        registerServices(app, config);
        ad.dsp.timeout.TimeOutReporter.init();
        app.registerActivityLifecycleCallbacks(LinkReportTask.lifecycleCallback);
        UnionAdManager.createInstance(app, config);
        // the app's networks; one registered under the same name before the SDK started stays
        SdkInitializer.NETWORKS.putIfAbsent("gdtsdk", new GdtSdkInitializer());
        SdkInitializer.NETWORKS.putIfAbsent("kuaishousdk", new KsSdkInitializer());
        SdkInitializer.NETWORKS.putIfAbsent("toutiaosdk", new AdSdkInitializer());
        SdkInitializer.NETWORKS.putIfAbsent("ykysdk", new KlevinSdkInitializer());
        SdkInitializer.NETWORKS.putIfAbsent("baidusdk", new BaiduSdkProvider());
        SdkInitializer.NETWORKS.putIfAbsent("hezan", new AdInitializer());
        // selratec's splash, under the one network name no other adapter takes
        UnionAdManager.getInstance().registerFactory("juhesdk", new SplashAdFactory());
        UnionAdManager.initUnionSdk(app);
    }

    private static void registerServices(Application app, KeyboardView2 config) {
        ServiceLocator.register(HandlerPoster.class, new HandlerPosterImpl());
        ServiceLocator.register(TaskScheduler.class, new TaskSchedulerImpl());
        ServiceLocator.register(AdConfig.class, new AdConfigImpl());
        ServiceLocator.register(ConfigFetcher.class, new SharedPrefsStore());
        ServiceLocator.register(DateFormatter.class, new DateFormatterImpl());
        ServiceLocator.register(AdSdkFactory.class, new AdSdkFactory());
        AdLoggerImpl logger = new AdLoggerImpl();
        ServiceLocator.register(ad.sdk.util.AdLogger.class, logger);
        ServiceLocator.register(MessageListener.class, logger);
        DeviceHelpersImpl helpers = new DeviceHelpersImpl();
        ServiceLocator.register(DisplayMetricsHelper.class, helpers);
        ServiceLocator.register(ActivityHelper.class, helpers);
        ServiceLocator.register(DeviceInfoProvider.class, helpers);
        NetPolicyImpl policy = new NetPolicyImpl();
        ServiceLocator.register(RequestPolicy.class, policy);
        ServiceLocator.register(CryptoUtils.class, policy);
        ServiceLocator.register(ParamCodec.class, new ParamCodecImpl());
        ServiceLocator.register(sdk.base.core.common.service.Toaster.class, new ad.sdk.core.impl.ToasterImpl());
        FlagHolder flags = new DefaultFlagHolder();
        flags.setReady(config.isDebugMode());
        flags.setEnabled(config.isTestMode());
        ServiceLocator.register(FlagHolder.class, flags);
        ServiceLocator.register(ActivityMonitor.class, new ActivityMonitorImpl(app));
        ServiceLocator.register(AppInstallSettings.class, new AppInstallSettingsImpl(app, config.getDeviceInfoSource()));
        ServiceLocator.register(DeviceInfoApi.class, new DeviceInfoApiImpl(app, config.getDeviceInfoSource()));
        ServiceLocator.register(LifecycleDispatch.class, new LifecycleDispatchImpl());
        LinkConfigManager urls = new LinkConfigManager();
        ServiceLocator.register(UrlProvider.class, urls);
        ServiceLocator.register(RemoteConfigSource.class, new InstallTimeReporter());
        ServiceLocator.register(ImageDownloader.class, config.getImageLoader());
        urls.init(app, new AdUrlProvider(config.isTestMode()));
    }
}
