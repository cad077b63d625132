/*
 * Builds BaseDialog instances that slide up from the bottom using the default dialog theme and the
 * BottomToTop animation. create starts from a layout resource, while createWithView takes an
 * already-built view and also pins the dialog to bottom gravity.
 */
package ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.velnofen.ui.R;

import common.ui.dialog.BaseDialog;

public class BottomSheetDialog2 extends BaseDialog {

    public BottomSheetDialog2(Context context, int padding, int layoutId) {
        super(context, padding, layoutId);
    }

    /**
     * Sets no gravity, so placement stays at whatever BaseDialog uses by default.
     */
    public static BottomSheetDialog2 create(Context context, int layoutId) {
        BottomSheetDialog2 bottomSheetDialog2 = new BottomSheetDialog2(context, R.style.DialogThemeDefalut, layoutId);
        bottomSheetDialog2.setAnimation(R.style.BottomToTopAnim);
        return bottomSheetDialog2;
    }

    public static BottomSheetDialog2 createWithView(Context context, View view) {
        BottomSheetDialog2 bottomSheetDialog2 = new BottomSheetDialog2(context, R.style.DialogThemeDefalut, view);
        bottomSheetDialog2.setAnimation(R.style.BottomToTopAnim);
        bottomSheetDialog2.setGravity(Gravity.BOTTOM);
        return bottomSheetDialog2;
    }


    /**
     * Variant taking a ready root view instead of a layout id; createWithView relies on it.
     */
    public BottomSheetDialog2(Context context, int dialogStyle, View rootView) {
        super(context,dialogStyle,rootView);
    }
}
