package ad.mediation.waterfall.loader;

import org.json.JSONException;
import org.json.JSONObject;

/** One image of an ad's material. */
public class AdImage {
    private final String url;
    private final int width;
    private final int height;

    public AdImage(String url) {
        this(url, 0, 0);
    }

    public AdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
