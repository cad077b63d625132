/*
 * Lays out three image views in one row, each with a 3:2 width-to-height ratio and separated by
 * 3dp gaps. onMeasure works out the item size from the width it is offered and fixes its own
 * height to one item's height. onLayout places the children using those stored sizes, so it relies
 * on measure having run first. setImages loads up to three URLs through ImageDownloader, and views
 * without a URL keep the default background.
 */
package com.valsanor.bbb.e.mediation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsanor.bbb.e.core.R;

import java.util.List;

import ad.sdk.util.DisplayMetricsHelper;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.core.sdk.common.api.ImageDownloader;

public class ImagesLayout extends ViewGroup {

    public ImagesLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ImagesLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ImagesLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @SuppressLint("NewApi")
    public ImagesLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    private ImageView[] imageViews = new ImageView[3];

    private int spacing = 0;

    private int padding = 0;

    private int totalWidth, itemWidth, itemHeight;

    /**
     * Field initializers run before the constructor body, so metrics is already set when initViews
     * runs.
     */
    private DisplayMetricsHelper metrics = ServiceLocator.get(DisplayMetricsHelper.class);

    private void initViews(Context context) {
        spacing = metrics.dpToPx(context, 3);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = new ImageView(context);
            imageViews[i].setImageResource(R.drawable.adv_default_bg);
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.addView(imageViews[i]);
        }
    }

    public void setImages(List<String> urls) {
        // A null or empty list returns at once and leaves the current images as they are.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (int i = 0; i < imageViews.length; i++) {
            // URLs past the third are ignored. With fewer than three URLs, the later views keep
            // what they already show.
            if (i < urls.size()) {
                String url = urls.get(i);
                ServiceLocator.get(ImageDownloader.class).displayImage(getContext(), imageViews[i], url, 0, 0, 0);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < imageViews.length; i++) {
            // With itemWidth 96 and spacing 6, the left edges are 0, 102 and 204 and the right
            // edges 96, 198 and 300. The l, t, r and b arguments are not used.
            int left = (itemWidth + spacing) * i;
            int right = left + itemWidth;
            int top = 0;
            int bottom = itemHeight;
            imageViews[i].layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int spaceSize = (imageViews.length - 1) * spacing;
        // Integer division rounds down. At width 300 and spacing 6, spaceSize is 12, itemWidth is
        // 96 and itemHeight is 64; any leftover pixels stay empty on the right.
        itemWidth = (totalWidth - spaceSize) / imageViews.length;
        itemHeight = itemWidth * 2 / 3;
        // Both specs are forced to EXACTLY, so this view takes the full width and one item's
        // height whatever the parent asked for.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
