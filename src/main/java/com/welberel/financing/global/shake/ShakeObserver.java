/*
 * Each observer belongs to one AppActivity. When ShakeUtil offers it a shake, the observer draws
 * that activity's window into a bitmap, saves it as a PNG in the cache folder and starts the
 * viewer screen. It returns true only when it started the viewer, and ShakeUtil uses that answer
 * to stop offering the shake.
 */
package com.welberel.financing.global.shake;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.common_activity.ScreenCaptureShowActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppManager;
import com.welberel.financing.global.utils.ImageUtil;

import java.io.IOException;

/**
 * Takes a shake for one screen: when that screen is the one in front, its window is captured to a
 * file in the cache folder and ScreenCaptureShowActivity is opened with the file's path as
 * "imageUrl".
 */
public class ShakeObserver {
	private AppActivity activity;

	public ShakeObserver(AppActivity activity) {
		this.activity = activity;
	}

	boolean isGone() {
		// Lets ShakeUtil drop observers whose screen is closing or already closed.
		return activity.isFinishing() || activity.isDestroyed();
	}

	/** Returns true when the shake was taken. */
	boolean onShake() {
		// A screen that is not in front declines the shake, so ShakeUtil offers it to the next
		// observer.
		if (AppManager.getAppManager().currentActivity() != activity) {
			return false;
		}
		View decorView = activity.getWindow().getDecorView();
		// Before layout the decor view is 0 wide or high, and createBitmap throws on zero sizes.
		if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
			return false;
		}
		// ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 window needs about 8.3 MB.
		Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
		decorView.draw(new Canvas(bitmap));
		// The file name is fixed, so each capture overwrites the previous one.
		String imagePath = CacheStorage.getCachePath(activity.getApplicationContext()) + "screen_capture.png";
		boolean saved = false;
		try {
			saved = ImageUtil.saveBitmap(imagePath, bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The viewer gets only the file path, so the bitmap's memory can be freed as soon as the
		// save is over, whether it succeeded or failed.
		bitmap.recycle();
		if (!saved) {
			// A failed save returns false, which leaves the shake untaken so another observer may
			// handle it.
			return false;
		}
		Intent intent = new Intent(activity, ScreenCaptureShowActivity.class);
		intent.putExtra("imageUrl", imagePath);
		activity.startActivity(intent);
		return true;
	}
}
