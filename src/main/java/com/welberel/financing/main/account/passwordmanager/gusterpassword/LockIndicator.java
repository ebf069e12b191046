/*
 * Draws a static grid of pattern nodes, 3 by 3 by default, and highlights the nodes whose numbers
 * appear in the current path string. The two-argument constructor loads the normal and pressed
 * drawables and fixes node size and spacing. onMeasure sizes the view to fit the grid exactly, and
 * setPath stores a new path and triggers a redraw through onDraw.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.global.utils.CommonUtil;

/**
 * 宫格密码指示器，类似于安卓系统
 */
public class LockIndicator extends View {

	private int columns = 3, rows = 3;
	private int nodeWidth = 40;
	private int nodeHeight = 40;
	private int spacingX = 5;
	private int spacingY = 5;
	private Paint paint = null;
	private Drawable normalDrawable = null, pressedDrawable = null;
	/**
	 * Holds node numbers; a node is drawn pressed when its number appears anywhere in this string,
	 * so "159" highlights the diagonal.
	 */
	private String path;

	public LockIndicator(Context context) {
		super(context);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		// 普通状态下的图案
		normalDrawable = getResources().getDrawable(R.drawable.lock_pattern_node_normal);
		// 选中状态下的图案
		pressedDrawable = getResources().getDrawable(R.drawable.lock_pattern_node_pressed);
		if (pressedDrawable != null) {
			// Node size is fixed at 10dp whatever the drawable's own size, and spacing is a
			// quarter of it by integer division: 30px nodes at density 3 give 7px gaps.
			nodeWidth = CommonUtil.dpToPx(getContext(), 10.0F);
			nodeHeight = CommonUtil.dpToPx(getContext(), 10.0F);
			// 图案之间的间距为图片的1/4
			spacingX = nodeWidth / 4;
			spacingY = nodeHeight / 4;
			
			pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
			normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pressedDrawable == null || normalDrawable == null)
			return;
		// 颜色
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				paint.setColor(0x01000000);
				// Each cell is drawn at its own origin. With 30px nodes and 7px gaps, column 2
				// starts at 30*2+7*2 = 74px; save and restore undo the translation before the next
				// cell.
				int startX = (nodeHeight) * column + spacingY * column;
				int startY = (nodeWidth) * row + spacingX * row;
				canvas.save();
				canvas.translate(startX, startY);
				// 节点编号从1开始，按行排列
				String num = String.valueOf(columns * row + (column + 1));
				if (!TextUtils.isEmpty(path)) {
					if (!path.contains(num)) {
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

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The node size was never set when there is no pressed drawable, as after the one-argument
		// constructor, so default measuring is used.
		if (pressedDrawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Gaps come only between nodes, so three 30px columns with 7px gaps give 3*30+7*2 = 104px;
		// the parent's measure specs are not consulted.
		setMeasuredDimension(columns * nodeHeight + spacingY * (columns - 1), rows * nodeWidth + spacingX * (rows - 1));
	}

	public void setPath(String path){
		this.path=path;
        invalidate();
    }
	
}
