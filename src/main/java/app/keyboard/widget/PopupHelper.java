package app.keyboard.widget;

import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

/**
 * A keyboard popup: its view, the host it shows over, its cache, priority and life-cycle steps.
 */
public abstract class PopupHelper {
    public abstract View createFallbackView(Context context);

    public abstract View createView(Context context);

    public abstract ArrayMap<String, String> getPopupCache();

    public abstract void setPopupCache(ArrayMap<String, String> popupCache);

    public abstract Application getApplication();

    public abstract void setApplication(Application application);

    public abstract String getKey();

    public abstract String getName();

    public abstract View getHostView();

    public abstract int getPriority();

    public abstract int getVersion();

    public abstract int getCount();

    public abstract boolean isEnabled();

    public abstract void onCreate();

    public abstract void onPreLoad();

    public abstract void onLoad();

    public abstract void onRelease();

    public abstract void clearCache();
}
