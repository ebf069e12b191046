/*
 * Draws a horizontal ruler whose values grow toward the left, with a fixed indicator line at the
 * horizontal center, and lets the user drag or fling it to pick a value. The position is kept in
 * tick units in currentOffset, and the value is currentOffset * valuePerTick / ruleModeType, so
 * every ruleModeType ticks add valuePerTick. Touch moves collect pixels in scrollOffset.
 * applyScrollOffset turns whole ticks of those pixels into currentOffset, settleScroll ends a
 * gesture, and computeScroll feeds a Scroller fling through the same path. Each change calls the
 * listener and redraws, and drawing uses the size cached in onLayout.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.welberel.financing.global.utils.CommonUtil;

/**
 * 支持自定义刻度尺寸的刻度尺
 */
public class TuneWheel extends View {
    /**
     * 刻度尺数值的显示位置
     */
    public enum DISPLAY_TYPE {
        /**
         * 刻度尺数值显示在刻度线的上方
         */
        TOP,
        /**
         * 刻度尺数值显示在刻度线的下方
         */
        BOTTOM;
    }

    /**
     * 刻度尺数值的显示位置
     *
     * @see DISPLAY_TYPE
     */
    private DISPLAY_TYPE displayType = DISPLAY_TYPE.TOP;

    /**
     *  the mode type by draw scale
     */
    private int ruleModeType = 5;

    public void setRuleModeType(int ruleModeType){
        // ruleModeType divides every offset and decides which ticks are major (multiples of it),
        // so values below 1 are ignored and the old one is kept.
        this.ruleModeType = ruleModeType<1? this.ruleModeType:ruleModeType;
    }

    /**
     * scale string basic value param
     */
    private double minValue = 0;

    /**
     * 是否绘制刻度值
     */
    private boolean drawText = true;

    /**
     * 是否允许滑动
     */
    private boolean canScroll = true;


    /**
     * 刻度尺的起始偏移距离
     */
    private float startOffset = 0;

    /**
     * 刻度尺的结束偏移距离
     */
    private float endOffset = 0;

    /**
     * 刻度之间的间距
     */
    private float tickSpacing = 15;

    /**
     * 刻度尺的起始位置
     */
    private float markerOffset = 0;

    /**
     * 主刻度的高度
     */
    private float majorTickHeight = 12;

    /**
     * 次刻度的高度
     */
    private float minorTickHeight = 6;

    /**
     * 刻度尺的线宽
     */
    private float lineWidthDp = 0.5f;

    /**
     * 刻度尺的文字间距
     */
    private float textMargin = 2;

    /**
     * 刻度尺的最大偏移量
     */
    private double maxOffset = 0;
    /**
     * Selected position in tick units, held in [0, maxOffset] by applyScrollOffset and raised to
     * at least minOffsetLimit by settleScroll. Scrolling adds whole ticks, so fractions come from
     * updateScale, setRuleMoveMinValue or the maxOffset clamp.
     */
    private double currentOffset = 0;
    /**
     * Lowest tick index drawn right of the indicator, and the first distance in ticks from the
     * center at which drawScale places ticks.
     */
    private int minIndex = 0;

    /**
     * 每个刻度代表的数值大小，默认代表1：即1个刻度：1一个元
     */
    private double valuePerTick = 5;
    /**
     * Floor in tick units that settleScroll applies when a gesture or fling ends; it is 0 until
     * setRuleMoveMinValue sets it.
     */
    private double minOffsetLimit = 0;

    /**
     * 刻度尺的文字大小
     */
    private float textSizeDp = 12;

    /**
     * 刻度尺的线条颜色
     */
    private String lineColor = null;

    /**
     * 刻度尺的文字颜色
     */
    private String textColor = null;

    /**
     * 刻度尺中间表明选中值的标志线颜色
     */
    private String indicatorColor = null;

    /**
     * 刻度尺中间表明选中值的标志线的宽度
     */
    private float indicatorWidthDp = 1f;

    /**
     * 刻度尺中间表明选中值的标志线高度
     */
    private Float indicatorHeightDp = 100f;

    /**
     * Pixel height of the band under the baseline (digit height plus textMargin). It is recomputed
     * in each drawScale and also read by drawIndicator.
     */
    private float textHeight = 0f;

