/*
 * Does the RSA steps of the request protocol with the public key of a certificate read from the
 * app's assets. getPublicKey exports that key as hex, encryptByPublicKey rebuilds a key from such
 * hex, and decryptWithCert reads the certificate again. All work goes through one doFinal helper
 * that builds a new Cipher each time. The certificate is opened and parsed on every call, and
 * nothing is cached.
 */
package com.welberel.financing.global.security;

import android.content.Context;

import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the request protocol. The server's public key comes from an X.509 certificate in the
 * app's assets: requests send their AES key encrypted with it, and responses carry their AES key
 * encrypted with the server's private key, which the same certificate decrypts.
 */
public class P2PSecurityRSACoder {
	/**
	 * PKCS1 padding limits one call to the key size minus 11 bytes, for example 245 bytes with a
	 * 2048-bit key. That is why only short data such as an AES key goes through here.
	 */
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/** The certificate's public key (X.509 encoded), as hex. */
	public static String getPublicKey(String certName, Context context) throws Exception {
		// The hex written by toHexString is the form that encryptByPublicKey reads back through
		// fromHex.
		return RSAUtils.toHexString(readCertificateKey(certName, context).getEncoded());
	}

	public static byte[] encryptByPublicKey(byte[] data, String publicKeyHex) throws Exception {
		// The hex must hold an X.509 SubjectPublicKeyInfo encoding, which is the form getEncoded
		// gives in getPublicKey.
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(fromHex(publicKeyHex)));
		return doFinal(Cipher.ENCRYPT_MODE, key, data);
	}

	public static byte[] decryptWithCert(byte[] data, String certName, Context context) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, readCertificateKey(certName, context), data);
	}

	private static PublicKey readCertificateKey(String certName, Context context) throws Exception {
		InputStream in = context.getAssets().open(certName);
		try {
			return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
		} finally {
			// The finally block closes the asset stream even when certificate parsing throws.
			in.close();
		}
	}

	private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}

	private static byte[] fromHex(String hex) {
		// Two hex characters make each byte, so "0A1B" gives {0x0A, 0x1B}. With an odd length the
		// last character is ignored.
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// parseInt takes upper or lower case. Values above 127 wrap when cast, so "FF" gives
			// 255 and then -1.
			out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}
}
