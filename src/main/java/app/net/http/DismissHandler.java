/*
 * A single shared dismiss listener that hides the loading indicator through LoadingDialogHelper
 * whenever a dialog it is attached to closes.
 */
package app.net.http;

import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public static final DismissHandler INSTANCE = new DismissHandler();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LoadingDialogHelper.dismissLoading();
    }
}
