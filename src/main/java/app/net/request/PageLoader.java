/*
 * Requests an ad through a SignedRequest. When the response carries items, it attaches the cache
 * store to the first item as its listener and delivers that item wrapped in a RewardAd. load()
 * only queues the request. The outcome arrives later through the page callback as onLoaded or
 * onError.
 */
package app.net.request;

import java.util.List;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.RequestQueue;
import ad.sdk.task.TaskScheduler;
import app.ads.core.CacheStore;
import app.ads.core.LoaderContract;
import app.ads.model.AdItem;
import app.ads.model.AdSdk;
import app.ads.model.BaseSession;
import sdk.ads.core.reward.RewardAd;
import app.keyboard.common.util.AppContextHolder;

/**
 * 广告页面加载器
 */
public class PageLoader {

    private LoaderContract.PageCallback callback;
    private CacheStore cacheStore;
    private TaskScheduler helper = ServiceLocator.get(TaskScheduler.class);

    public PageLoader(CacheStore cacheStore, LoaderContract.PageCallback callback) {
        this.cacheStore = cacheStore;
        this.callback = callback;
    }

    public void load() {
        HttpRequest request = new HttpRequest(cacheStore);
        SignedRequest signedRequest = new SignedRequest(request, new SignedRequest.ResultCallback() {
            @Override
            public void onSuccess(AdResponse response) {
                if (response != null) {
                    // The raw response is stored under its own report key before the items are
                    // inspected.
                    AdSdk.getInstance().getReportStore().put("callback_params_cache", response.getRawData());
                    List<AdItem> list = response.getItems();
                    if (list != null && !list.isEmpty()) {
                        if (list.isEmpty()) {
                            callback.onError(-1, "unknown");
                        } else {
                            // Only the first item is used, and the cache store is set as its
                            // listener before the RewardAd wraps it.
                            BaseSession item = list.get(0);
                            item.setListener(cacheStore);
                            RewardAd pageResult = new RewardAd(item);
                            callback.onLoaded(pageResult);
                        }
                        return;
                    }
                }
                // Reached for a null response or a null or empty item list, with the generic -1
                // and "unknown".
                callback.onError(-1, "unknown");
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
        RequestQueue.get(AppContextHolder.getInstance().getContext()).add(signedRequest);
    }

}
