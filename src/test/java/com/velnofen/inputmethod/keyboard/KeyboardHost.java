package com.velnofen.inputmethod.keyboard;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import app.keyboard.ui.KeyboardManager;
import app.keyboard.ui.KeyboardView2;

/**
 * Starts the keyboard the way Android does: the service created, its window given a token (the
 * system's part; done here by reflection), an editor's input connection started, the input view
 * shown. Then it taps keys on the shown keyboard and reads the editor back.
 */
public final class KeyboardHost {
    public final Activity activity;
    public final EditText editor;
    public final InputMainService service;

    private KeyboardHost(Activity activity, EditText editor, InputMainService service) {
        this.activity = activity;
        this.editor = editor;
        this.service = service;
    }

    public static KeyboardHost start() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        editor.requestFocus();
        InputMainService service = Robolectric.buildService(InputMainService.class).create().get();
        try {
            Method setToken = service.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
            setToken.setAccessible(true);
            setToken.invoke(service.getWindow(), new Binder());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        InputMethodService.InputMethodImpl ime = (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
        EditorInfo info = new EditorInfo();
        ime.startInput(editor.onCreateInputConnection(info), info);
        service.showWindow(true);
        // The editor's window keeps the focus while the keyboard shows (the keyboard's window takes none).
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        return new KeyboardHost(activity, editor, service);
    }

    public String text() {
        ShadowLooper.idleMainLooper();
        return editor.getText().toString();
    }

    public KeyboardView2 keyboardView() {
        View current = KeyboardManager.getInstance().getCurrentView();
        return findKeyboard(current);
    }

    public void tap(int code) {
        KeyboardView2 view = keyboardView();
        Keyboard.Key key = key(view, code);
        touch(view, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f);
        touch(view, MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f);
        ShadowLooper.idleMainLooper();
    }

    /** Holds the key down past the long-press time; the caller moves and lifts the finger. */
    public Keyboard.Key press(int code) {
        KeyboardView2 view = keyboardView();
        Keyboard.Key key = key(view, code);
        touch(view, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return key;
    }

    public void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Keyboard.Key key(KeyboardView2 view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new IllegalArgumentException("no key " + code);
    }

    private static KeyboardView2 findKeyboard(View view) {
        if (view instanceof KeyboardView2) {
            return (KeyboardView2) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                KeyboardView2 found = findKeyboard(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
