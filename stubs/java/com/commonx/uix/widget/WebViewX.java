package com.commonx.uix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the maker's WebViewX (com.commonx.uix): a plain android.webkit.WebView.
 */
public class WebViewX extends WebView {
    public WebViewX(Context context) {
        super(context);
    }

    public WebViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
