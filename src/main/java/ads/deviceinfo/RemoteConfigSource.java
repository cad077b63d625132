package ads.deviceinfo;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/** The common params of every report, and the install-time upload (InstallTimeReporter). */
public interface RemoteConfigSource {
    void loadConfig(Context context, InstallTimeReporter.Callback callback);

    JSONObject toJson();

    Map<String, String> getHeaders();
}
