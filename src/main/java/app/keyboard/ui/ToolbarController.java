/*
 * Controls which part of the input view's bottom strip is visible: the portrait toolbar, the
 * landscape toolbar row or the candidate word view, plus a tips PopupWindow shown just above the
 * strip. The constructor looks up all views once from the root and picks the toolbar and
 * background for the current orientation. Orientation is checked again on each show, refresh and
 * mode update. The popup is optional and must be supplied through setPopupWindow before
 * showPopupIfNeeded can display anything. The static getters let the posted positioning code read
 * the controller's current fields.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnofen.inputmethod.keyboard.R;

import app.util3.StringUtils;
import app.ime.common.util.DensityUtils;
import keyboard.input.KeyboardMode;
import keyboard.popup.AppUtils;
import core.service.InputViewHolder;

/**
 * Toolbar Controller - 管理输入法工具栏和候选词区域
 */
public class ToolbarController {

    /**
     * Outer frame of the strip. Hiding it hides both toolbars at once, and its window position
     * anchors the tips popup.
     */
    private FrameLayout toolbarLayout;
    private InputToolbarView bottomToolbar;   // 竖屏工具栏
    private InputToolbarView landToolbar;      // 横屏工具栏
    /**
     * Row that holds the landscape toolbar. Landscape visibility is switched on this row, while
     * landToolbar receives the onShow and onHidden calls.
     */
    private LinearLayout landLayout;
    private View rootView;

    private View candidateView;

    /** 弹出窗口（工具栏上方的 tips） */
    private PopupWindow popupWindow = null;
    /** tips 文本（popup 内的 TextView） */
    private TextView tipsText;

    /**
     * 构造函数
     *
     * @param root 根视图
     */
    public ToolbarController(View root) {
        this.rootView = root;

        // 初始化工具栏组件
        bottomToolbar = root.findViewById(R.id.tool_bar_bottom);
        toolbarLayout = root.findViewById(R.id.fl_bottom_toolbar);
        landToolbar = root.findViewById(R.id.tool_bar_bottom_land);
        landLayout = root.findViewById(R.id.ll_toolbar_bottom_land);

        candidateView = root.findViewById(R.id.candidateWordsView);

        // 根据屏幕方向显示对应的工具栏
        if (AppUtils.INSTANCE.isPortrait(root.getContext())) {
            bottomToolbar.setVisibility(View.VISIBLE);
            landLayout.setVisibility(View.GONE);
            // Portrait and landscape use different strip backgrounds. Only the constructor sets
            // them, so the background stays the one for the orientation at construction.
            toolbarLayout.setBackgroundResource(R.mipmap.keyboard_toolbar_bottom_view_background);
        } else {
            landLayout.setVisibility(View.VISIBLE);
            bottomToolbar.setVisibility(View.GONE);
            toolbarLayout.setBackgroundResource(R.mipmap.keyboard_toolbar_background_land);
        }
    }

    /**
     * 显示候选栏
     */
    public void showCandidates() {
        // Candidates replace the toolbars in either orientation, so both toolbar views are hidden
        // whichever one was showing.
        candidateView.setVisibility(View.VISIBLE);
        bottomToolbar.setVisibility(View.GONE);
        landLayout.setVisibility(View.GONE);
    }

    /**
     * 显示 tips 和候选栏
     *
     * @param visible tips 是否可见
     */
    public void showTipsAndCandidates(boolean visible) {
        // The popup is requested before the candidates are shown. Its positioning is posted, so it
        // runs after this method returns.
        showPopupIfNeeded(visible);
        showCandidates();
    }

    /**
     * 隐藏整个工具栏
     */
    public void hideToolbar() {
        // Only the outer frame is hidden; the inner toolbars keep their own visibility, and both
        // receive onHidden regardless of orientation.
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.GONE);

