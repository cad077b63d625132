package app.ime.keyboard.input.ink.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * Ink as a smoothed path: the stroke in progress is drawn on each frame, and a finished stroke is
 * drawn once onto the pad's own canvas.
 */
public class DefaultInkRenderer implements InkRenderer {
    private final Path path = new Path();
    private Paint paint;
    private float lastX;
    private float lastY;

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onTouch(MotionEvent event, Canvas canvas) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (paint != null) {
                    canvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
    }

    @Override
    public void reset() {
        path.reset();
    }
}
