/*
 * Holds one gesture-grid node's pixel bounds, its centre and its current state, and keeps the
 * node's ImageView background in step with that state.
 */
package com.welberel.financing.entity;

import android.widget.ImageView;

import com.welberel.financing.R;

/**
 * One node of the gesture grid: its bounds, its number (1-9) and its state,
 * 0 normal, 1 selected, 2 wrong. Setting the state swaps the node's image.
 */
public class GesturePoint {
	private int leftX;
	private int rightX;
	private int topY;
	private int bottomY;
	private ImageView image;
	private int centerX;
	private int centerY;
	/**
	 * Starts at 0, but no image is set until setPointState is first called.
	 */
	private int pointState;
	private int num;

	public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.image = image;
		// Integer division rounds the centre down, so leftX 10 and rightX 21 give centerX 15.
		this.centerX = (leftX + rightX) / 2;
		this.centerY = (topY + bottomY) / 2;
		this.num = num;
	}

	public int getLeftX() {
		return leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getNum() {
		return num;
	}

	public int getPointState() {
		return pointState;
	}

	/**
	 * The state is stored as given even when it is neither 1 nor 2, and any such value shows the
	 * normal image.
	 */
	public void setPointState(int state) {
		pointState = state;
		switch (state) {
		case 1:
			image.setBackgroundResource(R.drawable.gesture_node_pressed);
			break;
		case 2:
			image.setBackgroundResource(R.drawable.gesture_node_wrong);
			break;
		default:
			image.setBackgroundResource(R.drawable.gesture_node_normal);
			break;
		}
	}
}
