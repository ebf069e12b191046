/*
 * Caches JSON objects by URL at two levels: a map of soft references in memory and one file per
 * URL in a json_cache folder under the app cache directory, both keyed by toFileName. getJson
 * checks memory first, then disk, and copies a disk hit into memory. put replaces both levels, but
 * the file write is queued on one background thread, so put returns before the file exists. A
 * single shared instance comes from getInstance.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class HXCache {
	private String cacheDir;
	private boolean cacheEnabled = true;
	private ExecutorService executor;
	private ConcurrentHashMap<String, SoftReference<JSONObject>> memoryCache = new ConcurrentHashMap<String, SoftReference<JSONObject>>();
	private static HXCache instance = null;

	private HXCache(Context context) {
		cacheDir = context.getApplicationContext().getCacheDir()
				.getAbsolutePath()
				+ "/json_cache/";
		File file = new File(cacheDir);
		file.mkdirs();
		// If the directory cannot be created, disk reads and writes are skipped while the memory
		// cache still works.
		cacheEnabled = file.exists();
		// A single thread runs the writes in the order they were queued, so the last put for a key
		// wins on disk.
		executor = Executors.newSingleThreadExecutor();

	}

	public static HXCache getInstance(Context context) {
		// Lazy creation under a class lock; only the context of the first caller is used, and only
		// its application context is kept.
		synchronized (HXCache.class) {
			if (instance == null)
				instance = new HXCache(context);
		}
		return instance;
	}

	public JSONObject getJson(String url) {
		JSONObject obj = getMemory(url);
		if (obj == null) {
			obj = readFromFile(url);
			if (obj != null) {
				putMemory(url, obj);
			}
		}
		return obj;
	}

	public void put(String url, JSONObject obj) {
		// The old file is deleted at once, so until the queued write finishes, a memory miss finds
		// no file rather than stale data.
		this.remove(url);
		putMemory(url, obj);
		writeToFile(url, obj);
	}

	public boolean remove(String url) {
		boolean delete = false;
		if (url != null) {
			memoryCache.remove(toFileName(url));
			File file = new File(cacheDir, toFileName(url));
			if (file.exists() && file.isFile()) {
				delete = file.delete();
			}
		}
		return delete;
	}

	public void clear() {
		memoryCache.clear();
		File file = new File(cacheDir);
		if (file.exists() && file.isDirectory()) {
			for (File child : file.listFiles())
				if (child.exists() && child.isFile()) {
					Log.i("clear", "" + child.delete());
				}
		}

	}

	private void putMemory(String key, JSONObject obj) {
		SoftReference<JSONObject> reference = new SoftReference<JSONObject>(obj);
		memoryCache.put(toFileName(key), reference);
	}

	private void writeToFile(final String key, final JSONObject obj) {
		// Null or empty objects are kept in memory by put but never written to disk.
		if (obj == null || obj.length() == 0)
			return;
		// Serializing on the calling thread captures the object as it is now; later changes to obj
		// do not reach the file.
		final byte[] data = obj.toString().getBytes();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (cacheEnabled) {
					FileOutputStream out = null;
					try {
						File cacheFile = new File(cacheDir, toFileName(key));

						out = new FileOutputStream(cacheFile);
						out.write(data, 0, data.length);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (out != null) {
							try {
								out.flush();
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		});
	}

	private JSONObject getMemory(String key) {
		SoftReference<JSONObject> reference = null;
		JSONObject bmp = null;
		reference = memoryCache.get(toFileName(key));
		if (reference != null) {
			// The referent can be cleared under memory pressure, giving null, and getJson then
			// falls back to the file.
			bmp = reference.get();
		}
		return bmp;
	}

	private JSONObject readFromFile(String url) {
		JSONObject ret = null;
		if (cacheEnabled) {
			String filePath = getFilePath(url);
			File file = new File(filePath);
			if (file.exists()) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new InputStreamReader(
							new FileInputStream(file)));
					String line = "";
					StringBuilder builder = new StringBuilder();
					// Lines are joined without newlines, which JSON tolerates because raw newlines
					// can only appear as whitespace between tokens.
					line = reader.readLine();
					while (line != null) {
						builder.append(line);
						line = reader.readLine();
					}
					ret = new JSONObject(builder.toString());
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return ret;
	}

	private String getFilePath(String url) {
		return cacheDir + toFileName(url);
	}

	private String toFileName(String url) {
		if (url == null) {
			throw new RuntimeException("Null url passed in");
		}
		return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
	}
}
