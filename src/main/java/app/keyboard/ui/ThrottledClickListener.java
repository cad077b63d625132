package app.keyboard.ui;

import android.view.View;

/** Hands the settings panel's throttled clicks to the panel. */
public class ThrottledClickListener implements View.OnClickListener {
    private final SettingsView view;

    public ThrottledClickListener(SettingsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onClickView(v);
    }
}
