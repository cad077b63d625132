/*
 * Shows a toolbar row whose icons open the AI reply, prologue and input-mode panels, open the skin
 * screen or hide the keyboard. The layout is inflated into this view in the constructor, and every
 * icon click goes through a 500 ms throttle before reaching onClick. updateInputMode takes a key
 * type, collapses the selector, decides whether the input-mode selector or the AI reply icon is
 * selected and sets the mode label. onClick then reads those selected states and
 * inputModelExpanded to decide what each tap does.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velnofen.inputmethod.keyboard.R;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import keyboard.input.KeyboardMode;
import app.keyboard.binding.ToolbarBottomBinding;
import keyboard.popup.AppUtils;
import app.keyboard.util.ViewClickHelper;
import lib.ui.widget.BaseKeyboardView;

public class InputToolbarView extends BaseKeyboardView implements PanelContract.KeyboardPanel, View.OnClickListener {

    private ToolbarBottomBinding binding;
    /**
     * Whether the input-mode panel was opened from this toolbar; it decides whether the next
     * selector tap opens or closes that panel and which arrow image shows.
     */
    private boolean inputModelExpanded = false;

    public InputToolbarView(Context context) {
        this(context, null);
    }

    public InputToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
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
    public void onConfigChanged(Map<String, Object> pData) {

    }

    private void initViews(Context context) {
        binding = ToolbarBottomBinding.inflate(LayoutInflater.from(context), this, true);
        setupDebouncedClicks();
    }

    private void setupDebouncedClicks() {
        // Wraps onClick as the Kotlin function type ViewClickHelper takes, with a 500 ms interval
        // for each icon.
        Function1<View, Unit> listener = this::onViewClick;
        ViewClickHelper.setThrottledClickListener(binding.aiReplyIcon, 500L, listener);
        ViewClickHelper.setThrottledClickListener(binding.prologueIcon, 500L, listener);
        ViewClickHelper.setThrottledClickListener(binding.packupIcon, 500L, listener);
        ViewClickHelper.setThrottledClickListener(binding.inputModelLayout, 500L, listener);
        ViewClickHelper.setThrottledClickListener(binding.skinIcon, 500L, listener);

        AppUtils.Companion.isPortrait(getContext());
    }

    private Unit onViewClick(View v) {
        onClick(v);
        return null;
    }

    /**
     * The selector is marked selected for every key type except AIINPUT, where the AI reply icon
     * is selected instead; key types with no label branch keep the previous label text.
     */
    public void updateInputMode(KeyboardMode.KeyType currentMode) {
        // 默认不展开
        inputModelExpanded = false;
        binding.inputArrowIcon.setImageResource(R.drawable.kb_toolbar_arrow_select_v2);
        binding.inputModelLayout.setSelected(currentMode != KeyboardMode.KeyType.AIINPUT);
        binding.aiReplyIcon.setSelected(currentMode == KeyboardMode.KeyType.AIINPUT);
        if (currentMode == KeyboardMode.KeyType.BH) {
            binding.inputModelText.setText("笔");
        } else if (currentMode == KeyboardMode.KeyType.PY9 || currentMode == KeyboardMode.KeyType.PY26) {
            binding.inputModelText.setText("拼");
        } else if (currentMode == KeyboardMode.KeyType.HW_FULL || currentMode == KeyboardMode.KeyType.HW_HALF) {
            binding.inputModelText.setText("写");
        } else if (currentMode == KeyboardMode.KeyType.EN26) {
            binding.inputModelText.setText("英");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.ll_input_model) {
            // While AI reply is selected, a selector tap only closes the open panel and leaves the
            // selection and the expanded flag as they are.
            if (binding.aiReplyIcon.isSelected()) {
                KeyboardManager.getInstance().closePanel();
            } else {
                // Otherwise each tap toggles the input-mode panel, keeping the flag and the arrow
                // image in step with it.
                if (inputModelExpanded) {
                    KeyboardManager.getInstance().closePanel();
                    inputModelExpanded = false;
                    binding.inputArrowIcon.setImageResource(R.drawable.kb_toolbar_arrow_select_v2);
                } else {
                    KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.INPUTMODEL);
                    inputModelExpanded = true;
                    binding.inputArrowIcon.setImageResource(R.mipmap.keyboard_bar_arrows_up_select);
                }
            }
        } else if (viewId == R.id.iv_skin) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // the route opens in a fresh task with key_action set to skin.
            ARouter.getInstance()
                    .build("/app/LauncherActivity")
                    .withString("key_action", "skin")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else if (viewId == R.id.iv_ai_reply) {
            // A repeat tap on the already selected AI reply icon does nothing; otherwise the
            // selection moves from the input-mode selector to it.
            if (binding.aiReplyIcon.isSelected()) {
                return;
            }
            KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.AIINPUT);
            binding.inputModelLayout.setSelected(false);
            binding.aiReplyIcon.setSelected(true);
        } else if (viewId == R.id.iv_prologue) {
            KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.PROLOGUE);
        } else if (viewId == R.id.iv_packup) {
            KeyboardManager.getInstance().hideKeyboard();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Routes a click to onClick for callers that need a callback returning Unit.
     */
    public Unit handleClick(View v) {
        onClick(v);
        return null;
    }

}
