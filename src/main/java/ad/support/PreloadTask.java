/*
 * Fires one request per URL through the shared RequestQueue, running as a scheduled MediationTask.
 * Each request carries the same type and both parameter maps. Responses are ignored, so the task
 * only triggers the requests; it reports NORMAL priority under a fixed name.
 */
package ad.support;

import java.util.Map;

import app.keyboard.common.util.AppContextHolder;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.base.lib.core.net.request.WebPermissionsHelper;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;

public class PreloadTask implements MediationTask {

    private TaskScheduler callbackHolder = ServiceLocator.get(TaskScheduler.class);
    private final String[] urls;
    private final int type;
    private Map<String, String> params, unionParams;
    public PreloadTask(int type, String[] urls, Map<String, String> params, Map<String, String> unionParams) {
        this.type = type;
        this.urls = urls;
        this.params = params;
        this.unionParams = unionParams;
    }

    @Override
    public void run() {
        // A null or empty URL array ends the task without sending any request.
        if (urls == null || urls.length == 0)
            return;

        for (String url : urls) {
            // Both callbacks are empty, so success and failure leave no trace here.
            WebPermissionsHelper request = new WebPermissionsHelper(type, url, params, unionParams, new HttpResponse.ResponseListener<String>() {
                @Override
                public void onSuccess(HttpResponse<String> response) {

                }

                @Override
                public void onFailure(HttpResponse<String> response) {

                }
            });
            // The queue is obtained through the context held by AppContextHolder, not through any
            // Activity.
            RequestQueue.getInstance(AppContextHolder.getInstance().getContext()).add(request);
        }
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }

    @Override
    public String getName() {
        return "simple-task";
    }
}
