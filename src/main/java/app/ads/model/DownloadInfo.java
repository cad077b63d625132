/*
 * Holds the download details of one ad, parsed from its downloadinfo JSON object. AdItem reads the
 * flags and report URLs through the getters and fills or replaces the URL, file path, APK name and
 * confirmation flag through the setters after parsing.
 */
package app.ads.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadInfo {
    private boolean isSilentInstall;
    private boolean isPull;
    private String downloadUrl;
    private boolean downloadConfirmed;
    private String filePath;
    private boolean downloadPrior;
    private String apkName;
    private List<String> downloadReports;

    /**
     * Returns null only for a null object. Each flag is true only when its value reads as the
     * string "1"; optString turns a JSON number 1 into "1", while "true" or any other value gives
     * false. An exception stops parsing and keeps the fields set so far.
     */
    public static DownloadInfo parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        DownloadInfo info = new DownloadInfo();
        try {
            info.apkName = obj.optString("apkname");
            info.downloadUrl = obj.optString("downloadurl");
            info.isSilentInstall = "1".equals(obj.optString("silentinstall"));
            info.isPull = "1".equals(obj.optString("ispull"));
            // The key is matched case-sensitively, so this mixed-case spelling must match the JSON
            // exactly.
            info.downloadPrior = "1".equals(obj.optString("isDownLoadPrior"));
            info.downloadConfirmed = "1".equals(obj.optString("isdownloadcfm"));
            JSONArray reps = obj.optJSONArray("downloadrep");
            // downloadReports stays null when downloadrep is missing or empty, and
            // getDownloadReports returns that null.
            if (reps != null && reps.length() > 0) {
                info.downloadReports = new ArrayList<String>();
                for (int i = 0; i < reps.length(); i++) {
                    info.downloadReports.add(reps.optString(i));
                }
            }
        } catch (Exception e) { }
        return info;
    }

    public boolean isSilentInstall() {
        return isSilentInstall;
    }

    public boolean isPull() {
        return isPull;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadConfirmed(boolean v) {
        downloadConfirmed = v;
    }

    public void setFilePath(String v) {
        filePath = v;
    }

    public boolean isDownloadPrior() {
        return downloadPrior;
    }

    public List<String> getDownloadReports() {
        return downloadReports;
    }

    public void setDownloadUrl(String v) {
        downloadUrl = v;
    }

    public boolean isDownloadConfirmed() {
        return downloadConfirmed;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setApkName(String v) {
        apkName = v;
    }

    public String getApkName() {
        return apkName;
    }
}
