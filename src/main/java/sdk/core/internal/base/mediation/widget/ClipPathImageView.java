package sdk.core.internal.base.mediation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is cut by clipPath: what the path fills is cleared after drawing. */
public class ClipPathImageView extends AppCompatImageView {
    protected Path clipPath;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPathImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Builds clipPath for a view of this size. */
    public void updateClipPath(int w, int h) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipPath == null) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(clipPath, clearPaint);
        canvas.restoreToCount(layer);
    }
}
