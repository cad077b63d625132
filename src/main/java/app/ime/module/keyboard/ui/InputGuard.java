package app.ime.module.keyboard.ui;

/**
 * Says whether the delete key may reach the editor; no part of the app blocks it.
 */
public final class InputGuard {
    private static final InputGuard INSTANCE = new InputGuard();

    private InputGuard() {
    }

    public static InputGuard getInstance() {
        return INSTANCE;
    }

    public boolean shouldBlockDelete() {
        return false;
    }
}
