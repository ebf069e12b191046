/*
 * A two-page vertical container. Child 0 (MyScrollView) sits on top, and child 1 (LinearLayout)
 * sits directly below it. onLayout shifts both by offsetY, which runs from 0 (page 0) to -height
 * (page 1). dispatchTouchEvent drags offsetY once the scroll view has reached its bottom on page
 * 0, or while on page 1. On release it picks a direction from distance or fling speed and starts a
 * timer; each tick, delivered through scrollHandler, moves offsetY 7.8 px toward the chosen end.
 * callback is invoked without a null check, so setCallBackActivity must run before the first
 * touch.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout{

	/*
	 * 加载ScrollViewContainer监听到position=1后，通过该接口方法中监听到的position，调整mainpager的相关order命令的显示情况
	 */
	public interface CallBackActivity{
		void onPositionChanged(int position);
	}
	
	private CallBackActivity callback;
	/**
	 * 初始化Timer
	 */
	private void initTimer() {
		timer = new MyTimer(scrollHandler);
	}

	private VelocityTracker vt;
	private float offsetY;
	private float lastY;
	private static final int SCROLL_UP = 0;
	private static final int SCROLL_DOWN = 1;
	private static final int SCROLL_IDLE = 2;
	/**
	 * SCROLL_UP animates up to -height, SCROLL_DOWN animates down to 0, and SCROLL_IDLE
	 * (the start state) does not move.
	 */
	private int scrollState = SCROLL_IDLE;
	public int state = 0;
	/**
	 * 0 is the top page and 1 the bottom page; it is updated both while dragging and when an
	 * animation reaches an end.
	 */
	public int position = 0;
	private MyScrollView scrollView;
	private LinearLayout bottomLayout;
	private boolean measured = false;
	/**
	 * canScrollUp gates dragging back from page 1; atBottom is refreshed by scrollTouchListener on
	 * each finger lift.
	 */
	public boolean canScrollUp = true;
	public boolean atBottom;
	public boolean atTop = true;
	/**
	 * 0 lets the current gesture drag the container. A move that does not qualify increments it,
	 * and a second pointer sets it to -1. Once it is nonzero, the rest of the gesture goes to the
	 * children until the next ACTION_DOWN resets it.
	 */
	private int moveSkipCount;
	private int height;
	private int width;
	private MyTimer timer;

	/**
	 * Timer ticks arrive here on the Handler's looper rather than on the Timer thread, so offsetY
	 * and requestLayout are changed on that thread.
	 */
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Example: height 1000, offsetY -300, SCROLL_DOWN. After 39 ticks offsetY reaches 4.2,
			// which is clamped to 0, and position becomes 0.
			if (offsetY != 0) {
				if (scrollState == SCROLL_UP) {
						offsetY = offsetY - 7.8f;
						if (offsetY <= -height) {
							offsetY = -height;
							// The timer keeps running after this; at -height the next tick takes
							// the else branch and stops the task.
							scrollState = SCROLL_IDLE;
							position = 1;
						}
					
				} else if (scrollState == SCROLL_DOWN) {
						offsetY = offsetY + 7.8f;
						if (offsetY >= 0) {
							offsetY = 0;
							scrollState = SCROLL_IDLE;
							position = 0;
						}
				} else {
					// 停止定时器
					timer.stopTask();
				}
				callback.onPositionChanged(position);
			}
			requestLayout();
		}
	};
	
	
	
	/**
	 * 滚动定时器
	 */
	class MyTimer {
		/**
		 * 定时器
		 */
		private Timer timer;
		private MyTask task;
		private Handler handler;

		public MyTimer(Handler handler) {
			this.handler = handler;
			timer = new Timer();
		}

		/**
		 * 开始滚动
		 */
		public void startTask(long delay) {
			if (task != null) {
				task.cancel();
				task = null;
			}
			task = new MyTask(handler);
			// Cancelling the previous task first keeps two tasks from stepping offsetY twice per
			// period. The first tick runs immediately, then one every delay ms.
			timer.schedule(task, 0, delay);
		}

		/**
		 * 滚动停止
		 */
		public void stopTask() {
			if (task != null) {
				task.cancel();
				task = null;
			}
		}

		class MyTask extends TimerTask {
			private Handler handler;

			public MyTask(Handler handler) {
				this.handler = handler;
			}

			@Override
			public void run() {
				// The message carries no data; the handler only reacts to its arrival.
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	public ScrollViewContainer(Context context) {
		super(context);
		initTimer();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTimer();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
		initTimer();
	}
	
	// 初始状态显示position 0，

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 速度计算，手指按下时，若是点击，则就不会执行ACTION_MOVE，速度就为0，这样就能判断是否是点击
			if (vt == null) {
				vt = VelocityTracker.obtain();
			} else {
				vt.clear();
			}
			lastY = ev.getY();
			vt.addMovement(ev);
			moveSkipCount = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			vt.addMovement(ev);
			// 滚动容器滚动到底部
			if (atBottom && position == 0 && moveSkipCount == 0) {
				// The finger delta accumulates, so dragging up (a negative delta) pulls the bottom
				// page into view.
				offsetY += (ev.getY() - lastY);
				// 纠正
				if (offsetY > 0) {
					offsetY = 0;
					position = 0;
				} else if (offsetY < -height) {
					offsetY = -height;
					position = 1;
				}
				// Beyond 8 px of pull, the event reaches the children as ACTION_CANCEL, so the
				// scroll view stops handling this gesture.
				if (offsetY < -8) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (canScrollUp && position == 1 && moveSkipCount == 0) {
				offsetY += (ev.getY() - lastY);
				// 纠正
				if (offsetY < -height) {
					offsetY = -height;
					position = 1;
				} else if (offsetY > 0) {
					offsetY = 0;
					position = 0;
				}
				// The same rule on page 1: more than 8 px down from -height cancels the gesture
				// for the children.
				if (offsetY > (8 - height)) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else {
				moveSkipCount++;
			}

			lastY = ev.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
			lastY = ev.getY();
			vt.addMovement(ev);
			// Velocity is in pixels per 700 ms, so the 500 threshold below is about 714 px per
			// second.
			vt.computeCurrentVelocity(700);
			float vy = vt.getYVelocity();
			if (offsetY != 0 && offsetY != -height) {
				// 当滑动速度较慢时
				if (Math.abs(vy) < 500) {

					// A slow release past halfway snaps to page 1. With height 1000, offsetY -600
					// goes up and -400 goes down.
					if (offsetY <= -height / 2) {
						scrollState = SCROLL_UP;
						// 通知mainpager当前的position
						callback.onPositionChanged(position);
					} else if (offsetY > -height / 2) {
						scrollState = SCROLL_DOWN;

					}

				} else {
					// 当速度快时，根据速度判断是处于order还是position 0
					if (vy < 0) {
						scrollState = SCROLL_UP;

					} else {
						scrollState = SCROLL_DOWN;

					}
				}
				// Ticks are requested every 2 ms.
				timer.startTask(2);

			}

			break;
		case MotionEvent.ACTION_POINTER_UP:
			// A second finger stops container dragging for the rest of the gesture.
			moveSkipCount = -1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			moveSkipCount = -1;
			break;
		}
		try {
			// Exceptions from child dispatch are caught and printed, and true is always returned,
			// so the container keeps receiving the whole gesture.
			super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The l, t, r and b arguments are ignored. bottomLayout starts exactly at the scroll
		// view's measured height, so both move together by offsetY.
		scrollView.layout(0, (int) offsetY, width, (int) offsetY + scrollView.getMeasuredHeight());
		bottomLayout.layout(0, (int) offsetY + scrollView.getMeasuredHeight(), width, (int) offsetY + scrollView.getMeasuredHeight() + bottomLayout.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Size and children are captured only once, so later size changes are not picked up. Child
		// 0 must be a MyScrollView and child 1 a LinearLayout, otherwise the casts throw.
		if (!measured) {
			measured = true;
			height = getMeasuredHeight();
			width = getMeasuredWidth();
			scrollView = (MyScrollView) getChildAt(0);
			bottomLayout = (LinearLayout) getChildAt(1);
			scrollView.setOnTouchListener(scrollTouchListener);
		}
	}

	private OnTouchListener scrollTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ScrollView scrollView = ((ScrollView) v);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// 设置是否能滚动到positionplan
				if (scrollView.getScrollY() >= scrollView.getChildAt(0).getMeasuredHeight()- scrollView.getMeasuredHeight()&& position == 0) {
					atBottom = true;
				} else {
					atBottom = false;
				}
				if (scrollView.getScrollY() <= 0) {
					atTop = true;
				} else {
					atTop = false;
				}
				callback.onPositionChanged(position);
				break;
			}
			// Returning false leaves the scroll view's own touch handling in place.
			return false;
		}
	};
	
	/**
	 * 接口赋值,mainpage传递进来的接口，实现mainpager与ScrollViewContainer的交互，控制mainpager的界面显示
	 */
	public void setCallBackActivity(CallBackActivity callBackActivity){
		callback = callBackActivity;
	}

}
