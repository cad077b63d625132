package app.keyboard.ui;

import java.util.Map;

/**
 * What the panel controller asks of every panel it shows in the keyboard area.
 */
public interface PanelContract {

    interface KeyboardPanel {
        void onConfigChanged(Map<String, Object> config);

        void onShow();

        void onHidden();

        void onDestroy();
    }
}
