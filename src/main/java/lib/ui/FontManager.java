package lib.ui;

import android.graphics.Typeface;

/**
 * The typeface of the key labels. No custom font ships with the app, so the labels use the system
 * default (null).
 */
public final class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    private FontManager() {
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return null;
    }
}
