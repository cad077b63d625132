package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

/** The onboarding dialog (dialog_user_info): title, the gender step, stubs for the stage and tone steps, Next. */
public final class DialogUserInfoBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvNext;
    @NonNull public final GenderSelectBinding layoutGender;
    @NonNull public final ViewStub emotionStub;
    @NonNull public final ViewStub toneStub;

    private DialogUserInfoBinding(@NonNull View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvNext = rootView.findViewById(R.id.tv_next);
        layoutGender = GenderSelectBinding.bind(rootView.findViewById(R.id.layout_gender));
        emotionStub = rootView.findViewById(R.id.emotion_stub);
        toneStub = rootView.findViewById(R.id.tone_stub);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return new DialogUserInfoBinding(inflater.inflate(R.layout.dialog_user_info, null, false));
    }
}
