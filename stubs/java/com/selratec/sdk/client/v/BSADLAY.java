package com.selratec.sdk.client.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the selratec SDK's base ad layout. */
public class BSADLAY extends FrameLayout {
    public BSADLAY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
