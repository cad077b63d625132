package adapter.baidu.express;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;

/** Starts the Baidu Mobads SDK with the app id. */
public class BaiduSdk {
    public static void init(Context context, String appId) {
        new BDAdConfig.Builder().setAppsid(appId).build(context).init();
    }
}
