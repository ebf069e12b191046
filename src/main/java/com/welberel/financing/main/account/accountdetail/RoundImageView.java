/*
 * Draws its image as a circle filled by a bitmap shader, with an optional stroked ring on top.
 * Every image setter and each size change converts the content to a bitmap and calls setup. setup
 * rebuilds the shader and paints, derives the ring and fill radii from the view size and border
 * width, and then has updateShaderMatrix scale the bitmap so it covers the inner rectangle,
 * centred. A setup call made before init has run is deferred through pendingUpdate and replayed
 * once init finishes.
 */
package com.welberel.financing.main.account.accountdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    /**
     * A fixed scale type: it is pushed to the superclass in init and reported by getScaleType,
     * whatever callers ask for.
     */
    private static final ScaleType scaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderWidth = 0;
    private final Paint shadowPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();


    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float borderRadius;
    private float radius;

    private boolean initialized;
    /**
     * Has no initializer on purpose: an image setter called from the ImageView constructor runs
     * before this class's field initializers, so a true set then survives until init reads it.
     */
    private boolean pendingUpdate;


    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);

    }

    public RoundImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    /**
     * Runs only after the superclass constructor and all field initializers, so the rects and
     * paints exist when a deferred setup is replayed here.
     */
    private void init() {
        super.setScaleType(scaleType);
        initialized = true;

        if (pendingUpdate) {
            setup();
            pendingUpdate = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Only false is accepted; true throws, because the view always draws a centre-cropped circle
     * sized by the view itself.
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * Draws nothing when there is no drawable. The ring is rotated 20 degrees about the centre
     * between save and restore, so the rotation does not carry over to later drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, bitmapPaint);
            if (borderWidth != 0) {
                canvas.save();
                canvas.rotate(20, getWidth() / 2, getHeight() / 2);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    /**
     * Turns any drawable into a bitmap for the shader: a BitmapDrawable gives its own bitmap, a
     * ColorDrawable or a drawable without intrinsic size is painted into 2x2, others use their
     * intrinsic size. Returns null for a null
     * drawable or when out of memory.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {


        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Two-stop white sweep gradient placed on the ring paint; it is rebuilt around the current
     * view centre on each setup.
     */
    Shader sweepShader = null;

    /**
     * With a null bitmap nothing is rebuilt, and the paints keep whatever shader they last had.
     */
    private void setup() {
        if (!initialized) {
            pendingUpdate = true;
        } else if (bitmap != null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setShader(shader);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.BLACK);
            borderPaint.setStrokeWidth(borderWidth);


            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();

            viewRect.set(0, 0, getWidth(), getHeight());
            // For a 200x100 view with borderWidth 4: borderRadius = min(48, 98) = 48, drawableRect
            // = (4, 4, 196, 96), which is 192x92, so radius = min(46, 96) = 46.
            borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
            drawableRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
            radius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

            // shadow
            shadowPaint.setColor(0x66000000);
            shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            //textView paint
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            float textSize = getResources().getDisplayMetrics().density * 18.0f;
            textPaint.setTextSize(textSize);


            sweepShader = new SweepGradient(getWidth() / 2, getHeight() / 2, new int[]{
                    Color.rgb(255, 255, 255),
                    Color.rgb(255, 255, 255)
            }, null);

            borderPaint.setShader(sweepShader);
            updateShaderMatrix();
            invalidate();
        }
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Clears the previous scale and translation before they are recomputed for the new sizes.
        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. For a 400x200 bitmap in a 100x100 rect,
        // 400*100 > 100*200, so scale = 100/200 = 0.5 and dx = (100 - 200) * 0.5 = -50, centring
        // the scaled 200x100 image horizontally.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets become whole pixels by adding 0.5 and truncating, then move by borderWidth so
        // the image starts inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }
}
