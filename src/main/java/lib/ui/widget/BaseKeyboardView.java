package lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the panels shown in the keyboard area.
 */
public class BaseKeyboardView extends FrameLayout {

    public BaseKeyboardView(Context context) {
        super(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
