/*
 * Converts between bytes and the two text forms the protocol uses: Android Base64 for decoding,
 * and uppercase hex for encoding.
 */
package com.welberel.financing.global.security;

import android.util.Base64;

/**
 * Encodings of the protocol's keys and ciphertexts: hex in requests, Base64 in responses.
 */
public class RSAUtils {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static byte[] decodeBase64(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static String toHexString(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The mask after the shift drops sign-extended bits, so byte -1 (0xFF) gives "F" and
			// "F" and never a negative index.
			out[i * 2] = HEX[(data[i] >> 4) & 0xF];
			out[i * 2 + 1] = HEX[data[i] & 0xF];
		}
		return new String(out);
	}
}
