package app.util3;

import android.app.Activity;
import android.view.View;

/** Sets the status bar icons dark or light in a maker-specific way; true when it took effect. */
public interface StatusBarStyler {
    boolean setStatusIconDark(Activity activity, View rootView, boolean dark);
}
