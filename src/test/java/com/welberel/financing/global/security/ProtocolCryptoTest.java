/*
 * Checks the primitives ZLNetworkUtil.buildRequest combines. AESUtils makes a random text key and
 * seals a request body with it, P2PSecurityRSACoder seals that key with a hex-encoded RSA public
 * key, and RSAUtils gives the hex encoding. The tests play the receiving side by generating a
 * throwaway RSA pair and opening the sealed key with standard JCE PKCS#1 decryption. They then
 * show that a second, unrelated key opens neither the RSA nor the AES seal.
 */
package com.welberel.financing.global.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.Test;

/** The request protocol's encryption, as ZLNetworkUtil.buildRequest uses it. */
public class ProtocolCryptoTest {

	private static KeyPair rsaKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// 1024-bit keys keep generation quick and still fit a 16-byte key under PKCS#1 padding,
		// which allows up to 117 bytes per block.
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	private static byte[] decrypt(PrivateKey key, byte[] data) throws Exception {
		// The round trip below succeeds only if P2PSecurityRSACoder sealed with a transform this
		// one can open.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	@Test
	public void aesKeyEncryptedWithPublicKeyOpensOnlyWithItsPrivateKey() throws Exception {
		KeyPair server = rsaKeyPair();
		String aesKey = AESUtils.generateRandomKey(16);
		// The public key goes in as the hex of its X.509 encoding, the string form
		// encryptByPublicKey takes.
		String publicKeyHex = RSAUtils.toHexString(server.getPublic().getEncoded());

		byte[] sealed = P2PSecurityRSACoder.encryptByPublicKey(aesKey.getBytes(), publicKeyHex);

		assertEquals(aesKey, new String(decrypt(server.getPrivate(), sealed)));
		boolean opened;
		// A wrong private key usually throws a padding error but could in rare cases decode to
		// other bytes, so both outcomes count as not opened.
		try {
			opened = Arrays.equals(aesKey.getBytes(), decrypt(rsaKeyPair().getPrivate(), sealed));
		} catch (Exception wrongKey) {
			opened = false;
		}
		assertFalse(opened);
	}

	@Test
	public void aesBodyRoundTripsWithItsKeyAndNotWithAnother() throws Exception {
		String key = AESUtils.generateRandomKey(16);
		assertEquals(16, key.length());
		byte[] body = "{\"x\":{},\"b\":{\"mobile\":\"13800000001\"}}".getBytes(StandardCharsets.UTF_8);

		byte[] sealed = AESUtils.encrypt(body, key);

		assertFalse(Arrays.equals(body, sealed));
		assertArrayEquals(body, AESUtils.decrypt(sealed, key));
		boolean opened;
		try {
			// Decrypting with a fresh random key either throws or yields other bytes, and both
			// count as not opened.
			opened = Arrays.equals(body, AESUtils.decrypt(sealed, AESUtils.generateRandomKey(16)));
		} catch (Exception wrongKey) {
			opened = false;
		}
		assertFalse(opened);
	}

	@Test
	public void hexEncodingIsTwoUpperCaseDigitsPerByte() {
		// Each byte becomes two upper-case hex digits of its unsigned value: 0 gives 00, -1 gives
		// FF, 127 gives 7F and -128 gives 80.
		assertEquals("00FF7F80", RSAUtils.toHexString(new byte[] {0, -1, 127, -128}));
		// Random keys are drawn from letters and digits only, so their length in characters equals
		// their length in bytes under any ASCII-compatible charset.
		assertTrue(AESUtils.generateRandomKey(32).matches("[A-Za-z0-9]{32}"));
	}
}
