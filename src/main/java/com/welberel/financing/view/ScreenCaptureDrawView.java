/*
 * Lets the user draw freehand strokes over a bitmap. setDrawBitmap keeps an immutable original and
 * an editable copy bound to bitmapCanvas. onTouchEvent builds a Path from finger movement, and
 * onDraw paints it live over the scaled bitmap. On finger lift, the path is mapped through the
 * inverse of the display matrix and burned into the editable copy. onDraw draws bitmap
 * unconditionally, so setDrawBitmap is expected before the view is first drawn.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义视图 能在编辑图片时实现画笔功能 暂时还不支持撤销，修改
 */
public class ScreenCaptureDrawView extends View {
    public Paint pathPaint = null;// 画笔对象
    /**
     * Working copy in bitmap pixel coordinates; sourceBitmap below is the untouched original used
     * by restoreBitmap.
     */
    Bitmap bitmap = null;// 需要被画的位图
    private Bitmap sourceBitmap = null;
    Canvas bitmapCanvas = null;
    Paint bitmapPaint = new Paint();
    private Path path; // 画笔在移动时 路径集合
    float lastX, lastY;

    public ScreenCaptureDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawing cache must be enabled for getFinishBitmap to return what is on screen.
        this.setDrawingCacheEnabled(true);
        bitmapCanvas = new Canvas();// 创建画布
        path = new Path();// 创建路径
        pathPaint = new Paint(Paint.DITHER_FLAG);
        pathPaint.setColor(Color.parseColor("#037AFF")); // 画笔颜色是我们指定的
        pathPaint.setStrokeWidth(5f);// 画笔粗细
        pathPaint.setStyle(Paint.Style.STROKE); // 画笔风格 描边
        pathPaint.setAntiAlias(true); // 设置抗锯齿
        pathPaint.setDither(true); // 设置抖动效果
    }

    public void setDrawBitmap(Bitmap bitmap) {

        // Both copies use ARGB_4444; only the second is mutable, because it is the one
        // bitmapCanvas draws into.
        this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_4444, false);
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
        bitmapCanvas.setBitmap(this.bitmap);
    }

    // 清除画笔痕迹
    public void clearDrawing() {
        path.reset();
        // The canvas is rebound to the working bitmap before restoreBitmap repaints it.
        bitmapCanvas.setBitmap(bitmap);
        restoreBitmap();
        invalidate();
    }

    private void restoreBitmap() {
        if (sourceBitmap != null && bitmap != null) {
            // Erasing and then redrawing the original at 0,0 removes every burned-in stroke.
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmapCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        }
    }

    public Bitmap getFinishBitmap() {
        // 构造APP屏幕缓存bitmap对象
        this.buildDrawingCache();
        // The cache holds what the view shows, the scaled bitmap plus the live path, at view size
        // rather than bitmap size.
        return getDrawingCache();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // 根据不同的点击状态 做不同的处理
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // The path is not reset here, so each new stroke is added to the earlier ones
                // until clearDrawing.
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 二阶贝塞尔曲线，让路径更加平滑
                path.quadTo(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                // Starting a fresh subpath at the current point makes each move segment
                // independent of the previous one.
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                Matrix inverse = new Matrix();
                // matrix maps bitmap pixels to view coordinates, so its inverse maps the
                // touch-space path back. With scale 2 and no offset, a touch at (100,50) lands on
                // bitmap pixel (50,25). The copy is restored first because the path holds all
                // strokes since the last clear, so redrawing it on top would darken earlier
                // strokes.
                if (matrix != null && matrix.invert(inverse)) {
                    restoreBitmap();
                    bitmapCanvas.save();
                    bitmapCanvas.concat(inverse);
                    bitmapCanvas.drawPath(path, pathPaint);
                    bitmapCanvas.restore();
                }

                break;
        }
        invalidate(); // 刷新绘制View
        return true;
    }

    private float scaleX;
    private float scaleY;
    private Matrix matrix;
    private int originX, originY;
    private int dx, dy;

    /**
     * Stretches the bitmap to fill the view without keeping its aspect ratio: a 500x1000 bitmap in
     * a 1000x1000 view gives scaleX 2 and scaleY 1. This runs only on the first draw, so later
     * size changes keep the old scale.
     */
    private void initMatrix() {
        matrix = new Matrix();
        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();

            float parentWidth = getWidth();
            float parentHeight = getHeight();

            scaleX = parentWidth / width;
            scaleY = parentHeight / height;
        }
        // All offsets start at zero, so the translation applied in onDraw leaves the bitmap at the
        // view's origin.
        dx = 0;
        dy = 0;
        originX = 0;
        originY = 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (matrix == null) {
            initMatrix();
        }
        // The matrix is rebuilt on every draw, scaling first and translating second.
        matrix.reset();// Matrix是矩阵变换
        matrix.postScale(scaleX, scaleY);// 指定缩放的程度
        matrix.postTranslate(originX + dx, originY + dy);// 指定移动的坐标

        // 将画笔跟形状在画布上绘画出来
        canvas.drawBitmap(bitmap, matrix, bitmapPaint); // drawBitmap是把图片绘制在画布上
        // Touch coordinates are already view coordinates, so the live path is drawn without the
        // matrix.
        canvas.drawPath(path, pathPaint);// 重新绘制画笔
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存canvas的状态
        // 恢复画布
        canvas.restore();
    }

}
