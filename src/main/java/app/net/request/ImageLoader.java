/*
 * Requests an ad through a SignedRequest built from the cache store. When items come back, it
 * downloads the first image of the first item and passes that item, with the drawable attached, to
 * the image callback. load() only queues the request. The success callback first records the raw
 * response in the SDK report store, and then a second asynchronous image download decides the
 * final outcome. Every local failure path reports code -1 with "unknown". Transport and server
 * errors pass through with their own code and message.
 */
package app.net.request;

import android.graphics.drawable.Drawable;

import java.util.List;

import ad.sdk.callback.image.DrawableCallback;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.RequestQueue;
import ad.sdk.task.TaskScheduler;
import app.ads.core.CacheStore;
import app.ads.core.ImageInfo;
import app.ads.core.LoaderContract;
import app.ads.model.AdItem;
import app.ads.model.AdSdk;
import app.ads.result.AdImageResult;
import app.keyboard.common.util.AppContextHolder;

/**
 * 图片加载器
 */
public class ImageLoader {

    private LoaderContract.ImageCallback callback;
    private CacheStore cacheStore;
    private TaskScheduler helper = ServiceLocator.get(TaskScheduler.class);

    public ImageLoader(CacheStore cacheStore, LoaderContract.ImageCallback callback) {
        this.cacheStore = cacheStore;
        this.callback = callback;
    }

    public void load() {
        HttpRequest request = new HttpRequest(cacheStore);
        SignedRequest signedRequest = new SignedRequest(request, new SignedRequest.ResultCallback() {
            @Override
            public void onSuccess(AdResponse response) {
                // Stays true unless a non-empty item list arrives. That branch reports its own
                // outcome, so the fallback error at the end fires only for a null response or a
                // null or empty list.
                boolean isEmpty = true;
                if (response != null) {
                    AdSdk.getInstance().getReportStore().put("callback_params_rt_union", response.getRawData());
                    List<AdItem> list = response.getItems();
                    if (list != null) {
                        if (!list.isEmpty()) {
                            isEmpty = false;
                            AdItem item = list.get(0);
                            List<ImageInfo> images = item.getAppList();
                            // An item without images ends the load here with an error. Returning
                            // also skips the fallback check, which would not fire anyway because
                            // isEmpty was already cleared.
                            if (images == null || images.isEmpty()) {
                                if (callback != null) {
                                    callback.onError(-1, "unknown");
                                }
                                return;
                            }
                            ImageInfo battleResult = images.get(0);
                            // Only the first image URL of the first item is loaded; any later
                            // images and items are ignored.
                            AdSdk.getInstance().loadImage(AdSdk.getInstance().getContext(), battleResult.getUrl(), new DrawableCallback() {
                                @Override
                                public void onSuccess(Drawable drawable) {
                                    // The result is built from the whole item and the cache store,
                                    // and the downloaded drawable is attached afterwards.
                                    AdImageResult imageResult = AdImageResult.create(AdSdk.getInstance().getContext(),
                                            item, cacheStore);
                                    imageResult.setDrawable(drawable);
                                    if (callback != null) {
                                        callback.onLoaded(imageResult);
                                    }
                                }

                                @Override
                                public void onError(Exception error) {
                                    if (callback != null) {
                                        callback.onError(-1, "unknown");
                                    }
                                }
                            });
                        }
                    }
                }
                if (isEmpty) {
                    callback.onError(-1, "unknown");
                }
            }

            @Override
            public void onError(int code, String message) {
                // Transport failures and server responses without items arrive here with code and
                // message already normalized by SignedRequest.ResultCallback.
                callback.onError(code, message);
            }
        });
        // Queues the request and returns at once; every callback above runs later, from the
        // request queue.
        RequestQueue.get(AppContextHolder.getInstance().getContext()).add(signedRequest);
    }

}
