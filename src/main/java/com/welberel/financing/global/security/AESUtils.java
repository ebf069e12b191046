/*
 * Generates random AES keys from letters and digits and encrypts or decrypts byte arrays with
 * them. Each call builds a fresh Cipher from the key string, so no cipher state is shared between
 * calls or threads. The same key string must go to encrypt and decrypt.
 */
package com.welberel.financing.global.security;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the request protocol: the body is encrypted with a random key of printable characters,
 * which travels RSA-encrypted beside it (see ZLNetworkUtil.buildRequest).
 */
public class AESUtils {
	/**
	 * ECB takes no IV, so the key alone is enough to decrypt. PKCS5 padding rounds the output up
	 * to whole 16-byte blocks: a 20-byte body gives 32 bytes, and a 32-byte body gives 48.
	 */
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	/**
	 * All 62 characters are single bytes in UTF-8, so a key of n characters becomes n key bytes.
	 * AES accepts only 16, 24 or 32 bytes, and cipher init throws for any other length.
	 */
	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	public static String generateRandomKey(int length) {
		SecureRandom random = new SecureRandom();
		StringBuilder key = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// nextInt(62) picks each character uniformly from the set.
			key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
		}
		return key.toString();
	}

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// UTF-8 bytes of the key string, matching what generateRandomKey produces.
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return cipher;
	}
}
