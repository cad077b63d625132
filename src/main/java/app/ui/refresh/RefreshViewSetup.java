package app.ui.refresh;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Gives a pull-to-refresh container the classic header (arrow, "pull down" text, last update).
 */
public final class RefreshViewSetup {
    public static void setup(PullRefreshLayout layout) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(layout.getContext());
        layout.setHeaderView(header);
        layout.addPtrUIHandler(header);
        layout.setKeepHeaderWhenRefresh(true);
    }
}
