/*
 * Gives typed access to the accessibility-guide layout, whose LinearLayout root holds one required
 * ImageView. Both inflate overloads load the layout and pass its root to bind. bind finds the
 * image by id and returns an immutable binding, or throws if the image is absent.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class AccessibilityGuideBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView guideOpenIcon;

    /**
     * Private, so instances come only from bind, which has already checked that the image view
     * exists.
     */
    private AccessibilityGuideBinding2(@NonNull LinearLayout rootView,
                                       @NonNull ImageView guideOpenIcon) {
        this.rootView = rootView;
        this.guideOpenIcon = guideOpenIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccessibilityGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccessibilityGuideBinding2 inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent supply layout params
        // for the root, while the caller decides whether to add it; attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_kb_accessiility_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessibilityGuideBinding2 bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            ImageView guideOpenIcon = rootView.findViewById(R.id.iv_guide_open);
            if (guideOpenIcon == null) {
                id = R.id.iv_guide_open;
                break missingId;
            }

            // The cast throws ClassCastException when the view passed in is not a LinearLayout,
            // even if the image was found.
            return new AccessibilityGuideBinding2((LinearLayout) rootView, guideOpenIcon);
        }
        // Reached only through the break, so id is set; getResourceName turns the numeric id into
        // a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
