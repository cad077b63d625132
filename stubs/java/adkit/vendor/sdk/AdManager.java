package adkit.vendor.sdk;

import android.content.Context;

/** Stand-in for the maker's "hezan" DSP SDK's entry: hands out its ad API. */
public class AdManager {
    private static AdManager instance;
    private final AdApi adApi = new AdApi();

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public AdApi getAdApi() {
        return adApi;
    }
}
