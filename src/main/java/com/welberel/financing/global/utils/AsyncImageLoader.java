/*
 * Fetches bitmaps off the caller's thread and delivers them through ImageCallback on the thread
 * that created the instance's Handler. The in-flight URL set, the cache map handed to LoaderImpl
 * and a three-thread pool are static and shared by all instances. loadImage skips URLs already in
 * flight, returns a bitmap the loader already holds at once, and otherwise queues a download whose
 * result is posted back via the Handler.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

	private static HashSet<String> loadingUrls;
	private Handler handler;
	private static ExecutorService executor;
	private static LoaderImpl loader;
	private static Map<String, SoftReference<Bitmap>> bitmapCache;

	static {
		loadingUrls = new HashSet<String>();
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
		loader = new LoaderImpl(bitmapCache);
	}

	public AsyncImageLoader(Context ctx) {
		// new Handler() needs a Looper on the constructing thread, and download callbacks run on
		// that thread.
		handler = new Handler();
		initExecutor();
		setCacheDir(ctx.getCacheDir().getAbsolutePath());
	}

	public void setCacheEnabled(boolean cacheEnable) {
		loader.setSaveToDisk(cacheEnable);
	}

	public void setCacheDir(String cacheDir) {
		loader.setCacheDir(cacheDir);
	}

	public static void initExecutor() {
		if (executor == null || executor.isShutdown()
				|| executor.isTerminated()) {
			executor = Executors.newFixedThreadPool(3);
		}
	}

	public void loadImage(final String url, final boolean saveToDisk,
			final ImageCallback callback) {
		// The duplicate request's callback is never invoked.
		if (loadingUrls.contains(url)) {// 去重复下载
			Log.i("AsyncImageLoader", "###该图片正在下载，不能重复下载！");
			return;
		}

		Bitmap bitmap = loader.getBitmap(url);
		if (bitmap != null) {
			if (callback != null) {
				callback.onImageLoaded(bitmap, url);
			}
			return;
		}

		loadingUrls.add(url);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loader.downloadBitmap(url, saveToDisk);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onImageLoaded(bitmap, url);
						}
						// The URL is removed only after the callback runs, so repeat requests stay
						// blocked until delivery.
						loadingUrls.remove(url);
					}
				});
			}
		});
	}

	public interface ImageCallback {
		public void onImageLoaded(Bitmap bitmap, String url);
	}

}
