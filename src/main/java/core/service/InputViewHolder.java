package core.service;

import android.view.View;

/**
 * The input view the keyboard service created last.
 */
public final class InputViewHolder {
    private static View inputView;

    private InputViewHolder() {
    }

    public static View getInputView() {
        return inputView;
    }

    public static void setInputView(View view) {
        inputView = view;
    }
}
