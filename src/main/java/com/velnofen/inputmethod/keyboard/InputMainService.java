package com.velnofen.inputmethod.keyboard;

import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;

import com.syvadex.lovechat.keyboard.view.ImCandidateWordsSimpleView;

import java.util.ArrayList;
import java.util.List;

import app.ime.keyboard.core.feedback.KeyFeedback;
import app.ime.keyboard.input.result.KeyboardResult;
import app.ixvarex.engine.IxvarexEngine;
import app.keyboard.binding.InputMethodMainBinding;
import app.keyboard.binding.InputTxtBinding;
import app.keyboard.ui.KeyboardManager;
import app.keyboard.ui.KeyboardResultListener;
import app.keyboard.ui.ToolbarController;
import app.log.upload.KbLaunchLogger;
import core.service.InputViewHolder;
import keyboard.input.KeyInputSender;
import keyboard.input.KeyboardMode;
import keyboard.popup.DiscountVipPopHelper;
import keyboard.popup.FreeVipGuideHelper;
import keyboard.popup.KeyboardPreferences;

/**
 * The keyboard: shows the toolbar, the candidate strip and the panels, and turns the panels' key
 * results into editor text. Chinese keyboards feed the input engine, whose composition goes to the
 * editor as composing text and whose candidates go to the strip.
 */
