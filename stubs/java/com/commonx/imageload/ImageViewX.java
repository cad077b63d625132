package com.commonx.imageload;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the maker's image view (com.commonx.imageload, not available): an ImageView that
 * shows a default image and loads a picture from its address with Glide, the default showing
 * until then and when loading fails. The short-named members are those the app calls on the
 * library's builder-style API (size, placeholder, scale type, load, corner radius).
 */
public class ImageViewX extends AppCompatImageView {
    private int defaultImage;
    private int width;
    private int height;
    private ScaleType imageScaleType;

    public ImageViewX(Context context) {
        super(context);
    }

    public ImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImage(int resId) {
        defaultImage = resId;
        setImageResource(resId);
    }

    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(this).load(url).placeholder(defaultImage).error(defaultImage).into(this);
    }

    public void loadImageResource(int resId) {
        setImageResource(resId);
    }

    public void loadUrl(String url) {
        loadImage(url);
    }

    /** Decodes at this size (0: the picture's own). */
    public ImageViewX WWWEqQ(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Shows the placeholder with its own scale type until the picture is in. */
    public ImageViewX EqeE(int placeholder, ScaleType scaleType) {
        setScaleType(scaleType);
        setDefaultImage(placeholder);
        return this;
    }

    /** The scale type of the loaded picture. */
    public ImageViewX QQqWWQQQE(ScaleType scaleType) {
        imageScaleType = scaleType;
        return this;
    }

    /** Loads the picture from its address. */
    public ImageViewX qQweQqEW(String url) {
        if (TextUtils.isEmpty(url)) return this;
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request =
                Glide.with(this).load(url).placeholder(defaultImage).error(defaultImage);
        if (width > 0 && height > 0) request = request.override(width, height);
        request.into(new com.bumptech.glide.request.target.DrawableImageViewTarget(this) {
            @Override
            public void onResourceReady(android.graphics.drawable.Drawable resource,
                    com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                if (imageScaleType != null) setScaleType(imageScaleType);
                super.onResourceReady(resource, transition);
            }
        });
        return this;
    }

    /** Rounds the view's corners (pixels). */
    public ImageViewX WwqeqEeWe(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }
}
