/*
 * Computes MD5 digests of a UTF-8 string or of a file's bytes and renders them as hex; both paths
 * take a fresh MessageDigest from digest() and share toHex.
 */
package cn.com.midelia.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要, 输出32位小写十六进制
 */
public class MD5Encrypt {

	// 字符串(UTF-8)的MD5
	public static String encode(String text) {
		try {
			// text must not be null.
			return toHex(digest().digest(text.getBytes("UTF-8")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// 文件内容的MD5
	public static String getHash(String fileName) throws Exception {
		MessageDigest md = digest();
		InputStream in = new FileInputStream(fileName);
		try {
			byte[] buffer = new byte[8192];
			int n;
			// Reads in 8 KB chunks, so a large file is never held in memory whole.
			while ((n = in.read(buffer)) > 0) {
				md.update(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return toHex(md.digest());
	}

	private static MessageDigest digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xf strips sign extension, so byte -85 (0xAB) yields "a" then "b"; each
			// byte gives exactly two digits, with leading zeros kept.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
