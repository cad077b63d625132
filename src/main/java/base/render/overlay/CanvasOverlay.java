package base.render.overlay;

import android.graphics.Canvas;

/** Draws over a rendered frame, given the frame's timestamp. */
public interface CanvasOverlay {
    void draw(Canvas canvas, long timestamp);
}
