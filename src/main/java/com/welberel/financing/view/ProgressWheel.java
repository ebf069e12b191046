/*
 * Draws a ring split into three coloured arcs whose lengths are proportional to three values, with
 * a filled inner circle and two centred text lines: a title and a value string. setValues stores
 * the values and the value text, and resetProgress turns the values into degree sweeps and rewinds
 * currentAngle to 0. setProgress or stepSpin then move currentAngle and post a message to
 * spinHandler, whose redraw lets onDraw reveal the arcs up to currentAngle. onSizeChanged must run
 * before drawing is meaningful, since it builds arcBounds through computeLayout and configures the
 * paints through initPaints.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.welberel.financing.R;

public class ProgressWheel extends View {
	
	/**
	 * Raw amounts for the three segments; onDraw compares them to choose where the gaps between
	 * segments go, while arc lengths come from the sweeps below.
	 */
	float firstValue = 300.0f;
	float secondValue = 200.0f;
	float thirdValue = 100.0f;
	/**
	 * Degrees for each segment, set only by resetProgress as value / valuePerDegree so they add up
	 * to 360; e.g. 300, 200, 100 give valuePerDegree 600 / 360 ≈ 1.667 and sweeps 180, 120, 60.
	 */
	float firstSweep;
	float secondSweep;
	float thirdSweep;
	float valuePerDegree;
	
	private int viewHeight = 0;
	private int viewWidth = 0;
	private int halfInnerWidth = 100;
	private int circleRadius = 80;
	private int barLength = 60;
	private int barWidth = 10;
	//外圆的宽度
	private int rimWidth = 20;
	private int textSize = 0;
	private int valueTextSize = 0;
	private int captionTextSize = 34;
	private float innerRingWidth = 0;
	/**
	 * Padding plus half the surplus of the longer side, which centres a square in the view; the
	 * padding getters below return these fields instead of the view's own padding.
	 */
	private int computedPaddingTop = 5;
	private int computedPaddingBottom = 5;
	private int computedPaddingLeft = 5;
	private int computedPaddingRight = 5;
	/**
	 * The title's baseline is lifted this many pixels above the vertical centre.
	 */
	private int textOffsetY = 30;
	private int barColor = 0xAA000000;
	private int innerRingColor = 0xAA000000;
	private int circleColor = 0x00000000;
	private int rimColor = 0xAADDDDDD;
	private int textColor = 0xFF000000;
	private Paint barPaint = new Paint();
	private Paint circlePaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint titlePaint = new Paint();
	private Paint valuePaint = new Paint();
	private Paint captionPaint = new Paint();
	private Paint innerRingPaint = new Paint();
	private String titleText = "总金额(元)";
	private String valueText = "0";
	private RectF outerBounds = new RectF();
	/**
	 * Every arc is drawn in this rectangle; computeLayout insets it by barWidth from the padded
	 * square.
	 */
	private RectF arcBounds = new RectF();
	private RectF outerRingBounds = new RectF();
	private RectF innerRingBounds = new RectF();
	/**
	 * Degrees added to currentAngle per handler tick, with delayMillis between ticks.
	 */
	private int spinSpeed = 2;
	private int delayMillis = 0;

	// 让进度条动起来的 handler
	private Handler spinHandler = new Handler() {
		// Each message redraws the view; while spinning is true it also advances currentAngle and
		// posts itself again after delayMillis, so the loop continues until spinning is cleared.
		@Override
		public void handleMessage(Message msg) {
			// 重绘
			invalidate();

			if (spinning) {
				currentAngle += spinSpeed;
				// Only values above 360 wrap: with speed 2 from 358, 360 is kept and the next
				// tick's 362 becomes 0, not 2.
				if (currentAngle > 360)
					currentAngle = 0;
				spinHandler.sendEmptyMessageDelayed(0, delayMillis);
			}
		}
	};

	// 当前的角度
	int currentAngle = 0;

	// 设置是否进度条转动
	boolean spinning = false;
	private String text = "";
	private String[] textLines = new String[0];

	/**
	 * Reads the ProgressWheel styleable attributes; applyAttributes recycles the array when done.
	 */
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 加载配置信息
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		applyAttributes(attributes);
	}

	/**
	 * Default measurement; computeLayout later fits the wheel into a centred square of whatever
	 * size results.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Runs on every size change, including the first layout, and is where arcBounds and the paints
	 * are set up, so onDraw depends on it having run.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;

		// 计算各区域的大小
		computeLayout();

		// 初始化画笔
		initPaints();

		// 重绘
		invalidate();
	}

	// 初始化画笔
	private void initPaints() {
		/* 初始化进度条的画笔 */
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Style.STROKE);
		barPaint.setStrokeWidth(barWidth);

		/* 初始化外圆的画笔 */
		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);

		/* 初始化内圆的画笔 */
		circlePaint.setColor(getResources().getColor(R.color.default_background));
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		/* 初始化顶部文字的画笔 */
		titlePaint.setColor(textColor);
		titlePaint.setStyle(Style.FILL);
		titlePaint.setAntiAlias(true);
		titlePaint.setTextSize(textSize);
		// This colour replaces the textColor set just above, and onDraw replaces it again from a
		// colour resource before drawing, as it does for valuePaint.
		titlePaint.setColor(Color.parseColor("#fc9200"));
		
		/* 初始化中间文字的画笔 */
		valuePaint.setColor(textColor);
		valuePaint.setStyle(Style.FILL);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(valueTextSize);
		valuePaint.setColor(Color.parseColor("#fc9200"));

		/* 初始化底部文字的画笔 */
		captionPaint.setColor(textColor);
		captionPaint.setStyle(Style.FILL);
		captionPaint.setAntiAlias(true);
		captionPaint.setTextSize(captionTextSize);
		captionPaint.setColor(Color.parseColor("#dc9698"));

		/* 初始化内圈的画笔 */
		innerRingPaint.setColor(innerRingColor);
		innerRingPaint.setAntiAlias(true);
		innerRingPaint.setStyle(Style.STROKE);
		innerRingPaint.setStrokeWidth(innerRingWidth);
	}

	/**
	 * Compute the bounds and the circle radius from the view size and padding
	 */
	private void computeLayout() {
		
		// min is the square's side and addX/addY the surplus on the longer side, split in half to
		// centre it; e.g. 300x200 gives min 200, addX 100, addY 0.
		int min = Math.min(viewWidth, viewHeight);

		int addX = viewWidth - min;
		int addY = viewHeight - min;

		// getPaddingTop and the other padding getters are overridden to return these very fields,
		// so each layout starts from the value the field already holds, 5 the first time.
		computedPaddingTop = (getPaddingTop() + (addY / 2));
		computedPaddingBottom = (getPaddingBottom() + (addY / 2));
		computedPaddingLeft = (getPaddingLeft() + (addX / 2));
		// Below, the right and bottom edges come from the measured view width and height.
		computedPaddingRight = (getPaddingRight() + (addX / 2));

		// 算出整体区域的大小
		outerBounds = new RectF(computedPaddingLeft, computedPaddingTop,
				(viewWidth - computedPaddingRight),
				(viewHeight - computedPaddingBottom));
		
		// 计算进度弧形所在的区域
		arcBounds = new RectF(computedPaddingLeft + barWidth, computedPaddingTop
						+ barWidth, (viewWidth - computedPaddingRight - barWidth), 
						(viewHeight - computedPaddingBottom - barWidth));
		
		// 计算内圈
		innerRingBounds = new RectF((arcBounds.left + (rimWidth / 2.0f) + (innerRingWidth / 2.0f)),
						(arcBounds.top + (rimWidth / 2.0f) + (innerRingWidth / 2.0f)),
						(arcBounds.right - (rimWidth / 2.0f) - (innerRingWidth / 2.0f)),
						(arcBounds.bottom - (rimWidth / 2.0f) - (innerRingWidth / 2.0f)));
		
		// 计算外圈
		outerRingBounds = new RectF((arcBounds.left - (rimWidth / 2.0f) - (innerRingWidth / 2.0f)) - 11,
						(arcBounds.top - (rimWidth / 2.0f) - (innerRingWidth / 2.0f)) - 11,
						(arcBounds.right + (rimWidth / 2.0f) + (innerRingWidth / 2.0f)) + 11,
						(arcBounds.bottom + (rimWidth / 2.0f) + (innerRingWidth / 2.0f)) + 11);

		// Integer division on the square side, without the slack. For example 300x200 with right
		// padding 5 and barWidth 10 gives 92, so circleRadius is 92 - 10 + 1 = 83.
		halfInnerWidth = ((min - (computedPaddingRight - addX / 2) - barWidth) / 2);
		circleRadius = halfInnerWidth - barWidth + 1;
	}

	/**
	 * Set the attributes of the ProgressWheel from the XML attributes
	 */
	private void applyAttributes(TypedArray attributes) {

		// 进度条宽度
		barWidth = (int) attributes.getDimension(9, barWidth);

		// 外圆宽度
		rimWidth = (int) attributes.getDimension(4, rimWidth);

		// 进度条转动速度
		spinSpeed = (int) attributes.getDimension(5, spinSpeed);

		// 进度条转动的延迟
		delayMillis = attributes.getInteger(6, delayMillis);
		// A negative delay from XML is clamped to 0, so the spin loop reposts without waiting.
		if (delayMillis < 0) {
			delayMillis = 0;
		}

		// 进度条颜色
		barColor = attributes.getColor(2, barColor);

		// Each read passes the current field as its default, so an attribute missing from XML
		// keeps the field's initial value.
		barLength = (int) attributes.getDimension(0, barLength);

		// 设置中间的文字
		if (attributes.hasValue(1)) {
			// Guarded because getString returns null for a missing attribute, and setText would
			// then fail on split.
			setText(attributes.getString(1));
		}

		// 外圆颜色
		rimColor = attributes.getColor(3, rimColor);
		
		// 圆形区域的背景颜色
		circleColor = attributes.getColor(7, circleColor);

		// 内圈颜色
		innerRingColor = attributes.getColor(10, innerRingColor);

		// 内圈的宽度
		innerRingWidth = attributes.getDimension(11, innerRingWidth);

		// 回收资源
		attributes.recycle();
	}

	// 绘制红色弧形
	private void drawRedArc(Canvas canvas, float firstAngle, float angle) {
		// Allocates a fresh 3px stroke paint on each call and draws clockwise from firstAngle over
		// angle degrees in arcBounds; the gray and blue versions differ only in colour.
		Paint painItemSecond = new Paint();
		int color = Color.parseColor("#FF6771");
		painItemSecond.setColor(color);
		painItemSecond.setAntiAlias(true);
		painItemSecond.setStyle(Style.STROKE);
		painItemSecond.setStrokeWidth(3);
		canvas.drawArc(arcBounds, firstAngle, angle, false, painItemSecond);
	}
	
	//绘制灰色弧形
	private void drawGrayArc(Canvas canvas, float firstAngle, float angle) {
		Paint painItemSecond = new Paint();
		int color = Color.parseColor("#A8A8A8");
		painItemSecond.setColor(color);
		painItemSecond.setAntiAlias(true);
		painItemSecond.setStyle(Style.STROKE);
		painItemSecond.setStrokeWidth(3);
		canvas.drawArc(arcBounds, firstAngle, angle, false, painItemSecond);
	}
	

	// 绘制蓝色弧形
	public void drawBlueArc(Canvas canvas, float firstAngle, float angle) {
		Paint painItemThree = new Paint();
		painItemThree.setColor(Color.parseColor("#00ACE0"));
		painItemThree.setStyle(Style.STROKE);
		painItemThree.setAntiAlias(true);
		painItemThree.setStrokeWidth(3);
		canvas.drawArc(arcBounds, firstAngle, angle, false, painItemThree);
	}

	@Override
	protected void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
		// Forced to 3 every frame, overriding barWidth from initPaints, so the growing segment
		// matches the 3px arcs drawn by the helpers.
		barPaint.setStrokeWidth(3);
		//数据全部为0，则进度条全为灰色
		if (firstValue == 0.0f && secondValue == 0.0f && thirdValue == 0.0f) {
			// All values zero: a full gray ring whatever currentAngle is.
			drawGrayArc(canvas, 0.0f, 360.0f);
		}else {
			// currentAngle picks the phase: within firstSweep the red segment grows; within the
			// next secondSweep red is complete and blue grows; beyond both, orange grows. Angles
			// start at -90, the top, and run clockwise; the ±5 and -10 adjustments leave roughly
			// 5° gaps between segments, placed according to which value is largest.
			if (currentAngle <= firstSweep) {				
				barPaint.setColor(Color.parseColor("#FF6771"));
				// When the first value is strictly largest and another is nonzero, red starts at
				// -85 and is 5° shorter, leaving a gap at the top; e.g. currentAngle 100 draws
				// from -85 to 10.
				if (firstValue > secondValue && firstValue > thirdValue && (secondValue > 0.0f || thirdValue > 0.0f)) {
					canvas.drawArc(arcBounds, -85.0f, currentAngle - 5, false,
							barPaint);
				} else {
					canvas.drawArc(arcBounds, -90.0f, currentAngle, false,
							barPaint);
				}
			} else if (currentAngle - firstSweep <= secondSweep) {

				barPaint.setColor(Color.parseColor("#00ACE0"));
				// With no red segment, blue starts at the top and takes the 5° top gap only when
				// it beats the third value and the third is nonzero.
				if (firstSweep == 0.0f) {
					if (secondSweep > 0.0f) {
						if (secondValue > thirdValue) {
							//第二个下角为空
							if (thirdValue == 0.0f) {
								canvas.drawArc(arcBounds, -90.0f, currentAngle,
										false, barPaint);
							} else {
								canvas.drawArc(arcBounds, -85.0f,
										currentAngle - 5, false, barPaint);
							}							
						} else {
							canvas.drawArc(arcBounds, -90.0f, currentAngle, false,
									barPaint);
						}
					}

				} else if (secondSweep > 0.0f) {
					// Red is drawn complete with gaps at both ends and blue grows from red's full
					// end; e.g. firstSweep 180 and currentAngle 200 give red -85 to 85 and blue 90
					// to 110.
					if (firstValue > secondValue && firstValue > thirdValue) {
						drawRedArc(canvas, -85.0f, firstSweep - 10);
						canvas.drawArc(arcBounds, -90.0f + firstSweep,
								currentAngle - firstSweep, false, barPaint);
					} else if (thirdValue > secondValue) {
						drawRedArc(canvas, -90.0f, firstSweep);
						canvas.drawArc(arcBounds, -90.0f + firstSweep + 5,
								currentAngle - firstSweep, false, barPaint);
					} else {
						drawRedArc(canvas, -90.0f, firstSweep);
						canvas.drawArc(arcBounds, -90.0f + firstSweep + 5,
								currentAngle - firstSweep - 10, false, barPaint);
					}
				}

			} else {
				// Red and blue are finished; orange covers the rest of currentAngle.
				barPaint.setColor(Color.parseColor("#FF751D"));
				if (thirdSweep > 0.0f) {
					if (firstSweep == 0.0f && secondSweep == 0.0f) {
						canvas.drawArc(arcBounds, -90.0f, currentAngle, false,
								barPaint);
					} else if (firstSweep > 0.0f && secondSweep == 0.0f) {
						if (firstValue > secondValue && firstValue > thirdValue) {
							drawRedArc(canvas, -85.0f, firstSweep - 10);
							canvas.drawArc(arcBounds, -90.0f + firstSweep,
									currentAngle - firstSweep, false, barPaint);
						} else {
							drawRedArc(canvas, -90.0f, firstSweep);
							canvas.drawArc(arcBounds, -90.0f + firstSweep + 5,
									currentAngle - firstSweep - 10, false,
									barPaint);
						}

					} else if (firstSweep == 0.0f && secondSweep > 0.0f) {
						if (secondValue > thirdValue) {
							drawBlueArc(canvas, -85.0f, secondSweep - 10);
							canvas.drawArc(arcBounds, -90.0f + secondSweep,
									currentAngle - secondSweep, false, barPaint);
						} else {
							drawBlueArc(canvas, -90.0f, secondSweep);
							canvas.drawArc(arcBounds, -90.0f + secondSweep + 5,
									currentAngle - secondSweep - 10, false,
									barPaint);
						}

					} else {
						// All three nonzero with the first largest; e.g. sweeps 180, 120, 60 at
						// currentAngle 360 give red -85 to 85, blue 90 to 205 and orange 210 to
						// 270.
						if (firstValue > secondValue && firstValue > thirdValue) {
							drawRedArc(canvas, -85.0f, firstSweep - 10);
							drawBlueArc(canvas, -90.0f + firstSweep,
									secondSweep - 5);
							canvas.drawArc(arcBounds, -90.0f + firstSweep
									+ secondSweep, currentAngle - firstSweep
									- secondSweep, false, barPaint);
						} else {
							if (secondValue > thirdValue) {
								drawRedArc(canvas, -90.0f, firstSweep);
								drawBlueArc(canvas, -90.0f + firstSweep + 5,
										secondSweep - 15);
								canvas.drawArc(arcBounds, -90.0f + firstSweep
										+ secondSweep - 5, currentAngle
										- firstSweep - secondSweep, false,
										barPaint);
							} else {
								drawRedArc(canvas, -90.0f, firstSweep);
								drawBlueArc(canvas, -90.0f + firstSweep + 5,
										secondSweep);
								canvas.drawArc(arcBounds, -90.0f + firstSweep
										+ secondSweep + 10, currentAngle
										- firstSweep - secondSweep - 15, false,
										barPaint);
							}
						}
					}
				} else {
					
					//第三个下角为空
					if (firstSweep > 0.0f && secondSweep == 0.0f) {
						// With no third segment only the finished segments are drawn, and nothing
						// grows in this phase.
						drawRedArc(canvas, -90.0f, firstSweep);
					} else if (firstSweep == 0.0f && secondSweep > 0.0f) {
						drawBlueArc(canvas, -90.0f, secondSweep);
					} else if(firstSweep == 0.0f && secondSweep == 0.0f) {
						//第一、二个下角为空
						drawGrayArc(canvas, -90.0f, 100.0f);
					}else {

						if (firstValue > secondValue) {
							drawRedArc(canvas, -85.0f, firstSweep - 10);
							drawBlueArc(canvas, -90.0f + firstSweep,
									secondSweep);
						} else {
							drawRedArc(canvas, -90.0f, firstSweep);
							drawBlueArc(canvas, -90.0f + firstSweep + 5,
									secondSweep - 10);
						}
					}
				}
			}
		}
		// 绘制内圈的底色
		canvas.drawCircle(arcBounds.width() / 2 + barWidth + computedPaddingLeft, arcBounds
						.height() / 2 + barWidth + computedPaddingTop, circleRadius, circlePaint);
		
		//绘制上面的文字（总金额）
		float textHeight = titlePaint.descent() - titlePaint.ascent();
		// Half the text height minus the descent turns a centre line into a baseline, so the title
		// is vertically centred textOffsetY above the middle.
		float verticalTextOffset = (textHeight / 2) - titlePaint.descent();
		float horizontalTextOffset = titlePaint.measureText(titleText) / 2;
		titlePaint.setColor(getResources().getColor(R.color.text_color_a8a8a8));
		canvas.drawText(titleText, getWidth() / 2 - horizontalTextOffset, getHeight() / 2 
				- verticalTextOffset - textOffsetY, titlePaint);
		
		//绘制第中间的总金额
		valuePaint.setColor(getResources().getColor(R.color.text_color_848484));
		// The value is centred horizontally at 4/7 of the height, using integer arithmetic, e.g.
		// height 300 gives 171, and reuses the title's vertical offset rather than its own font
		// metrics.
		float valueHorizontalTextOffset = valuePaint.measureText(valueText) / 2;
		canvas.drawText(valueText, getWidth() / 2 - valueHorizontalTextOffset,
				getHeight() * 4 / 7 + verticalTextOffset, valuePaint);
	}

	/**
	 * Call after setValues: onDraw reads only the sweeps, and this is where they are recomputed;
	 * it also rewinds the animation to 0 and redraws.
	 */
	public void resetProgress() {

		currentAngle = 0;
		setText("0%");

		// With all values zero the first counts as 1, so valuePerDegree is 1 / 360 and firstSweep
		// 360, which avoids dividing by zero; onDraw still tests the raw values and draws the gray
		// ring.
		if (firstValue == 0.0f && secondValue == 0.0f && thirdValue == 0.0f) {
			// 数据都为0，为方便画灰色的圆，第一个值按1计算
			valuePerDegree = Math.abs(secondValue + 1.0f + thirdValue) / 360;

			firstSweep = Math.abs(1.0f / valuePerDegree);

			secondSweep = Math.abs(secondValue / valuePerDegree);

			thirdSweep = Math.abs(thirdValue / valuePerDegree);

		} else {
			// Absolute values keep every sweep non-negative.
			valuePerDegree = Math.abs(firstValue + secondValue + thirdValue) / 360;

			firstSweep = Math.abs(firstValue / valuePerDegree);

			secondSweep = Math.abs(secondValue / valuePerDegree);

			thirdSweep = Math.abs(thirdValue / valuePerDegree);
		}
		invalidate();
	}

	/**
	 * 停止转动，进度前进一度并重绘
	 */
	public void stepSpin() {
		// Clearing spinning first means the posted message redraws once and does not reschedule
		// itself.
		spinning = false;
		currentAngle += 1;
		if (currentAngle > 360) {
			currentAngle = 0;
		}
		spinHandler.sendEmptyMessage(0);
	}

	/**
	 * 设置进度，
	 * 
	 * @param i
	 *            进度，范围0-360(度)
	 */
	public void setProgress(int i) {
		// The angle is used as given; onDraw treats anything past the first two sweeps as the
		// third segment's phase.
		spinning = false;
		currentAngle = i;
		spinHandler.sendEmptyMessage(0);
	}

	/**
	 * 设置进度条转动的中间显示的文字
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// A null text throws at split.
		this.text = text;
		this.textLines = this.text.split("\n");
	}

	/*****************************/
	/** Setters and Getters * */

	public int getCircleRadius() {
		return circleRadius;
	}

	/**
	 * Only stores the field; the next computeLayout overwrites it.
	 */
	public void setCircleRadius(int radius) {
		this.circleRadius = radius;
	}

	public int getBarLength() {
		return barLength;
	}

	public void setBarLength(int barLength) {
		this.barLength = barLength;
	}

	public int getBarWidth() {
		return barWidth;
	}

	/**
	 * Only stores the field; arcBounds and barPaint pick it up when onSizeChanged next runs.
	 */
	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public int getTextSize() {
		return textSize;
	}

	/**
	 * Reaches titlePaint only when onSizeChanged next calls initPaints.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	
	/**
	 * Returns the computed padding, which includes the centring surplus, not the padding given to
	 * the view.
	 */
	@Override
	public int getPaddingTop() {
		return this.computedPaddingTop;
	}

	/**
	 * The next computeLayout overwrites this, but uses it as its starting value.
	 */
	public void setPaddingTop(int paddingTop) {
		this.computedPaddingTop = paddingTop;
	}
	
	@Override
	public int getPaddingBottom() {
		return this.computedPaddingBottom;
	}

	public void setPaddingBottom(int paddingBottom) {
		this.computedPaddingBottom = paddingBottom;
	}
	
	@Override
	public int getPaddingLeft() {
		return this.computedPaddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.computedPaddingLeft = paddingLeft;
	}
	
	@Override
	public int getPaddingRight() {
		return this.computedPaddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		this.computedPaddingRight = paddingRight;
	}
	
	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public int getRimColor() {
		return rimColor;
	}

	public void setRimColor(int rimColor) {
		this.rimColor = rimColor;
	}
	
	public Shader getRimShader() {
		return rimPaint.getShader();
	}

	public void setRimShader(Shader shader) {
		this.rimPaint.setShader(shader);
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getSpinSpeed() {
		return spinSpeed;
	}

	/**
	 * Read by the handler on each tick, so it takes effect while spinning.
	 */
	public void setSpinSpeed(int spinSpeed) {
		this.spinSpeed = spinSpeed;
	}
	
	public int getRimWidth() {
		return rimWidth;
	}

	public void setRimWidth(int rimWidth) {
		this.rimWidth = rimWidth;
	}

	public int getDelayMillis() {
		return delayMillis;
	}

	/**
	 * Not clamped here, unlike the XML attribute; the value goes straight to
	 * sendEmptyMessageDelayed.
	 */
	public void setDelayMillis(int delayMillis) {
		this.delayMillis = delayMillis;
	}
	
	/**
	 * Stores only; the ring changes after resetProgress, while valueText appears on the next
	 * redraw.
	 */
	public void setValues(float first, float second, float third, String value) {
		this.firstValue = first;
		this.secondValue = second;
		this.thirdValue = third;
		valueText = value;
	}

}
