package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for libpag's PAGView (com.tencent.tav:libpag), whose player is Android-native code that does not load
 * on the JVM. It keeps the file and play state and shows a placeholder: a tinted box with the file's name.
 */
public class PAGView extends View {
    private String path;
    private int repeatCount = 1;
    private boolean playing;
    private double progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    public String getPath() {
        return path;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getProgress() {
        return progress;
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) return;
        paint.setColor(playing ? 0x33FF6F91 : 0x22000000);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.DKGRAY);
        String name = path.substring(path.lastIndexOf('/') + 1);
        canvas.drawText(name, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
