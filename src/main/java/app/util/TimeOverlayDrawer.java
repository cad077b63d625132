/*
 * Draws the formatted timestamp near the top-left corner of a canvas while the static enabled flag
 * is on.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import base.render.overlay.CanvasOverlay;
import base.render.overlay.TimeFormatter;

public class TimeOverlayDrawer implements CanvasOverlay {

    public static boolean enabled = false;
    private static Paint paint;

    @Override
    public void draw(Canvas canvas, long timestamp) {
        // The Paint is built once and shared by all instances through a static field.
        if (paint == null) {
            paint = new Paint();
            paint.setTextSize(40f);
            paint.setStrokeWidth(4f);
        }
        if (!enabled || timestamp <= 0)
            return;
        String text = TimeFormatter.format(timestamp);
        // A black stroked pass followed by a white fill at the same spot gives white text with a
        // black outline.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawText(text, 30, 55, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, 30, 55, paint);
    }
}
