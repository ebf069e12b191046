/*
 * Adds no behaviour: both constructors only pass their arguments to the support library pager, and
 * the two-argument one is the one layout inflation calls.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager declared in layouts by this package's name.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