public class InputMainService extends InputMethodService
        implements KeyboardResultListener, ImCandidateWordsSimpleView.Listener {
    /** The engine's key that deletes the last input key. */
    private static final int ENGINE_BACKSPACE = 8;

    private KeyInputSender sender;
    private InputMethodMainBinding binding;
    private ToolbarController toolbar;
    /** The composition shown above the candidates. */
    private InputTxtBinding tips;
    private boolean engineActive;
    /** Whether the editor shows the engine's composition as composing text. */
    private boolean composingShown;

    @Override
    public void onCreate() {
        super.onCreate();
        sender = new KeyInputSender(this);
        KeyFeedback.getInstance().init(this);
        IxvarexEngine.bindApplication(this);
        IxvarexEngine.loadDataFiles(this);
        KbLaunchLogger.INSTANCE.recordLaunch(this, 1);
    }

    @Override
    public View onCreateInputView() {
        binding = InputMethodMainBinding.inflate(getLayoutInflater());
        InputViewHolder.setInputView(binding.getRoot());
        toolbar = new ToolbarController(binding.getRoot());
        tips = InputTxtBinding.inflate(getLayoutInflater());
        toolbar.setPopupWindow(new PopupWindow(tips.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.kb_input_tips_height)));
        binding.candidateWordsView.setListener(this);
        KeyboardManager.getInstance().attach(this, binding.container, toolbar);
        KeyboardManager.getInstance().switchKeyboard(initialKeyboard());
        return binding.getRoot();
    }

    /** The input mode the user chose last, pinyin 26 keys before any choice. */
    private KeyboardMode.KeyType initialKeyboard() {
        int ordinal = KeyboardPreferences.INSTANCE.getLastInputModel();
        KeyboardMode.KeyType[] types = KeyboardMode.KeyType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : KeyboardMode.KeyType.PY26;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        clearComposition();
        // The VIP popups over the keyboard count the keyboard's shows between two pops.
        FreeVipGuideHelper.INSTANCE.incrementShowCount();
        DiscountVipPopHelper.INSTANCE.incrementIntervalCount();
        if (binding != null && FreeVipGuideHelper.INSTANCE.canShow()) {
            FreeVipGuideHelper.INSTANCE.show(this, binding.getRoot());
        } else if (binding != null && DiscountVipPopHelper.INSTANCE.canShow()) {
            try {
                DiscountVipPopHelper.INSTANCE.show(this, binding.getRoot());
            } catch (ReflectiveOperationException e) {
                // no popup config to show
            }
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        clearComposition();
        onHide();
        super.onFinishInputView(finishingInput);
    }

    /** The service's end is also the listener's "keyboard exits". */
    @Override
    public void onDestroy() {
        IxvarexEngine.releaseAll();
        binding = null;
        super.onDestroy();
    }

    public InputConnection getActiveInputConnection() {
        return getCurrentInputConnection();
    }

    /** Called by the panel controller; Chinese keyboards start the engine in their mode. */
    public void onKeyboardSwitched(KeyboardMode.KeyType type) {
        clearComposition();
        if (type == KeyboardMode.KeyType.PY26) {
            engineActive = IxvarexEngine.initPinyin(this, 26);
        } else if (type == KeyboardMode.KeyType.PY9) {
            engineActive = IxvarexEngine.initPinyin(this, 9);
        } else if (type == KeyboardMode.KeyType.BH) {
            engineActive = IxvarexEngine.initBasic(this);
        } else if (type == KeyboardMode.KeyType.HW_FULL || type == KeyboardMode.KeyType.HW_HALF) {
            // Handwriting goes to the recognizer stroke by stroke, not key by key.
            IxvarexEngine.initHandwriting(this, 0);
            engineActive = false;
        } else {
            engineActive = false;
        }
    }

    @Override
    public void onResult(KeyboardResult result) {
        int code = result.getCode();
        if (code == KeyboardMode.modeCodeMinus2) {
            delete();
        } else if (code == KeyboardMode.modeCodeMinus7) {
            enter();
        } else if (code == KeyboardMode.modeCodeMinus100) {
            commitText(result.getText());
        } else if (result.getType() == KeyboardResult.TYPE_ENGINE && engineActive) {
            engineKey(result);
        } else if (code == ' ' && isComposing()) {
            onCandidateClick(0);
        } else if (code > 0 || !TextUtils.isEmpty(result.getText())) {
            commitText(textOf(result));
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        KeyboardManager.getInstance().closePanel();
    }

    @Override
    public void onCandidateClick(int index) {
        IxvarexEngine.selectCandidate(index);
        refreshComposition();
    }

    @Override
    public void onCandidatesClose() {
        clearComposition();
    }

    private void engineKey(KeyboardResult result) {
        String text = result.getText();
        int key = TextUtils.isEmpty(text) ? result.getCode() : text.charAt(0);
        if (IxvarexEngine.sendKey(key)) {
            refreshComposition();
        } else {
            commitText(textOf(result));
        }
    }

    private void delete() {
        if (isComposing()) {
            IxvarexEngine.sendKey(ENGINE_BACKSPACE);
            refreshComposition();
        } else {
            sender.sendKeyCode(KeyEvent.KEYCODE_DEL);
        }
    }

    /** Enter sends the composition as it reads (words chosen so far, then the keys) while composing, else a new line. */
    private void enter() {
        if (isComposing()) {
            String typed = IxvarexEngine.getComposition(0);
            clearComposition();
            sender.commitText(typed.replace("'", ""));
        } else {
            sender.sendKeyCode(KeyEvent.KEYCODE_ENTER);
        }
    }

    /** Text typed while composing first commits the composition, top candidates first. */
    private void commitText(String text) {
        if (isComposing()) {
            while (IxvarexEngine.getCommittedText() == null && IxvarexEngine.getCandidateCount() > 0) {
                IxvarexEngine.selectCandidate(0);
            }
            refreshComposition();
            clearComposition();
        }
        if (!TextUtils.isEmpty(text)) {
            sender.commitText(text);
        }
    }

    private void refreshComposition() {
        String committed = IxvarexEngine.getCommittedText();
        if (committed != null) {
            IxvarexEngine.clearInput();
            sender.commitText(committed);
            composingShown = false;
            showCandidates(new ArrayList<>());
            return;
        }
        String composition = IxvarexEngine.getComposition(0);
        if (TextUtils.isEmpty(composition)) {
            clearComposition();
            return;
        }
        sender.setComposingText(composition);
        composingShown = true;
        tips.inputTxtTipsText.setText(composition);
        List<String> candidates = new ArrayList<>();
        int count = IxvarexEngine.getCandidateCount();
        for (int i = 0; i < count; i++) {
            candidates.add(IxvarexEngine.getCandidate(i));
        }
        showCandidates(candidates);
    }

    private void clearComposition() {
        if (engineActive) {
            IxvarexEngine.clearInput();
        }
        if (composingShown) {
            sender.setComposingText("");
            sender.finishComposing();
            composingShown = false;
        }
        showCandidates(new ArrayList<>());
    }

    private boolean isComposing() {
        return engineActive && !TextUtils.isEmpty(IxvarexEngine.getComposition(0));
    }

    private void showCandidates(List<String> candidates) {
        if (binding == null) {
            return;
        }
        binding.candidateWordsView.setCandidates(candidates);
        if (candidates.isEmpty()) {
            toolbar.dismissPopup();
            toolbar.restoreToolbar();
        } else {
            toolbar.showTipsAndCandidates(false);
        }
    }

    private static String textOf(KeyboardResult result) {
        return TextUtils.isEmpty(result.getText()) ? String.valueOf((char) result.getCode()) : result.getText();
    }
}
