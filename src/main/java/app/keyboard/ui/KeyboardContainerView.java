/*
 * Hosts an English 26-key keyboard, loaded from kb_26keys_en into KeyboardView2, inside a frame
 * forced to the EN26 layout size. After inflation it sizes the background, registers itself as the
 * key draw listener and attaches a key action listener. A key press does one of three things: it
 * flips letter case by rewriting key labels and codes in place, switches back to the keyboard type
 * recorded through setFromKeyboardType, or dispatches a positive code as a result. isUpperCase is
 * shared between the case toggle and key drawing, so the shift key's background follows the
 * current case.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velnofen.inputmethod.keyboard.R;

import java.util.List;
import java.util.Map;

import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.keyboard.binding.EnKeyboardBinding;
import app.ime.keyboard.input.result.KeyboardResult;

/**
 * English keyboard container view.
 * Toggles letter case with the shift key and switches back to the previous keyboard type.
 */
public class KeyboardContainerView extends FrameLayout implements PanelContract.KeyboardPanel, KeyboardView2.KeysDrawListener {

    private EnKeyboardBinding panelBinding;

    private int[] size;

    /**
     * Public so callers can reach the key view; it is null until onFinishInflate runs.
     */
    public KeyboardView2 keyboard;

    /**
     * Starts as lowercase; only toggleCase flips it, and onDrawKey reads it to pick the shift
     * background.
     */
    private boolean isUpperCase = false;

    // 保存当前键盘类型
    private KeyboardMode.KeyType keyboardType;


    public KeyboardContainerView(Context context) {
        this(context, null);
    }

    public KeyboardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), KeyboardMode.KeyType.EN26);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        panelBinding = EnKeyboardBinding.bind(this);
        keyboard = panelBinding.keyboardView;
        // Loaded before setupKeyListener runs, since toggleCase works on the keys of the keyboard
        // loaded here.
        keyboard.loadKeyboard(R.xml.kb_26keys_en, KeyboardMode.KeyType.EN26);

        // The background child gets the same width and height that onMeasure forces on the
        // container.
        ViewGroup.LayoutParams lp = panelBinding.background.getLayoutParams();
        lp.width = size[0];
        lp.height = size[1];
        panelBinding.background.setLayoutParams(lp);
        setupKeyListener();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
    }

    private void setupKeyListener() {
        keyboard.setKeysDrawListener(this);
        keyboard.setOnKeyboardActionListener(new KeyboardActionListener(keyboard) {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // handleSpecialKey is called first for every code. Case toggles only when it
                // returns false and the code is the shift code, while the following branches are
                // tested whatever it returned.
                if (!handleSpecialKey(primaryCode, keyCodes) && primaryCode == KeyboardMode.modeCodeMinus8) { // Shift键
                    toggleCase();
                } else if (primaryCode == KeyboardMode.modeCodeMinus6) { // 键盘类型切换键
                    // When no type was recorded, PY26 is the target. The fallback is also stored,
                    // so later presses reuse it.
                    keyboardType = (keyboardType == null) ? KeyboardMode.KeyType.PY26 : keyboardType;
                    KeyboardManager.getInstance().switchKeyboard(keyboardType);
                } else if (primaryCode > 0) {
                    // Only positive codes are emitted, with 1 as the first argument to
                    // KeyboardResult.create; negative codes not matched above produce nothing
                    // here.
                    keyboard.dispatchResult(KeyboardResult.create(1, primaryCode));
                }
            }
        });
    }

    @Override
    public boolean shouldSkipKey(Keyboard.Key key) {
        return false;
    }

    @Override
    public void onDrawKey(Canvas canvas, Keyboard.Key key) {
        int drawableId;
        if (key == null) {
            return;
        }
        // codes[0] is the key's primary code. Only space (code 32), shift and the mode-switch key
        // get a custom background; any other code draws nothing extra here.
        int keycode = key.codes[0];
        Context context = getContext();
        if (keycode == ' ') {
            drawableId = R.drawable.kb_soft_key_blank_icon;
            KeyDrawer.drawKeyBackground(context, drawableId, canvas, key);
        } else if (keycode == KeyboardMode.modeCodeMinus8) {
            // The shift background follows isUpperCase, which toggleCase flips before calling
            // setKeyboard, so the redraw shows the new case.
            drawableId = isUpperCase ? R.drawable.kb_key_btn_fn_uplow_bg : R.drawable.kb_key_btn_fn_lowup_bg;
            KeyDrawer.drawKeyBackground(context, drawableId, canvas, key);
        } else if (keycode == KeyboardMode.modeCodeMinus6) {
            drawableId = R.drawable.kb_key_btn_fn_en_ch_bg;
            KeyDrawer.drawKeyBackground(context, drawableId, canvas, key);
        }
    }

    /**
     * Records the keyboard to return to when the mode-switch key is pressed; if this is never
     * called, PY26 is used.
     */
    public void setFromKeyboardType(KeyboardMode.KeyType fromMode) {
        this.keyboardType = fromMode;
    }

    /**
     * 切换大小写
     */
    private void toggleCase() {
        isUpperCase = !isUpperCase;
        Keyboard currentKeyboard = keyboard.getKeyboard();
        List<Keyboard.Key> keys = currentKeyboard.getKeys();
        for (Keyboard.Key key : keys) {
            int keyCode = key.codes[0];
            // Upper and lower case ASCII letters differ by exactly 32. For example, 'q' is 113 and
            // becomes 81 when switching up, then back to 113 when switching down.
            if ((keyCode >= 65 && keyCode <= 90) || (keyCode >= 97 && keyCode <= 122)) { // A-Z 或 a-z
                if (isUpperCase) {
                    // The label and code are rewritten in place on the Keyboard object held by the
                    // view, so the change stays until the next toggle.
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = keyCode - 32; // 转换为大写字母的ASCII码
                } else {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = keyCode + 32; // 转换为小写字母的ASCII码
                }
            }
        }
        // The modified keyboard is assigned back to the view after the loop, so all rewritten keys
        // are applied together.
        keyboard.setKeyboard(currentKeyboard);
    }

    public void setKeyBoardResultListener(KeyboardResultListener listener) {
        // Forwards to the key view, so it needs onFinishInflate to have run; before that, keyboard
        // is null.
        keyboard.setKeyBoardResultListener(listener);
    }

    @Override
    public void onConfigChanged(Map<String, Object> param) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onDestroy() {
    }
}
