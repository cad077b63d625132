package app.ime.keyboard.core.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text measuring for key and symbol labels.
 */
public final class PermissionHost {
    private static final Rect BOUNDS = new Rect();

    private PermissionHost() {
    }

    /**
     * How far the drawn glyphs sit left of the middle of the advance (emoji and some CJK glyphs are
     * not centred in it); adding it to x centres what is seen.
     */
    public static float measureOffset(String text, Paint paint) {
        if (text == null || text.isEmpty()) {
            return 0f;
        }
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        float advance = paint.measureText(text);
        return advance / 2f - BOUNDS.exactCenterX();
    }
}
