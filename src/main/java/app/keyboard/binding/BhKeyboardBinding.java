/*
 * Binds the keyboard_bh_layout layout, exposing its background image, lift-slide view and keyboard
 * view alongside the root, which is typed as ImKbBH9KeysView. inflate creates the layout and hands
 * it to bind, and bind checks the three children in order and only then builds the binding. Code
 * that already holds an inflated root can call bind directly.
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
import com.syvadex.lovechat.keyboard.view.ImKbBH9KeysView;
import com.syvadex.lovechat.keyboard.view.ImKbLiftSlideView;

/**
 * BH九键键盘
 */
public final class BhKeyboardBinding implements ViewBinding {
    @NonNull
    private final ImKbBH9KeysView rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImKbLiftSlideView liftSlideView;

    @NonNull
    public final ImBaseKeyboardView keyboardView;

    private BhKeyboardBinding(@NonNull ImKbBH9KeysView rootView, @NonNull ImageView backgroundImage,
            @NonNull ImKbLiftSlideView liftSlideView, @NonNull ImBaseKeyboardView keyboardView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.liftSlideView = liftSlideView;
        this.keyboardView = keyboardView;
    }

    @Override
    @NonNull
    public ImKbBH9KeysView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root receives no layout params from a container.
     */
    @NonNull
    public static BhKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BhKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done after inflation rather than by the inflater; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_bh_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BhKeyboardBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out with id set to that child's id; for example, if
        // kbLiftSlideView is absent the message names it and keyboardView is never looked up.
        missingId: {
            id = R.id.iv_background;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.kbLiftSlideView;
            ImKbLiftSlideView liftSlideView = rootView.findViewById(id);
            if (liftSlideView == null) {
                break missingId;
            }

            id = R.id.keyboardView;
            ImBaseKeyboardView keyboardView = rootView.findViewById(id);
            if (keyboardView == null) {
                break missingId;
            }

            return new BhKeyboardBinding((ImKbBH9KeysView) rootView, backgroundImage, liftSlideView, keyboardView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
