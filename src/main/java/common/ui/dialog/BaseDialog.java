package common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog whose content is a layout or a view given at creation, with the window's animation
 * style and gravity set by the subclasses.
 */
public class BaseDialog extends Dialog {

    private final View view;
    protected final Context context;

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        this(context, themeResId, LayoutInflater.from(context).inflate(layoutResId, null, false));
    }

    public BaseDialog(Context context, int themeResId, View view) {
        super(context, themeResId);
        this.context = context;
        this.view = view;
        setContentView(view);
    }

    public View getView() {
        return view;
    }

    public void setAnimation(int animationStyleRes) {
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(animationStyleRes);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }
}
