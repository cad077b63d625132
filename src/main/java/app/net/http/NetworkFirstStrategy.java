/*
 * Serves a request from the network first and falls back to cached data only when the remote
 * result is unusable. A body whose code the status checker accepts is reported and, if caching
 * allows, saved to CacheStore without comparing it to the old entry. Failures report the cached
 * entry as HTTP 200 or, without one, an error status, so each call sets a result exactly once.
 */
package app.net.http;

import java.net.HttpURLConnection;

import app.common.util.ClickThrottle;
import app.net.http.cache.CacheEntry;
import app.net.http.cache.CacheStore;
import app.net.http.network.NetworkChecker;
import app.net.logging.Logs;

public class NetworkFirstStrategy extends AsyncHttpRequest {
    /**
     * Controls whether a failed or rejected fetch falls back to the cached entry; when false, such
     * calls always end in an error status.
     */
    public boolean shouldSaveOnFailure = true;

    public NetworkFirstStrategy(HttpRequest request) {
        super(request);
    }

    @Override
    public void onComplete(boolean async) {
        boolean remoteReusable = false;
        ResultStatus remoteStatus = null;
        boolean online = NetworkChecker.isOnline(ServiceLocator.getContext());
        if (online) {
            try {
                remoteStatus = fetch(request);

                remoteReusable = ServiceLocator.getSettings().getStatusChecker().isHttpSuccess(remoteStatus.code);
                if (remoteReusable) {

                    request.setResult(remoteStatus.code, remoteStatus.message);

                    if (ServiceLocator.debugEnabled) {
                        Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求到最新数据");
                    }
                    if (async) {
                        Thread.yield();
                    }


                    // Unlike the cache-first strategy, the new body is saved without checking
                    // whether it matches the stored data.
                    if (request.cacheEnabled) {
                        if (request.shouldSaveCache()) {
                            String key = request.cacheKey();
                            CacheStore.getInstance().save(key, remoteStatus.message, request.maxAgeMs, request.staleAgeMs);
                            if (ServiceLocator.debugEnabled) {
                                Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求成功，保存/更新缓存数据");
                            }
                        } else {
                            if (ServiceLocator.debugEnabled) {
                                Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "有网络，请求失败，不保存缓存");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures after setResult also land here; since remoteReusable is then already
                // true, no second result is reported.
                if (ServiceLocator.debugEnabled) {
                    Logs.e(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), ClickThrottle.newBuilder("[")
                            .append(Thread.currentThread().getName())
                            .append("] 请求网络失败")
                            .toString(), e
                    );
                }
            }

        } else {
            if (ServiceLocator.debugEnabled) {
                Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "当前无网络连接");
            }
            // Only async calls wait timeoutMillis before reporting; sync calls fall through at
            // once.
            if (async) {
                try {
                    Thread.sleep(ServiceLocator.timeoutMillis);
                } catch (InterruptedException ignored) {
                }
            }
        }

        if (!remoteReusable) {
            if (shouldSaveOnFailure) {
                // The cache is read here even when cacheEnabled is false, since only
                // shouldSaveOnFailure is checked.
                String key = request.cacheKey();
                CacheEntry entry = CacheStore.getInstance().get(key);
                if (null != entry) {
                    request.setResult(HttpURLConnection.HTTP_OK, entry.data);

                    if (ServiceLocator.debugEnabled) {
                        Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求失败, 通知缓存的老数据");
                    }
                    return;
                }
            }

            // 1: no network, 2: online but the request failed without a response
            int status = 1;
            // A rejected response passes on its own code with null data.
            if (null != remoteStatus) {
                status = remoteStatus.code;
            } else if (online) {
                status = 2;
            }
            request.setResult(status, null);
        }
    }
}
