/*
 * WheelView.setCurrentItem calls onChanged only when the index really changes, after storing the
 * new one.
 */
package com.welberel.financing.view.wheelview;

/**
 * Hears each change of a wheel's current item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
