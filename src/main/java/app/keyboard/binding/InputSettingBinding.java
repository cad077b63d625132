/*
 * Binds the input settings layout, whose root is an ImKbInputSettingView holding one required
 * RecyclerView; inflate creates the layout and bind looks up that single child.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImKbInputSettingView;

/**
 *输入设置
 */
public final class InputSettingBinding implements ViewBinding {
    @NonNull
    private final ImKbInputSettingView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private InputSettingBinding(@NonNull ImKbInputSettingView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ImKbInputSettingView getRoot() {
        return rootView;
    }

    @NonNull
    public static InputSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach; attachment happens below only when asked, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.keyboard_input_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputSettingBinding bind(@NonNull View rootView) {
        // With one child there is no labeled block: the lookup is checked inline, and a missing
        // recycler_view throws at once.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException when the layout root is not an
        // ImKbInputSettingView.
        return new InputSettingBinding((ImKbInputSettingView) rootView, recyclerView);
    }
}
