/*
 * WheelView calls getItemsCount for bounds and wrapping, and getItem for each row it draws.
 */
package com.welberel.financing.view.wheelview.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies a wheel's items.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** The view of item index; convertView, when not null, is an earlier view to reuse. */
    View getItem(int index, View convertView, ViewGroup parent);
}
