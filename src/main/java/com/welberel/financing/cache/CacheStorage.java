/*
 * Picks the folder for cached files. It prefers the external cache when storage reads as mounted,
 * falls back to the internal cache, and creates the folder when it is absent.
 */
package com.welberel.financing.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its downloaded and captured files: the external cache folder when storage
 * is mounted, else the internal one.
 */
public final class CacheStorage {

	public static File getCacheDirectory(Context context) {
		File dir = null;
		// getExternalCacheDir can still return null while the state reads mounted, so the null
		// check below covers both that case and unmounted storage.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			// The result of mkdirs is not checked, so the returned folder may still be absent if
			// creation fails.
			dir.mkdirs();
		}
		return dir;
	}

	public static String getCachePath(Context context) {
		// The trailing slash lets callers append a file name directly.
		return getCacheDirectory(context).getAbsolutePath() + "/";
	}
}
