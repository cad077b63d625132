/*
 * Keeps, per ad item, a persisted block of report URLs plus a status code, and fires those URLs
 * with a cause code either when the item is reported through reportWithType or later as a
 * fallback. addUrls builds and stores the entries, markTimeOut rewrites their status code, and
 * reportWithType sends and deletes a single entry. flush, scheduled by init, reloads saved
 * entries, moves them all into a pending list, and sends that list two minutes later. Both
 * collections are static and are written to LocalStorage after each change, so state survives
 * restarts.
 */
package ad.dsp.timeout;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ad.dsp.core.AdModel;
import app.ads.model.AdSdk;
import ad.dsp.core.ads.AdSource;
import ad.dsp.core.storage.LocalStorage;
import ad.common.lang.text.ClickThrottle;
import app.keyboard.common.util.AppContextHolder;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.json.JsonRequest;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.sdk.link.config.FlagHolder;
import ads.deviceinfo.DeviceInfoApi;
import app.tracking.core.MessageListener;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdLogger;
import ad.sdk.util.HandlerPoster;

public class TimeOutReporter {
    private static final String FIELD_SEPARATOR = "@!";
    private static final String URL_SEPARATOR = "#";
    private static final String CODE_NORMAL = "1001";
    private static final String CODE_FALLBACK = "1002";
    private static final String CODE_RETRY = "1003";
    private static final String CODE_FAILED = "1004";
    private static final String CODE_SILENT = "1005";
    private static final String CODE_TIMEOUT = "1006";
    private static final String SEPARATOR_DASH = "-";
    private static final long reportDelayMillis = 2 * 60 * 1000;
    /**
     * Entries already taken out of timeOutUrls and waiting for the delayed fallback send, in the
     * same "urls@!code" text form.
     */
    private static ArrayList<String> processOverUrls = new ArrayList();
    /**
     * Maps an item key to its "url#url@!code" entry; its toString() form is what gets persisted
     * and parsed back by loadTimeOutUrls.
     */
    private static HashMap<String, String> timeOutUrls = new HashMap();
    private static TaskScheduler taskRunner = ServiceLocator.getService(TaskScheduler.class);
    private static AdLogger logger = ServiceLocator.getService(AdLogger.class);

    // Joins the report URLs with '#' and appends '@!' plus the status code.
    private static String buildUrlParams(AdSource sources) {
        String result = "";
        boolean deeplinkExist = sources.isPkgExist();
        List<String> impUrls = sources.getImpUrls();
        if (impUrls != null && !impUrls.isEmpty()) {
            for (String url : impUrls) {
                // Size placeholders are filled with 0 and the package-exists placeholder with 1 or
                // 0; __TS__ and __UNEXPOSED_CAUSE__ stay in place until sendReports fills them.
                String processedUrl = url.replace("__WIDTH__", "0").
                        replace("__HEIGHT__", "0").
                        replace("__DOWNSILE__", "0");
                String flag = deeplinkExist ? "1" : "0";
                String formatted = processedUrl.replace("__SILPKGEXIST__", flag);
                result = ClickThrottle.joinWithSeparator(result, formatted, URL_SEPARATOR);
            }
            // Drops the last character of the joined string before the status code is appended.
            String combined = result.substring(0, result.length() - 1);
            return ClickThrottle.appendSeparator(combined, FIELD_SEPARATOR).
                    append(buildStatusCode(sources)).toString();
        } else {
            return result;
        }
    }

    /**
     * Wires markTimeOut to incoming MessageListener messages and schedules one flush task through
     * the TaskScheduler.
     */
    public static void init() {
        ServiceLocator.register(MessageListener.class, new MessageListener() {
            @Override
            public void onMessage(String msg) {
                TimeOutReporter.markTimeOut(msg);
            }
        });
        taskRunner.schedule(new MediationTask() {
            @Override
            public void run() {
                TimeOutReporter.flush();
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.NORMAL;
            }

            @Override
            public String getTaskName() {
                return "AcmeUnShowHelper";
            }
        });
    }

    public static void reportWithType(String id, int type) {
        reportSavedWithType(id, type);
    }

    /**
     * Parses a pending entry the same way reportSavedWithType does, but always prefixes the cause
     * with 1002-.
     */
    private static void sendSavedUrl(String entry) {
        String[] parts = entry.split(FIELD_SEPARATOR);
        if (parts.length < 2) {
            return;
        } else {
            String urlBlock = parts[0];
            String[] urls = null;
            if (urlBlock != null) {
                urls = urlBlock.split(URL_SEPARATOR);
            }

            if (urls == null) {
                return;
            } else {
                // For a status built as "1004@!url", the split yields three parts, and only "1004"
                // reaches the cause here.
                String causeCode = parts[1];
                String causeString = ClickThrottle.join(CODE_FALLBACK + SEPARATOR_DASH, causeCode);
                sendReports(Arrays.asList(urls), causeString);
            }
        }
    }

