/*
 * ViewPager whose swiping is off by default and can be switched on with setPagingEnabled.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
  private boolean pagingEnabled = false;

  public CustomViewPager(Context context,  AttributeSet attrs) {
    super(context,attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // When paging is off, the short-circuit skips the superclass, so the pager neither consumes
    // nor intercepts touches and its children still receive them.
    return this.pagingEnabled && super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return this.pagingEnabled && super.onInterceptTouchEvent(event);
  }

  public void setPagingEnabled(boolean enabled) {
    this.pagingEnabled = enabled;
  }
}
