package app.ads.core;

import org.json.JSONObject;

/** One image of an own-DSP ad. */
public class ImageInfo {
    private String url;
    private int width;
    private int height;

    public static ImageInfo parse(JSONObject obj) {
        ImageInfo info = new ImageInfo();
        if (obj != null) {
            info.url = obj.optString("url");
            info.width = obj.optInt("width");
            info.height = obj.optInt("height");
        }
        return info;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
