/*
 * Runs the handwriting keyboard's key row and links handwriting pads to it. onFinishInflate picks
 * full or half mode by whether the layout has a hw_pad, loads the matching keys and size, and
 * wires key handling. In half mode the inline pad sends parsed strokes to keyboardView. In full
 * mode showPopup runs after attach and builds a HandwritePadView in a PopupWindow that does the
 * same. That popup grows to the full content height while the user writes, shrinks back after each
 * batch and closes on a click.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnofen.inputmethod.keyboard.R;

import java.util.Map;

import app.ime.common.util.DensityUtils;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import keyboard.input.RecordListener;
import app.keyboard.binding.HwFullKeyboardBinding;
import app.ime.keyboard.input.result.KeyboardResult;
import app.ime.keyboard.input.event.StrokeData;
import app.ime.keyboard.input.stroke.StrokeParser;

/**
 * Full-screen handwriting panel. It hosts the key row and, once attached, floats a
 * HandwritePadView popup over the area above the current keyboard view. A layout holding its own
 * pad (hw_pad) makes the half-screen panel instead, written inside the keyboard area.
 */
public class HandwritePopupView extends FrameLayout implements KeyboardView2.KeysDrawListener, PanelContract.KeyboardPanel {

    /**
     * Assigned in onFinishInflate, so methods that use it, such as setKeyBoardResultListener, need
     * inflation to have finished.
     */
    public KeyboardView2 keyboardView;
    private HwFullKeyboardBinding keyboardController;
    /**
     * The field default is the full layout size; onFinishInflate replaces it with the size for the
     * chosen mode, and onMeasure forces that size.
     */
    private int[] keyboardSize = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), KeyboardMode.KeyType.HW_FULL);
    /**
     * Null until showPopup runs, and it stays null in half mode or when there is no current
     * keyboard view; it is kept after dismissal, so showPopupWindow can show it again.
     */
    public PopupWindow popupWindow;
    /**
     * Non-null means half mode, and it also stops the popup from being made.
     */
    private HandwritePadView halfPad;

    public HandwritePopupView(@NonNull Context context) {
        this(context, null);
    }

    public HandwritePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting puts off the popup until the current attach pass is done; the check inside
        // covers a detach before the posted task runs.
        post(()->{
            // 只有在View attach之后 才显示pop
            showPopupIfAttached();
        });

    }

    private void showPopupIfAttached() {
        if (isAttachedToWindow() && halfPad == null){
            showPopup();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The popup is shown in this view's window, so it is closed when this view detaches.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Static helper used by the popup pad's click callback.
     */
    public static void dismissPopupFor(HandwritePopupView handwritePopupView) {
        if (handwritePopupView.popupWindow != null && handwritePopupView.popupWindow.isShowing()){
            handwritePopupView.popupWindow.dismiss();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        keyboardController = HwFullKeyboardBinding.bind(this);
        keyboardView = keyboardController.keyboardView;
        halfPad = findViewById(R.id.hw_pad);
        // For example, a layout without hw_pad loads kb_hw_full with the HW_FULL size.
        KeyboardMode.KeyType type = halfPad == null ? KeyboardMode.KeyType.HW_FULL : KeyboardMode.KeyType.HW_HALF;
        keyboardSize = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), type);
        keyboardView.loadKeyboard(halfPad == null ? R.xml.kb_hw_full : R.xml.kb_hw_half, type);
        if (halfPad != null) {
            // The pad ends where the key row starts; it has no popup to resize or close.
            ((MarginLayoutParams) halfPad.getLayoutParams()).bottomMargin = keyboardView.getKeyboard().getHeight();
            // Only stroke data is forwarded; clicks, starts and finishes need no handling for the
            // inline pad.
            halfPad.setListener(new RecordListener() {
                @Override
                public void onData(@NonNull short[] data) {
                    keyboardView.sendStrokeData(StrokeParser.parse(data));
                }

                @Override
                public void onClick() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }
            });
        }

        // The background image takes the keyboard size of the chosen mode.
        ViewGroup.LayoutParams lp = keyboardController.backgroundImage.getLayoutParams();
        lp.width = this.keyboardSize[0];
        lp.height = this.keyboardSize[1];
        keyboardController.backgroundImage.setLayoutParams(lp);
        bindKeyListeners();
    }

    private void bindKeyListeners() {
        keyboardView.setKeysDrawListener(this);
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(keyboardView){
            @Override
            public void onKey(int keyCode, int[] keyCodes) {
                // Keys go to handleSpecialKey first; -12 toggles between the half and full
                // layouts, and any other positive code is dispatched through keyboardView.
                if (!handleSpecialKey(keyCode, keyCodes)) {
                    if (keyCode == -12) {
                        // 切换到半屏手写, or from the half-screen pad back to full screen
                        KeyboardManager.getInstance().switchKeyboard(halfPad == null ? KeyboardMode.KeyType.HW_HALF : KeyboardMode.KeyType.HW_FULL);
                    } else {
                        // Codes of zero or below that handleSpecialKey did not take are dropped.
                        if (keyCode > 0){
                            KeyboardResult data = KeyboardResult.create(1, keyCode);
                            keyboardView.dispatchResult(data);
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: this view is always exactly keyboardSize[0] by
        // keyboardSize[1].
        int keyboardViewWidth = MeasureSpec.makeMeasureSpec(this.keyboardSize[0], MeasureSpec.EXACTLY);
        int keyboardViewHeight = MeasureSpec.makeMeasureSpec(this.keyboardSize[1], MeasureSpec.EXACTLY);
        super.onMeasure(keyboardViewWidth, keyboardViewHeight);
    }


    @Override
    public boolean shouldSkipKey(Keyboard.Key key) {
        return false;
    }

    @Override
    public void onDrawKey(Canvas canvas, Keyboard.Key key) {
        // Only the -12 and 32 keys get a custom background here; other codes get nothing extra.
        if (key != null) {
            int keyCode = key.codes[0];
            Context context = getContext();
            switch (keyCode) {
                case -12:
                    KeyDrawer.drawKeyBackground(context, R.mipmap.kb_soft_key_fn_hw_f_h_bg, canvas, key);
                    break;

                case 32:
                    KeyDrawer.drawKeyBackground(context, R.drawable.kb_soft_key_blank_icon, canvas, key);
                    break;

            }
        }
    }

    private void showPopup() {
        // Without a current keyboard view no popup is made, and popupWindow stays null.
        View view = KeyboardManager.getInstance().getCurrentView();
        if (view != null) {
            HandwritePadView handwritePadView = new HandwritePadView(getContext());
            handwritePadView.setBackgroundColor(0x1A000000);

            Window window = KeyboardManager.getInstance().getWindow();
            int screenHeight = window != null ?
                    window.getDecorView().findViewById(android.R.id.content).getHeight() :
                    DensityUtils.getScreenHeight(getContext());
            // The pad covers what the keyboard view leaves of the content area, e.g. a content
            // height of 2000 and a keyboard view of 700 give a 1300-pixel pad; the screen height
            // is used instead when no window is known.
            int padHeight = screenHeight - view.getHeight();


            // Copies captured by the listener below, which switches the popup between these two
            // heights.
            int orignHeight = padHeight;
            int finalScreenHeight = screenHeight;
            handwritePadView.setListener(new RecordListener() {
                @Override
                public void onData(@NonNull short[] data) {
                    StrokeData strokeData = StrokeParser.parse(data);
                    keyboardView.sendStrokeData(strokeData);
                }

                @Override
                public void onClick() {
                    dismissPopupFor(HandwritePopupView.this);
                }

                @Override
                public void onStart() {
                    if (popupWindow.isShowing()) {
                        // 触摸以后增加到全屏高度
                        popupWindow.update(popupWindow.getWidth(), finalScreenHeight);
                    }
                }

                @Override
                public void onFinish() {
                    if (popupWindow.isShowing()) {
                        // 清空一次以后恢复到原来的高度
                        popupWindow.update(popupWindow.getWidth(), orignHeight);
                    }
                }
            });
            // The last argument, false, makes the popup non-focusable.
            popupWindow = new PopupWindow(handwritePadView, ViewGroup.LayoutParams.MATCH_PARENT, padHeight, false);
            showPopupWindow();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onConfigChanged(Map<String, Object> configMap) {
    }

    @Override
    public void onDestroy() {

    }

    public void showPopupWindow() {
        // Does nothing if the popup is missing, already showing or this view is detached;
        // otherwise it shows the popup in this view's window at offset 0, 0 and then sets the pad
        // to fill it.
        if (popupWindow != null && !popupWindow.isShowing() && isAttachedToWindow()) {
            popupWindow.setOutsideTouchable(false);

            popupWindow.showAtLocation(this, 0, 0, 0);
            popupWindow.getContentView().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Needs keyboardView, so it works only after onFinishInflate.
     */
    public void setKeyBoardResultListener(KeyboardResultListener listener) {
        keyboardView.setKeyBoardResultListener(listener);
    }
}
