/*
 * Draws a small 3x3 grid of node images that mirrors a gesture path: each node whose number
 * appears in the path string uses the pressed image, and the rest use the normal one. setPath
 * stores the string and triggers a redraw, while onMeasure sizes the view to fit the grid exactly.
 * Only the attribute-set constructor loads the images and sets the sizes. A view built with the
 * context-only constructor therefore draws nothing and measures as a plain View.
 */
package com.welberel.financing.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.util.AppFormats;

public class LockIndicator extends View {
    private Paint paint = null;
    private Drawable pressedDrawable = null; // 按下状态图片
    private Drawable normalDrawable = null; // 普通状态图片
    private int nodeHeight = 40; // 图片高度大小
    private int nodeWidth = 40; // 图片宽度大小
    private int verticalSpacing = 5; // 图片垂直间距
    private int horizontalSpacing = 5; // 图片水平间距
    private int strokeWidth = 3; // 外边框大小
    private int columnCount = 3;
    private int rowCount = 3;
    private String path; // path串

    public  LockIndicator(Context context){
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // paint对象用来在ondraw中画图
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // 初始化图片
        normalDrawable = getResources().getDrawable(R.drawable.lock_pattern_node_normal);
        pressedDrawable = getResources().getDrawable(R.drawable.lock_pattern_node_pressed);
        if (pressedDrawable != null) {
            // 高度,宽度定义
            nodeWidth = AppFormats.dpToPx(getContext(), 10);
            nodeHeight = AppFormats.dpToPx(getContext(), 10);

            verticalSpacing = nodeWidth / 4;
            horizontalSpacing = nodeHeight / 4;
            // 设置图片的大小.宽度，高度
            pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
            normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pressedDrawable != null && normalDrawable != null) {
            // 绘制指示器
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    paint.setColor(Color.BLACK);
                    // 原点坐标
                    int left = horizontalSpacing * j + nodeHeight * j;
                    int top = verticalSpacing * i + nodeWidth * i;
                    canvas.save();
                    canvas.translate(left, top);

                    // Nodes are numbered 1 to 9 across each row, the same order as the gesture
                    // grid, so path "159" shows the diagonal pressed.
                    String curpath = String.valueOf(columnCount * i + j + 1);
                    // 如果path为空则全部显示为normal状态
                    if (!TextUtils.isEmpty(path)) {
                        // 我们用数字作为key保存指示器，因为只有1-9个数字，因为不会重名
                        if (path.indexOf(curpath) == -1) {
                            normalDrawable.draw(canvas);
                        } else {
                            pressedDrawable.draw(canvas);
                        }
                    } else {
                        normalDrawable.draw(canvas);
                    }
                    canvas.restore();
                }
            }

        }
    }

    /**
     * 指定view的大小，也就是实际画图的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 此处让我们指定图片显示的大小
        if (pressedDrawable != null) {
            // Three nodes plus two gaps per side; 30px nodes with 7px gaps give 104 x 104.
            int w = nodeHeight * columnCount + horizontalSpacing * (columnCount - 1);
            int h = nodeWidth * rowCount + verticalSpacing * (rowCount - 1);
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置点阵图变化的path
     */
    public void setPath(String path) {
        // A null or empty path shows every node as normal.
        this.path = path;
        invalidate(); // refresh the view 马上刷新，调用ondraw重新绘图
    }
}
