package com.luck.bbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container a native ad's views are bound in for exposure and clicks. */
public class LuckContainer extends FrameLayout {
    public LuckContainer(Context context) {
        super(context);
    }

    public LuckContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
