/*
 * Wraps the view_skin_test layout: a RelativeLayout root holding a LinearLayout, an EditText, a
 * close icon, close text and a NestedScrollView. bind finds the five children by id in sequence,
 * stops at the first missing one and names it in a NullPointerException. inflate builds the layout
 * and routes it through bind, so both entry points apply the same checks.
 */
package app.ui.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.home.R;

/**
 * Viewbinding使用
 */
public final class WebPermissionsHelper implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentInput;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView closeText;

    private WebPermissionsHelper(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentInput, @NonNull EditText inputText,
            @NonNull ImageView closeIcon, @NonNull NestedScrollView scrollView,
            @NonNull TextView closeText) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.inputText = inputText;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.closeText = closeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPermissionsHelper inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPermissionsHelper inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies layout parameters during inflation; the view is
        // added only through the explicit addView below.
        View root = inflater.inflate(R.layout.view_skin_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPermissionsHelper bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the missing view.
        // For example, if et_input is absent, id holds that id and iv_close, scroll and tv_close
        // are never looked up.
        int id;
        missingId: {
            id = R.id.content_input;
            LinearLayout contentInput = rootView.findViewById(id);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText inputText = rootView.findViewById(id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.scroll;
            // Found even if it is nested inside other children, because findViewById searches the
            // whole subtree below the root.
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView closeText = rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. The root
            // itself is never looked up by id.
            return new WebPermissionsHelper((RelativeLayout) rootView, contentInput, inputText,
                    closeIcon, scrollView, closeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
