/*
 * Collects handwriting on a touch pad and hands it off in batches. Touch events become (x, y)
 * pairs of shorts in points, and each stroke is closed by a (-1, 0) pair. Every lift schedules a
 * delayed MSG_FINISH on handler and every new touch cancels it, so strokes written within
 * delayMillis of each other form one batch. When the message fires, handleMessage sends the batch
 * to the RecordListener, unless it was judged a click, and then wipes the pad. Drawing goes
 * through an offscreen bitmap made lazily in onDraw plus the InkRenderer, which shares paint.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.velnofen.ime.setting.WriteSettingBean;
import com.velnofen.inputmethod.keyboard.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util.AdLogger;
import app.ime.common.util.DensityUtils;
import keyboard.input.RecordListener;
import app.ime.keyboard.input.ink.render.DefaultInkRenderer;
import app.ime.keyboard.input.ink.render.InkRenderer;
import app.ime.guide.AccessibilitySettingManager;

public class HandwritePadView extends View implements Handler.Callback {

    /**
     * How far, in pixels on either axis, a move must go before lastX and lastY follow the finger.
     */
    private static final float MIN_MOVE_DISTANCE = 4f;
    private static final int MSG_FINISH = 1;

    /**
     * Flat list x, y, x, y and so on, with (-1, 0) after each stroke; only clearPad empties it.
     */
    private List<Short> points;
    /**
     * Pause after a lift before the batch is sent; initPad replaces it with a value from the write
     * settings.
     */
    private long delayMillis = 1000;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private InkRenderer inkRenderer;
    private RecordListener listener;
    private Handler handler;
    private int strokeWidth = 15;
    private float widthRatio;
    private float heightRatio;
    /**
     * Set on every lift from isClickGesture; while true, notifyStrokeData sends nothing.
     */
    private boolean ignoreInput = false;
    private float lastX;
    private float lastY;

    public HandwritePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ratios are fractions of the screen used by onMeasure; a missing attribute reads as 0
        // and leaves normal measuring in effect.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.kb_view_size);
        widthRatio = ta.getFloat(R.styleable.kb_view_size_width_ratio, 0f);
        heightRatio = ta.getFloat(R.styleable.kb_view_size_height_ratio, 0f);
        ta.recycle();
        initPad();
    }

    public HandwritePadView(Context context) {
        super(context);
        initPad();
    }

    /**
     * Stops the parent from intercepting, so drags on the pad stay with this view instead of being
     * taken as scrolling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 禁止父容器拦截touch事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * A batch counts as a click when it holds at most four shorts (a touch and lift with no move
     * gives exactly that), or when its first point equals the last point before the final
     * separator. For example, in [10,20,30,40,10,20,-1,0] indexes 0 and 1 hold 10 and 20, and so
     * do size-4 and size-3. A click also fires listener.onClick here.
     */
    private boolean isClickGesture() {
        int pointsSize = ListUtils.size(points);
        // 终点与起点重合时视为点击
        if (pointsSize > 4) {
            if (!points.get(0).equals(points.get(pointsSize - 4))
                    || !points.get(1).equals(points.get(pointsSize - 3))) {
                return false;
            }
        }
        if (listener != null) {
            listener.onClick();
        }
        return true;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs once the pause after the last lift has passed. The batch is sent before clearPad,
        // because clearPad empties points; returning true marks every message as handled.
        if (msg.what == MSG_FINISH) {
            // 完成笔迹
            notifyStrokeData();
            clearPad();
            if (listener != null) {
                listener.onFinish();
            }
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the offscreen bitmap; canvas is nulled too, so the next onDraw builds a new one.
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            bitmap = null;
            canvas = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stored ink is drawn first, then the renderer's live ink on top; a height change drops
        // the old bitmap so that it is rebuilt at the new size.
        recycleBitmapIfResized();
        if (this.canvas == null) {
            createBitmap();
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        inkRenderer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With ratios from XML the view takes a fraction of the screen whatever the parent's
        // specs, e.g. a width ratio of 0.5 on a 1080-pixel-wide screen gives 540 pixels.
        if (widthRatio > 0 && heightRatio > 0) {
            setMeasuredDimension((int) (DensityUtils.getScreenWidth(getContext()) * widthRatio),
                    (int) (DensityUtils.getScreenHeight(getContext()) * heightRatio));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The renderer gets the event only once onDraw has made the offscreen canvas, but the
        // point bookkeeping below runs either way. Returning true keeps the rest of the gesture
        // coming to this view.
        if (canvas != null) {
            inkRenderer.onTouch(event, canvas);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指接触屏幕
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指在屏幕上移动
                addPoint(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 手指离开屏幕
                endStroke();
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        AdLogger.log("HandWritingPad", "onVisibbilityChanged");
    }

    private void createBitmap() {
        // Sized to the view's current size, so it must run after layout; onDraw is its only
        // caller.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
    }

    private void initPad() {
        points = new ArrayList<>();
        WriteSettingBean writeSettingBean = AccessibilitySettingManager.SettingsRepository.getSettings();
        // Settings map to stroke size and time, e.g. line width 2 gives (2+1)*5 = 15 dp, and speed
        // 50 gives 1500 - 500 = 1000 ms.
        strokeWidth = (writeSettingBean.getLineWidth() + 1) * 5;
        delayMillis = 1500 - writeSettingBean.getSpeed() * 10;
        inkRenderer = new DefaultInkRenderer();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.keyboard_handwrite_pad_textcolor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), strokeWidth));
        inkRenderer.setPaint(paint);

        // This view is the callback, so handleMessage receives MSG_FINISH on the looper of the
        // thread that built the view.
        handler = new Handler(this);
    }

    private void recycleBitmapIfResized() {
        // Only the height is compared, so a change of width alone keeps the old bitmap.
        if (bitmap != null && bitmap.getHeight() != getHeight()) {
            bitmap.recycle();
            this.canvas = null;
            bitmap = null;
        }
    }

    private void notifyStrokeData() {
        // A batch judged a click is not sent, but handleMessage still clears it.
        if (ignoreInput) return;
        int size = points.size();
        // Two extra slots hold the end marker, e.g. points [10,20,-1,0] are sent as
        // [10,20,-1,0,-1,-1].
        short[] data = new short[size + 2];
        for (int i = 0; i < size; i++) {
            data[i] = points.get(i);
        }
        data[size++] = -1;
        data[size] = -1;
        if (listener != null) {
            listener.onData(data);
        }
    }

    /**
     * Wipes the drawn ink, the stored points and the renderer state; the bitmap is kept and
     * cleared in place.
     */
    public void clearPad() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        points.clear();
        inkRenderer.reset();
        invalidate();
    }

    private void addPoint(float x, float y) {
        // The reference point moves only when the finger shifts at least MIN_MOVE_DISTANCE on
        // either axis; the point is stored either way, with its fractional part dropped by the
        // short cast.
        float tempX = Math.abs(x - lastX);
        float tempY = Math.abs(y - lastY);
        if (tempX >= MIN_MOVE_DISTANCE || tempY >= MIN_MOVE_DISTANCE) {
            lastX = x;
            lastY = y;
        }
        points.add((short) x);
        points.add((short) y);
    }

    private void endStroke() {
        // Separator pair; isClickGesture relies on it sitting at the end of the list.
        points.add((short) -1);
        points.add((short) 0);
        // Judged on the whole batch so far, not just this stroke.
        ignoreInput = isClickGesture();
        // 停顿 {delayMillis} 毫秒以后 清空画布 生成笔迹
        handler.sendEmptyMessageDelayed(MSG_FINISH, delayMillis);
    }

    private void startStroke(float x, float y) {
        lastX = x;
        lastY = y;
        points.add((short) x);
        points.add((short) y);
        // Cancels the pending finish, so this stroke joins the current batch instead of the pad
        // clearing while the user is still writing.
        handler.removeMessages(MSG_FINISH);
        if (listener != null) {
            listener.onStart();
        }
    }
}
