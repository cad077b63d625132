package app.keyboard.ui;

import app.ime.keyboard.input.result.KeyboardResult;

/**
 * 输入法结果回调
 */
public interface KeyboardResultListener {

    /**
     * 输入法结果回调.
     *
     * @param keyboardResult 输入法结果
     */
    void onResult(KeyboardResult keyboardResult);

    /**
     * 显示输入法时的回调
     */
    void onShow();

    /**
     * 隐藏输入法时的回调
     */
    void onHide();

    /**
     * 退出输入法
     */
    void onDestroy();
}
