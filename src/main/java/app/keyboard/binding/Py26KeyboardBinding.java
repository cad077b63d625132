/*
 * Gives typed access to the 26-key pinyin keyboard layout: a custom root view containing a
 * background image and the shared keyboard view type. The inflate overloads load the layout and
 * call bind. bind finds the background and then the keyboard view by id, returning the binding or
 * throwing with the first missing id.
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
import com.syvadex.lovechat.keyboard.view.ImKbPY26keysView;

public final class Py26KeyboardBinding implements ViewBinding {

    @NonNull
    private final ImKbPY26keysView rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImBaseKeyboardView keyboardView;

    /**
     * Private; bind is the only caller and passes children it has already checked.
     */
    private Py26KeyboardBinding(@NonNull ImKbPY26keysView rootView,
                                @NonNull ImageView background, @NonNull ImBaseKeyboardView keyboardView) {
        this.rootView = rootView;
        this.background = background;
        this.keyboardView = keyboardView;
    }

    @Override
    @NonNull
    public ImKbPY26keysView getRoot() {
        return rootView;
    }

    @NonNull
    public static Py26KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Py26KeyboardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params during inflation; the root is added to it afterwards,
        // and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_py_26_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Py26KeyboardBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the loop with its id for the error message.
        int id;
        missingId: {
            ImageView background = rootView.findViewById(R.id.iv_background);
            if (background == null) {
                id = R.id.iv_background;
                break missingId;
            }

            // Found only if the background lookup succeeded; a layout missing both reports
            // iv_background.
            ImBaseKeyboardView keyboardView = rootView.findViewById(R.id.keyboardView);
            if (keyboardView == null) {
                id = R.id.keyboardView;
                break missingId;
            }

            // A root that is not the pinyin keyboard view class throws ClassCastException here,
            // after both lookups succeed.
            return new Py26KeyboardBinding((ImKbPY26keysView) rootView, background, keyboardView);
        }
        // Reached only via a break, so id holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
