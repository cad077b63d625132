package ads.ttsdk.provider;

import com.bykv.vk.openvk.TTAppDownloadListener;

import java.util.HashSet;

import ad.mediation.waterfall.loader.NativeAdBase;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import ads.union.sdk.core.ref.WeakListenerRef;

/** Relays a CSJ download ad's download states to the ad's status and its listeners. */
public class ToutiaoDownloadListenerFactory {
    private ToutiaoDownloadListenerFactory() {
    }

    public static TTAppDownloadListener create(NativeAdBase ad) {
        return new TTAppDownloadListener() {
            private void post(int status, int progress) {
                ad.postStatusEvent(new AdStatusEvent(status, progress));
            }

            private int percent(long total, long current) {
                return total > 0 ? (int) (current * 100 / total) : 0;
            }

            private HashSet<WeakListenerRef<AdListener>> listeners() {
                HashSet<WeakListenerRef<AdListener>> set = ad.getListeners();
                return set != null ? set : new HashSet<>();
            }

            @Override
            public void onIdle() {
                post(1, 0);
                for (WeakListenerRef<AdListener> ref : listeners()) if (ref.get() != null) ref.get().onIdle();
            }

            @Override
            public void onDownloadActive(long total, long current, String fileName, String appName) {
                int progress = percent(total, current);
                post(2, progress);
                for (WeakListenerRef<AdListener> ref : listeners()) if (ref.get() != null) ref.get().onDownloadActive(progress);
            }

            @Override
            public void onDownloadPaused(long total, long current, String fileName, String appName) {
                int progress = percent(total, current);
                post(5, progress);
                for (WeakListenerRef<AdListener> ref : listeners()) if (ref.get() != null) ref.get().onDownloadPaused(progress);
            }

            @Override
            public void onDownloadFailed(long total, long current, String fileName, String appName) {
                int progress = percent(total, current);
                post(6, progress);
                for (WeakListenerRef<AdListener> ref : listeners()) if (ref.get() != null) ref.get().onDownloadFailed(progress);
            }

            @Override
            public void onDownloadFinished(long total, String fileName, String appName) {
                post(3, 100);
                for (WeakListenerRef<AdListener> ref : listeners()) if (ref.get() != null) ref.get().onDownloadFinished();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                post(4, 100);
                for (WeakListenerRef<AdListener> ref : listeners()) if (ref.get() != null) ref.get().onInstalled();
            }
        };
    }
}