    Paint linePaint = new Paint();
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created on the first touch and reused for later gestures; handleFling reads its velocity.
     */
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Pixels dragged but not yet turned into whole ticks, positive when the finger moved left.
     * After applyScrollOffset its size stays under one tick spacing, and drawScale shifts the
     * ruler by it.
     */
    private int scrollOffset;
    private Context context;
    private int minFlingVelocity;
    private OnValueChangeListener valueChangeListener;
    private boolean showBaseLine = true;
    private int viewWidth;
    private int viewHeight;
    boolean isDragging = false;

    public TuneWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        scroller = new Scroller(this.context);
        minFlingVelocity = ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity();
    }

    /**
     * 更新相关scale 属性
     *
     * @param minIndex   最小值的坐标
     * @param minValue   最小数字
     * @param currentNum 跟踪最小值
     */
    public void updateScale(int minIndex, double minValue, double currentNum, double valuePerTick ) {
        // valuePerTick is assigned first so the new value converts both offsets. Non-positive tick
        // values and negative indices are ignored. maxOffset changes only for minValue above 0,
        // and currentOffset only when currentNum is at least minValue. Example with ruleModeType 5
        // and valuePerTick 100: minValue 1000 gives maxOffset 5*1000/100 = 50, and currentNum 1000
        // gives currentOffset 50.
        this.minValue = minValue;
        this.valuePerTick = valuePerTick>0 ?valuePerTick:this.valuePerTick;
        this.minIndex = minIndex<0? this.minIndex: minIndex;
        this.maxOffset = minValue > 0 ? (ruleModeType*minValue / this.valuePerTick) : this.maxOffset;
        this.currentOffset = currentNum >=minValue ? (ruleModeType*currentNum / this.valuePerTick) : this.currentOffset;
    }

    /**
     * 设置最小数值一半不能小于某个参数
     */
    public void setRuleMoveMinValue(int value){
        // Uses the ruleModeType and valuePerTick current at the call, so call it after updateScale
        // or setRuleModeType change them. Example: value 200 with ruleModeType 5 and valuePerTick
        // 100 gives a floor of 10 ticks.
        this.minOffsetLimit = ruleModeType*value/this.valuePerTick;
    }

    /**
     * 是否绘制刻度值
     */
    public void setDrawText(boolean drawText){
        this.drawText = drawText;
    }

    /**
     * 是否允许滑动
     */
    public void setIsCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    /**
     * 更改数值的显示位置
     */
    public void setDisplayType(DISPLAY_TYPE displayType){
        if(displayType !=null){
            this.displayType = displayType;
        }
    }

    /**
     * 获取刻度尺的实时数值
     */
    public double getRuleValue() {
       // Example: currentOffset 50, valuePerTick 100 and ruleModeType 5 give 50*100/5 = 1000;
       // notifyValueChanged reports the same formula.
       return  currentOffset*valuePerTick/ruleModeType;
    }

    /**
     * 设置刻度线画笔的颜色和线宽
     */
    private void setupLinePaint(Context context, Canvas canvas) {
        // The color fields start null, so the fallback color applies, and the resolved string is
        // stored back into the field.
        lineColor = TextUtils.isEmpty(lineColor) ? "#e8e8e8" : lineColor;
        linePaint.setColor(Color.parseColor(lineColor));
        linePaint.setStrokeWidth(dpToPx(context, lineWidthDp));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void setupTextPaint(Context context, Canvas canvas) {
        textColor = TextUtils.isEmpty(textColor) ? "#a8a8a8" : textColor;
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setTextSize(spToPx(context, textSizeDp));
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // drawScale and drawIndicator use this cached size; before the first layout both are 0.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 绘制刻度尺
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawScale must run first because it computes textHeight, which drawIndicator uses as its
        // base.
        drawScale(canvas);
        drawIndicator(canvas);
    }

    /**
     * 绘制刻度
     */
    private void drawScale(Canvas canvas) {
        canvas.save();

        setupLinePaint(context, canvas);
        setupTextPaint(context, canvas);
        int screenWidth = this.viewWidth;
        // 单个文字的宽度
        float singleTextWidth = Layout.getDesiredWidth(String.valueOf("0"), textPaint);
        int textHeight;
        Rect rect = new Rect();
        textPaint.getTextBounds(String.valueOf("0"), 0, 1, rect);
        textHeight = rect.height();
        // All ticks stand on the baseline at paddingTop + viewHeight - textHeight, which leaves
        // the band beneath it for BOTTOM labels.
        this.textHeight = textHeight + dpToPx(context, textMargin);

        if (showBaseLine) {
            canvas.drawLine(0, getPaddingTop()+viewHeight - this.textHeight,this.viewWidth, getPaddingTop()+viewHeight - this.textHeight, linePaint);
        }
        int newIndex = minIndex;
        // Each pass draws one tick on each side of the indicator, ruleIndex ticks away, starting
        // at minIndex; the pixel step of i only sets how many passes run. Example: width 1080 and
        // a 45 px spacing give a step of 90 and 4320/90 + 1 = 49 passes, so ticks reach up to
        // minIndex + 48 spacings from the center on each side.
        for (int i = 0; i <= screenWidth * 4; i += dpToPx(context, tickSpacing) * 2) {

             // Character count of a nearby tick value; labels are centered by taking each
             // character to be as wide as "0".
             int length = String.valueOf(((Math.rint(currentOffset) + newIndex) / ruleModeType) * valuePerTick).length();

            // newIndex 从把指针绘制到屏幕中间的最小值开始
            // ruleIndex 主要用来绘制向右移动指针的位置
             int ruleIndex = newIndex;
             // Right-side ticks stand for smaller values. The tick ruleIndex places to the right
             // has index rint(currentOffset) - ruleIndex, and subtracting scrollOffset shifts the
             // whole ruler by the partial tick not yet applied.
             float xRightStart = screenWidth / 2 - scrollOffset + dpToPx(context, tickSpacing) * ruleIndex;
             //绘制指针右侧的刻度
             if(getPaddingRight()+xRightStart<this.viewWidth && Math.rint(currentOffset)>= minIndex) {

                 // Indices that are multiples of ruleModeType get a tall major tick and may get a
                 // label; with ruleModeType 5, indices 0, 5 and 10 are major.
                 if ((Math.rint(currentOffset) - ruleIndex) % ruleModeType == 0) {

                     if ((Math.rint(currentOffset) - ruleIndex) >= minIndex) {
                         canvas.drawLine(xRightStart, getPaddingTop()+viewHeight - this.textHeight, xRightStart,getPaddingTop()+ viewHeight - dpToPx(context, majorTickHeight) - this.textHeight, linePaint);
                         // The base segment toward the next tick is drawn only while the index
                         // stays within maxOffset.
                         if((Math.rint(currentOffset)-ruleIndex)<=maxOffset)
                            canvas.drawLine(xRightStart, getPaddingTop()+viewHeight - this.textHeight, xRightStart+dpToPx(context, tickSpacing),getPaddingTop()+ viewHeight - this.textHeight, linePaint);

                             if(drawText) {
                                 if(displayType==DISPLAY_TYPE.TOP) {
                                     // In TOP mode the right side shows a label only for the tick
                                     // whose value formats to zero, placed 30 px left of the tick;
                                     // every other tick draws an empty string.
                                     if( Double.parseDouble(CommonUtil.formatTwoDecimals((Math.rint(currentOffset) - ruleIndex) / ruleModeType * valuePerTick))==0)
                                         canvas.drawText("0.00", xRightStart - 30, getPaddingTop()+viewHeight - this.textHeight - dpToPx(context, majorTickHeight) - dpToPx(context, textMargin), textPaint);
                                     else
                                         canvas.drawText("", xRightStart - singleTextWidth * length / 2, getPaddingTop()+viewHeight - this.textHeight - dpToPx(context, majorTickHeight) - dpToPx(context, textMargin), textPaint);

                                 }
                                 else {
                                    // BOTTOM mode labels every major tick below the baseline,
                                    // computed from the unrounded currentOffset.
                                    canvas.drawText(String.valueOf(CommonUtil.formatTwoDecimals((currentOffset - ruleIndex) / ruleModeType * valuePerTick)), xRightStart - length * singleTextWidth / 2, getPaddingTop() + viewHeight - dpToPx(context, lineWidthDp), textPaint);
                                 }
                             }
                     }
                 } else {
                     if ((Math.rint(currentOffset) - ruleIndex) >= minIndex) {
                         canvas.drawLine(xRightStart, getPaddingTop()+viewHeight - this.textHeight, xRightStart,getPaddingTop()+ viewHeight - dpToPx(context, minorTickHeight)- this.textHeight, linePaint);
                         canvas.drawLine(xRightStart, getPaddingTop()+viewHeight - this.textHeight, xRightStart+dpToPx(context, tickSpacing),getPaddingTop()+  viewHeight- this.textHeight , linePaint);
                     }
                 }
             }

             //绘制指针左侧的刻度
             ruleIndex = newIndex;
             // Left-side ticks mirror the right side. The tick ruleIndex places to the left has
             // index rint(currentOffset) + ruleIndex, so values grow leftward up to maxOffset.
             float xLeftStart = screenWidth / 2 - scrollOffset - dpToPx(context, tickSpacing) * ruleIndex;
             // Left ticks stop at the left padding, and right ticks stop at the width less the
             // right padding.
             if (xLeftStart > getPaddingLeft()) {
                 if ((Math.rint(currentOffset) + ruleIndex) % ruleModeType == 0) {
                     // 显示整数刻度的值
                     if ((Math.rint(currentOffset) + ruleIndex) <= Math.rint(maxOffset)) {
                         canvas.drawLine(xLeftStart, getPaddingTop()+viewHeight - this.textHeight, xLeftStart, getPaddingTop()+viewHeight - dpToPx(context, majorTickHeight) - this.textHeight, linePaint);
                         // The major tick at exactly rint(maxOffset) gets no base segment of its
                         // own.
                         if((Math.rint(currentOffset) +ruleIndex)<Math.rint(maxOffset))
                            canvas.drawLine(xLeftStart, getPaddingTop()+viewHeight - this.textHeight,xLeftStart+dpToPx(context, tickSpacing), getPaddingTop()+ viewHeight -  this.textHeight, linePaint);
                         //绘制刻度值
                         if(drawText) {
                             if(displayType==DISPLAY_TYPE.TOP) {
                                   // TOP mode labels on the left only the tick whose value formats
                                   // equal to minValue, and only when minValue is non-zero; that
                                   // label is centered by its own length. Example: ruleModeType 5,
                                   // valuePerTick 100 and minValue 1000 label index 50, which is
                                   // also maxOffset.
                                   if( Double.parseDouble(CommonUtil.formatTwoDecimals((currentOffset + ruleIndex) /ruleModeType*valuePerTick))==minValue&&minValue!=0)
                                     canvas.drawText(String.valueOf(CommonUtil.formatTwoDecimals((currentOffset+ruleIndex)/ruleModeType*valuePerTick)),xLeftStart-CommonUtil.formatTwoDecimals((currentOffset+ruleIndex)/ruleModeType*valuePerTick).length()*singleTextWidth/2,   getPaddingTop()+viewHeight - this.textHeight - dpToPx(context, majorTickHeight)-dpToPx(context,textMargin), textPaint);
                                    else
                                      canvas.drawText("", xLeftStart - singleTextWidth * length / 2,   getPaddingTop()+viewHeight - this.textHeight - dpToPx(context, majorTickHeight)-dpToPx(context,textMargin), textPaint);

                             }else {
                                 canvas.drawText(String.valueOf(CommonUtil.formatTwoDecimals( (currentOffset + ruleIndex) / ruleModeType * valuePerTick)), xLeftStart - length * singleTextWidth / 2, getPaddingTop()+viewHeight - dpToPx(context, lineWidthDp), textPaint);
                             }
                         }
                     }
                 } else {
                     // Minor ticks on the left need an index strictly below maxOffset, compared
                     // without rounding.
                     if((currentOffset + ruleIndex)<maxOffset){
                         canvas.drawLine(xLeftStart, getPaddingTop()+viewHeight - this.textHeight, xLeftStart, getPaddingTop()+viewHeight - dpToPx(context, minorTickHeight) - this.textHeight, linePaint);
                         canvas.drawLine(xLeftStart, getPaddingTop()+viewHeight - this.textHeight,xLeftStart+dpToPx(context, tickSpacing), getPaddingTop()+ viewHeight -  this.textHeight, linePaint);
                     }
                 }
             }
            // Moves one tick further out on both sides for the next pass.
            newIndex++;
        }
        canvas.restore();
    }

    /**
     * 绘制中间的指示器
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();
        Paint indicatorPaint = new Paint();
        indicatorColor = TextUtils.isEmpty(indicatorColor) ? "#FF0000" : indicatorColor;
        indicatorPaint.setColor(Color.parseColor(indicatorColor));
        indicatorPaint.setStrokeWidth(dpToPx(context, indicatorWidthDp));
        // The indicator rises indicatorHeightDp from the baseline at the center, where the tick
        // index equals currentOffset when scrollOffset is 0.
        canvas.drawLine(viewWidth / 2, getPaddingTop()+viewHeight - this.textHeight, viewWidth / 2, getPaddingTop()+viewHeight - this.textHeight - dpToPx(context, indicatorHeightDp), indicatorPaint);
        canvas.restore();
    }

    /**
     * 监听触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off, events are still reported as handled, but nothing moves.
        if (!canScroll) {
            return true;
        }
        int action = event.getAction();
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchX = eventX;
                lastTouchY = eventY;
                // A new touch stops any running fling and drops leftover sub-tick pixels from
                // before.
                scrollOffset = 0;
                isDragging=true;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = eventX - lastTouchX;
                int dy = lastTouchY-eventY;
                // Every down sets isDragging, so this test only matters for moves that arrive
                // after an up without a new down; such a move starts a drag only if it is more
                // horizontal than vertical.
                if (!isDragging) {
                    isDragging = Math.abs(dy)<Math.abs(dx);
                }
                if (isDragging) {
                    // A finger moving right makes scrollOffset negative, which applyScrollOffset
                    // turns into a larger currentOffset.
                    scrollOffset -= eventX - lastTouchX;
                    applyScrollOffset();
                    lastTouchX = eventX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // settleScroll resets lastTouchX to 0 before the fling starts at x 0, so
                // computeScroll measures fling steps from the same origin.
                settleScroll();
                handleFling(event);
                isDragging = false;
                break;
        }
        return isDragging;
    }

    private void handleFling(MotionEvent event) {
        // The velocity is in pixels per second. The fling has no bounds; applyScrollOffset clamps
        // the value and stops the scroller at either end.
        velocityTracker.computeCurrentVelocity(1000);

        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocity) {
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * 随着手指滑动接受滑动事件
     */
    private void applyScrollOffset() {
        // Both operands are int, so the division truncates to whole ticks before widening.
        // Example: a 45 px spacing and scrollOffset -100 give deltaX 2, so currentOffset rises by
        // 2 and scrollOffset becomes -10.
        double deltaX = -scrollOffset / dpToPx(context, tickSpacing);
        if (Math.abs(deltaX) > 0) {
            currentOffset += deltaX;// 数字偏移
            scrollOffset += (int)(deltaX * dpToPx(context, tickSpacing));// 像素偏移
            // Reaching either end (0 counts as an end) pins currentOffset, drops leftover pixels
            // and stops any fling.
            if (currentOffset <= 0 || currentOffset > maxOffset) {
                currentOffset = currentOffset <=0 ? 0 : maxOffset;
                scrollOffset = 0;
                scroller.forceFinished(true);
            }
        }
        // The listener and redraw run even when no whole tick was applied, so the sub-tick shift
        // is still drawn.
        notifyValueChanged();
        postInvalidate();
    }

    private void settleScroll() {
        // Integer division again: a leftover under one spacing adds 0 and is then discarded when
        // scrollOffset resets. The minOffsetLimit floor is enforced only here, so a drag can pass
        // it, and the value is raised to it on release.
        currentOffset += Math.round(scrollOffset / dpToPx(context, tickSpacing));
        currentOffset =currentOffset <= minOffsetLimit ? minOffsetLimit : currentOffset;
        lastTouchX = 0;
        scrollOffset = 0;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * 回调修改后的值
     */
    private void notifyValueChanged() {
        if (valueChangeListener!=null) {
            valueChangeListener.onValueChanged(currentOffset*valuePerTick/ruleModeType);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while a fling runs. The final frame settles instead of
        // applying a step, and the postInvalidate in applyScrollOffset schedules the next frame.
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                settleScroll();
            } else {
                int currentX = scroller.getCurrX();
                scrollOffset -= currentX - lastTouchX;
                applyScrollOffset();
                lastTouchX = currentX;
            }
        }
    }

    /**
     * value change feed back
     */
    public interface OnValueChangeListener {
        /**
         * Notify when scale value changed.
         *
         * @param value current scale value
         */
        void onValueChanged(double value);

    }

    /**
     * Adds 0.5 before truncating to round; example: 15 dp at density 3 gives 45.5, stored as 45.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding with the font-scaled density, so text size follows the system font scale.
     */
    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
