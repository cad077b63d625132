package com.velnofen.inputmethod.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The home page's scroll container (fragment_home's scrollView). */
public class CustomNestedScrollview extends NestedScrollView {
    public CustomNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
