/*
 * Throttles clicks app-wide: isValidClick returns false within 1000 ms of the last accepted click,
 * and rejected clicks don't extend that window.
 */
package com.welberel.financing.global.utils;

public class ClickUtil {

	private static long lastClickTime;

	public static boolean isValidClick() {
		long time = System.currentTimeMillis();

		if (0 < time - lastClickTime && time - lastClickTime < 1000) {
			return false;
		} else {
			lastClickTime = time;
			return true;
		}

	}
}
