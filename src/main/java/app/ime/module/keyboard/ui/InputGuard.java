package app.ime.module.keyboard.ui;

/**
 * Says whether the delete key may reach the editor; a part that must keep the text set it.
 */
public final class InputGuard {
    private static final InputGuard INSTANCE = new InputGuard();

    private volatile boolean deleteBlocked;

    private InputGuard() {
    }

    public static InputGuard getInstance() {
        return INSTANCE;
    }

    public boolean shouldBlockDelete() {
        return deleteBlocked;
    }

    public void setDeleteBlocked(boolean blocked) {
        deleteBlocked = blocked;
    }
}
