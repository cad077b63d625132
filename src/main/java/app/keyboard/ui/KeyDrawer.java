/*
 * Draws parts of a soft-keyboard key onto a Canvas: a small hint symbol near the top, the centred
 * label and the background drawable. The methods are static, and their only state is two lazily
 * created Paint objects, one for hints and one for labels, reused across calls. Because those
 * paints are shared, each call sets every paint property it relies on before drawing.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

import keyboard.input.KeyboardMode;
import app.ime.keyboard.core.util.PermissionHost;
import app.chat.symbols.SymbolTable;
import lib.ui.FontManager;

public class KeyDrawer {


    public static void drawKeyHint(Canvas canvas, Keyboard.Key key, KeyboardMode.KeyType keyType, float k, int keyTextColorParam, int mCenterPointY) {
        // The hint is looked up from the key type and the key's primary code; a key with no entry
        // draws nothing.
        String hint = SymbolTable.lookup(keyType, key.codes[0]);
        // The baseline sits 20% of the key height below the key's top, plus half of the text size
        // minus the descent; a 100 px key gets a 20 px pad.
        int hintPadding = (int)(key.height*0.2);
        if (hint != null && hint.length() > 0) {
            if (hintPaint == null) {
                 hintPaint = new Paint();
            }
            Paint paint = hintPaint;
            paint.setAntiAlias(true);
            paint.setTextSize(k);
            paint.setColor(keyTextColorParam);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAlpha(255);
            paint.setTypeface(Typeface.DEFAULT);

            canvas.drawText(hint,
                    key.x + key.width / 2,
                    key.y + hintPadding + (paint.getTextSize() - paint.descent()) / 2f, paint);
        }
    }

    private static Paint hintPaint;
    private static Paint labelPaint;

    private static Typeface getTypeface() {
        return FontManager.getInstance().getTypeface();
    }

    public static void drawKeyLabel(Canvas canvas, Keyboard.Key key, float k, int keyTextColorParam, int mCenterPointY) {
        // A null key or an empty label draws nothing.
        CharSequence label = key != null ? key.label : "";
        if (label != null && label.length() > 0) {
            if (labelPaint == null) {
                labelPaint = new Paint();
            }
            Paint paint = labelPaint;
            paint.setAntiAlias(true);
            paint.setTextSize(k);
            paint.setColor(keyTextColorParam);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAlpha(255);
            Typeface typeface = getTypeface();
            // Falls back to the default typeface when FontManager provides none.
            paint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);

            // Centred horizontally with an extra offset from PermissionHost.measureOffset, and
            // vertically around the key's middle, shifted by mCenterPointY.
            canvas.drawText(label.toString(),
                    key.x + key.width / 2 + PermissionHost.measureOffset(label.toString(), paint),
                    key.y + key.height / 2 + (paint.getTextSize() - paint.descent()) / 2f + mCenterPointY, paint);
            // Clears any shadow layer on the shared label paint after drawing.
            paint.setShadowLayer(0f, 0, 0, 0);
        }
    }

    public static void drawKeyBackground(Context context, int resId, Canvas canvas, Keyboard.Key key) {
        // A resource id of zero or less means no background is drawn.
        if (resId > 0) {
            Drawable keyBackground = context.getResources().getDrawable(resId);
            int[] mDrawableState = key.getCurrentDrawableState();
            // Keys whose primary code is 0 keep the drawable's default state instead of the key's
            // current drawable state.
            if (key.codes[0] != 0) {
                keyBackground.setState(mDrawableState);
            }
            keyBackground.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            keyBackground.draw(canvas);
        }
    }

}
