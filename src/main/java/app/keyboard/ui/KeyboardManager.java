package app.keyboard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.syvadex.lovechat.keyboard.view.ImKbDigitView;
import com.syvadex.lovechat.keyboard.view.ImKbPY26keysView;
import com.syvadex.lovechat.keyboard.view.ImKbPY9KeysView;
import com.velnofen.inputmethod.keyboard.InputMainService;
import com.velnofen.inputmethod.keyboard.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import app.ime.keyboard.input.binding.WebPermissionsHelper;
import app.keyboard.binding.AiReplyBinding;
import app.keyboard.binding.BhKeyboardBinding;
import app.keyboard.binding.CandidateWordsBinding2;
import app.keyboard.binding.DigitKeyboardBinding;
import app.keyboard.binding.EnKeyboardBinding;
import app.keyboard.binding.HwFullKeyboardBinding;
import app.keyboard.binding.InputSettingBinding;
import app.keyboard.binding.Py26KeyboardBinding;
import app.keyboard.binding.PrologueBinding;
import app.keyboard.binding.SettingBinding;
import app.keyboard.binding.ShakeSettingBinding;
import app.keyboard.binding.VoiceInputBinding;
import app.keyboard.binding.VoiceSettingBinding;
import app.keyboard.binding.YouthSettingBinding;
import app.keyboard.binding.Py9KeyboardBinding;
import app.keyboard.binding.SymbolKeyboardBinding;
import app.keyboard.ime.input.model.CandidateWord;
import keyboard.input.KeyboardMode;

/**
 * The panel controller: shows one typing keyboard in the keyboard area, or a panel (symbols,
 * digits, input modes, all candidates, voice input, settings and its sub-panels) in its place until
 * the panel closes. Panels are inflated on
 * first use and kept for the life of the input view.
 */
public class KeyboardManager {
    private static final KeyboardManager INSTANCE = new KeyboardManager();

    private InputMainService service;
    private FrameLayout container;
    private ToolbarController toolbar;
    private final Map<KeyboardMode.KeyType, View> views = new EnumMap<>(KeyboardMode.KeyType.class);
    private CandidateWordsView candidatePanel;
    private KeyboardMode.KeyType keyboardType;
    private View panelView;
    private KeyboardMode.KeyType panelType;

    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    /** Called by the service for each new input view; the panels of the last one are dropped. */
    public void attach(InputMainService service, FrameLayout container, ToolbarController toolbar) {
        for (View view : views.values()) {
            if (view instanceof PanelContract.KeyboardPanel) {
                ((PanelContract.KeyboardPanel) view).onDestroy();
            }
        }
        views.clear();
        candidatePanel = null;
        keyboardType = null;
        panelView = null;
        panelType = null;
        this.service = service;
        this.container = container;
        this.toolbar = toolbar;
    }

    public void switchKeyboard(KeyboardMode.KeyType type) {
        View view = viewFor(type);
        if (view == null) {
            return;
        }
        panelView = null;
        panelType = null;
        keyboardType = type;
        show(view);
        toolbar.setToolbarKeyboard(type);
        service.onKeyboardSwitched(type);
    }

    /** Shows the English keyboard; its switch key returns to {@code from}. */
    public void switchLanguage(KeyboardMode.KeyType from) {
        switchKeyboard(KeyboardMode.KeyType.EN26);
        View view = views.get(KeyboardMode.KeyType.EN26);
        if (view instanceof KeyboardContainerView) {
            ((KeyboardContainerView) view).setFromKeyboardType(from);
        }
    }

    public void showPanel(KeyboardMode.KeyType type) {
        View view = viewFor(type);
        if (view != null) {
            panelType = type;
            showPanelView(view);
        }
    }

    public void showCandidatePanel(ArrayList<CandidateWord> words, PopupKeyView.OnCandidateClickListener listener) {
        if (candidatePanel == null) {
            candidatePanel = CandidateWordsBinding2.inflate(LayoutInflater.from(container.getContext()), container, false).getRoot();
        }
        candidatePanel.setCandidateWordsClickListener(listener);
        panelType = null;
        showPanelView(candidatePanel);
        candidatePanel.setCandidateWordsData(words);
    }

