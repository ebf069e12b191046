/*
 * Builds or reuses one view per item and sets its text from getItemText, which subclasses supply
 * along with getItemsCount. Set the item layout and text view ids before the first view is made:
 * getItem casts a reused view the way the current setting expects. Size and colour are applied
 * only when a plain TextView is created.
 */
package com.welberel.financing.view.wheelview.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each item's text: in a plain TextView, or in the TextView setItemTextResource names
 * inside the layout setItemResource names. Text size and colour apply to the plain TextView only;
 * an item layout sets its own.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /** No item layout: each item is a plain TextView. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    /**
     * Id of the TextView within the item layout; it is used only when itemResourceId names a
     * layout.
     */
    protected int itemTextResourceId;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /** The text of item index. */
    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        // Only views made after this call get the new size; WheelView keeps the views already made
        // until its adapter is set again.
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range gives null, which WheelView skips.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(DEFAULT_TEXT_COLOR);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                convertView = textView;
            } else {
                // Inflated with the wheel's parent for its layout params, but not attached to it.
                convertView = inflater.inflate(itemResourceId, parent, false);
            }
        }
        TextView textView;
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            textView = (TextView) convertView;
        } else {
            textView = (TextView) convertView.findViewById(itemTextResourceId);
        }
        // The text is set on every call, so a reused view shows the index that was asked for.
        textView.setText(getItemText(index));
        return convertView;
    }
}
