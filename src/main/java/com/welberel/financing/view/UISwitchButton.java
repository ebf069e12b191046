/*
 * Draws a bitmap-based on/off switch on top of CheckBox, keeping its own checked flag and listener
 * instead of the parent's. A touch counts either as a tap, which animates toward the opposite
 * state, or as a drag, which moves the thumb and on release animates to whichever side the thumb
 * centre passed. SwitchAnimation steps the thumb and reschedules itself through uiHandler every 16
 * ms until it reaches an end; only then is setChecked applied, 10 ms later, and the listener told.
 * onMeasure and onDraw use the scaled background size fixed in initView.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welberel.financing.R;
import com.welberel.financing.global.utils.CommonUtil;

/**
 * 自定义switch button
 */
public class UISwitchButton extends CheckBox {
    private final int opaqueAlpha = 255;
    /**
     * Signed speed in pixels per second: positive moves toward checked, negative toward unchecked.
     */
    private float animationVelocity;
    private float animationPosition;
    private float animationSpeed;
    private boolean isAnimating;
    /**
     * Set while the listener runs, so a listener that calls setChecked changes the state without
     * being notified again.
     */
    private boolean isNotifying;
    /**
     * Updated only on ACTION_MOVE, so a non-tap release with no move uses the value left from an
     * earlier drag.
     */
    private boolean willBeChecked;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private int alpha = opaqueAlpha;
    /**
     * This flag shadows CheckBox's state; isChecked and setChecked read and write only this field.
     */
    private boolean checked = false;
    private Bitmap thumbNormal, thumbPressed, thumbCurrent;
    private Bitmap checkedBackground, uncheckedBackground, backgroundCurrent;
    private float touchDownX, touchDownY, dragStartX, thumbX, thumbMaxX, thumbMinX;
    private int touchSlop, clickTimeout;
    private float backgroundWidth, backgroundHeight, thumbWidth;
    private RectF bounds;
    private Paint paint;
    private UISwitchButton.PerformClick clickRunnable;
    /**
     * Runs the Runnable carried in a message with what 1000; postFrame uses it to schedule
     * animation frames.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1000:
                    if (msg.obj != null) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public UISwitchButton(Context context) {
        this(context, null);
    }


    public UISwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.WHITE);

        Resources resources = context.getResources();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);

        // With a density of 2, this gives 90 by 60 px. The aspect of 1.5 is below the target of
        // 90/50 = 1.8, so height becomes 90/1.8 = 50. The thumb is then 50 px square, and
        // thumbMaxX = 90 - 50 = 40.
        int defaultWidth = CommonUtil.dpToPx(getContext(), 45);//开关宽度
        int defaultHeight = CommonUtil.dpToPx(getContext(), 30);//开关高度
        int width = defaultWidth;
        int height = defaultHeight;

        typedArray.recycle();

        // Falls back to a fixed 90 by 50 size when the dp conversion gives non-positive values.
        if (defaultWidth <= 0 || defaultHeight <= 0) {
            width = 90;
            height = 50;
        } else {
            float aspect = (float) defaultWidth / (float) defaultHeight;

            float desiredAspect = (float) 90 / (float) 50;
            if (aspect > desiredAspect) {
                width = (int) ((float) height * desiredAspect);
            } else if (aspect < desiredAspect) {
                height = (int) ((float) width / desiredAspect);
            }
        }


        // A release counts as a tap only if it comes sooner than the pressed-state duration plus
        // the tap timeout.
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        checkedBackground = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_green);
        uncheckedBackground = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_white);
        thumbNormal = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_normal);
        thumbPressed = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_pressed);

        checkedBackground = Bitmap.createScaledBitmap(checkedBackground, width, height, true);
        uncheckedBackground = Bitmap.createScaledBitmap(uncheckedBackground, width, height, true);
        // Thumb bitmaps are scaled to a square the height of the background, so the thumb fills
        // the track vertically.
        thumbNormal = Bitmap.createScaledBitmap(thumbNormal, height, height, true);
        thumbPressed = Bitmap.createScaledBitmap(thumbPressed, height, height, true);

        thumbCurrent = thumbNormal;

        backgroundCurrent = checked ? checkedBackground : uncheckedBackground;
        backgroundWidth = checkedBackground.getWidth();
        backgroundHeight = checkedBackground.getHeight();
        thumbWidth = thumbNormal.getWidth();
        thumbMinX = 0.0F;
        thumbMaxX = backgroundWidth - thumbWidth;
        thumbX = checked ? thumbMaxX : thumbMinX;

        final float DENSITY = resources.getDisplayMetrics().density;
        // 350 dp per second, converted to pixels and rounded. At density 2 this is 700 px/s, or
        // 11.2 px per 16 ms frame, so the 40 px travel takes about four frames.
        animationSpeed = (int) (350.0f * DENSITY + 0.5f);

        bounds = new RectF(0.0F, 0.0F, backgroundWidth, backgroundHeight);
    }

    public void setEnabled(boolean enabled) {
        // 85 of 255 dims both bitmaps through the alpha layer drawn in onDraw.
        this.alpha = enabled ? opaqueAlpha : 85;
        super.setEnabled(enabled);
    }

    public boolean isChecked() {
        return this.checked;
    }


    public void toggle() {
        this.setChecked(!checked);
    }

    private void setCheckedDelayed(final boolean checked) {
        // The 10 ms post applies the state after the current animation step has finished drawing.
        this.postDelayed(new Runnable() {
            public void run() {
                UISwitchButton.this.setChecked(checked);
            }
        }, 10L);
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it snaps the thumb and background to the
     * new state and notifies the listener once; CompoundButton's own state is not changed.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            thumbX = this.checked ? thumbMaxX : thumbMinX;
            backgroundCurrent = this.checked ? checkedBackground : uncheckedBackground;
            this.invalidate();

            if (!isNotifying) {
                this.isNotifying = true;
                if (this.checkedChangeListener != null) {
                    this.checkedChangeListener.onCheckedChanged(this, this.checked);
                }

                this.isNotifying = false;
            }
        }

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // The distances are measured from the last ACTION_DOWN and are used only on ACTION_UP to
        // tell a tap from a drag.
        float deltaX = Math.abs(x - touchDownX);
        float deltaY = Math.abs(y - touchDownY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                thumbCurrent = thumbPressed;
                dragStartX = checked ? thumbMaxX : thumbMinX;
                ViewParent parent = this.getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking over the gesture while the thumb is
                    // being dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The thumb follows the finger from the end that matches the current state,
                // clamped to the track.
                thumbX = dragStartX + event.getX() - touchDownX;
                if (thumbX >= thumbMaxX) {
                    thumbX = thumbMaxX;
                }
                if (thumbX <= thumbMinX) {
                    thumbX = thumbMinX;
                }

                // True once the thumb's centre passes the track's centre. With a 90 px track and a
                // 50 px thumb, the threshold is 20, so thumbX 25 gives true.
                willBeChecked = (thumbX > (backgroundWidth / 2.0F - thumbWidth / 2.0F));

                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                thumbCurrent = thumbNormal;
                float ev = (float) (event.getEventTime() - event.getDownTime());
                // Both movements must stay within the touch slop and the press must be shorter
                // than clickTimeout; the click is posted, and called directly only if posting
                // fails.
                if (deltaY < (float) touchSlop && deltaX < (float) touchSlop && ev < (float) clickTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new UISwitchButton.PerformClick();
                    }
                    if (!this.post(this.clickRunnable)) {
                        this.performClick();
                    }
                } else {
                    animateTo(willBeChecked);
                }
                break;
        }

        this.invalidate();
        // The event is consumed only while the view is enabled.
        return this.isEnabled();
    }

    public boolean performClick() {
        // Animates toward the opposite state without calling the superclass, so the parent's click
        // handling is not used.
        this.animateTo(!checked);
        return true;
    }

    protected void onDraw(Canvas canvas) {
        // The offscreen layer applies alpha to the background and thumb together.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(backgroundCurrent, 0.0F, 0.0F, paint);
        canvas.drawBitmap(thumbCurrent, thumbX, 0.0F, paint);
        canvas.restore();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always reports the scaled background size.
        this.setMeasuredDimension((int) backgroundWidth, (int) backgroundHeight);
    }

    private void animateTo(boolean toChecked) {
        isAnimating = true;
        // Starts from the current thumbX, so a released drag continues from where the finger left
        // it; the first step runs synchronously.
        animationVelocity = toChecked ? animationSpeed : -animationSpeed;
        animationPosition = thumbX;
        UISwitchButton.this.new SwitchAnimation().run();
    }

    private void stopAnimation() {
        isAnimating = false;
    }

    private void stepAnimation() {
        // Advances by one 16 ms frame. Reaching either end stops the loop, clamps the position and
        // schedules the matching checked state.
        animationPosition += animationVelocity * 16.0F / 1000.0F;
        if (animationPosition <= thumbMinX) {
            stopAnimation();
            animationPosition = thumbMinX;
            setCheckedDelayed(false);
        } else if (animationPosition >= thumbMaxX) {
            stopAnimation();
            animationPosition = thumbMaxX;
            setCheckedDelayed(true);
        }
        thumbX = animationPosition;
        invalidate();
    }

    public void postFrame(Runnable action) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = action;
        // 0x10 is a 16 ms delay, matching the frame length assumed in stepAnimation.
        uiHandler.sendMessageDelayed(msg, 0x10);
    }

    private class PerformClick implements Runnable {

        @Override
        public void run() {
            UISwitchButton.this.performClick();
        }
    }

    private final class SwitchAnimation implements Runnable {
        private SwitchAnimation() {
        }

        public void run() {
            // Each run takes one step and queues itself again; the loop ends when stepAnimation
            // clears isAnimating.
            if (UISwitchButton.this.isAnimating) {
                UISwitchButton.this.stepAnimation();
                UISwitchButton.this.postFrame(this);
            }

        }
    }
}
