/*
 * Binds one row of an input-method selection list: a LinearLayout holding an icon and a name
 * label. The inflate overloads load the row layout and call bind, which finds the icon and label
 * by id. The row container itself is taken from the root rather than looked up, and bind throws
 * naming the first id that is missing.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class InputSelectItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView inputIcon;

    @NonNull
    public final LinearLayout inputItem;

    @NonNull
    public final TextView inputName;

    /**
     * Private; inputItem and rootView receive the same object from bind.
     */
    private InputSelectItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView inputIcon, @NonNull LinearLayout inputItem,
                                   @NonNull TextView inputName) {
        this.rootView = rootView;
        this.inputIcon = inputIcon;
        this.inputItem = inputItem;
        this.inputName = inputName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputSelectItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; it is added separately when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_input_select_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputSelectItemBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            ImageView inputIcon = rootView.findViewById(R.id.iv_input_icon);
            if (inputIcon == null) {
                id = R.id.iv_input_icon;
                break missingId;
            }

            // The row container is the root itself, not a child found by id, so it needs no null
            // check and is the same object getRoot returns; anything set on one affects the other.
            // A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout inputItem = (LinearLayout) rootView;

            // Looked up after the icon, so if the icon and label are both missing, the error names
            // iv_input_icon.
            TextView inputName = rootView.findViewById(R.id.tv_input_name);
            if (inputName == null) {
                id = R.id.tv_input_name;
                break missingId;
            }

            return new InputSelectItemBinding((LinearLayout) rootView, inputIcon, inputItem,
                    inputName);
        }
        // Only a failed lookup reaches this point, so id is always set here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