    public static void clearUrl(String key) {
        removeUrl(key);
    }

    public static void flush() {
        restoreAndSend();
    }

    /**
     * Work runs inside a MediationTask handed to AdSdk, so the caller never waits on the network.
     */
    private static void sendReports(final List<String> urls, final String cause) {
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                if (urls != null && !urls.isEmpty()) {
                    // One timestamp is taken before the loop, so every URL of the batch carries
                    // the same __TS__ value.
                    long ts = System.currentTimeMillis();
                    HashMap header = new HashMap();
                    header.put("User-Agent",
                            ServiceLocator.getService(DeviceInfoApi.class).
                                    getUserAgent());
                    Iterator<String> iterator = urls.iterator();

                    while (iterator.hasNext()) {
                        String url = iterator.next();
                        String reportUrl = url.replace("__TS__", ts + "").
                                replace("__UNEXPOSED_CAUSE__", cause);
                        // A request with method code 0 and an empty parameter map, sending the
                        // device User-Agent header; the response body is logged only when the
                        // FlagHolder reports ready.
                        JsonRequest request = new JsonRequest(0, reportUrl, Collections.EMPTY_MAP, header, new HttpResponse.ResponseListener<String>() {
                            @Override
                            public void onSuccess(HttpResponse<String> response) {
                                FlagHolder flagHolder = ServiceLocator.getService(FlagHolder.class);
                                boolean logExist = flagHolder.isReady();
                                if (logExist) {
                                    TimeOutReporter.getLogger().
                                            log("GlobexTimeOutReportTask", response.data + "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse<String> response) {
                                FlagHolder flagHolder = ServiceLocator.getService(FlagHolder.class);
                                boolean logExist = flagHolder.isReady();
                                if (logExist) {
                                    TimeOutReporter.getLogger().
                                            log("GlobexTimeOutReportTask", response.data + "");
                                }
                            }
                        });
                        AppContextHolder holder = AppContextHolder.getInstance();
                        RequestQueue requestQueue = RequestQueue.getInstance(holder.getContext());
                        requestQueue.add(request);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.NORMAL;
            }

            @Override
            public String getTaskName() {
                return "GlobexTimeOutReportTask";
            }
        };
        AdSdk.getInstance().submit(task);
    }

    private static void flushPendingUrls() {
        Iterator<String> iterator = processOverUrls.iterator();

        while (iterator.hasNext()) {
            String url = iterator.next();
            sendSavedUrl(url);
        }

        // The list is cleared after all sends are queued, and the empty list is then persisted, so
        // these entries are not resent by the next flush.
        processOverUrls.clear();
        saveProcessOverUrls();
    }

    private static void saveTimeOutUrls() {
        AppContextHolder holder = AppContextHolder.getInstance();
        LocalStorage.put(holder.getContext(), "dsp_time_out_urls", timeOutUrls.toString());
    }

    public static AdLogger getLogger() {
        return logger;
    }

    /**
     * Items whose source has no impression URLs produce an empty string and are skipped; an
     * existing key is overwritten with the new entry.
     */
    public static void addUrls(List<? extends AdSource> sourcesList) {
        Iterator iterator = sourcesList.iterator();

        while (iterator.hasNext()) {
            AdSource sources = (AdSource) iterator.next();
            String params = buildUrlParams(sources);
            boolean empty = TextUtils.isEmpty(params);
            if (!empty) {
                String key = sources.getItemKey();
                timeOutUrls.put(key, params);
            }
        }

        saveTimeOutUrls();
    }

    private static void saveProcessOverUrls() {
        AppContextHolder holder = AppContextHolder.getInstance();
        LocalStorage.put(holder.getContext(), "dsp_porcess_over_urls", processOverUrls.toString());
    }

    /**
     * Parses ArrayList.toString() output, "[a, b]": the brackets are stripped, the text is split
     * on commas, and each item is trimmed. Loaded items are appended to whatever is already in
     * memory.
     */
    private static void loadProcessOverUrls() {
        AppContextHolder holder = AppContextHolder.getInstance();
        String data = LocalStorage.get(holder.getContext(), "dsp_porcess_over_urls", "");
        boolean empty = TextUtils.isEmpty(data);
        if (!empty) {
            boolean isArray = data.startsWith("[") && data.endsWith("]");
            if (isArray) {
                String array = data.replace("[", "").replace("]", "");
                String[] items = array.split(",");

                for (String item : items) {
                    boolean blank = TextUtils.isEmpty(item);
                    if (!blank) {
                        String clean = item.trim();
                        processOverUrls.add(clean);
                    }
                }
            }
        }
    }

    /**
     * Parses HashMap.toString() output, "{k=v, k2=v2}". Each item is cut at its first '=', so
     * "k=a?x=1" gives key "k" and value "a?x=1". Items with no '=' or with a leading '=' are
     * ignored.
     */
    private static void loadTimeOutUrls() {
        AppContextHolder holder = AppContextHolder.getInstance();
        String data = LocalStorage.get(holder.getContext(), "dsp_time_out_urls", "");
        boolean empty = TextUtils.isEmpty(data);
        if (!empty) {
            boolean isMap = data.startsWith("{") && data.endsWith("}");
            if (isMap) {
                String array = data.replace("{", "").replace("}", "");
                String[] items = array.split(",");

                for (String item : items) {
                    boolean blank = TextUtils.isEmpty(item);
                    if (!blank) {
                        String clean = item.trim();
                        int equalIndex = clean.indexOf("=");
                        if (equalIndex > 0 && equalIndex < clean.length()) {
                            String key = clean.substring(0, equalIndex);
                            String value = clean.substring(equalIndex + 1);
                            timeOutUrls.put(key, value);
                        }
                    }
                }
            }
        }
    }

    private static void removeUrl(String key) {
        timeOutUrls.remove(key);
        saveTimeOutUrls();
    }

    /**
     * Gives "null" when there is no model, 1005 for a silent model, and otherwise 1004 followed by
     * '@!' and the model URL.
     */
    private static String buildStatusCode(AdSource reportBean) {
        AdModel adModel = reportBean.getAdModel();
        if (adModel == null) {
            return "null";
        } else {
            boolean flag = adModel.isSilent();
            if (flag) {
                return CODE_SILENT;
            } else {
                StringBuilder stringBuilder = ClickThrottle.toBuilder(CODE_FAILED + FIELD_SEPARATOR);
                return stringBuilder.append(adModel.getUrl()).toString();
            }
        }
    }

    public static void retryPendingUrls() {
        flushPendingUrls();
    }

    /**
     * Every stored timeOutUrls entry is moved to the pending list, and both stores are saved
     * before the delayed send. If the process dies inside the two-minute window, the entries are
     * still on disk for the next flush.
     */
    private static void restoreAndSend() {
        loadTimeOutUrls();
        loadProcessOverUrls();
        boolean empty = timeOutUrls.isEmpty();
        if (!empty) {
            processOverUrls.addAll(timeOutUrls.values());
            timeOutUrls.clear();
        }

        empty = processOverUrls.isEmpty();
        if (!empty) {
            saveTimeOutUrls();
            saveProcessOverUrls();
            HandlerPoster holder = ServiceLocator.getService(HandlerPoster.class);
            Handler handler = holder.getHandler();
            // retryPendingUrls runs on the HandlerPoster's handler after reportDelayMillis, which
            // is 120000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TimeOutReporter.retryPendingUrls();
                }
            }, reportDelayMillis);
        }
    }

    /**
     * The id is matched as a substring anywhere in the stored entry text, so one id can mark
     * several entries.
     */
    public static void markTimeOut(String id) {
        Set<String> keys = timeOutUrls.keySet();
        if (keys != null && !keys.isEmpty()) {
            boolean changed = false;
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String queue = timeOutUrls.get(key);
                boolean hasId = !TextUtils.isEmpty(queue) && queue.contains(id);
                if (hasId) {
                    changed = true;
                    // Everything from the first '@!' onward is replaced. "u1#u2@!1005" becomes the
                    // url block "u1#u2" joined with "@!1006".
                    int separatorIndex = queue.indexOf(FIELD_SEPARATOR);
                    String prefix = queue.substring(0, separatorIndex);
                    String appended = ClickThrottle.join(prefix, FIELD_SEPARATOR + CODE_TIMEOUT);
                    // The put only replaces the value of a key that already exists, so the HashMap
                    // is not structurally changed while its keySet is being iterated.
                    timeOutUrls.put(key, appended);
                }
            }

            if (changed) {
                saveTimeOutUrls();
            }
        }
    }

    /**
     * Does nothing when the id has no entry, or when the entry has no '@!' section.
     */
    private static void reportSavedWithType(String id, int type) {
        String entry = timeOutUrls.get(id);
        if (entry == null) {
            return;
        } else {
            String[] parts = entry.split(FIELD_SEPARATOR);
            if (parts.length < 2) {
                return;
            } else {
                String urlBlock = parts[0];
                String[] urls = null;
                if (urlBlock != null) {
                    urls = urlBlock.split(URL_SEPARATOR);
                }

                if (urls == null) {
                    return;
                } else {
                    String causeCode = parts[1];
                    // Type 2 selects the 1003- prefix and any other type selects 1001-. An entry
                    // "u1@!1005" with type 2 passes 1003- and 1005 to ClickThrottle.join.
                    String prefix = type == 2
                            ? CODE_RETRY + SEPARATOR_DASH
                            : CODE_NORMAL + SEPARATOR_DASH;
                    String statusText = ClickThrottle.join(prefix, causeCode);
                    sendReports(Arrays.asList(urls), statusText);
                    // The entry is removed and persisted only after the send task is submitted, so
                    // a later flush cannot send it again as a fallback.
                    removeUrl(id);
                }
            }
        }
    }
}
