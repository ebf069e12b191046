/*
 * Draws a vertical column of letters, each in an equal band, and turns touches on it into letter
 * selections. A touch's y position is scaled to an index into charlist. When that index changes
 * and is in range, the listener is told, the optional hint TextView shows the letter, and the view
 * redraws with it highlighted. charlist must be set before the view is drawn or touched.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {

    private OnTouchingLetterChangedListener listener;

    public String[] charlist;

    private TextView letterHint;

    /**
     * -1 means nothing is highlighted, so the first in-range touch always counts as a change.
     */
    private int selectedIndex = -1;

    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChar_list(String[] charlist) {
        this.charlist = charlist;
    }

    public void setTextView(TextView letterHint) {
        this.letterHint = letterHint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a height of 530 with 26 letters gives bands of 20 pixels, and the 10
        // leftover pixels stay unused at the bottom.
        int single_height = height / charlist.length;

        for (int i = 0; i < charlist.length; i++) {
            if (i == 0) {
                paint.setColor(Resources.getSystem()
                        .getColor(android.R.color.holo_green_dark));
            }
            paint.setColor(Resources.getSystem().getColor(
                    android.R.color.darker_gray));

            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30f);

            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(charlist[i]) / 2;
            // Text is drawn at its baseline, so each letter sits on the bottom edge of its band;
            // with 20-pixel bands the letter at i = 2 has its baseline at y = 60.
            float yPos = single_height * i + single_height;
            canvas.drawText(charlist[i], xPos, yPos, paint);
            // Reset clears the highlight colour and fake bold so they do not carry over to the
            // next letter.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();

        final int oldSelect = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y by the share of the full height: y = 130 on a 520-pixel view with 26 letters
        // gives 6.5, truncated to 6. A touch at or below the bottom edge gives charlist.length or
        // more, which is skipped below.
        final int selectedIndex = (int) (y / getHeight() * charlist.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                this.selectedIndex = -1;
                invalidate();
                if (letterHint != null) {
                    letterHint.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Only a change of band reacts, so sliding within one letter does not call the
                // listener again.
                if (oldSelect != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < charlist.length) {
                        if (listener != null) {
                            listener.onLetterChanged(charlist[selectedIndex]);
                        }
                        if (letterHint != null) {
                            letterHint.setText(charlist[selectedIndex]);
                            letterHint.setVisibility(VISIBLE);
                        }
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, including the lift, coming to this
        // view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String paramString);
    }

}
