/*
 * Encrypts and decrypts with DES in CBC mode and PKCS5 padding. The constructor derives the key
 * and IV once from a string, and both the string and byte-array encrypt/decrypt pairs reuse them,
 * building a fresh Cipher on each call. The string forms encode text as UTF-8 and carry ciphertext
 * as Base64, so decrypt(String) reverses encrypt(String) only under the same key string.
 */
package cn.com.midelia.sdk.tools;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 用于对称加解密
 */
public class SymmetricCryptor {
	/**
	 * DES key length in bytes, matching the 8-byte key slice taken in setDesKey.
	 */
	public static final int KEY_SIZE = 8;

	/**
	 * setDesKey sets _key and _iv together, and every encrypt/decrypt call reads both, so calling
	 * setDesKey again changes all later results.
	 */
	private Key _key = null;
	private AlgorithmParameterSpec _iv = null;
	

	public SymmetricCryptor(String sKey) throws Exception {
		setDesKey(sKey);
	}

	/**
	 * 加密一个字符串，输出BASE64编码的字符串
	 */
	public String encrypt(String data) throws Exception {
		Cipher enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		enCipher.init(Cipher.ENCRYPT_MODE, _key, _iv);
		byte[] pasByte = enCipher.doFinal(data.getBytes("UTF-8"));
		return Base64.encode(pasByte);
	}

	/**
	 * 解密BASE64编码的字符串
	 * */
	public String decrypt(String data) throws Exception {
		Cipher deCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		deCipher.init(Cipher.DECRYPT_MODE, _key, _iv);
		byte[] pasByte = deCipher.doFinal(Base64.decodeBuffer(data));
		return new String(pasByte, "UTF-8");
	}
	
	public byte[] encrypt(byte[] data) throws Exception {
		Cipher enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		enCipher.init(Cipher.ENCRYPT_MODE, _key, _iv);
		return enCipher.doFinal(data);
	}
	
	public byte[] decrypt(byte[] data) throws Exception {
		Cipher deCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		deCipher.init(Cipher.DECRYPT_MODE, _key, _iv);
		return deCipher.doFinal(data);
	}

	/**
	 * 初始化加密的密钥：前8字节为密钥，后8字节为IV，不足16字节补0
	 */
	public void setDesKey(String sKey) throws Exception {
		// Only the first 16 ASCII bytes count, and shorter input is zero-padded; for example
		// "abcdefghij" gives the key "abcdefgh" and the IV "ij" followed by six zero bytes.
		byte[] bkey = sKey.getBytes("ASCII");
		byte[] desKey = new byte[16];
		if (bkey.length < 16) {
			for (int i = 0; i < 16; ++i) {
				if (i < bkey.length) {
					desKey[i] = bkey[i];
				} else {
					desKey[i] = 0;
				}
			}
		} else {
			System.arraycopy(bkey, 0, desKey, 0, 16);
		}
		byte[] DesIV = new byte[8];
		byte[] DESKey = new byte[8];
		System.arraycopy(desKey, 0, DESKey, 0, 8);
		System.arraycopy(desKey, 8, DesIV, 0, 8);

		DESKeySpec keySpec = new DESKeySpec(DESKey);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		_iv = new IvParameterSpec(DesIV);
		_key = keyFactory.generateSecret(keySpec);
	}

}
