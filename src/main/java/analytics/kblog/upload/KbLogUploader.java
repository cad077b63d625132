/*
 * Sends batches of locally stored launch-log rows to a ReportSender as one encoded payload.
 * attachHandler has to run before report. It loads the batch into pendingEntities, builds and
 * encodes the JSON into encodedPayload, and marks the rows as reporting. report then sends that
 * payload, and its callback marks the same rows failed or reported and records the upload time.
 * The two fields carry the state between these calls.
 */
package analytics.kblog.upload;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.velnofen.sdk.network.ReCodeUtils;
import com.velnofen.xmlog.api.db.AppLogDatabase;
import com.velnofen.xmlog.api.db.KbLaunchEntity;
import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.util.XMJsonUtil;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.callback.ResultCallback;
import app.log.upload.ReportLog;
import app.log.upload.ReportSender;
import app.util2.MmkvStore;

public class KbLogUploader extends ReportLog {

    /**
     * Returned unchanged by getLogType for every instance.
     */
    private static final int BATCH_TYPE = 3;

    /**
     * Stays null if the constructor gets a null context; every database lookup below then passes
     * that null to AppLogDatabase.getInstance.
     */
    private Context appContext = null;
    /**
     * Empty until attachHandler builds a payload; report sends nothing while it is empty.
     */
    private String encodedPayload = "";
    /**
     * The callbacks in report read this field when they fire, so they update whatever list it
     * holds at that moment.
     */
    private List<KbLaunchEntity> pendingEntities = null;

    public KbLogUploader(@NotNull Context context) {
        if (context != null) {
            // Keeps the application context, which lives as long as the app process, rather than
            // the caller's context.
            this.appContext = context.getApplicationContext();
        }
    }

    private List<KbLaunchEntity> queryUnreported() {
        // Asks the DAO for at most 10 unreported rows; which rows qualify is decided by
        // queryUnreportLogByCount.
        return AppLogDatabase.getInstance(appContext)
                .kbLaunchLogDao()
                .queryUnreportLogByCount(10);
    }

    // status: 0 = failed, 1 = reporting, 2 = reported (reported rows are deleted)
    private void applyReportStatus(List<KbLaunchEntity> entities, int status) {
        // Writes the status into each entity object in place, then hands the whole batch to the
        // DAO as one array; a null or empty list skips all database work.
        if (entities != null && !entities.isEmpty()) {
            int size = entities.size();
            KbLaunchEntity[] variables = new KbLaunchEntity[size];

            for (int i = 0; i < entities.size(); i++) {
                KbLaunchEntity LaunchLogEntity = entities.get(i);
                LaunchLogEntity.reportstatus = status;
                variables[i] = LaunchLogEntity;
            }

            AppLogDatabase.getInstance(appContext).kbLaunchLogDao().updateKbLaunchLog(variables);
            // Rows are updated first and then deleted, so they leave the table only after a
            // successful send.
            if (status == 2) {
                AppLogDatabase.getInstance(appContext).kbLaunchLogDao().deleteKbLaunchLog(variables);
            }
        }
    }

    @Override
    public void report(ReportSender reportSender) {
        if (reportSender != null && !TextUtils.isEmpty(encodedPayload)) {
            reportSender.sendReport(encodedPayload, new ResultCallback<String>() {
                // The failure code and message are ignored; the batch just goes back to status 0.
                public void onFailed(int i, String s) {
                    applyReportStatus(pendingEntities, 0);
                }

                public void onSuccess(String s) {
                    applyReportStatus(pendingEntities, 2);
                    // Stores the current time in epoch milliseconds, and only when the send
                    // succeeds.
                    MmkvStore.INSTANCE.put("last_upload_kblog_date", System.currentTimeMillis());
                }

            });
        }
    }

    @Override
    public void attachHandler(Handler handler) {
        // Each call replaces the previous batch reference with a fresh query result.
        pendingEntities = queryUnreported();
        if (pendingEntities != null && !pendingEntities.isEmpty()) {
            JSONObject params = new JSONObject();

            JSONArray jSONArray = new JSONArray();
            // Holds a single entry, the encoded params under the key rOSwHu, which becomes the
            // JSON object actually sent.
            HashMap map = new HashMap();

            for (KbLaunchEntity entity : pendingEntities) {
                // Null rows, and rows whose fields fail to serialize, are left out of the array
                // but stay in pendingEntities and still get status updates.
                if (entity != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("kbatchid", entity.kbatchid);
                        jSONObject.put("status", entity.status);
                        jSONObject.put("app_name", entity.app_name);
                        jSONObject.put("counts", entity.counts);
                        jSONArray.put(jSONObject);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // Builds {"param": common params, "content": [{kbatchid, status, app_name,
                // counts}, ...]}; if adding param throws, content is skipped too because both
                // share one try.
                params.put("param", new JSONObject(XMParam.getAppCommonParamMap()));
                params.put("content", jSONArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

            map.put("rOSwHu", ReCodeUtils.encode(params.toString(), 0));
            encodedPayload = XMJsonUtil.mapToJsonNoHtmlEscaping(map);

            // Rows are marked 1 as soon as the payload exists, before report runs.
            applyReportStatus(pendingEntities, 1);
        }

    }

    @Override
    public int getLogType() {
        return BATCH_TYPE;
    }
}
