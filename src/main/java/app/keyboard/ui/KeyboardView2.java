package app.keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.velnofen.inputmethod.keyboard.R;

import app.chat.symbols.SymbolTable;
import app.ime.keyboard.input.event.StrokeData;
import app.ime.keyboard.input.result.KeyboardResult;
import app.ixvarex.engine.IxvarexEngine;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;

/**
 * Key matrix of every typing panel: loads a key XML at the size of its keyboard type, draws the
 * keys (background, the panel's own extras, label, long-press hint), opens the long-press popup and
 * hands the panels' results to the keyboard's result listener.
 */
public class KeyboardView2 extends KeyboardView {

    /** A panel's extra drawing for its special keys. */
    public interface KeysDrawListener {
        boolean shouldSkipKey(Keyboard.Key key);

        void onDrawKey(Canvas canvas, Keyboard.Key key);
    }

    private KeysDrawListener keysDrawListener;
    private KeyboardResultListener resultListener;
    private KeyboardMode.KeyType keyType;

    public KeyboardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false);
    }

    public void loadKeyboard(int xmlLayoutResId, KeyboardMode.KeyType type) {
        keyType = type;
        int[] size = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), type);
        setKeyboard(new Keyboard(getContext(), xmlLayoutResId, 0, size[0], size[1]));
    }

    public KeyboardMode.KeyType getKeyType() {
        return keyType;
    }

    public void setKeysDrawListener(KeysDrawListener listener) {
        keysDrawListener = listener;
    }

    public void setKeyBoardResultListener(KeyboardResultListener listener) {
        resultListener = listener;
    }

    public void dispatchResult(KeyboardResult result) {
        if (resultListener != null && result != null) {
            resultListener.onResult(result);
        }
    }

    /** Handwriting: the strokes go to the engine's recognizer, whose first candidate is typed. */
    public void sendStrokeData(StrokeData data) {
        if (IxvarexEngine.recognizeHandwriting(data.getPoints(), data.getPointCount(), 0) > 0) {
            KeyboardResult result = KeyboardResult.create(KeyboardResult.TYPE_TEXT, 0);
            result.setText(IxvarexEngine.getCandidate(0));
            dispatchResult(result);
        }
    }

    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only keys with an alternate (the hint drawn on them) open the popup; others act as usual.
        if (SymbolTable.lookup(keyType, key.codes[0]) == null) {
            return super.onLongPress(key);
        }
        new LongPressPopup(getContext()).showPopup(this, key, keyType);
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        Context context = getContext();
        float labelSize = getResources().getDimension(R.dimen.kb_key_general_text_size);
        float hintSize = getResources().getDimension(R.dimen.kb_key_hint_text_size);
        int labelColor = getResources().getColor(R.color.kb_key_general_text_color);
        int hintColor = getResources().getColor(R.color.kb_key_hint_text_color);
        for (Keyboard.Key key : keyboard.getKeys()) {
            KeyDrawer.drawKeyBackground(context, key.codes[0] > 0 && key.codes[0] != ' '
                    ? R.drawable.kb_key_general_bg : R.drawable.kb_key_fn_bg, canvas, key);
            if (keysDrawListener != null && !keysDrawListener.shouldSkipKey(key)) {
                keysDrawListener.onDrawKey(canvas, key);
            }
            if (key.icon != null) {
                Drawable icon = key.icon;
                int left = key.x + (key.width - icon.getIntrinsicWidth()) / 2;
                int top = key.y + (key.height - icon.getIntrinsicHeight()) / 2;
                icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
                icon.draw(canvas);
            }
            KeyDrawer.drawKeyLabel(canvas, key, labelSize, labelColor, 0);
            KeyDrawer.drawKeyHint(canvas, key, keyType, hintSize, hintColor, 0);
        }
    }
}
