/*
 * Uploads a batch of JSON reports as one network request, run as a task by the TaskScheduler. run
 * takes the target URL from the first report and stops if AdConfig does not enable that URL. It
 * then builds a body with the common params under param and each report's JSON under content.
 * ParamCodec turns that body into request params, and the request is added to the app's
 * RequestQueue with caching off. Its response is ignored.
 */
package ad.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.keyboard.common.util.AppContextHolder;
import app.tracking.core.ParamCodec;
import ads.deviceinfo.RemoteConfigSource;
import ad.sdk.net.BaseRequest;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.ParamsRequest;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdConfig;

public class ReportUploadTask implements MediationTask {

    private TaskScheduler taskScheduler = ServiceLocator.get(TaskScheduler.class);

    /**
     * Only the first report's id picks the URL, so every report in the list is sent there.
     */
    private List<JsonReport> reports;

    private ParamCodec requester = ServiceLocator.get(ParamCodec.class);

    private RemoteConfigSource commonParams = ServiceLocator.get(RemoteConfigSource.class);

    public ReportUploadTask(List<JsonReport> reports) {
        this.reports = reports;
    }

    public ReportUploadTask(JsonReport report) {
        this.reports = new ArrayList<JsonReport>(1);
        this.reports.add(report);
    }

    private boolean running = true;

    @Override
    public void run() {
        if (reports == null || reports.isEmpty()) {
            return;
        }

        String url = reports.get(0).getReportId();

        AdConfig rc = ServiceLocator.get(AdConfig.class);
        if (!rc.isEnabled(url)) {
            return;
        }

        try {
            JSONObject rootDescription = new JSONObject();

            // The common params go into the body as a JSON string, not as a nested object.
            String common = commonParams.toJson().toString();
            rootDescription.put("param", common);

            JSONArray array = new JSONArray();
            for (JsonReport report : reports) {
                array.put(report.toJson());
            }

            rootDescription.put("content", array);
            ParamCodec codec = requester;
            // With no codec registered, nothing is sent and nothing is printed.
            if (codec == null) return;

            Map params = codec.parseParams(rootDescription.toString());
            BaseRequest request = new ParamsRequest(1, url, params,
                    new HttpResponse.ResponseListener<String>() {
                        @Override
                        public void onSuccess(HttpResponse<String> response) {
                        }

                        @Override
                        public void onError(HttpResponse<String> error) {
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // The override returns only this one header for the request.
                    headers.put("Content-Encoding", "gzip");
                    return headers;
                }
            };
            request.setShouldCache(false);
            RequestQueue q = RequestQueue.getInstance(AppContextHolder.getInstance().getContext());
            q.add(request);

        } catch (Exception e) {
            // Any failure while building or queuing the request is printed and swallowed, and the
            // task still ends normally.
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        // Names the task by the first report's type, or returns an empty string for a null or
        // empty list.
        if (this.reports != null && !this.reports.isEmpty()) {
            return this.reports.get(0).getReportType();
        }
        return "";
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }
}
