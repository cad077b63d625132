/*
 * Shows a fixed-size settings panel with five switches, a reset button and a blank area. Each
 * switch mirrors one setting held by AccessibilitySettingManager.INSTANCE. The panel size comes
 * from the SETTING key-layout sizes at construction. The view binding is created in
 * onFinishInflate, which then sets horizontal padding and wires the switches, so the binding
 * exists only after inflation. Each switch starts at the stored state and, when toggled, writes
 * the new state back through the manager's saveSetting.
 */
package app.keyboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velnofen.ime.setting.AccessbilitySettingBean;

import java.util.Map;

import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.ime.keyboard.input.binding.WebPermissionsHelper;
import app.ime.guide.AccessibilitySettingManager;
import ui.language.dialog.SettingSwitchView;
import lib.ui.widget.BaseKeyboardView;

/**
 * Accessibility settings panel view.
 * Each switch shows and saves the state of one accessibility setting.
 */
public class AccessibilitySettingsView extends BaseKeyboardView implements PanelContract.KeyboardPanel, View.OnClickListener {

    /**
     * View binding that exposes the reset button, blank area and five switches; it is null until
     * onFinishInflate runs.
     */
    private WebPermissionsHelper toolbarBinding;

    /**
     * Width is at index 0 and height at index 1, as onMeasure uses them; computed once in the
     * constructor and reused for measuring and padding.
     */
    private int[] size;

    public AccessibilitySettingsView(Context context) {
        this(context, null);
    }

    public AccessibilitySettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed before inflation, so onFinishInflate can already derive the padding from it.
        size = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), KeyboardMode.KeyType.SETTING);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        toolbarBinding = WebPermissionsHelper.bind(this);
        // Horizontal padding is 2% of the panel width, truncated: a 1080 px width gives 21 px on
        // each side; vertical padding is zero.
        int padding = (int) (size[0] * 0.02);
        setPadding(padding, 0, padding, 0);
        // Must run after bind, because every listener is set on views reached through
        // toolbarBinding.
        bindSwitchListeners();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and forces the precomputed size, so the panel keeps the same
        // size whatever space it is offered.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY)
        );
    }

    /**
     * The panel's own click handler does nothing; all behaviour sits in the listeners set in
     * bindSwitchListeners.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Bind click listeners to all switches.
     */
    private void bindSwitchListeners() {
        toolbarBinding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed first and the host refreshed afterwards, so the refresh runs
                // with the panel already closed.
                KeyboardManager.getInstance().closePanel();
                KeyboardManager.getInstance().getPanelHost().refresh();
            }
        });

        // 拦截空白区域的点击
        toolbarBinding.blankView.setOnClickListener(
                new View.OnClickListener() {
                    // Setting any click listener makes the view clickable, so taps on the blank
                    // area are consumed here with no effect.
                    @Override
                    public void onClick(View v) {

                    }
                }
        );

        // The initial state is read from the manager once, when the panel is inflated.
        toolbarBinding.switchOne.setState(AccessibilitySettingManager.INSTANCE.getSettingOne().getSwitchState(), new SettingSwitchView.SwitchCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // The bean is fetched again on every toggle instead of being captured at bind
                // time, so the change goes to whatever object the manager returns now, and
                // saveSetting receives that same object.
                AccessbilitySettingBean bean = AccessibilitySettingManager.INSTANCE.getSettingOne();
                bean.setSwitchState(checked);
                AccessibilitySettingManager.INSTANCE.saveSetting(bean);
            }
        });

        // Each remaining switch repeats this pattern with its own getter; the getter in the
        // listener must match the one used for the initial state, or a toggle would save a
        // different setting from the one shown.
        toolbarBinding.switchTwo.setState(AccessibilitySettingManager.INSTANCE.getSettingTwo().getSwitchState(), new SettingSwitchView.SwitchCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                AccessbilitySettingBean bean = AccessibilitySettingManager.INSTANCE.getSettingTwo();
                bean.setSwitchState(checked);
                AccessibilitySettingManager.INSTANCE.saveSetting(bean);
            }
        });

        toolbarBinding.switchThree.setState(AccessibilitySettingManager.INSTANCE.
                        getSettingThree().getSwitchState(),
                new SettingSwitchView.SwitchCheckedListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        AccessbilitySettingBean bean = AccessibilitySettingManager.INSTANCE.getSettingThree();
                        bean.setSwitchState(checked);
                        AccessibilitySettingManager.INSTANCE.saveSetting(bean);
                    }
                });

        toolbarBinding.switchFour.setState(AccessibilitySettingManager.INSTANCE.getSettingFour().
                        getSwitchState(),
                new SettingSwitchView.SwitchCheckedListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        AccessbilitySettingBean bean = AccessibilitySettingManager.INSTANCE.getSettingFour();
                        bean.setSwitchState(checked);
                        AccessibilitySettingManager.INSTANCE.saveSetting(bean);
                    }
                });

        toolbarBinding.switchFive.setState(AccessibilitySettingManager.INSTANCE.getSettingFive()
                        .getSwitchState(),
                new SettingSwitchView.SwitchCheckedListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        AccessbilitySettingBean bean = AccessibilitySettingManager.INSTANCE.getSettingFive();
                        bean.setSwitchState(checked);
                        AccessibilitySettingManager.INSTANCE.saveSetting(bean);
                    }
                });
    }

    /**
     * The lifecycle callbacks are empty, so the switches are not re-read on show; their state is
     * the one set at inflation plus any user toggles.
     */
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
