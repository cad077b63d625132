package ads.sdk.mediation.core.splash.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The view a splash load renders into: each loading network gets a child of its own; once an ad
 * is chosen the host is moved into the container that shows it and may no longer be removed.
 */
public class AdViewHost extends FrameLayout {
    private boolean forbidRemove;
    private ViewGroup home;

    public AdViewHost(Activity activity, int expectedCount) {
        super(activity);
    }

    /** A new child for one network's ad. */
    public FrameLayout createView(boolean matchParent) {
        FrameLayout child = new FrameLayout(getContext());
        int size = matchParent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        // the loading tasks run off the main thread; the view tree is changed on it
        Runnable add = () -> addView(child, new LayoutParams(size, size));
        if (Looper.myLooper() == Looper.getMainLooper()) add.run();
        else new Handler(Looper.getMainLooper()).post(add);
        return child;
    }

    public void setForbidRemove(boolean forbidRemove) {
        this.forbidRemove = forbidRemove;
    }

    /**
     * Moves the host into the parent; null takes it out of its current one. Given itself or one of
     * its own children (the view an ad was loaded into), it goes back to the container it was
     * first added to.
     */
    public void setParent(ViewGroup parent) {
        if (home == null) home = (ViewGroup) getParent();
        for (android.view.ViewParent p = parent; p != null; p = p.getParent()) {
            if (p == this) {
                parent = home;
                break;
            }
        }
        ViewGroup current = (ViewGroup) getParent();
        if (current == parent) return;
        if (current != null) {
            if (forbidRemove && parent == null) return;
            current.removeView(this);
        }
        if (parent != null) {
            parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void attachTo(ViewGroup parent) {
        setParent(parent);
    }
}
