package app.ime.keyboard.core.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import app.ime.guide.SoundVibrateConfig;
import app.keyboard.config.input.SettingsRepository;

/**
 * The click sound and vibration of a key press, as the sound and vibration settings have them: each
 * can be switched off; a level of 1..100 sets the sound's volume and the vibration's length in ms.
 */
public final class KeyFeedback {
    private static final KeyFeedback INSTANCE = new KeyFeedback();

    private AudioManager audioManager;
    private Vibrator vibrator;

    private KeyFeedback() {
    }

    public static KeyFeedback getInstance() {
        return INSTANCE;
    }

    /** Called by the keyboard service when it starts. */
    public void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void onKeyClick() {
        SoundVibrateConfig config = SettingsRepository.getInstance().load();
        if (audioManager != null && config != null && config.getSoundEnable()) {
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD,
                    config.getSound() > 0 ? config.getSound() / 100f : -1f);
        }
        if (vibrator != null && config != null && config.getVibrateEnable() && config.getVibrate() > 0) {
            vibrator.vibrate(config.getVibrate());
        }
    }
}
