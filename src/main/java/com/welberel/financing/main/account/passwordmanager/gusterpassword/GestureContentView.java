/*
 * Builds a 3x3 grid of node images sized from the given width and pairs it with a GestureDrawline
 * overlay that takes the touches and draws the lines. The constructor stores each node's bounds as
 * a GesturePoint numbered 1 to 9 in reading order. It hands that same list to the overlay, so both
 * views share node state. setParentView must be called to give both views one square size and add
 * them to a parent, and showErrorAndReset just forwards to the overlay.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welberel.financing.R;
import com.welberel.financing.entity.GesturePoint;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {
    private GestureDrawline drawline;
    private Context context;
    private List<GesturePoint> points;
    private int cellPadding = 6;
    private int[] screenSize;
    private int cellSize;
    private boolean verifyMode;

    public GestureContentView(Context c, boolean verifyMode, String targetPassword,
                              int width, GestureDrawline.OnGestureListener onGestureListener) {
        super(c);
        screenSize = CommonUtil.getScreenSize(c);
        screenSize = CommonUtil.getScreenSize(c);
        // 每一个单元格的大小
        cellSize = width / 3;
        points = new ArrayList<GesturePoint>();
        context = c;
        this.verifyMode = verifyMode;
        // 绘制九个点
        createNodes();
        // 创建连线
        drawline = new GestureDrawline(context, points, verifyMode, targetPassword, onGestureListener);
    }

    private void createNodes() {
        for (int i = 0; i < 9; i++) {
            // 每个点的控件
            ImageView nodeLayout = new ImageView(context);

            int normalImageID = R.drawable.gesture_node_normal;

            nodeLayout.setBackgroundResource(normalImageID);

            addView(nodeLayout);
            invalidate();

            // 记录新控件的位置
            int row = i / 3;
            int col = i % 3;
            // These bounds must match the ones in onLayout, because the overlay hit-tests touches
            // against the stored GesturePoint bounds while onLayout places the images; for i=4
            // (row 1, col 1) and cellSize 300 both give 350 to 550.
            int leftX = cellSize * col + cellSize / cellPadding;
            int topY = cellSize * row + cellSize / cellPadding;
            int rightX = cellSize * col + cellSize - cellSize / cellPadding;
            int bottomY = cellSize * row + cellSize - cellSize / cellPadding;
            GesturePoint nodeView = new GesturePoint(leftX, rightX, topY, bottomY, nodeLayout, i + 1);
            points.add(nodeView);
        }
    }

    public void setParentView(ViewGroup parent) {
        // 连线对象尺寸，大小和当前控件的大小一致
        int size = screenSize[0];
        LayoutParams lp = new LayoutParams(size, size);

        this.setLayoutParams(lp);
        drawline.setLayoutParams(lp);

        parent.addView(drawline);
        parent.addView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            int row = i / 3;
            int col = i % 3;

            int leftX = cellSize * col + cellSize / cellPadding;
            int topY = cellSize * row + cellSize / cellPadding;
            int rightX = cellSize * col + cellSize - cellSize / cellPadding;
            int bottomY = cellSize * row + cellSize - cellSize / cellPadding;

            View child = getChildAt(i);
            child.layout(leftX, topY, rightX, bottomY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void showErrorAndReset(long duration) {
        drawline.showErrorAndReset(duration);
    }

}
