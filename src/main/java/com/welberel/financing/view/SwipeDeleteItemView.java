/*
 * A horizontally scrolling list row that reveals a delete button. The scroll range equals the
 * button's width, onScrollChanged slides the button in step with the scroll, and on lift
 * settleScroll snaps the row fully open or closed. The layout must contain a TextView with id
 * gift_money_mainlist_item_delete. slidingListener is called without a null check, so it must be
 * set before any touch.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.welberel.financing.R;

public class SwipeDeleteItemView extends HorizontalScrollView {

	private int scrollWidth;
	
	private TextView deleteButton;

	// 是否已经打开了一个菜单
	private Boolean menuOpen = false;
	private Boolean measured = false;
	private Boolean canScroll = true;

	private IonSlidingButtonListener slidingListener;

	/**
	 * When false, onTouchEvent consumes every event without scrolling.
	 */
	public void setIsCanScroll(Boolean value) {
		canScroll = value;
	}

	public SwipeDeleteItemView(Context context) {
		this(context, null);
	}

	public SwipeDeleteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeDeleteItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!measured) {
			deleteButton = (TextView) findViewById(R.id.gift_money_mainlist_item_delete);
			measured = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// 滚动回初始位置
			scrollTo(0, 0);
			// 获取可滑动的范围
			scrollWidth = deleteButton.getWidth();
			Log.i("asd", "mScrollWidth:" + scrollWidth);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 抬起手的时候show 出“delete”
			// 思路： 如果已经显示则隐藏；没显示完，也影藏～ 如果超过一半，则打开按钮～
			settleScroll();
			return true;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Fires on every down and move event, before super scrolls the row.
			slidingListener.onSlidingOpened(this);// 已经打开一个编辑CELL
			break;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// At scroll 0 the button is shifted left by its full width, and at scrollWidth it is not
		// shifted. With width 200 and scroll 100, the translation is -100.
		deleteButton.setTranslationX(l - scrollWidth);
	}

	public void settleScroll() {
		// Integer half: width 200 opens at scrollX ≥ 100, and width 201 also at ≥ 100.
		if (getScrollX() >= (scrollWidth / 2)) {
			smoothScrollTo(scrollWidth, 0);
			menuOpen = true;
			slidingListener.onSlidingStart(this);// 传递编辑状态的起始位置，
		} else {
			smoothScrollTo(0, 0);
			menuOpen = false;
		}
	}

	public void closeMenu() {
		// Only a row opened through settleScroll is scrolled back.
		if (menuOpen) {
			smoothScrollTo(0, 0);
			menuOpen = false;
		}
	}

	public void setSlidingButtonListener(IonSlidingButtonListener listener) {
		slidingListener = listener;
	}

	// 滑动事件的接口
	public interface IonSlidingButtonListener {
		void onSlidingStart(View v);// 编辑cell的起始位置的监听

		void onSlidingOpened(SwipeDeleteItemView view);
	}
}
