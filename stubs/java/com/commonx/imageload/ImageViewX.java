package com.commonx.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the maker's image view (com.commonx.imageload, not available): an ImageView that
 * shows a default image and loads a picture from its address with Glide, the default showing
 * until then and when loading fails.
 */
public class ImageViewX extends AppCompatImageView {
    private int defaultImage;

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
}
