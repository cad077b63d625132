package app.net.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.model.AdItem;

/** The own-DSP server's answer: {"code":..,"msg":..,"data":[ads]}; code 0 with ads is a fill. */
public class AdResponse {
    private String rawData;
    private int code;
    private String message;
    private List<AdItem> items;

    public static AdResponse parse(String body) throws Exception {
        JSONObject root = new JSONObject(body);
        AdResponse res = new AdResponse();
        res.rawData = body;
        res.code = root.optInt("code");
        res.message = root.optString("msg");
        JSONArray data = root.optJSONArray("data");
        if (data != null) {
            res.items = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.optJSONObject(i);
                if (obj != null) res.items.add(AdItem.fromJson(obj));
            }
        }
        return res;
    }

    public String getRawData() {
        return rawData;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AdItem> getItems() {
        return items;
    }
}
