/*
 * Shows a nine-key keyboard panel with a scrollable symbol list beside it, and turns key presses
 * and symbol taps into KeyboardResult objects sent out through the embedded KeyboardView2.
 * Inflation drives setup: onFinishInflate binds the layout, loads the key layout, sizes the
 * background, installs the key listener and fills the symbol list. From then on, each key press
 * and each symbol tap funnels into sendKeyCode or a direct dispatchResult call on keyboardView.
 * The panel size comes once from KeyboardSizeUtils and is forced on measure.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velnofen.inputmethod.keyboard.R;

import java.util.Map;

import app.util3.StringUtils;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.keyboard.binding.BhKeyboardBinding;
import app.ime.keyboard.input.result.KeyboardResult;
import app.chat.symbols.SymbolCatalog;

/**
 * BH 九键键盘面板 View。
 *
 * 底层使用 KeyboardView2 绘制九键布局，按键通过 KeyboardView2.setOnKeyboardActionListener 回调到本 View，然后：
 * - 中英切换键通过 KeyboardManager 切换面板；
 * - 其它正数键码构造 KeyboardResult 并交给 KeyboardView2 输出。
 *
 * 左侧 LiftSlideView 显示符号列表，点击后直接输出对应字符。
 */
public class NineKeyKeyboardView extends FrameLayout implements PanelContract.KeyboardPanel, KeyboardView2.KeysDrawListener {
    private BhKeyboardBinding binding;
    public KeyboardView2 keyboardView;
    /**
     * Read once when the instance is built; index 0 is the width and index 1 the height. onMeasure
     * and the background image both use these values, so the panel and its background always have
     * the same size.
     */
    private int[] screenSize = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), KeyboardMode.KeyType.BH);

    public NineKeyKeyboardView(Context context) {
        this(context, null);
    }

    public NineKeyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 判断某个 key 是否应该被跳过（当前面板未启用，返回 false）。 */
    @Override
    public boolean shouldSkipKey(Keyboard.Key key) {
        return false;
    }

    /**
     * 处理九键键盘输出。
     *
     * 规则：
     * - 先交给 handleCommonKey 处理，已处理则不再输出。
     * - 中英切换键：通过 KeyboardManager 切换面板，不输出字符。
     * - 54：以键码 39 构造的 KeyboardResult 为基础改写键码后输出。
     * - 其它正数键码：经 sendKey 转成 KeyboardResult 输出。
     */
    private void setupKeyboardListener() {
        // Registering this view as the draw listener is what routes each key to onDrawKey below.
        keyboardView.setKeysDrawListener(this);
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(keyboardView) {

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // When handleSpecialKey reports the key as handled, no language switch or output
                // happens for it.
                if (handleSpecialKey(primaryCode, keyCodes)) {
                    return;
                }
                // Zero and any negative code other than the language-switch code fall through both
                // branches, so they produce no output.
                if (primaryCode == KeyboardMode.modeCodeMinus5) {
                    // 中英切换
                    KeyboardManager.getInstance().switchLanguage(KeyboardMode.KeyType.BH);
                } else if (primaryCode > 0) {
                    // Key 54 reuses the KeyboardResult built for code 39 and only re-codes it to 54. If
                    // that info has empty text, nothing is sent.
                    if (primaryCode == 54) {
                        // If the result built for 39 has empty text, the key press is dropped
                        // silently.
                        KeyboardResult keyInfo = KeyboardResult.fromCode(39);
                        boolean flag = StringUtils.isNotEmpty(keyInfo.getText());
                        if (flag) {
                            keyInfo.setCode(primaryCode);
                            NineKeyKeyboardView.this.keyboardView.dispatchResult(keyInfo);
                        }
                    } else if (primaryCode == 55) {//?
                        // Type 2 goes through KeyboardResult.fromCode. Type 1 builds a plain
                        // KeyboardResult.create(1, code).
                        sendKey(NineKeyKeyboardView.this, '?', 2);
                    } else if (primaryCode == 56) {//，
                        sendKey(NineKeyKeyboardView.this, '，', 1);
                    } else if (primaryCode == 57) {//。
                        sendKey(NineKeyKeyboardView.this, '。', 1);
                    } else if (primaryCode == 48) {//0
                        sendKey(NineKeyKeyboardView.this, '0', 1);
                    } else if (primaryCode == 32) {//SPACE
                        // Space keeps its own code but uses type 1, so KeyboardResult.create(1,
                        // 32) is built instead of a fromCode lookup.
                        sendKey(NineKeyKeyboardView.this, primaryCode, 1);
                    } else {
                        // Every other positive code, for example 49, goes out as
                        // KeyboardResult.fromCode(49).
                        sendKey(NineKeyKeyboardView.this, primaryCode, 2);
                    }
                }
            }

        });
    }

    /** 按 textType 把键码转换成 KeyboardResult 并输出。 */
    public static void sendKey(NineKeyKeyboardView view, int keyCode, int textType) {
        // Static helper that lets the anonymous listener reach the private sendKeyCode of a given
        // panel.
        view.sendKeyCode(keyCode, textType);
    }

    /** 初始化符号列表（liftSlideView）并设置点击回调。 */
    private void setupKeyList() {
        LiftSlideView liftSlideView = binding.liftSlideView;
        KeyboardMode.KeyType keyType = KeyboardMode.KeyType.BH;
        // The list shows the same BH symbol set that onSymbolSelected later emits from.
        liftSlideView.setDataList(SymbolCatalog.getSymbols(keyType));
        liftSlideView.setItemClickListener((index, codeText) -> {
            // Only the first character of the tapped entry is sent, as a type 1 result.
            onSymbolSelected(index, codeText);
        });
        int[] keyPadding = KeyboardSizeUtils.getKeyPadding(getContext(), keyType);
        // The padding pair is used as the list's width and height, and its start margin is offset
        // by the key gap.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyPadding[0], keyPadding[1]);
        int keyGap = KeyboardSizeUtils.getKeyGap(getContext(), keyType);
        layoutParams.setMarginStart(keyGap);
        liftSlideView.setLayoutParams(layoutParams);
    }

    private void onSymbolSelected(int position, String codeText) {
        // codeText must be non-empty, because charAt(0) throws on an empty string.
        sendKeyCode(codeText.charAt(0), 1);
    }

    /** 类型 1 用 KeyboardResult.create 构造，其余用 KeyboardResult.fromCode 构造，再交给键盘输出。 */
    private void sendKeyCode(int code, int fType) {
        KeyboardResult keyInfo;
        if (fType == 1) {
            keyInfo = KeyboardResult.create(1, code);
        } else {
            keyInfo = KeyboardResult.fromCode(code);
        }
        // Both construction paths end in the same dispatchResult, so any result listener set on
        // keyboardView receives key and symbol output alike.
        keyboardView.dispatchResult(keyInfo);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, and the panel always measures to exactly
        // screenSize.
        super.onMeasure(MeasureSpec.makeMeasureSpec(screenSize[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screenSize[1], MeasureSpec.EXACTLY));
    }

    /**
     * 绘制 key 图标（仅对中英切换键与空格键做自定义绘制）。
     *
     * 其它 key 使用默认样式绘制。
     */
    @Override
    public void onDrawKey(Canvas canvas, Keyboard.Key key) {
        if (key == null) return;
        // Only the primary code is inspected, so a key's alternative codes never change its icon.
        int code = key.codes[0];
        Context context = getContext();
        if (code == KeyboardMode.modeCodeMinus5) {
            // Only the language key and space (32) get a custom background here; all other keys
            // are left to the view's default drawing.
            KeyDrawer.drawKeyBackground(context, R.mipmap.kb_key_fn_ch_en_icon, canvas, key);
        } else if (code == 32) {
            KeyDrawer.drawKeyBackground(context, R.drawable.kb_soft_key_blank_icon, canvas, key);
        }
    }

    @Override
    public void onConfigChanged(Map<String, Object> config) {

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

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding = BhKeyboardBinding.bind(this);
        keyboardView = binding.keyboardView;
        // The key layout must be loaded before setupKeyboardListener, which attaches listeners to
        // this same keyboardView.
        keyboardView.loadKeyboard(R.xml.kb_9keys_bh, KeyboardMode.KeyType.BH);
        ViewGroup.LayoutParams layoutParams = binding.backgroundImage.getLayoutParams();
        layoutParams.width = screenSize[0];
        layoutParams.height = screenSize[1];
        binding.backgroundImage.setLayoutParams(layoutParams);
        // Both setup calls depend on binding and keyboardView assigned above, so they must stay
        // after them.
        setupKeyboardListener();
        setupKeyList();
    }


    public void setKeyBoardResultListener(KeyboardResultListener listener) {
        // keyboardView is only assigned in onFinishInflate, so calling this before inflation
        // throws a NullPointerException.
        keyboardView.setKeyBoardResultListener(listener);
    }
}
