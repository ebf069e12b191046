/*
 * Adds pull-up-to-load-more to a RecyclerView whose last attached child is a RecyclerViewFooter.
 * Upward drags grow the footer's bottom margin. On release, a margin past loadMoreThreshold starts
 * loading and calls the host's onLoadMore, and a Scroller then animates the margin back to 0
 * through computeScroll. Footer handling needs a LinearLayoutManager and at least two attached
 * children, and the host Context must implement MyRecyclerListener. Footer state lives in the
 * shared static RecyclerViewFooter.state.
 */
package com.welberel.financing.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class LoadMoreRecyclerView extends RecyclerView {

	/**
	 * Static, so all instances share it; each init overwrites it with 40 dp converted to pixels.
	 */
	private static int loadMoreThreshold = 40;

	/**
	 * -1 means no stored position; onTouchEvent fills it from the first event if no down was seen.
	 */
	private float lastTouchY = -1;
	private boolean canPullLoad;
	private boolean isLoading;
	private MyRecyclerListener listener;
	private Scroller scroller;

	private LinearLayoutManager layoutManager;
	Context context;
	int screenWidth;
	int screenHeight;

	public LoadMoreRecyclerView(Context context) {
		super(context);
		init(context);

	}

	public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context= context;
		this.canPullLoad = true;
		this.isLoading = false;
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// The hosting Context must implement MyRecyclerListener, or this cast throws.
		this.listener = (LoadMoreRecyclerView.MyRecyclerListener) context;

		WindowManager wm = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Display height in pixels; computeScroll compares the last child's y with it.
		screenHeight = wm.getDefaultDisplay().getHeight();
		loadMoreThreshold = dpToPx(40);
	}

	public void setPullLoadEnable(boolean enable) {
		// Only acts on a footer attached right now. Disabling collapses it and removes click
		// loading; enabling also clears isLoading so a new load can start.
		canPullLoad = enable;
		if(getFooterView()!=null){
			Log.e("tag","setPullLoadEnable");
			if (!canPullLoad) {
				getFooterView().collapse();
				getFooterView().setOnClickListener(null);
			} else {
				// both "pull up" and "click" will invoke load more.
				isLoading = false;
				getFooterView().expand();
				getFooterView().setState(RecyclerViewFooter.STATE_NORMAL);
				getFooterView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						startLoadMore();
					}
				});
			}
		}
	}

	private void startLoadMore() {
		// isLoading is set even with no footer attached, but the listener is called only when a
		// footer is present.
		isLoading = true;
		if(getFooterView()!=null){
			getFooterView().setState(RecyclerViewFooter.STATE_LOADING);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			
			final float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			// Only upward moves (negative deltaY) grow the margin, by the move divided by 1.8; a
			// 36 px move adds 20 px.
			if (getFooterView() != null
					&& RecyclerViewFooter.state != RecyclerViewFooter.STATE_THE_END && deltaY < 0) {
				updateFooterMargin(-deltaY / 1.8f);
			}

			// Pulling down more than 5 dp during a load clears isLoading and tells the host
			// through onPullReachedThreshold.
			if (isLoading == true && deltaY > dpToPx(5)) {
				isLoading = false;
				if(getFooterView()!=null){
					getFooterView().setState(RecyclerViewFooter.STATE_THE_END_PART);
					listener.onPullReachedThreshold();
				}
			}
			break;
		default:
			// This branch handles up, cancel and every other action.
			lastTouchY = -1; // reset
			// A release past the threshold starts a load. A footer left in NORMAL is switched to
			// THE_END_PART, which collapses it, and the margin springs back in both cases.
			if (canPullLoad && isLoading == false && getFooterView() != null) {
				if (getFooterView().getBottomMargin() > loadMoreThreshold) {
					Log.e("tag", "load more");
					startLoadMore();
				}
			}
			if (getFooterView() != null
					&& RecyclerViewFooter.state == RecyclerViewFooter.STATE_NORMAL) {
				getFooterView().setState(RecyclerViewFooter.STATE_THE_END_PART);
			}
			springBackFooter();
			
			break;
		}

		// super still gets the event, so normal list scrolling continues.
		return super.onTouchEvent(ev);
	}

	public void springBackFooter() {
		if (getFooterView() != null) {
			int bottomMargin = getFooterView().getBottomMargin();
			if (bottomMargin > 0) {
				// Animates the margin from its value to 0 over 600 ms; computeScroll applies each
				// step.
				scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 600);
				invalidate();
			}
		}
	}

	public void updateFooterMargin(float delta) {
		if (getFooterView() != null) {
			int bottomMargin = getFooterView().getBottomMargin() + (int) delta;
			// The state follows the threshold only when loading is allowed and idle. The margin
			// changes whenever loading is allowed, and the footer ignores negative values.
			if (canPullLoad && isLoading == false) {
				if (bottomMargin > loadMoreThreshold) {
					getFooterView().setState(RecyclerViewFooter.STATE_READY);
				} else {
					getFooterView().setState(RecyclerViewFooter.STATE_NORMAL);
				}
			}

			if (canPullLoad) {
				getFooterView().setBottomMargin(bottomMargin);
			}
		}
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
		// Only a LinearLayoutManager is kept; any other manager leaves layoutManager null, which
		// turns off all footer handling.
		layoutManager = layout instanceof LinearLayoutManager ? (LinearLayoutManager) layout : null;
	}

	@Override
	public void onChildAttachedToWindow(View child) {
		super.onChildAttachedToWindow(child);
		if (layoutManager == null) {
			return;
		}
		final int visibleItemCount = layoutManager.getChildCount();
		final int totalItemCount = layoutManager.getItemCount();
		// If the shared state is THE_END while more children than items are attached, it is
		// lowered to THE_END_PART.
		if (visibleItemCount > totalItemCount
				&& RecyclerViewFooter.state == RecyclerViewFooter.STATE_THE_END
				&&getFooterView()!=null) {
			getFooterView().setState(RecyclerViewFooter.STATE_THE_END_PART);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if(getFooterView()!=null){
				// Each scroller step writes its y, the current margin, back to the footer.
				getFooterView().setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}

		if (getFooterView() != null) {
			 Log.e("tag","--mm-->"+layoutManager.getChildAt(layoutManager.getChildCount()-1).getY());

			// For THE_END_PART, setState expands and then collapses again, so this call re-applies
			// the collapsed height each time computeScroll runs.
			if(RecyclerViewFooter.state ==RecyclerViewFooter.STATE_THE_END_PART){
				getFooterView().setState(RecyclerViewFooter.STATE_THE_END_PART);
			}

			// When every item is attached and the last child's top is more than 10 dp above the
			// display height, the list counts as fully shown and the footer is set to THE_END.
			if ((layoutManager.getItemCount() == layoutManager.getChildCount())
					&& (screenHeight- (layoutManager.getChildAt(layoutManager.getChildCount()-1).getY())) > dpToPx(10) ) {
				// 加载完毕
				getFooterView().setState(RecyclerViewFooter.STATE_THE_END);
				Log.e("tag", "disable");
			}
		}
		super.computeScroll();
	}

	private RecyclerViewFooter getFooterView() {
		// Returns null unless layoutManager is set and getChildCount() exceeds 1. The view from getChildAt(getChildCount() - 1)
		// must be a RecyclerViewFooter, or the cast throws.
		if (layoutManager != null && layoutManager.getChildCount() > 1) {
			return (RecyclerViewFooter) layoutManager
					.getChildAt(layoutManager.getChildCount() - 1);
		}
		return null;
	}

	public interface MyRecyclerListener {
		public void onLoadMore();

		public void onPullReachedThreshold();
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	private int dpToPx(int dp) {
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the result is truncated to int.
		return (int) TypedValue.applyDimension(1, dp, getResources()
				.getDisplayMetrics());
	}
}
