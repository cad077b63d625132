package app.ime.keyboard.input.ink.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/** Draws the ink of the handwriting pad as the finger moves. */
public interface InkRenderer {
    void setPaint(Paint paint);

    void draw(Canvas canvas);

    void onTouch(MotionEvent event, Canvas canvas);

    void reset();
}