            // 通知子视图工具栏已隐藏
            bottomToolbar.onHidden();
            landToolbar.onHidden();
        }
    }

    /**
     * 设置弹出窗口
     *
     * @param wind PopupWindow 实例
     */
    public void setPopupWindow(PopupWindow wind) {
        this.popupWindow = wind;
        // Cleared first, so a null popup, or one without the tips view, keeps no TextView from an
        // earlier window.
        tipsText = null;
        if (popupWindow != null && popupWindow.getContentView() != null) {
            tipsText = popupWindow.getContentView().findViewById(R.id.input_txt_tips);
        }
    }

    /**
     * 刷新工具栏状态
     */
    public void refreshToolbar() {
        // Any tips popup is dismissed before the layout changes, in both orientations.
        dismissPopup();

        if (AppUtils.INSTANCE.isPortrait(rootView.getContext())) {
            // 竖屏模式：隐藏工具栏
            hideToolbar();
        } else {
            // 横屏模式：显示工具栏，隐藏候选栏
            candidateView.setVisibility(View.GONE);
            landLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示整个工具栏
     * <p>
     * 根据当前屏幕方向显示对应的工具栏视图
     */
    public void showToolbar() {
        // Does nothing when the frame was not found in the root.
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.VISIBLE);

            // Orientation is read from the InputViewHolder input view's context here, while the
            // constructor and refreshToolbar use rootView.
            if (AppUtils.INSTANCE.isPortrait(
                    InputViewHolder.getInputView().getContext())) {
                // 竖屏模式：显示竖屏工具栏
                bottomToolbar.setVisibility(View.VISIBLE);
                bottomToolbar.onShow();
            } else {
                // 横屏模式：显示横屏工具栏
                landLayout.setVisibility(View.VISIBLE);
                landToolbar.onShow();
            }

            onVisibilityChanged();
        }
    }

    /**
     * 关闭弹出窗口
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 重置工具栏到初始状态
     */
    public void resetToolbar() {
        // onToolbarHide is empty, so resetting only hides the frame.
        onToolbarHide();
        hideToolbar();
    }

    /**
     * 恢复工具栏显示
     */
    public void restoreToolbar() {
        // showToolbar already calls onVisibilityChanged, so this hook runs twice; it is currently
        // empty.
        showToolbar();
        onVisibilityChanged();
    }

    private void onVisibilityChanged() {
    }

    public void onToolbarHide() {
    }

    public void onToolbarReset() {
    }

    public void onToolbarClean() {
    }

    public void onToolbarRelease() {
    }

    /**
     * 在工具栏上方显示 tips 弹出窗口
     *
     * @param isT9English 为 true 且 tips 文本为空时不显示
     */
    public void showPopupIfNeeded(boolean isT9English) {
        if (popupWindow == null) {
            return;
        }

        // Tips show whenever the mode is not T9 English, and for T9 English only when the tips
        // text is non-empty. When tips are hidden, a popup already showing is not dismissed here;
        // dismissPopup and refreshToolbar do that.
        boolean hasTips = !isT9English || !StringUtils.isEmpty(tipsText.getText().toString());
        int vis = hasTips ? View.VISIBLE : View.GONE;

        final boolean windowShow = vis == View.VISIBLE;

        if (windowShow) {
            // 获取工具栏位置并显示弹出窗口
            toolbarLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    getToolbarLayout(ToolbarController.this).getLocationInWindow(location);

                    PopupWindow pw = getPopupWindow(ToolbarController.this);
                    FrameLayout layout = getToolbarLayout(ToolbarController.this);
                    // Gravity 0 places the popup by window coordinates. x is the frame's left plus
                    // 4 dp, and y is its top minus the popup height plus 2 dp, so the popup
                    // overlaps the strip by 2 dp. Example: frame at (0, 900), popup height 80,
                    // density 2 gives x = 8 and y = 900 - 80 + 4 = 824.
                    pw.showAtLocation(layout, 0,
                            location[0] + DensityUtils.dpToPx(
                                    getRootView(ToolbarController.this).getContext(), 4.0F),
                            location[1] - getPopupWindow(ToolbarController.this).getHeight()
                                    + DensityUtils.dpToPx(
                                    getRootView(ToolbarController.this).getContext(), 2.0F));
                }
            });
        }
    }

    /**
     * 更新工具栏的键盘模式
     * <p>
     * 根据当前屏幕方向更新竖屏或横屏工具栏的输入模式。
     *
     * @param keyType 新的键盘类型
     */
    public void setToolbarKeyboard(KeyboardMode.KeyType keyType) {
        // Only the toolbar for the current orientation gets the new mode; the other keeps its
        // previous mode until updated in its own orientation.
        if (AppUtils.INSTANCE.isPortrait(
                InputViewHolder.getInputView().getContext())) {
            if (this.bottomToolbar != null) {
                this.bottomToolbar.updateInputMode(keyType);
            }
        } else {
            if (this.landToolbar != null) {
                this.landToolbar.updateInputMode(keyType);
            }
        }
    }

    // Getter methods for popup control
    public static FrameLayout getToolbarLayout(ToolbarController controller) {
        // Static accessors that the runnable posted in showPopupIfNeeded uses to read the current
        // fields.
        return controller.toolbarLayout;
    }

    public static PopupWindow getPopupWindow(ToolbarController controller) {
        return controller.popupWindow;
    }

    public static View getRootView(ToolbarController controller) {
        return controller.rootView;
    }
}
