package app.ime.base;

import android.content.Context;
import android.view.View;

/**
 * A tab of the home screen's bottom bar that brings its own content view (created once, on first
 * show). The host calls the onTab* hooks and asks handleBack before its own back handling.
 */
public abstract class BaseTab {

    private View moduleView;

    public abstract String getTitle();

    public abstract int getTextColorRes();

    public abstract int getIconRes();

    public abstract int getTabId();

    public abstract String getTabTag();

    public abstract int getTabIndex();

    public abstract View createContentView(Context context);

    /** The content view, created on the first call. */
    public View getContentView(Context context) {
        if (moduleView == null) {
            moduleView = createContentView(context);
        }
        return moduleView;
    }

    /** The content view, or null while it has not been created. */
    public View getModuleView() {
        return moduleView;
    }

    public void onTabSelected() {
    }

    public void onTabResume() {
    }

    /** True when the tab consumed the back press. */
    public boolean handleBack() {
        return false;
    }

    public void onTabDestroy() {
    }
}
