/*
 * Keeps at most one loading dialog for the whole app in a static field. If that dialog is still
 * showing and attached, a new request only changes its text and does not open a second dialog. A
 * pluggable ViewProvider builds the dialog's content, and the default inflates a layout. Every
 * content view must hold a TextView with id android.R.id.text1 for the message. RequestGroup calls
 * show and dismiss through tasks posted to the main thread.
 */
package app.net.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.commonx.dataminer.R;

import app.util3.ContextGuard;
import app.util3.ContextUtils;

public class LoadingDialogHelper {
    /**
     * createView builds the content. onCreate runs on a new dialog after its content is set and
     * before show. onReuse runs on an already visible dialog before its text is updated.
     */
    public interface ViewProvider {
        View createView(LoadingDialog dialog, Context context);
        void onReuse(LoadingDialog dialog);
        void onCreate(LoadingDialog dialog);
    }

    public static class LoadingDialog extends Dialog {
        private TextView textView;
        /**
         * Becomes true on detach and false on attach, so a dialog whose window is gone is not
         * reused or dismissed here.
         */
        private boolean dismissed;

        public LoadingDialog(Context context, int theme) {
            super(context, theme);
        }

        public boolean isDetached() {
            return dismissed;
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            dismissed = false;
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            dismissed = true;
        }
    }

    /**
     * The single tracked dialog. It is null before the first show, after dismissLoading and after
     * any failure while showing.
     */
    private static LoadingDialog dialog;

    public static ViewProvider createDefaultViewProvider() {
        return new ViewProvider() {
            @Override
            public View createView(LoadingDialog dialog, Context context) {
                return View.inflate(context, R.layout.loading_dialog, null);
            }

            @Override
            public void onReuse(LoadingDialog dialog) {

            }

            @Override
            public void onCreate(LoadingDialog dialog) {

            }
        };
    }

    public static ViewProvider viewProvider;

    public static void onDismiss(DialogInterface dialog) {
        // Acts only when the dismissed dialog is the tracked one, so the dismissal of an older
        // dialog leaves a newer one alone.
        if (dialog == LoadingDialogHelper.dialog) {
            dismissLoading();
        }
    }

    public static void dismissLoading() {
        // Only a dialog that is visible and still attached is dismissed and forgotten; in any
        // other case the reference is kept.
        if (dialog != null && dialog.isShowing() && !dialog.isDetached()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showLoadingText(Context contextObject, CharSequence text) {
        showLoadingWithListener(contextObject, text, null);
    }

    public static View createView(LoadingDialog dlg, final Context context) {
        // The default provider is installed on first use, so viewProvider is non-null from then
        // on.
        if (viewProvider == null) {
            viewProvider = createDefaultViewProvider();
        }
        return viewProvider.createView(dlg, context);
    }

    public static void showLoading(Context contextObject) {
        showLoadingText(contextObject, null);
    }

    public static void setViewProvider(ViewProvider vp) {
        viewProvider = vp;
    }

    public static void showLoadingWithListener(final Context contextObject, CharSequence text, DialogInterface.OnCancelListener cancelListener) {
        try {
            Activity activity = ContextUtils.getActivity(contextObject);
            // An Activity is required: a context with no activity, or a finishing one, shows
            // nothing.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // An exception from this call lands in the catch below and clears the tracked dialog.
            ContextGuard.ensureReady();

            // A loading dialog is already on screen: only update its text
            if (dialog != null && dialog.isShowing() && !dialog.isDetached()) {
                if (viewProvider != null) {
                    viewProvider.onReuse(dialog);
                }
                if (!TextUtils.isEmpty(text)) {
                    dialog.textView.setText(text);
                    dialog.textView.setVisibility(View.VISIBLE);
                } else {
                    dialog.textView.setVisibility(View.GONE);
                }
            } else {
                LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog);
                View view = createView(loadingDialog, activity);
                // If the provided view has no android.R.id.text1, textView is null and the setText
                // or setVisibility call throws. The catch then swallows it and no dialog is
                // stored.
                TextView textView = view.findViewById(android.R.id.text1);
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                // Stored on the dialog so a later reuse can change the text without looking up the
                // view again.
                loadingDialog.textView = textView;
                loadingDialog.setContentView(view);
                if (viewProvider != null) {
                    viewProvider.onCreate(loadingDialog);
                }

                loadingDialog.show();
                // The cancel listener is attached only to a new dialog; on reuse the passed
                // listener is ignored.
                if (cancelListener != null)
                    loadingDialog.setOnCancelListener(cancelListener);
                loadingDialog.setOnDismissListener(LoadingDialogHelper::onDismiss);

                // The dialog is tracked only after show returns without throwing.
                dialog = loadingDialog;
            }
        } catch (Throwable e) {
            dialog = null;
        }
    }

    public static void showLoadingRes(Context contextObject, @StringRes int resID) {
        // The string resource is resolved through the same context that is passed on for showing.
        showLoadingText(contextObject, contextObject.getText(resID));
    }
}
