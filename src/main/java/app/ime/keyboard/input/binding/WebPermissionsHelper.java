package app.ime.keyboard.input.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

import app.keyboard.ui.AccessibilitySettingsView;
import ui.language.dialog.SettingSwitchView;

/** View binding of keyboard_accessibility_setting_layout: the per-app read-aloud panel. */
public final class WebPermissionsHelper implements ViewBinding {
    @NonNull
    private final AccessibilitySettingsView rootView;
    @NonNull
    public final TextView resetButton;
    @NonNull
    public final View blankView;
    @NonNull
    public final SettingSwitchView switchOne;
    @NonNull
    public final SettingSwitchView switchTwo;
    @NonNull
    public final SettingSwitchView switchThree;
    @NonNull
    public final SettingSwitchView switchFour;
    @NonNull
    public final SettingSwitchView switchFive;

    private WebPermissionsHelper(@NonNull AccessibilitySettingsView rootView, @NonNull TextView resetButton,
                                 @NonNull View blankView, @NonNull SettingSwitchView switchOne,
                                 @NonNull SettingSwitchView switchTwo, @NonNull SettingSwitchView switchThree,
                                 @NonNull SettingSwitchView switchFour, @NonNull SettingSwitchView switchFive) {
        this.rootView = rootView;
        this.resetButton = resetButton;
        this.blankView = blankView;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
    }

    @Override
    @NonNull
    public AccessibilitySettingsView getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPermissionsHelper inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_accessibility_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPermissionsHelper bind(@NonNull View rootView) {
        int[] ids = {R.id.tv_reset, R.id.blank_view, R.id.switch_one, R.id.switch_two, R.id.switch_three,
                R.id.switch_four, R.id.switch_five};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new WebPermissionsHelper((AccessibilitySettingsView) rootView, (TextView) views[0], views[1],
                (SettingSwitchView) views[2], (SettingSwitchView) views[3], (SettingSwitchView) views[4],
                (SettingSwitchView) views[5], (SettingSwitchView) views[6]);
    }
}
