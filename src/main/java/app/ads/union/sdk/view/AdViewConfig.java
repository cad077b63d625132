package app.ads.union.sdk.view;

import android.content.Context;

/** How a feed ad is bound into a view: its material kinds, corner radii, style and click area. */
public class AdViewConfig {
    public Context context;
    public int[] viewTypes;
    public float[] radiusDpArray;
    public int style;
    public boolean isClickAreaLimit;
    public boolean forceShow;
}
