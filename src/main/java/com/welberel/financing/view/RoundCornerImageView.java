/*
 * Clips the drawn image to a rounded shape on every draw. onDraw rebuilds one reused Path from the
 * current size and type, clips the canvas to it, and lets ImageView draw inside it. The corner
 * radius is turned from dp into pixels once, in the constructor.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners (TYPE_ROUND, the
 * default) or to a circle (TYPE_CIRCLE).
 */
public class RoundCornerImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    /** Corner radius in dp. */
    private static final float CORNER_RADIUS_DP = 5;
    /**
     * Reused and reset on each draw, so drawing creates no new objects.
     */
    private Path clipPath = new Path();
    private RectF rect = new RectF();
    private float radius;
    private int type = TYPE_ROUND;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // For example, 5 dp at a density of 3 gives a radius of 15 px.
        radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setType(int type) {
        this.type = type;
        // Any value other than TYPE_CIRCLE draws the rounded rectangle.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // The circle is centred and fits the shorter side; a 200 by 100 view gets radius 50 at
            // (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip to this draw only, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
