package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The pull-to-refresh container of the data views.
 */
public class PullRefreshLayout extends PtrFrameLayout {
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
