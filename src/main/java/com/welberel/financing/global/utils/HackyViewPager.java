/*
 * A ViewPager that logs IllegalArgumentException and ArrayIndexOutOfBoundsException thrown while
 * deciding to intercept a touch, instead of letting them propagate.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}
	
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// After a caught exception this stays false, so the touch is left to the child view.
		boolean b = false;
		try {
			b = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException ex) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		return b;
	}
}
