/*
 * Lets the swipe-refresh gesture take only mostly vertical drags. Once a move strays sideways from
 * the down point by more than the system touch slop plus 90 px, it declines to intercept, and the
 * children keep the events.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;  
    private int touchSlop;  
    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }


    @Override  
    public boolean onInterceptTouchEvent(MotionEvent event) {  
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // Set on each down and compared with every later move of that gesture.
            downX = event.getX();  
            break;  
        case MotionEvent.ACTION_MOVE:  
            float curX = event.getX();
            if (Math.abs(curX - downX) > touchSlop + 90) {    // 水平滑动距离过大时不拦截
                return false;
            }  
            break;  
        }  
        return super.onInterceptTouchEvent(event);  
    } 
}
