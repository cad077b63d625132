package com.commonx.imageload;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's zoomable photo view (com.commonx.imageload, not available): the image
 * view with a default image and Glide loading, without pinch zoom.
 */
public class PhotoViewX extends ImageViewX {
    public PhotoViewX(Context context) {
        super(context);
    }

    public PhotoViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
