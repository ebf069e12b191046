/*
 * Moves a view clockwise once around a circle of the given radius over the animation, starting and
 * ending at the view's own position, which is the circle's bottom point.
 */
package com.welberel.financing.global.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAnimation extends Animation {

	private int radius;

	public CircleAnimation(int raduis) {
		this.radius = raduis;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		float degree = 360 * interpolatedTime;
		// Starting at 180 degrees puts the first point at (0, radius), and subtracting radius in
		// setTranslate turns that into a zero offset, so there is no jump. At interpolatedTime
		// 0.25 the angle is 270, giving translate(-radius, -radius).
		degree += 180; // 此处设置扇形的起始角度

		if (degree > 360) {
			degree -= 360;
		}
		final int[] center = computeOffset((int) (degree), radius, 0, 0);
		transformation.getMatrix().setTranslate(center[0], center[1] - radius);
	}

	/**
	 * Angles run clockwise from the top in screen coordinates, where y grows downward. The int
	 * results truncate, so degree 30 with radius 100 gives (50, -86).
	 */
	public int[] computeOffset(int degree, int radius, int centerX, int centerY) {
		if (degree == 0) {
			centerY -= radius;
		} else if (degree == 90) {
			centerX += radius;
		} else if (degree == 180) {
			centerY += radius;
		} else if (degree == 270) {
			centerX -= radius;
		} else if (degree == 360) {
			centerY -= radius;
		} else if (degree > 360) {
			centerY -= radius;
		} else if (degree > 0 && degree < 90) {
			centerX += radius * Math.sin(degree * Math.PI / 180);
			centerY -= radius * Math.cos(degree * Math.PI / 180);
		} else if (degree > 90 && degree < 180) {
			degree = 180 - degree;
			centerX += radius * Math.sin(degree * Math.PI / 180);
			centerY += radius * Math.cos(degree * Math.PI / 180);
		} else if (degree > 180 && degree < 270) {
			degree = 270 - degree;
			centerX -= radius * Math.cos(degree * Math.PI / 180);
			centerY += radius * Math.sin(degree * Math.PI / 180);
		} else if (degree > 270 && degree < 360) {
			degree = 360 - degree;
			centerX -= radius * Math.sin(degree * Math.PI / 180);
			centerY -= radius * Math.cos(degree * Math.PI / 180);
		} else {
			centerX = 0;
			centerY = 0;
		}
		return new int[] { centerX, centerY };
	}
}
