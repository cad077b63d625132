package com.commonx.uix.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the maker's ViewPagerX (com.commonx.uix): an AndroidX ViewPager with selectPage.
 */
public class ViewPagerX extends ViewPager {
    public ViewPagerX(Context context) {
        super(context);
    }

    public ViewPagerX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectPage(int page) {
        setCurrentItem(page, false);
    }
}
