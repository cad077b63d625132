/*
 * Gives typed access to the English keyboard layout: a custom root view containing a background
 * image and the keyboard view that draws the keys. The inflate overloads load the layout and pass
 * the root to bind. bind looks up both children by id, background first, then either builds the
 * binding or throws, naming the first missing id.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImBaseKeyboardView;
import com.syvadex.lovechat.keyboard.view.ImKbEnView;

public final class EnKeyboardBinding implements ViewBinding {

    @NonNull
    private final ImKbEnView rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImBaseKeyboardView keyboardView;

    /**
     * Private, so only bind creates instances, after confirming both children are non-null.
     */
    private EnKeyboardBinding(@NonNull ImKbEnView rootView,
                              @NonNull ImageView background, @NonNull ImBaseKeyboardView keyboardView) {
        this.rootView = rootView;
        this.background = background;
        this.keyboardView = keyboardView;
    }

    @Override
    @NonNull
    public ImKbEnView getRoot() {
        return rootView;
    }

    @NonNull
    public static EnKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnKeyboardBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; it is attached
        // afterwards, and only if attachToParent is true.
        View root = inflater.inflate(R.layout.keyboard_en_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnKeyboardBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // Checked first, so if both children are missing the error names iv_background.
            ImageView background = rootView.findViewById(R.id.iv_background);
            if (background == null) {
                id = R.id.iv_background;
                break missingId;
            }

            ImBaseKeyboardView keyboardView = rootView.findViewById(R.id.keyboardView);
            if (keyboardView == null) {
                id = R.id.keyboardView;
                break missingId;
            }

            // The cast requires the layout's root to be the English keyboard view class; any other
            // root type throws ClassCastException.
            return new EnKeyboardBinding((ImKbEnView) rootView, background,
                    keyboardView);
        }
        // Reached only when a lookup fails, with id holding the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
