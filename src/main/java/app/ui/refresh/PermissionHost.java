package app.ui.refresh;

import android.view.View;

/**
 * Hears that a pull-to-refresh has begun on the given content view.
 */
public interface PermissionHost {
    void onRefresh(View contentView);
}
