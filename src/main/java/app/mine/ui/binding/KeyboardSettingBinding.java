/*
 * Binds the seven required children of the keyboard setting screen layout: a back image, plus an
 * image, a seek bar and a text view for each of sound and vibrate. inflate builds the layout
 * detached, adds it to a parent only on request, and passes the new root to bind. bind resolves
 * the children in a fixed order and either returns a binding in which every field is non-null, or
 * throws and names the first ID it could not find.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImTipSeekBar;

/**
 * 键盘设置（声音、振动）【view binding】
 */
public final class KeyboardSettingBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout must use one as its top view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSoundState;

    @NonNull
    public final ImageView ivVibrateState;

    /**
     * findViewById returns a generic type that is cast on assignment, so a view of another class
     * under seek_sound fails inside bind with a ClassCastException.
     */
    @NonNull
    public final ImTipSeekBar seekSound;

    @NonNull
    public final ImTipSeekBar seekVibrate;

    @NonNull
    public final TextView tvSound;

    @NonNull
    public final TextView tvVibrate;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private KeyboardSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                   @NonNull ImageView ivSoundState, @NonNull ImageView ivVibrateState,
                                   @NonNull ImTipSeekBar seekSound, @NonNull ImTipSeekBar seekVibrate,
                                   @NonNull TextView tvSound, @NonNull TextView tvVibrate) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSoundState = ivSoundState;
        this.ivVibrateState = ivVibrateState;
        this.seekSound = seekSound;
        this.seekVibrate = seekVibrate;
        this.tvSound = tvSound;
        this.tvVibrate = tvVibrate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The root returned this way has no parent and no layout params taken from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, the parent supplies layout params for the root, while attaching it is left
        // to the next step.
        View root = inflater.inflate(R.layout.activity_keyboard_setting, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardSettingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id is set before each lookup so that after a break it names the view that was not found.
        // For example, if seek_vibrate is absent, id equals R.id.seek_vibrate and the two text
        // views are never looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_sound_state;
            ImageView ivSoundState = rootView.findViewById(id);
            if (ivSoundState == null) {
                break missingId;
            }

            id = R.id.iv_vibrate_state;
            ImageView ivVibrateState = rootView.findViewById(id);
            if (ivVibrateState == null) {
                break missingId;
            }

            id = R.id.seek_sound;
            ImTipSeekBar seekSound = rootView.findViewById(id);
            if (seekSound == null) {
                break missingId;
            }

            id = R.id.seek_vibrate;
            ImTipSeekBar seekVibrate = rootView.findViewById(id);
            if (seekVibrate == null) {
                break missingId;
            }

            id = R.id.tv_sound;
            TextView tvSound = rootView.findViewById(id);
            if (tvSound == null) {
                break missingId;
            }

            id = R.id.tv_vibrate;
            TextView tvVibrate = rootView.findViewById(id);
            if (tvVibrate == null) {
                break missingId;
            }

            // The sound and vibrate views share types, so swapping them in this argument list
            // would still compile; the order must match the constructor's parameters.
            return new KeyboardSettingBinding((LinearLayout) rootView, ivBack, ivSoundState,
                    ivVibrateState, seekSound, seekVibrate, tvSound, tvVibrate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
