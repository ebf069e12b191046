/*
 * Uses the array as given: its length is the item count, and elements are read when drawn, so
 * changing an element changes what later draws show.
 */
package com.welberel.financing.view.wheelview.adapters;

import android.content.Context;

/**
 * A wheel adapter over an array; each item shows its element's toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        // Text is returned unchanged, so any styling spans are kept.
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        return item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
