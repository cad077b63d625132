package app.ui.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

/** The gender step of the onboarding dialog (layout_gender_select): two options, each with a dim layer and a check. */
public final class GenderSelectBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final View layoutMale;
    @NonNull public final View layoutFemale;
    @NonNull public final ImageView ivLayer;
    @NonNull public final ImageView ivChecked;
    @NonNull public final ImageView ivLayerFemale;
    @NonNull public final ImageView ivCheckedFemale;

    private GenderSelectBinding(@NonNull View rootView) {
        this.rootView = rootView;
        layoutMale = rootView.findViewById(R.id.layout_male);
        layoutFemale = rootView.findViewById(R.id.layout_female);
        ivLayer = rootView.findViewById(R.id.iv_layer);
        ivChecked = rootView.findViewById(R.id.iv_checked);
        ivLayerFemale = rootView.findViewById(R.id.iv_layer_female);
        ivCheckedFemale = rootView.findViewById(R.id.iv_checked_female);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GenderSelectBinding bind(@NonNull View rootView) {
        return new GenderSelectBinding(rootView);
    }
}
