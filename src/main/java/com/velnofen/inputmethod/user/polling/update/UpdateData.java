package com.velnofen.inputmethod.user.polling.update;

import com.google.gson.annotations.SerializedName;

/**
 * One "android_software_update" entry of the central config. update_type 2 is a forced update.
 */
public class UpdateData {
    @SerializedName("update2v")
    private String update2v;
    @SerializedName("update_type")
    private int update_type;
    @SerializedName("url")
    private String url;
    @SerializedName("content")
    private String content;

    public String getUpdate2v() {
        return update2v;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
