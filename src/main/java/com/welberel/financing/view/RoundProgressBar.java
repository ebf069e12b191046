/*
 * Draws a circular progress indicator. The constructor reads colours, ring width, max and style
 * from the RoundProgressBar styleable attributes. setProgress stores a clamped value and a palette
 * index, then schedules a redraw. onDraw paints a grey full ring, then an arc (style 0) or a
 * filled wedge (style 1) sized by progress/max and starting at the top. Because setProgress
 * redraws with postInvalidate, it may be called from a non-UI thread.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welberel.financing.R;

/**
 * 圆形进度条
 */
public class RoundProgressBar extends View {
    private Paint paint;
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float roundWidth;
    private int max;
    private float progress;
    private boolean emptyHidden;
    /**
     * Only 0 and 1 draw a progress shape in onDraw; any other value leaves just the grey ring.
     */
    private int style;//进度条样式  0为空心 1为实心

    /**
     * Set by setProgress and read in onDraw: 0 to 4 pick fixed arc colours, and any other value
     * falls back to gray_an.
     */
    private int colorIndex = 0;
    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // Attributes are read by position in the styleable array, so indices 0, 1, 2, 3, 5, 6 and
        // 7 below must match the declaration order of the RoundProgressBar attributes.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        // 获取自定义属性和默认值
        circleColor = mTypedArray.getColor(0, getResources().getColor(R.color.white));
        circleProgressColor = mTypedArray.getColor(
                1,
                getResources().getColor(R.color.red));
        textColor = mTypedArray.getColor(3, Color.RED);
        // getDimension returns pixels, so the default ring width is 15 px.
        roundWidth = mTypedArray.getDimension(2, 15);
        max = mTypedArray.getInteger(5, 100);
        emptyHidden = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(7,0);
        // The TypedArray is returned to its pool here and must not be read after this line.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same value serves as both x and y, so the ring sits in a width-by-width square at
        // the top of the view.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Example: width 200 and roundWidth 15 give centre 100 and radius (int) 92.5 = 92.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        paint.setColor(getResources().getColor(R.color.text_color_c4c4c4)); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        // Half of the stroke lies on each side of the circle line, so with roundWidth 15 the band
        // is 30 px wide.
        paint.setStrokeWidth(roundWidth * 2); // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿
        canvas.drawCircle(centre, centre, radius - 1, paint);  // 画出圆环

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // Truncates: progress 33.7 with max 100 gives 33.
        int percent = (int)((progress / (float)max) * 100);  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0

        paint.measureText(percent + "%");   // 测量文字宽度


        if (emptyHidden && percent == 0 && style == 0) {

        }

        // The arc is 3 × roundWidth wide (45 px for 15) on the same radius-1 circle as the 2 ×
        // roundWidth ring, so it fully covers the grey band underneath.
        paint.setStrokeWidth(roundWidth * 3); // 设置圆环的宽度

		if (colorIndex == 0){
			paint.setColor(getResources().getColor(R.color.text_color_ff4657));
		}else if(colorIndex == 1){
			paint.setColor(getResources().getColor(R.color.color_FFA79D));
		}else if(colorIndex == 2){
			paint.setColor(getResources().getColor(R.color.color_675FBC));
		}else if(colorIndex == 3){
			paint.setColor(getResources().getColor(R.color.color_26BCEF));
		}else if(colorIndex == 4){
			paint.setColor(getResources().getColor(R.color.color_CB7799));
		}else {
			paint.setColor(getResources().getColor(R.color.gray_an));
		}

        // Insetting every side by 1 makes the oval's radius radius-1, the same circle the
        // background ring was drawn on.
        RectF oval = new RectF(centre - radius + 1 , centre - radius + 1 , centre
                + radius - 1, centre + radius - 1); // 用于定义的圆弧的形状和大小的界限
		switch (style) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// Android measures angles clockwise from 3 o'clock, so 270 is 12 o'clock. Progress 25
			// of max 100 sweeps 90 degrees, a quarter turn clockwise.
			canvas.drawArc(oval, 270, progress * 360 / max, false, paint);  // 根据进度画圆弧
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true turns the arc into a pie wedge; nothing is drawn at zero progress in
			// this style.
			if (progress!=0)
				canvas.drawArc(oval, 270, progress * 360 / max, true, paint);  // 根据进度画圆弧
			break;
		}

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted; only negative values throw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(Float progress, int color) {
        // Stored before validation, so the colour index changes even when the progress value then
        // throws.
        this.colorIndex = color;

        // progress is a boxed Float, so a null argument fails with NullPointerException at this
        // unboxing comparison.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Clamping: max 100 and progress 130 store 100. After this step the next condition always
        // holds.
        if (progress > max) {
            progress = (float)max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues onDraw on the UI thread.
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * This setter and the other colour and width setters below do not redraw; the new value shows
     * at the next invalidate.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
