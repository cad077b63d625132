/*
 * Sends one report as an HTTP request when run by the scheduler. It checks the report id against
 * RequestPolicy and merges config-source headers with the report's params. The merged map
 * optionally goes through ParamCodec and is exposed through the getParams of a JsonGetRequest
 * queued on the app-wide RequestQueue.
 */
package ad.report;

import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.json.JsonGetRequest;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.sdk.mediation.base.util.RequestPolicy;
import app.keyboard.common.util.AppContextHolder;
import ads.deviceinfo.RemoteConfigSource;
import app.tracking.core.ParamCodec;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdRequestTask implements MediationTask {

    private Report report;

    private TaskScheduler scheduler = ServiceLocator.get(TaskScheduler.class);

    private ParamCodec codec = ServiceLocator.get(ParamCodec.class);

    private RemoteConfigSource configSource = ServiceLocator.get(RemoteConfigSource.class);

    public AdRequestTask(Report report) {
        this.report = report;
    }

    @Override
    public void run() {

        // The report id is used as the request URL; if the policy rejects it, the task ends
        // without sending.
        String url = report.getReportId();
        RequestPolicy config = ServiceLocator.get(RequestPolicy.class);
        boolean permitted = config.isAllowed(url);
        if (!permitted) {

            return;
        }
        // Any exception while building or queuing the request is caught and dropped, so run never
        // throws to the scheduler.
        try {
            // Config-source entries go in first, so a report param with the same key overrides
            // them.
            Map<String, String> headers = new HashMap<String, String>();
            headers.putAll(configSource.getHeaders());
            headers.putAll(report.getParams());
            Map<String, String> encoded;
            // The codec comes from ServiceLocator and may be absent; then the merged map is sent
            // unchanged.
            if (codec != null) {
                encoded = codec.transformParams(headers);
            } else {
                encoded = headers;
            }
            JsonGetRequest request = new JsonGetRequest(1, url,
                    new HttpResponse.ResponseListener<String>() {
                        @Override
                        public void onSuccess(HttpResponse<String> response) {

                        }

                        @Override
                        public void onFailure(HttpResponse<String> response) {
                        }
                    }) {
                // The anonymous subclass supplies the prepared map as the request params; encoded
                // is effectively final, so the inner class can capture it.
                @Override
                public Map<String, String> getParams() {
                    return encoded;
                }
            };
            // The request is only enqueued; run returns without waiting for a response.
            Context context = AppContextHolder.getInstance().getContext();
            RequestQueue.getInstance(context).add(request);
        } catch (Exception e) {

        }

    }

    /**
     * Returns the report type, not the report id that run actually requests.
     */
    @Override
    public String getUrl() {

        return report.getReportType();
    }

    @Override
    public TaskPriority getPriority() {

        return TaskPriority.NORMAL;
    }
}
