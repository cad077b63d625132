/*
 * Wraps another PopupHelper and forwards its calls, so the wrapped helper supplies the key, cache
 * and lifecycle behaviour. Around two lifecycle steps it also updates page statistics. After the
 * wrapped onPreLoad it ends the page mapped to this key, and after the wrapped onRelease it starts
 * that page again. createFallbackView is the one override that does not forward.
 */
package app.ui.widget.popup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.keyboard.stats.StatisticsReporter;
import app.keyboard.widget.PopupHelper;

// Delegates every call to the wrapped helper and reports page statistics around it
public class ForwardingPopupHelper extends PopupHelper {
    /**
     * Target of every forwarded call; if it is null, each forwarding method throws
     * NullPointerException.
     */
    public PopupHelper wrapped;

    public ForwardingPopupHelper(PopupHelper helper) {
        this.wrapped = helper;
    }

    @Override
    public View createFallbackView(Context context) {
        // Supplies no fallback view, whatever the wrapped helper would return.
        return null;
    }

    @Override
    public View createView(Context context) {
        return wrapped.createView(context);
    }

    @Override
    public ArrayMap<String, String> getPopupCache() {
        return wrapped.getPopupCache();
    }

    @Override
    public void onPreLoad() {
        wrapped.onPreLoad();
        StatisticsReporter sr=StatisticsReporter.INSTANCE;
        // The page name is looked up by the wrapped helper's key, because getKey forwards; a null
        // or empty name skips reporting.
        String pageName = sr.getPageNames().get(getKey());
        if (!TextUtils.isEmpty(pageName)) {
            sr.endPage(pageName, false);
        }
    }

    @Override
    public Application getApplication() {
        return wrapped.getApplication();
    }

    @Override
    public String getKey() {
        return wrapped.getKey();
    }

    @Override
    public View getHostView() {
        return wrapped.getHostView();
    }

    @Override
    public int getPriority() {
        return wrapped.getPriority();
    }

    @Override
    public int getVersion() {
        return wrapped.getVersion();
    }

    @Override
    public boolean isEnabled() {
        return wrapped.isEnabled();
    }

    @Override
    public void onCreate() {
        wrapped.onCreate();
    }

    @Override
    public String getName() {
        return wrapped.getName();
    }

    @Override
    public void setApplication(Application application) {
        wrapped.setApplication(application);
    }

    @Override
    public void setPopupCache(ArrayMap<String, String> popupCache) {
        wrapped.setPopupCache(popupCache);
    }

    @Override
    public void onLoad() {
        wrapped.onLoad();
    }

    @Override
    public void clearCache() {
        wrapped.clearCache();
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public void onRelease() {
        wrapped.onRelease();
        // Statistics run only after the wrapped release has returned, using the same key lookup as
        // onPreLoad.
        StatisticsReporter sr=StatisticsReporter.INSTANCE;
        String pageName = sr.getPageNames().get(getKey());
        if (!TextUtils.isEmpty(pageName)) {
            sr.startPage(pageName,false);
        }
    }
}
