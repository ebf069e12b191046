/*
 * Draws a horizontal pill-shaped bar: a black rounded outline, a light gray inset fill, and a
 * green fill covering currentCount / maxCount of the width. onMeasure records the size in its own
 * fields, which onDraw uses instead of the view's width and height. setMaxCount must come before
 * setCurrentCount, because the count is capped against the maximum when it is set.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {

	private Paint paint;
	/** 进度的最大值 */
	private float maxCount;
	/** 当前的进度 */
	private float currentCount;
	private int measuredWidth;
	private int measuredHeight;

	public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	public double getMaxCount() {
		return maxCount;
	}

	public void setCurrentCount(float currentCount) {
		
		// No lower bound; e.g. maximum 100 and count 150 store 100, and with maxCount still 0 any
		// positive count becomes 0.
		this.currentCount = currentCount > maxCount ? maxCount : currentCount;
		
		// 重新绘制
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setAntiAlias(true);// 消除锯齿
		paint.setColor(Color.BLACK);
        // A corner radius of half the height gives fully rounded ends.
        int px = measuredHeight/2;
        //绘制进度条黑色边框
        RectF f1 = new RectF(0,0,measuredWidth,measuredHeight);
        canvas.drawRoundRect(f1, px , px, paint);
        //绘制浅灰背景
        paint.setColor(Color.rgb(211,211,211));
        RectF f2 = new RectF(2,2,measuredWidth-2,measuredHeight-2);
        canvas.drawRoundRect(f2, px , px, paint);
        
        //设置进度
        float percent = currentCount / maxCount;
        // The right edge scales width minus 3, e.g. width 200 at 50% gives 98.5, and the 3px inset
        // keeps the fill inside the gray band.
        RectF f3 = new RectF(3, 3,(measuredWidth-3)*percent, measuredHeight-3);
        // At zero progress the fill is transparent, so nothing shows at the left edge.
        if (percent != 0.0f) {
        	paint.setColor(Color.GREEN);	
		}else {
			paint.setColor(Color.TRANSPARENT);
		}        
        //绘制进度部分
        canvas.drawRoundRect(f3, px, px, paint);
	}

	/**
	 * Adds 0.5 away from zero before truncating, so e.g. 20dp at density 1.33 is 26.6 plus 0.5,
	 * giving 27.
	 */
	private int dpToPx(int dp) {
		return (int) ((dp >= 0 ? 0.5f : -0.5f) + dp
				* getContext().getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mode_width = MeasureSpec.getMode(widthMeasureSpec);
		int mode_height = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// An UNSPECIFIED width leaves the bar 0 wide.
		if (mode_width == MeasureSpec.EXACTLY || mode_width == MeasureSpec.AT_MOST) {
			// 如果为具体的值、match_parent或者wrap_content
			measuredWidth = width;
		} else {
			measuredWidth = 0;
		}

		// wrap_content or unspecified heights become 20dp; an exact height is kept.
		if (mode_height == MeasureSpec.AT_MOST || mode_height == MeasureSpec.UNSPECIFIED) {
			// 如果为wrap_content或者unspecified
			measuredHeight = dpToPx(20);
		} else {
			measuredHeight = height;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
