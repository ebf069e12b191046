/*
 * Turns a string into a 16-character uppercase hex name by MD5-hashing its UTF-8 bytes and keeping
 * the middle of the digest, and cachePath appends such a name to the CacheStorage cache directory.
 */
package com.welberel.financing.cache;

import android.content.Context;
import android.util.Log;

import java.security.MessageDigest;

public final class CacheName {
	
	public static String hashKey(Context context, String filePath) {
		return md5Hex(filePath);
	}

	public static String cachePath(Context context, String hashKey) {
		return CacheStorage.getCachePath(context) + hashKey(context, hashKey);
	}

	private static String md5Hex(String hashKey) {
		char hexArray[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A','B', 'C', 'D', 'E', 'F'};
		try {
			byte[] key = hashKey.getBytes("utf8");
			MessageDigest mDigest = MessageDigest.getInstance("MD5"); 
			mDigest.update(key);
			byte[] md = mDigest.digest();
			int j = md.length;
			char result[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The mask after the unsigned shift drops the sign-extension bits, so a negative
				// byte such as 0xA3 still gives 'A' then '3'.
				result[k++] = hexArray[byte0 >>> 4 & 0xf];
				result[k++] = hexArray[byte0 & 0xf];
			}
			// The 32-character hex string is cut to characters 8 through 23, so names are always
			// 16 characters; on any exception the error is logged and null is returned.
			return new String(result).substring(8, 24);
		} catch (Exception ca) {
			Log.e("CacheName", ca.toString());
		}
		return null;
	}
}
