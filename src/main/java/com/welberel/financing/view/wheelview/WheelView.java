/*
 * Draws a vertical wheel of adapter views on its own canvas without adding them as children.
 * getItemView asks the adapter for each row, measures it at this view's width and caches it by
 * index, and onDraw paints the rows around currentItem, shifted by scrollingOffset. scroll drives
 * a ValueAnimator whose steps go through doScroll, which turns the pixels it gathers into
 * whole-item moves via setCurrentItem, so the changing listeners hear each item passed. The row
 * height is measured once from the current item's view and reset when the adapter or the size
 * changes; rows can only be measured after layout has given the view a width.
 */
package com.welberel.financing.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.welberel.financing.view.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items with the current item in the middle. Code moves it with
 * setCurrentItem and scroll; a cyclic wheel goes on from the last item to the first.
 */
public class WheelView extends View {
    /** Rows shown when the items give no height of their own. */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Both shadows share these stops; the bottom one runs them from the bottom edge up, so the two
     * mirror each other.
     */
    private static final int[] SHADOWS_COLORS = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the middle row; setViewAdapter and setCurrentItem keep it within the items.
     */
    private int currentItem = 0;
    private boolean isCyclic = false;
    private boolean hasTopBottomShadow = true;
    private boolean hasCenterRect = true;
    /** How far the items are drawn below their rest position, always within half an item. */
    private int scrollingOffset = 0;
    /**
     * Cached row height in pixels; 0 means unmeasured, and getItemHeight fills it again.
     */
    private int itemHeight = 0;
    /**
     * The running scroll, or null; it is set back to null when the scroll ends.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Views by index, handed back to the adapter as convertView, so each index keeps reusing its
     * own view.
     */
    private SparseArray<View> itemViews = new SparseArray<View>();
    /**
     * Only passed to the adapter as the parent for inflating; WheelView never adds rows to it or
     * lays it out.
     */
    private ViewGroup itemParent;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private Paint centerPaint;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemParent = new FrameLayout(context);
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        centerPaint = new Paint();
        centerPaint.setColor(0x70666666);
        centerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clamps the current item to the new last index (for example 7 with five items becomes 4,
        // and it becomes 0 when there are no items); the changing listeners are not told.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        // The cached views and height belong to the old adapter, so the next draw rebuilds and
        // remeasures them.
        itemViews.clear();
        itemHeight = 0;
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setHasTopBottomShadow(boolean hasTopBottomShadow) {
        this.hasTopBottomShadow = hasTopBottomShadow;
        invalidate();
    }

    public void setHasCenterRect(boolean hasCenterRect) {
        this.hasCenterRect = hasCenterRect;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items wraps on a cyclic wheel and is ignored on another. The changing
     * listeners hear each change.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        // Wraps with a floored modulo: with five items, -1 becomes 4 and 7 becomes 2.
        if (index < 0 || index >= itemCount) {
            if (isCyclic) {
                index = ((index % itemCount) + itemCount) % itemCount;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /**
     * Scrolls by itemsToScroll items in time milliseconds, slowing down to the end. Positive counts
     * move the items down, so the current index falls. The scrolling listeners hear the start and
     * the end.
     */
    public void scroll(int itemsToScroll, int time) {
        // Cancelling a running scroll runs its end listener at once. That zeroes the offset and
        // tells the listeners it finished, before this scroll says it has started.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        int height = getItemHeight();
        if (height <= 0) {
            // Not laid out yet: only the current item moves.
            setCurrentItem(currentItem - itemsToScroll);
            notifyScrollingFinished();
            return;
        }
        // Pixels to travel: 2 items of 60 px give 120, and positive values move the rows down. Any
        // offset still left is taken off, so the last row stops at rest.
        final int distance = itemsToScroll * height - scrollingOffset;
        scrollAnimator = ValueAnimator.ofInt(0, distance);
        scrollAnimator.setDuration(time);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The animator reports a running total; this keeps the previous total, so doScroll
            // gets only the step since the last frame.
            int last = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                doScroll(value - last);
                last = value;
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both ends and cancels pass here. The offset is zeroed so that a scroll cut short
                // still leaves the current row centred.
                scrollAnimator = null;
                scrollingOffset = 0;
                invalidate();
                notifyScrollingFinished();
            }
        });
        scrollAnimator.start();
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Adds delta pixels to the offset. Once the offset passes half an item, it moves the current
     * item by the rounded count and takes those items back off the offset. With 60 px rows, an
     * offset of 31 rounds to 1: the offset becomes -29 and the index falls by one, so every row is
     * still drawn in the same place.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        scrollingOffset += delta;
        int count = Math.round((float) scrollingOffset / height);
        if (count != 0) {
            scrollingOffset -= count * height;
            setCurrentItem(currentItem - count);
        }
        invalidate();
    }

    /**
     * Once the view has a width, measures the current item's view and caches its height. Until
     * then it returns a fifth of this view's height without caching it, for example 60 for a 300
     * px tall wheel, or 0 before layout.
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && getWidth() > 0) {
            View view = getItemView(currentItem);
            if (view != null && view.getMeasuredHeight() > 0) {
                itemHeight = view.getMeasuredHeight();
                return itemHeight;
            }
        }
        return getHeight() / DEF_VISIBLE_ITEMS;
    }

    private View getItemView(int index) {
        // Hands back the cached view for this index, so the adapter fills in the view it made
        // before instead of making a new one.
        View view = viewAdapter.getItem(index, itemViews.get(index), itemParent);
        // A null view, such as one for an index out of range, is neither cached nor drawn.
        if (view == null) {
            return null;
        }
        itemViews.put(index, view);
        // Measures only when the width has changed or the view asks for layout, always at exactly
        // this view's width. A positive height in the layout params is used exactly; otherwise the
        // view takes its natural height.
        if (view.getWidth() != getWidth() || view.isLayoutRequested()) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), heightSpec);
            // Laid out at the origin; onDraw moves the canvas to place each row.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A row measured at the old width may wrap to a different height, so it is measured again.
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || getWidth() == 0) {
            return;
        }
        int height = getItemHeight();
        if (height <= 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        // Top of the middle row: a 300 px tall wheel with 60 px rows gives 120.
        int centerTop = (getHeight() - height) / 2;
        // Rows drawn on each side: 300 / 120 + 2 = 4, so nine rows cover the five that fit plus
        // the ones sliding in with the offset.
        int half = getHeight() / (2 * height) + 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                // A cyclic wheel repeats its items, so with few items the same view can be drawn
                // in more than one row.
                index = ((index % itemCount) + itemCount) % itemCount;
            } else if (index < 0 || index >= itemCount) {
                continue;
            }
            View view = getItemView(index);
            if (view == null) {
                continue;
            }
            canvas.save();
            // Row i sits i rows from the middle, shifted by the scroll offset.
            canvas.translate(0, centerTop + i * height + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        if (hasCenterRect) {
            // These lines mark the top and the bottom of the middle row.
            canvas.drawLine(0, centerTop, getWidth(), centerTop, centerPaint);
            canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, centerPaint);
        }
        if (hasTopBottomShadow) {
            // Each shadow covers one row height at its edge.
            topShadow.setBounds(0, 0, getWidth(), height);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
