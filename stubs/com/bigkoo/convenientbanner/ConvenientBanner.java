// Stand-in for the ConvenientBanner view (not served by any registry): pages its holders' views over a ViewPager, loops, turns on a timer, reports clicks.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Positions given to and reported by this view (setcurrentitem, getCurrentItem, onItemClick and
 * the page listener set through a(OnPageChangeListener)) index the list passed to setPages, also
 * while looping. Looping is on until setCanLoop(false).
 */
public class ConvenientBanner extends RelativeLayout {

    private final CBLoopViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator<?> creator;
    private List<?> datas;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int[] indicatorIds;
    private LinearLayout indicatorLayout;
    private boolean turning;
    private long turningInterval;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            CBPageAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    viewPager.setCurrentItem(next);
                } else {
                    viewPager.setCurrentItem(adapter.toPagerPosition(0), !adapter.isLooping());
                }
            }
            handler.postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        // attrs goes only to RelativeLayout, so a canLoop attribute set in XML is ignored, unlike
        // ConvenientBanner, which reads it; here only setCanLoop turns looping off.
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows one page per item of datas, each built by a holder from holderCreator, on the first item. */
    public ConvenientBanner setPages(CBViewHolderCreator<?> holderCreator, List<?> datas) {
        this.creator = holderCreator;
        this.datas = datas;
        CBPageAdapter adapter = new CBPageAdapter(this, holderCreator, datas, canLoop);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.toPagerPosition(0), false);
        buildIndicator();
        return this;
    }

    public ConvenientBanner a(CBViewHolderCreator<?> holderCreator, List<?> datas) {
        return setPages(holderCreator, datas);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner a(OnItemClickListener onItemClickListener) {
        return setOnItemClickListener(onItemClickListener);
    }

    /** The listener is told real positions (indexes into the data). */
    public ConvenientBanner a(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /** Turns to the next page every interval ms (after the last comes the first). */
    public void startTurning(long interval) {
        handler.removeCallbacks(turnRunnable);
        turning = true;
        turningInterval = interval;
        handler.postDelayed(turnRunnable, interval);
    }

    public void a(long interval) {
        startTurning(interval);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnRunnable);
    }

    public void b() {
        stopTurning();
    }

    /** Whether the timer is turning pages. */
    public boolean a() {
        return turning;
    }

    /** Keeps the page shown; takes effect on the pages already set too. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (creator != null) {
            int current = getCurrentItem();
            setPages(creator, datas);
            setcurrentitem(current);
        }
    }

    /** Shows the page of the data item at index; does nothing before setPages. */
    public void setcurrentitem(int index) {
        CBPageAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            viewPager.setCurrentItem(adapter.toPagerPosition(index));
        }
    }

    /** The index of the data item shown, or -1 before setPages. */
    public int getCurrentItem() {
        return viewPager.getAdapter() == null ? -1 : toRealPosition(viewPager.getCurrentItem());
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    /** One dot per page along the bottom: ids[0] for the other pages, ids[1] for the page shown. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        buildIndicator();
        return this;
    }

    /** While the user touches the banner the timer waits, and starts over on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnRunnable);
                handler.postDelayed(turnRunnable, turningInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    void onPageClick(int realPosition) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(realPosition);
        }
    }

    private int toRealPosition(int position) {
        CBPageAdapter adapter = viewPager.getAdapter();
        return adapter == null ? position : adapter.toRealPosition(position);
    }

    private void buildIndicator() {
        if (indicatorIds == null) {
            return;
        }
        if (indicatorLayout == null) {
            indicatorLayout = new LinearLayout(getContext());
            indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
            indicatorLayout.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            addView(indicatorLayout, params);
        }
        indicatorLayout.removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().b();
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, padding, padding, padding);
            indicatorLayout.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorLayout == null) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }
}
