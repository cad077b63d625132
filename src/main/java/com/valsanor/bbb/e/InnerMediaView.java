package com.valsanor.bbb.e;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's media (image or video view of the network) is put into. */
public class InnerMediaView extends FrameLayout {
    public InnerMediaView(Context context) {
        super(context);
    }

    public InnerMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
