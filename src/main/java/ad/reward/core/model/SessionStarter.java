package ad.reward.core.model;

import android.app.Activity;
import android.content.Intent;

import com.luck.bbb.activity.LuckLandingActivity;
import com.luck.bbb.activity.XMWebViewActivity;

/** Opens an ad's landing page in the in-app browser. */
public final class SessionStarter {
    private SessionStarter() {
    }

    public static void start(Activity activity, AdInfo info) {
        Intent intent = new Intent(activity, LuckLandingActivity.class);
        intent.putExtra(XMWebViewActivity.URL_KEY, info.getLandingPageUrl());
        activity.startActivity(intent);
    }
}
