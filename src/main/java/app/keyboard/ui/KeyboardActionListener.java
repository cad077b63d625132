package app.keyboard.ui;

import android.inputmethodservice.KeyboardView;

import app.ime.keyboard.core.feedback.KeyFeedback;
import app.ime.keyboard.input.result.KeyboardResult;
import keyboard.input.KeyboardMode;

/**
 * Key listener of a typing panel. The panel handles its own keys in onKey after
 * {@link #handleSpecialKey}, which takes the function keys all panels share.
 */
public abstract class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    protected final KeyboardView2 keyboardView;

    protected KeyboardActionListener(KeyboardView2 keyboardView) {
        this.keyboardView = keyboardView;
    }

    /**
     * Delete (-2) and enter (-7) go to the editor, the symbol key (-3) opens the symbol panel, the
     * digit key (-4) the digit panel, the mic key (-10) voice input, the settings key (-11) the
     * settings panel, and the back key (-9) closes the panel. Returns false for every other key.
     */
    public boolean handleSpecialKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == KeyboardMode.modeCodeMinus2 || primaryCode == KeyboardMode.modeCodeMinus7) {
            keyboardView.dispatchResult(KeyboardResult.create(KeyboardResult.TYPE_TEXT, primaryCode));
        } else if (primaryCode == KeyboardMode.modeCodeMinus3) {
            KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.SYMBOL);
        } else if (primaryCode == KeyboardMode.modeCodeMinus4) {
            KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.DIGIT);
        } else if (primaryCode == KeyboardMode.modeCodeMinus10) {
            KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.VOICEINPUT);
        } else if (primaryCode == KeyboardMode.modeCodeMinus11) {
            KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.SETTING);
        } else if (primaryCode == KeyboardMode.modeCodeMinus9) {
            KeyboardManager.getInstance().closePanel();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onPress(int primaryCode) {
        KeyFeedback.getInstance().onKeyClick();
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        KeyboardResult result = KeyboardResult.create(KeyboardResult.TYPE_TEXT, text.length() > 0 ? text.charAt(0) : 0);
        result.setText(text.toString());
        keyboardView.dispatchResult(result);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
