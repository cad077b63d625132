package ad.sdk.core.impl.ads.report.event;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.report.JsonReport;
import app.keyboard.common.util.AppContextHolder;
import app.sdk.link.config.UrlProvider;

/**
 * One ad event for the SDK's activity log: its fields in the order the reporter passes them,
 * sent to the SDK activity URL as one element of an upload's content.
 */
public abstract class ReportEvent implements JsonReport {
    private final String type;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected ReportEvent(String type, String[] keys, Object[] values) {
        this.type = type;
        for (int i = 0; i < keys.length && i < values.length; i++) {
            putParam(keys[i], values[i] == null ? null : String.valueOf(values[i]));
        }
    }

    @Override
    public String getReportId() {
        UrlProvider urls = ServiceLocator.get(UrlProvider.class);
        return urls != null ? urls.getSdkActivityUrl(AppContextHolder.getContext()) : null;
    }

    @Override
    public void putParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getReportType() {
        return type;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", type);
            for (Map.Entry<String, String> e : params.entrySet()) {
                json.put(e.getKey(), e.getValue() == null ? "null" : e.getValue());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
