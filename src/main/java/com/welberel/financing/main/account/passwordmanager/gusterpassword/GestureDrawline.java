/*
 * Turns touches over the 3x3 node grid into a digit string and draws the connecting lines into an
 * off-screen bitmap that onDraw copies to the screen. It shares the GesturePoint list with the
 * grid view and marks nodes selected or in error through their point state. It also records each
 * committed segment in drawnLines, so the bitmap can be cleared and repainted on every move. On
 * finger-up the digits are either compared with the target password or reported as a new password
 * through OnGestureListener. The caller then uses showErrorAndReset to optionally paint the lines
 * in the error color and block touch, and after the delay all state is cleared.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.welberel.financing.entity.GesturePoint;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureDrawline extends View {
    private List<GesturePoint> points;
    private List<Pair<GesturePoint, GesturePoint>> drawnLines;
    /**
     * Keyed by the smaller and the larger node number joined by a comma, each entry gives the node
     * lying straight between those two nodes.
     */
    private Map<String, GesturePoint> connections;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private GesturePoint currentPoint; // 接近某个点，需要比较此点是否经过某点
    private int[] screenSize;
    private int touchX;
    private int touchY;
    private boolean verifyMode;//是否是校验手势操作
    private StringBuilder password;
    private OnGestureListener listener;
    private String targetPassword;
    private boolean touchEnabled = true;

    public GestureDrawline(Context context, List<GesturePoint> points, boolean verifyMode,
                           String targetPassword, OnGestureListener onGestureListener) {
        super(context);
        screenSize = CommonUtil.getScreenSize(context);
        paint = new Paint(Paint.DITHER_FLAG);
        bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0], Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.rgb(0xB0, 0xE6, 0xFF));
        paint.setAntiAlias(true);
        this.points = points;
        this.drawnLines = new ArrayList<Pair<GesturePoint, GesturePoint>>();
        // 初始化连线
        initConnections();

        listener = onGestureListener;
        this.verifyMode = verifyMode;

        password = new StringBuilder();
        this.targetPassword = targetPassword;

    }

    // 两点之间跨过的中间点
    private void initConnections() {
        connections = new HashMap<String, GesturePoint>();
        connections.put("1,3", findPointByNum(2));
        connections.put("1,7", findPointByNum(4));
        connections.put("1,9", findPointByNum(5));
        connections.put("2,8", findPointByNum(5));
        connections.put("3,7", findPointByNum(5));
        connections.put("3,9", findPointByNum(6));
        connections.put("4,6", findPointByNum(5));
        connections.put("7,9", findPointByNum(8));
    }

    private GesturePoint findPointByNum(int num) {
        for (GesturePoint point : points) {
            if (point.getNum() == num) {
                return point;
            }
        }

        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 00, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While touchEnabled is false, during an error display, every event is ignored but still
        // consumed; always returning true keeps the down, move and up events of one gesture coming
        // to this view.
        if (touchEnabled) {

            // Each event puts the normal line color back, since showErrorLines leaves the paint
            // set to the error color.
            paint.setColor(Color.rgb(0xB0, 0xE6, 0xFF));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    // A press outside every node leaves currentPoint null; the first node entered
                    // during a later move then becomes the start.
                    currentPoint = findPointAt(touchX, touchY);
                    if (currentPoint != null) {
                        // 1: 选中状态
                        currentPoint.setPointState(1);
                        password.append(currentPoint.getNum());
                    }

                    invalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The bitmap is cleared and only committed segments are repainted, so the line
                    // that follows the finger is drawn fresh on each move instead of leaving a
                    // trail.
                    redrawLines();
                    GesturePoint sensedPoint = findPointAt((int) event.getX(), (int) event.getY());
                    if (currentPoint == null && sensedPoint == null) {
                        break;
                    }
                    // 第一个点位置未确定下来
                    if (currentPoint == null) {
                        currentPoint = sensedPoint;
                        currentPoint.setPointState(1);
                        // 追加记录
                        password.append(currentPoint.getNum());
                    }

                    // 到达新的点
                    if (sensedPoint != null && !currentPoint.equals(sensedPoint)
                            && 1 != sensedPoint.getPointState()) {
                        canvas.drawLine(currentPoint.getCenterX(), currentPoint.getCenterY(), sensedPoint.getCenterX(),
                                sensedPoint.getCenterY(), paint);
                        sensedPoint.setPointState(1);

                        // Jumping over an unselected middle node selects it too and records it
                        // between the two ends; e.g. moving from 1 to 3 while 2 is free adds
                        // segments 1-2 and 2-3 and appends 2 then 3. If the middle node is already
                        // selected, a single direct segment is used.
                        GesturePoint newPoint = findConnectionPoint(currentPoint, sensedPoint);
                        if (newPoint != null && 1 != newPoint.getPointState()) {
                            Pair<GesturePoint, GesturePoint> pair1 = new Pair<GesturePoint, GesturePoint>(currentPoint,
                                    newPoint);
                            drawnLines.add(pair1);
                            // 追加记录
                            password.append(newPoint.getNum());

                            Pair<GesturePoint, GesturePoint> pair2 = new Pair<GesturePoint, GesturePoint>(newPoint,
                                    sensedPoint);
                            drawnLines.add(pair2);
                            // 追加记录
                            password.append(sensedPoint.getNum());

                            newPoint.setPointState(1);
                            currentPoint = sensedPoint;
                        } else {
                            Pair<GesturePoint, GesturePoint> pair = new Pair<GesturePoint, GesturePoint>(currentPoint,
                                    sensedPoint);
                            drawnLines.add(pair);
                            // 追加记录
                            password.append(sensedPoint.getNum());

                            currentPoint = sensedPoint;
                        }
                    } else {
                        //画线时候需要画到手指当前位置
                        canvas.drawLine(currentPoint.getCenterX(), currentPoint.getCenterY(), event.getX(), event.getY(),
                                paint);
                    }

                    invalidate();
                    break;
                // The digits and lines are kept after the callback; only ResetTask clears them.
                case MotionEvent.ACTION_UP:
                    //手势绘制结束
                    if (verifyMode) {
                        // In verify mode targetPassword must be non-null, since equals is called
                        // on it; the match is exact, so order counts and "123" does not equal
                        // "321".
                        if (targetPassword.equals(password.toString())) {
                            listener.onVerifySucceeded();
                        } else {
                            listener.onVerifyFailed();
                        }
                    } else {
                        listener.onPasswordSet(password.toString());
                    }

                    break;

            }
        }
        return true;
    }

    public void showErrorAndReset(long duration) {
        // A zero or negative duration skips the error display and leaves touch enabled, but the
        // reset is still posted. The Handler binds to the calling thread's Looper, so this must be
        // called on a thread that has one, normally the UI thread.
        if (duration > 0) {
            touchEnabled = false;
            showErrorLines();
        }
        new Handler().postDelayed(new ResetTask(), duration);

    }

    // 根据触摸点寻找节点
    private GesturePoint findPointAt(int x, int y) {
        int leftX;
        int rightX;
        int topY;
        int bottomY;
        // Bounds are half-open: a touch on leftX or topY hits the node, one on rightX or bottomY
        // does not. Points are checked in list order and the first match wins.
        for (GesturePoint point : points) {
            leftX = point.getLeftX();
            rightX = point.getRightX();
            // 水平方向上没有越界
            if (x >= leftX && x < rightX) {
                topY = point.getTopY();
                bottomY = point.getBottomY();
                // 垂直方向上没有越界
                if (y >= topY && y < bottomY) {
                    return point;
                }
            }
        }

        return null;
    }

    // 根据两个点算出中间经过的点
    private GesturePoint findConnectionPoint(GesturePoint startPoint, GesturePoint endPoint) {
        int startNum = startPoint.getNum();
        int endNum = endPoint.getNum();
        String key;
        // Ordering the two numbers makes the key the same in both directions; from 9 to 1 the key
        // is "1,9", which gives node 5. Pairs not in the map, such as neighbouring nodes, return
        // null.
        if (startNum < endNum) {
            key = new StringBuilder(String.valueOf(startNum)).append(",").append(endNum).toString();
        } else {
            key = new StringBuilder(String.valueOf(endNum)).append(",").append(startNum).toString();
        }
        return connections.get(key);
    }

    // 重新绘制所有的连线
    private void redrawLines() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Pair<GesturePoint, GesturePoint> pair : drawnLines) {
            canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(),
                    pair.second.getCenterY(), paint);
        }
    }

    /**
     * Every committed segment is repainted in the error color and both its end nodes are marked as
     * errors; a single tapped node with no segment keeps its selected state.
     */
    private void showErrorLines() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setColor(Color.rgb(0xFF, 0x64, 0x64));
        for (Pair<GesturePoint, GesturePoint> pair : drawnLines) {
            // 2: 错误状态
            pair.first.setPointState(2);
            pair.second.setPointState(2);
            canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(),
                    pair.second.getCenterY(), paint);
        }
        invalidate();
    }

    /**
     * Called on finger-up: onVerifySucceeded or onVerifyFailed in verify mode, otherwise
     * onPasswordSet with the collected digits, which are empty if no node was touched.
     */
    public interface OnGestureListener {
        public void onVerifySucceeded();

        public void onPasswordSet(String password);

        public void onVerifyFailed();

    }

    /**
     * Runs on the Handler's thread after the delay: it clears the digits and segments, wipes the
     * bitmap (redrawLines over an empty list), returns every node to state 0 and turns touch back
     * on last.
     */
    final class ResetTask implements Runnable {

        @Override
        public void run() {
            password = new StringBuilder();
            drawnLines.clear();
            redrawLines();
            for (GesturePoint point : points) {
                // 0: 普通状态
                point.setPointState(0);
            }
            invalidate();
            touchEnabled = true;
        }

    }

}
