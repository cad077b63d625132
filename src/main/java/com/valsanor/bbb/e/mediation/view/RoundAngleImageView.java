/*
 * Image view that clips to a rounded rectangle with a separate radius for each corner. The radii
 * start from the cornerRadius attribute in pixels and can later be set in dp. The clip path is
 * rebuilt into the inherited clipPath field whenever the size changes. An optional width-to-height
 * ratio makes onMeasure derive the height from the width.
 */
package com.valsanor.bbb.e.mediation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.valsanor.bbb.e.core.R;

import app.keyboard.common.util.AppContextHolder;
import ad.sdk.util.DisplayMetricsHelper;
import sdk.core.internal.base.mediation.widget.ClipPathImageView;
import ad.mediation.sdk.core.service.ServiceLocator;

public class RoundAngleImageView extends ClipPathImageView {

    private AppContextHolder cornerHelper = AppContextHolder.get();

    private int radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft;

    private int viewWidth = -1, viewHeight = -1;

    private float ratio = -1;

    private DisplayMetricsHelper displayMetrics = ServiceLocator.get(DisplayMetricsHelper.class);

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取圆角的弧度
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView);
        // Read as pixels. With no attribute the default 0 gives square corners, and the array is
        // recycled once the value is copied.
        int radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_cornerRadius, 0);
        radiusTopLeft = radiusBottomLeft = radiusBottomRight = radiusTopRight = radius;
        typedArray.recycle();
    }

    @Override
    public void updateClipPath(int w, int h) {
        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        RectF rectF = new RectF(0, 0, w, h);
        // Holds x and y radius pairs in the order top-left, top-right, bottom-right, bottom-left,
        // as Path.addRoundRect expects. Equal x and y values make each corner circular.
        float[] radius = new float[8];
        radius[1] = radius[0] = radiusTopLeft;
        radius[3] = radius[2] = radiusTopRight;
        radius[5] = radius[4] = radiusBottomRight;
        radius[7] = radius[6] = radiusBottomLeft;
        clipPath.addRoundRect(rectF, radius, Path.Direction.CW);
        // The inverse fill makes the path cover everything outside the rounded rectangle rather
        // than inside it.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The default ratio of -1, or any value of zero or less, leaves the spec unchanged. A
        // ratio of 1.5 at width 300 forces an exact height of 200, and a fractional height is
        // truncated by the int cast.
        if (ratio > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            float height = widthSize / ratio;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // 宽或高发变化
            viewWidth = w;
            // The size is cached so setCornerRadius can rebuild the path later without waiting for
            // another size change.
            viewHeight = h;
            updateClipPath(w, h);
        }
    }

    public void setCornerRadius(float radius) {
        // The dp value is converted to pixels for all four corners.
        radiusTopLeft = radiusBottomLeft = radiusBottomRight = radiusTopRight = displayMetrics.dpToPx(getContext(), radius);
        // Before the first size change the path is not built here; onSizeChanged picks up the new
        // radii when the view gets its size.
        if (viewWidth > 0 && viewHeight > 0) {
            updateClipPath(viewWidth, viewHeight);
            invalidate();
        }
    }

    public void setCornerRadius(float[] radiuses) {
        if (radiuses != null) {
            // Expects at least four entries, in dp, in top-left, top-right, bottom-right,
            // bottom-left order. These radii take effect the next time updateClipPath runs, for
            // example on a size change.
            radiusTopLeft = displayMetrics.dpToPx(getContext(), radiuses[0]);
            radiusTopRight = displayMetrics.dpToPx(getContext(), radiuses[1]);
            radiusBottomRight = displayMetrics.dpToPx(getContext(), radiuses[2]);
            radiusBottomLeft = displayMetrics.dpToPx(getContext(), radiuses[3]);
        }
    }

    /**
     * 设置宽高的
     *
     * @param ratio
     */
    public void setRatio(float ratio) {
        // Only stored here. It is applied the next time the view is measured.
        this.ratio = ratio;
    }
}
