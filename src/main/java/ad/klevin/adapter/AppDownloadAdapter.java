/*
 * Bridges download lifecycle callbacks from the Klevin SDK to the listeners held by a Material ad.
 * Each callback builds an AdStatusEvent from a numeric status code and a progress value and stores
 * it with setDownloadStatus. It then walks the ad's set of listener references and calls the
 * matching AdListener method. The status is stored before the listener set is read, so it updates
 * even when the ad has no listeners. Progress is a whole percentage capped at 100.
 */
package ad.klevin.adapter;

import com.tencent.klevin.ads.ad.AppDownloadListener;
import com.valsanor.bbb.e.mediation.source.Material;

import java.util.HashSet;

import ads.union.sdk.core.ref.WeakListenerRef;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;

/**
 * 应用下载适配器
 *
 * <p>将 Klevin 的 AppDownloadListener 回调转换为统一的下载状态回调
 */
public class AppDownloadAdapter {

    /**
     * 创建应用下载监听器
     *
     * @param ad       广告数据
     * @return Klevin AppDownloadListener
     */
    public static AppDownloadListener createListener(final Material ad) {
        // The returned listener captures the ad, so every callback writes to that same Material.
        return new AppDownloadListener() {
            @Override
            public void ewEwqe() {
                // Code 1 with progress 0 is paired with onIdle; the codes are passed through as
                // they stand.
                AdStatusEvent event = new AdStatusEvent(1, 0);
                ad.setDownloadStatus(event);
                
                HashSet<WeakListenerRef<AdListener>> refs = ad.getDownloadListeners();
                // A null listener set ends the callback after the status has already been stored.
                if (refs == null) return;
                for (WeakListenerRef<AdListener> listenerRef : refs) {
                    AdListener listener = listenerRef.get();
                    // Entries whose get() returns null are skipped and left in the set.
                    if (listener != null) {
                        listener.onIdle();
                    }
                }
            }

            @Override
            public void EWEQwQWeW(long totalBytes, long currentBytes, String appName, String appIcon) {
                // Whole percentage from byte counts. A zero or negative total gives 0 instead of
                // dividing by zero. For example, 500 of 2000 bytes gives 500*100/2000 = 25. The
                // multiply happens in long before the cast.
                int progress = totalBytes <= 0 ? 0 : (int)((currentBytes * 100) / totalBytes);
                // Caps the value when current exceeds total: 2500 of 2000 gives 125, which is
                // stored as 100.
                if (progress > 100) progress = 100;
                
                // 创建进度事件
                AdStatusEvent event = new AdStatusEvent(2, progress);
                ad.setDownloadStatus(event);
                
                HashSet<WeakListenerRef<AdListener>> refs = ad.getDownloadListeners();
                if (refs == null) return;
                for (WeakListenerRef<AdListener> listenerRef : refs) {
                    AdListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDownloadActive(progress);
                    }
                }
            }

            @Override
            public void eEWwQQE(long totalBytes, long currentBytes, String appName, String appIcon) {
                // Same percentage rule as the progress callback, here paired with code 5 and
                // onDownloadPaused.
                int progress = totalBytes <= 0 ? 0 : (int)((currentBytes * 100) / totalBytes);
                if (progress > 100) progress = 100;
                
                AdStatusEvent event = new AdStatusEvent(5, progress);
                ad.setDownloadStatus(event);
                
                HashSet<WeakListenerRef<AdListener>> refs = ad.getDownloadListeners();
                if (refs == null) return;
                for (WeakListenerRef<AdListener> listenerRef : refs) {
                    AdListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDownloadPaused(progress);
                    }
                }
            }

            @Override
            public void eQQWq(String appName, String appIcon) {
                // 安装完成
                AdStatusEvent event = new AdStatusEvent(4, 100);
                // This callback gets no byte counts, so progress is fixed at 100 with code 4
                // before onInstalled is called.
                ad.setDownloadStatus(event);
                
                HashSet<WeakListenerRef<AdListener>> refs = ad.getDownloadListeners();
                if (refs == null) return;
                for (WeakListenerRef<AdListener> listenerRef : refs) {
                    AdListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onInstalled();
                    }
                }
            }

            @Override
            public void WEWe(long totalBytes, String appName, String appIcon) {
                // 下载完成
                AdStatusEvent event = new AdStatusEvent(3, 100);
                // Code 3 with a fixed progress of 100, followed by onDownloadFinished.
                ad.setDownloadStatus(event);
                
                HashSet<WeakListenerRef<AdListener>> refs = ad.getDownloadListeners();
                if (refs == null) return;
                for (WeakListenerRef<AdListener> listenerRef : refs) {
                    AdListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDownloadFinished();
                    }
                }
            }

            @Override
            public void QWqWe(long totalBytes, long currentBytes, String appName, String appIcon) {
                // Failure still reports how far the download got, computed and capped as above,
                // with code 6 and onDownloadFailed.
                int progress = totalBytes <= 0 ? 0 : (int)((currentBytes * 100) / totalBytes);
                if (progress > 100) progress = 100;
                
                AdStatusEvent event = new AdStatusEvent(6, progress);
                ad.setDownloadStatus(event);
                
                HashSet<WeakListenerRef<AdListener>> refs = ad.getDownloadListeners();
                if (refs == null) return;
                for (WeakListenerRef<AdListener> listenerRef : refs) {
                    AdListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDownloadFailed(progress);
                    }
                }
            }
        };
    }
}
