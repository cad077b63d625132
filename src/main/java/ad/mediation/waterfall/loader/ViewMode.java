/*
 * Wraps an int state; isActive is true only when it equals STATE_ACTIVE (1), and any other value
 * counts as inactive.
 */
package ad.mediation.waterfall.loader;

public class ViewMode {

    public static final int STATE_ACTIVE = 1;
    public static final int STATE_HIDDEN = 2;

    private int state;

    public ViewMode(int state) {
        this.state = state;
    }

    public final boolean isActive() {
        return state == 1;
    }
}
