/*
 * Computes the SHA-1 of the installed package's first signing certificate as uppercase hex and
 * compares it with a stored fingerprint. verify gives true only when both are present and equal.
 */
package com.welberel.financing.global.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Checks that the app runs as the maker's signed build: the SHA-1 of the installed package's
 * signing certificate must be the maker's. The first commit does not hold the maker's
 * fingerprint, so no build passes this check.
 */
public class SignCheck {
	/** SHA-1 fingerprint of the maker's release certificate: not in the first commit. */
	private static final String MAKER_CERT_SHA1 = null;

	private final Context context;

	public SignCheck(Context context) {
		this.context = context;
	}

	public boolean verify() {
		String actual = getCertificateSHA1();
		// The constant is checked first, so a null fingerprint returns false before
		// equalsIgnoreCase runs. The comparison ignores case because toHexString writes uppercase.
		return MAKER_CERT_SHA1 != null && actual != null && MAKER_CERT_SHA1.equalsIgnoreCase(actual);
	}

	private String getCertificateSHA1() {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0) {
				return null;
			}
			// SHA-1 gives 20 bytes, which become 40 hex characters.
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
			return RSAUtils.toHexString(digest);
		} catch (Exception e) {
			return null;
		}
	}
}
