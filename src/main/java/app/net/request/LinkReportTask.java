/*
 * Sends a once-per-day report of hashed device and install identifiers to a link URL, then stores
 * the decoded server reply in the SDK report store. Each activity resume submits a new task. run()
 * returns early when the stored day equals today, so repeated resumes cost only a preference read.
 * The day is written only after a non-empty decoded reply, so a failed, empty or throwing response
 * leaves the gate open, and the next resume tries again.
 */
package app.net.request;

import android.app.Activity;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.callback.ActivityCallback;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.json.JsonRequest;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdConfig;
import ads.deviceinfo.DeviceInfoApi;
import app.ads.model.AdSdk;
import app.keyboard.common.util.AppContextHolder;
import ad.sdk.core.base.AppInstallSettings;
import app.sdk.link.config.UrlProvider;
import app.tracking.core.ParamCodec;

/**
 * 链接上报任务
 */
public class LinkReportTask implements MediationTask {

    /**
     * Preference key for the last day, formatted yyyy-MM-dd, on which a report got a non-empty
     * answer.
     */
    private static final String LAST_REQ_TIME_KEY = "key_last_req_time";

    private AdConfig encryptor = ServiceLocator.get(AdConfig.class);
    private TaskScheduler provider = ServiceLocator.get(TaskScheduler.class);
    private ParamCodec paramInterceptor = ServiceLocator.get(ParamCodec.class);
    private ConfigFetcher storage = ServiceLocator.get(ConfigFetcher.class);
    /**
     * Each onResume queues a fresh task, and the daily gate in run() keeps repeated resumes from
     * sending duplicate requests; pauses do nothing.
     */
    public static ActivityCallback lifecycleCallback = new ActivityCallback() {
        @Override
        public void onResume(Activity activity) {
            register();
        }

        @Override
        public void onPause(Activity activity) {

        }
    };


    public static void register() {
        LinkReportTask task = new LinkReportTask();
        AdSdk.getInstance().submitTask(task);
    }

    @Override
    public void run() {
        // Uses the default time zone, so the gate follows the device's local calendar. A null
        // stored value, or one from an earlier day, lets the report proceed.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String savedDay = storage.getString(AdSdk.getInstance().getContext(), LAST_REQ_TIME_KEY, null);
        if (today.equals(savedDay)) {
            return;
        }

        String linkUrl = ServiceLocator.get(UrlProvider.class).getHbaseLinkUrl(AppContextHolder.getInstance().getContext());
        // No request is built when the configured link URL fails validation; the day stays
        // unrecorded.
        if (!encryptor.isValidUrl(linkUrl)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        DeviceInfoApi deviceInfo = ServiceLocator.get(DeviceInfoApi.class);
        AppInstallSettings appInfo = ServiceLocator.get(AppInstallSettings.class);
        // Every value except the fixed os entry goes through the config hash before it is sent.
        params.put("ime", encryptor.hash(deviceInfo.getImsi()));
        params.put("os", "android");
        params.put("uniqueid", encryptor.hash(deviceInfo.getMacAddress()));
        params.put("apptypeid", encryptor.hash(appInfo.getAppTypeId()));
        params.put("oaid", encryptor.hash(appInfo.getOaid()));
        params.put("aaid", encryptor.hash(appInfo.getAaid()));
        params.put("hispidc", encryptor.hash(deviceInfo.getCpuArch()));
        params.put("hiscidc", encryptor.hash(deviceInfo.getBuildNumber()));

        // Without a codec the hashed map is sent as is; with one, the transformed map replaces it
        // entirely.
        Map<String, String> realParams = params;
        if (paramInterceptor != null) {
            realParams = paramInterceptor.transformParams(params);
        }

        JsonRequest request = new JsonRequest(
                1,
                linkUrl,
                realParams,
                Collections.emptyMap(),
                new HttpResponse.ResponseListener<String>() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // Any exception while decoding or storing is dropped, with the same effect
                        // as an empty body: nothing is recorded.
                        try {
                            String body = response.body;
                            if (paramInterceptor != null) {
                                body = paramInterceptor.digest(body);
                            }
                            if (TextUtils.isEmpty(body)) {
                                return;
                            }
                            // Records the today value captured when run() started, so a reply that
                            // arrives after midnight still marks the starting day.
                            storage.putString(AdSdk.getInstance().getContext(), LAST_REQ_TIME_KEY, today);
                            AdSdk.getInstance().getReportStore().saveUrl(body);
                        } catch (Exception e) {
                        }
                    }

                    // Network failures are ignored, leaving the day unrecorded so a later resume
                    // retries.
                    @Override
                    public void onFailure(HttpResponse<String> error) {
                    }
                }
        );
        RequestQueue.get(AppContextHolder.getInstance().getContext()).add(request);
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }

    @Override
    public String getName() {
        return "hbaselink";
    }

}
