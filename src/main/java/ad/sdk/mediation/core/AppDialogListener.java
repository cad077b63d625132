package ad.sdk.mediation.core;

/** Hears how the open/install-app dialog ended: 0 none shown, 1 the confirm button, 2 another. */
public interface AppDialogListener {
    void onDialogResult(int result);
}
