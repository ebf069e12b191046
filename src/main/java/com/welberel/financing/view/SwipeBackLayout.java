/*
 * Takes over an activity's window: attachToActivity moves the decor view's first child inside this
 * layout, and this layout then sits in the decor in its place. onInterceptTouchEvent watches each
 * gesture and claims it only when it starts at the left edge and moves mostly rightward, so
 * children keep every other touch. onTouchEvent then shifts the content by the drag. On release it
 * animates the content off the right side and finishes the activity, or animates it back to rest.
 * Both handlers share downX, downY and dragging, and whichever one sees ACTION_DOWN records the
 * down point.
 */
package com.welberel.financing.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that a drag from the left edge to the right moves the content
 * along; released past a third of the width, the content slides out and the activity finishes,
 * else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /** Width of the left edge, in dp, where a swipe may begin. */
    private static final int EDGE_SIZE_DP = 20;
    /**
     * Finished when a swipe completes; null until attachToActivity runs.
     */
    private Activity activity;
    /**
     * The moved content; while it is null, onTouchEvent leaves touches to the superclass.
     */
    private View contentView;
    private int touchSlop;
    private int edgeSize;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Edge width in pixels: 20 dp at density 3 gives 60, so a swipe must start within 60 px of
        // the left side.
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    /** Moves the activity's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // A view can have only one parent, so the content leaves the decor before it is added
        // here.
        decor.removeView(content);
        addView(content);
        contentView = content;
        // Added after the content has moved, so the decor now holds this layout with the content
        // inside it.
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged; later moves measure from this down point, in
                // onTouchEvent as well.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Claims the gesture only when it began in the edge strip, has moved right by more
                // than the touch slop, and has moved further right than up or down. For example,
                // with a 60 px edge and a slop of 24, a down at x 30 that moves 40 right and 10
                // down is taken. Returning true sends the rest of the gesture to onTouchEvent and
                // a cancel to the child.
                if (downX < edgeSize && dx > touchSlop && Math.abs(dy) < dx) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not attached yet, so there is nothing to move.
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches that no child took come here; they may start a swipe at the edge too.
                downX = event.getRawX();
                downY = event.getRawY();
                // Only a down inside the edge strip asks for the rest of the gesture; after a
                // false return, the gesture's later events don't reach this view.
                return downX < edgeSize;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // No edge check is needed here: the down was accepted only at the edge, or the
                // intercept has already set dragging.
                if (!dragging && dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at 0, so dragging back past the start never moves the content left.
                    contentView.setTranslationX(Math.max(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Uses an integer third of the width: at 1080 px wide, a translation past 360
                    // finishes the activity, and 360 or less slides back.
                    if (contentView.getTranslationX() > getWidth() / 3) {
                        contentView.animate().translationX(getWidth()).setDuration(200)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The content is already off screen, so the window's own
                                        // close animation is turned off.
                                        activity.finish();
                                        activity.overridePendingTransition(0, 0);
                                    }
                                }).start();
                    } else {
                        // A view's animator keeps its listener from one animation to the next, so
                        // the listener is cleared here lest the finishing listener run on the way
                        // back.
                        contentView.animate().translationX(0).setDuration(200).setListener(null).start();
                    }
                }
                // Up and cancel are always consumed, whether or not a drag happened.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