    /** Closes the panel, if one shows, and sets the toolbar back to the typing keyboard. */
    public void closePanel() {
        if (keyboardType == null) {
            return;
        }
        if (panelView != null) {
            panelView = null;
            panelType = null;
            show(views.get(keyboardType));
        }
        toolbar.setToolbarKeyboard(keyboardType);
    }

    public void hideKeyboard() {
        service.requestHideSelf(0);
    }

    public ToolbarController getToolbar() {
        return toolbar;
    }

    /** The keyboard area itself, refreshed after a panel changed what the keyboard shows. */
    public KeyboardManager getPanelHost() {
        return this;
    }

    public void refresh() {
        View current = getCurrentView();
        if (current != null) {
            current.invalidate();
        }
    }

    /** The package of the app being typed in. */
    public String getEditorPackage() {
        return service != null && service.getCurrentInputEditorInfo() != null
                ? service.getCurrentInputEditorInfo().packageName : null;
    }

    public KeyboardResultListener getResultListener() {
        return service;
    }

    public KeyboardMode.KeyType getKeyboardType() {
        return keyboardType;
    }

    /** The panel shown in place of the keyboard, null when the keyboard shows or for the candidates. */
    public KeyboardMode.KeyType getPanelType() {
        return panelType;
    }

    public Window getWindow() {
        return service != null && service.getWindow() != null ? service.getWindow().getWindow() : null;
    }

    public View getCurrentView() {
        return container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    private void showPanelView(View view) {
        panelView = view;
        show(view);
    }

    private void show(View view) {
        View current = getCurrentView();
        if (current == view) {
            return;
        }
        if (current instanceof PanelContract.KeyboardPanel) {
            ((PanelContract.KeyboardPanel) current).onHidden();
        }
        container.removeAllViews();
        container.addView(view);
        if (view instanceof PanelContract.KeyboardPanel) {
            ((PanelContract.KeyboardPanel) view).onConfigChanged(new HashMap<>());
            ((PanelContract.KeyboardPanel) view).onShow();
        }
    }

    private View viewFor(KeyboardMode.KeyType type) {
        View view = views.get(type);
        if (view == null) {
            view = create(type);
            if (view != null) {
                views.put(type, view);
            }
        }
        return view;
    }

    private View create(KeyboardMode.KeyType type) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        switch (type) {
            case EN26: {
                KeyboardContainerView view = EnKeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case BH: {
                NineKeyKeyboardView view = BhKeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case PY26: {
                ImKbPY26keysView view = Py26KeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case PY9: {
                ImKbPY9KeysView view = Py9KeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case DIGIT: {
                ImKbDigitView view = DigitKeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case SYMBOL: {
                SymbolKeyboardView view = SymbolKeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case INPUTMODEL:
                return InputSettingBinding.inflate(inflater, container, false).getRoot();
            case AIINPUT:
                return AiReplyBinding.inflate(inflater, container, false).getRoot();
            case PROLOGUE:
                return PrologueBinding.inflate(inflater, container, false).getRoot();
            case HW_FULL: {
                HandwritePopupView view = HwFullKeyboardBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case HW_HALF: {
                HandwritePopupView view = (HandwritePopupView) inflater.inflate(R.layout.keyboard_hw_half_layout, container, false);
                view.setKeyBoardResultListener(service);
                return view;
            }
            case VOICEINPUT: {
                VoiceInputView view = VoiceInputBinding.inflate(inflater, container, false).getRoot();
                view.setKeyBoardResultListener(service);
                return view;
            }
            case SETTING:
                return SettingBinding.inflate(inflater, container, false).getRoot();
            case TTSSETTING:
                return WebPermissionsHelper.inflate(inflater, container, false).getRoot();
            case VOICESETTING:
                return VoiceSettingBinding.inflate(inflater, container, false).getRoot();
            case SHAKESETTING:
                return ShakeSettingBinding.inflate(inflater, container, false).getRoot();
            case YOUTHSETTING:
                return YouthSettingBinding.inflate(inflater, container, false).getRoot();
            default:
                return null;
        }
    }
}
