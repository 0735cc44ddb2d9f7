/*
 * Encrypts text to single-line Base64 and decrypts it back with AES/CBC/PKCS5Padding. encode and
 * decode both build their Cipher through cipher(), which splits the 32-byte SHA-256 digest of the
 * key string into a 16-byte AES key (first half) and a 16-byte IV (second half). Because of that,
 * decode needs only the key string that encode was given.
 */
package com.galtatra.common;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密：AES，密钥由key的SHA-256得出，密文为Base64文本；空串加解密后仍为空串
 */
public class CyptoUtils {

	private static final String ALGORITHM = "AES/CBC/PKCS5Padding";

	public static String encode(String key, String data) {
		if (data == null || "".equals(data)) {
			return "";
		}
		try {
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decode(String key, String data) {
		if (data == null || "".equals(data)) {
			return "";
		}
		try {
			byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			// A wrong key usually ends in a padding error, and bad Base64 throws
			// IllegalArgumentException; both land here, as does a null key, so an empty result
			// cannot tell a failure from empty input.
			return "";
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		byte[] keyBytes = new byte[16];
		byte[] iv = new byte[16];
		System.arraycopy(digest, 0, keyBytes, 0, 16);
		System.arraycopy(digest, 16, iv, 0, 16);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
