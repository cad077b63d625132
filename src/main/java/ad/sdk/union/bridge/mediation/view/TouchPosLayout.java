package ad.sdk.union.bridge.mediation.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** A container that tells its listener of every touch before its children get it. */
public class TouchPosLayout extends FrameLayout {
    private OnTouchPosListener listener;

    public TouchPosLayout(Context context) {
        super(context);
    }

    public void setOnTouchPosListener(OnTouchPosListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(this, event);
        }
        return super.onInterceptTouchEvent(event);
    }

    public interface OnTouchPosListener {
        void onTouch(View target, MotionEvent event);
    }
}
