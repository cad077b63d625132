/*
 * Serves a request from the local cache first and the network second, using the fetch and
 * setResult of its AsyncHttpRequest base. A cache entry still fresh within maxAgeMs ends the call
 * with no network access. Otherwise the remote body is fetched, reported when the status checker
 * accepts its code, and written back to CacheStore. In async mode an older entry may be reported
 * before the fetch, so the request can see setResult twice; a sync call sees it exactly once.
 */
package app.net.http;

import java.net.HttpURLConnection;

import app.common.util.ClickThrottle;
import app.net.http.cache.CacheEntry;
import app.net.http.cache.CacheStore;
import app.net.http.network.NetworkChecker;
import app.net.logging.Logs;
import app.util3.StringUtils;

public class CacheFirstStrategy extends AsyncHttpRequest {
    /**
     * When true, an async call may report an entry past maxAgeMs but within the larger of maxAgeMs
     * and staleAgeMs before fetching; when false, such a call waits for the network.
     */
    public boolean shouldRefreshFresh = true;

    public CacheFirstStrategy(HttpRequest request) {
        super(request);
    }

    @Override
    public void onComplete(boolean async) {
        final long startTime = System.currentTimeMillis();

        CacheEntry entry = null;
        String key = null;
        // Set once old data has been reported, so later steps neither report it again nor report a
        // remote body identical to it.
        boolean staleDelivered = false;
        // With caching disabled, key and entry stay null, so a failed fetch has no cache fallback
        // and ends in an error status.
        if (request.cacheEnabled) {
            key = request.cacheKey();
            entry = CacheStore.getInstance().get(key);

            if (ServiceLocator.debugEnabled) {
                Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), ClickThrottle.newBuilder("getCache use: ")
                        .append(System.currentTimeMillis() - startTime).toString()
                );
            }

            if (null != entry) {
                // A hit here ends the call with HTTP 200 and the cached data, skipping the network
                // even when offline.
                if (entry.isFresh(request.maxAgeMs)) {
                    request.setResult(HttpURLConnection.HTTP_OK, entry.data);
                    if (ServiceLocator.debugEnabled) {
                        Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "缓存没有过期, 直接返回数据");
                    }
                    return;
                }
                // Covers entries past maxAgeMs that still pass isFresh for the larger of maxAgeMs
                // and staleAgeMs. In async mode with shouldRefreshFresh, the old data is delivered
                // now and the fetch below still runs.
                if (async && shouldRefreshFresh && entry.isFresh(Math.max(request.maxAgeMs, request.staleAgeMs))) {
                    request.setResult(HttpURLConnection.HTTP_OK, entry.data);
                    staleDelivered = true;

                    if (ServiceLocator.debugEnabled) {
                        Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "缓存过期, FetchType=Normal 允许先通知老数据");
                    }
                    // Lets other threads run after the early result, before this thread starts the
                    // network fetch.
                    Thread.yield();
                }
            }
        }

        boolean remoteReusable = false;
        ResultStatus remoteStatus = null;
        boolean online = NetworkChecker.isOnline(ServiceLocator.getContext());
        if (online) {
            try {
                remoteStatus = fetch(request);

                // A code the status checker rejects leaves remoteReusable false, so the fallback
                // at the end handles it.
                remoteReusable = ServiceLocator.getSettings().getStatusChecker().isHttpSuccess(remoteStatus.code);
                if (remoteReusable) {

                    // Notification is skipped only when the stale data was already delivered and
                    // the remote body matches the cached data.
                    if (null == entry || !staleDelivered || !StringUtils.isSameContent(entry.data, remoteStatus.message)) {
                        request.setResult(remoteStatus.code, remoteStatus.message);

                        if (ServiceLocator.debugEnabled) {
                            Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求到最新数据");
                        }
                        if (async) {
                            Thread.yield();
                        }
                    } else if (ServiceLocator.debugEnabled) {
                        Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "最新请求到到数据和本地缓存相同, 不再重复通知");
                    }

                    if (request.cacheEnabled) {
                        if (request.shouldSaveCache()) {
                            // Identical bodies only have their timestamps renewed through refresh;
                            // any other body, or no previous entry, is written with save.
                            if (null != entry && StringUtils.isSameContent(entry.data, remoteStatus.message)) {
                                CacheStore.getInstance().refresh(key, request.maxAgeMs, request.staleAgeMs);
                                if (ServiceLocator.debugEnabled) {
                                    Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求成功，新老数据相同, 仅更新缓存时间");
                                }
                            } else {
                                CacheStore.getInstance().save(key, remoteStatus.message, request.maxAgeMs, request.staleAgeMs);
                                if (ServiceLocator.debugEnabled) {
                                    Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求成功，保存/更新缓存数据");
                                }
                            }
                        } else {
                            if (ServiceLocator.debugEnabled) {
                                Logs.w(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "有网络，请求失败，不保存缓存");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures from fetch and from the steps after it land here; if one occurs after
                // remoteReusable became true, no fallback result follows.
                if (ServiceLocator.debugEnabled) {
                    Logs.w(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), ClickThrottle.newBuilder("[")
                            .append(Thread.currentThread().getName())
                            .append("] 请求网络失败")
                            .append(" E:").append(e.getMessage()).toString()
                    );
                }
            }
        } else {
            if (ServiceLocator.debugEnabled) {
                Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "当前无网络连接");
            }
            if (async) {
                try {
                    // Only async calls wait timeoutMillis before the cached or error result is
                    // reported; a sync call falls through at once.
                    Thread.sleep(ServiceLocator.timeoutMillis);
                } catch (InterruptedException ignored) {
                }
            }
        }
        if (!remoteReusable) {
            if (null != entry) {
                // If the earlier branch at the top already delivered the stale data, it is not
                // sent again here.
                if (!staleDelivered) {
                    request.setResult(HttpURLConnection.HTTP_OK, entry.data);

                    if (ServiceLocator.debugEnabled) {
                        Logs.d(HttpRequest.class.getSimpleName() + " - " + getClass().getSimpleName(), "请求失败, 通知缓存的老数据");
                    }
                }
            } else {
                // 1: no network, 2: online but the request failed without a response
                int status = 1;
                // A response whose code the status checker rejected is passed on with that code
                // and null data, e.g. 500 if that code is rejected.
                if (null != remoteStatus) {
                    status = remoteStatus.code;
                } else if (online) {
                    status = 2;
                }
                request.setResult(status, null);
            }
        }
    }
}
