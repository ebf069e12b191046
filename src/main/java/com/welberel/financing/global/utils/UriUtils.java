/*
 * Resolves a gallery Uri to a file path. file Uris give their path directly, and other Uris are
 * queried for the MediaStore DATA column, with null whenever no path can be found.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind content and file Uris, as picked from the gallery.
 */
public class UriUtils {

	/** The file path the Uri stands for, or null when the provider doesn't give one. */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file Uri already carries the path, so no content query is needed.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				// getColumnIndex returns -1 when the provider has no such column, and then the
				// result is null.
				return index >= 0 ? cursor.getString(index) : null;
			}
		} catch (Exception e) {
			// Query failures, such as a provider that refuses access, are logged and the method
			// returns null.
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor on every path, including the early return.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
