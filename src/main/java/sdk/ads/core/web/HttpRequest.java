package sdk.ads.core.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The landing pages' web view (the name is the SDK's; it is a WebView). */
public class HttpRequest extends WebView {
    public HttpRequest(Context context) {
        super(context);
    }

    /** Scripts and page storage on, text as UTF-8, no scroll glow. */
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
