package app.ime.keyboard.core.feedback;

import android.content.Context;
import android.media.AudioManager;

/**
 * The click sound of a key press.
 */
public final class KeyFeedback {
    private static final KeyFeedback INSTANCE = new KeyFeedback();

    private AudioManager audioManager;

    private KeyFeedback() {
    }

    public static KeyFeedback getInstance() {
        return INSTANCE;
    }

    /** Called by the keyboard service when it starts. */
    public void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void onKeyClick() {
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }
}
