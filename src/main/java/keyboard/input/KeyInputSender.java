/*
 * Forwards text edits and key presses from the input service to whatever editor is currently
 * connected. Each method fetches the active InputConnection from the service at call time and does
 * nothing when it is null, so calls made while no editor is connected are simply dropped. Delete
 * key presses are first checked against the shared InputGuard singleton and may be dropped before
 * reaching the editor.
 */
package keyboard.input;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.velnofen.inputmethod.keyboard.InputMainService;

import app.ime.module.keyboard.ui.InputGuard;

public class KeyInputSender {
    private InputMainService service;

    public KeyInputSender(InputMainService service) {
        this.service = service;
    }

    /**
     * 删除光标前后的全部文字
     */
    public void deleteAllText() {
        InputConnection ic = service.getActiveInputConnection();
        if (ic != null) {
            // Integer.MAX_VALUE on both sides asks the editor to remove everything before and
            // after the cursor in a single call.
            ic.deleteSurroundingText(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    /**
     * 结束当前正在组合的文字
     */
    public void finishComposing() {
        InputConnection inputConnection = service.getActiveInputConnection();
        if (inputConnection != null) {
            inputConnection.finishComposingText();
        }
    }

    /**
     * 删除光标之前的内容
     */
    public void deleteBeforeCursor(int count) {
        // Zero or negative counts return before the connection is even fetched.
        if (count > 0) {
            InputConnection inputConnection = service.getActiveInputConnection();
            if (inputConnection != null) {
                inputConnection.deleteSurroundingText(count, 0);
            }
        }
    }

    /**
     * 提交文字到输入框
     */
    public void commitText(String text) {
        InputConnection ic = service.getActiveInputConnection();
        if (ic != null) {
            ic.commitText(text, 1); // 1表示将光标移动到插入文本的末尾
        }
    }

    /**
     * 设置正在组合的文字
     */
    public void setComposingText(String text) {
        InputConnection ic = service.getActiveInputConnection();
        if (ic != null) {
            ic.setComposingText(text, 1); // 1表示将光标移动到插入文本的末尾
        }
    }


    /**
     * 提交一个KeyEvent到目标的View
     */
    public void sendKeyCode(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // 只针对删除键进行判断
            if (InputGuard.getInstance().shouldBlockDelete()) {
                return; // 如果需要阻止删除操作，直接返回
            }
        }

        InputConnection inputConnection = service.getActiveInputConnection();
        if (inputConnection != null) {
            long eventTime = SystemClock.uptimeMillis();
            // A press is sent as a down event followed by an up event; the up event reuses the
            // down time so the pair describes one press, and both carry the soft-keyboard and
            // keep-touch-mode flags.
            inputConnection.sendKeyEvent(new KeyEvent(eventTime, eventTime,
                    KeyEvent.ACTION_DOWN, keyCode, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
            inputConnection.sendKeyEvent(new KeyEvent(eventTime, SystemClock.uptimeMillis(),
                    KeyEvent.ACTION_UP, keyCode, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        }
    }
}
