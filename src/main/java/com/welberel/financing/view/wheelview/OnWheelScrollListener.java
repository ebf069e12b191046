/*
 * WheelView.scroll calls the start at once and the finish when its animation ends, even when it is
 * cancelled.
 */
package com.welberel.financing.view.wheelview;

/**
 * Hears the start and the end of each scroll of a wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
