package cn.com.midelia.sdk.tools;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Helpers to build, generate and export RSA keys. Exported numbers are BigInteger bytes in Base64.
 */
public class RsaKey {

	private static BouncyCastleProvider bcProvider = new BouncyCastleProvider();
	/**
	 * 通过公钥的二个参数（模 和 指数）得到公钥
	 * 
	 * @param modulus
	 * @param publicExponent
	 * @return
	 * @throws Exception
	 */
	public static PublicKey getPublicKey(BigInteger modulus, BigInteger publicExponent) throws Exception {
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, publicExponent);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}

	/**
	 * 通过私钥的二个参数（模 和 指数）得到私钥
	 * 
	 * @param modulus
	 * @param privateExponent
	 * @return
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(BigInteger modulus, BigInteger privateExponent) throws Exception {
		RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulus, privateExponent);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePrivate(keySpec);
	}

	/**
	 * 通过加密算法初始化公钥与私钥
	 * @param keySize
	 * @return
	 * @throws Exception
	 */
	public static KeyPair getKeyPair(int keySize) throws Exception {
		// Generation uses the Bouncy Castle provider in bcProvider, while getPublicKey and
		// getPrivateKey use the default provider.
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA", bcProvider);
		keyPairGen.initialize(keySize, new SecureRandom());
		return keyPairGen.genKeyPair();
	}

	/**
	 * 得到公钥 模 一个参数
	 * @param keypair
	 * @return
	 */
	public static BigInteger getPKModulus(KeyPair keypair) {
		// 得到公钥
		RSAPublicKey pubkey = (RSAPublicKey) keypair.getPublic();
		// The cast throws ClassCastException if the pair does not hold an RSA public key.
		return pubkey.getModulus();
	}

	/**
	 * 得到公钥 模 一个参数 base64编码
	 * @param keypair
	 * @return
	 */
	public static String getPKModulus64(KeyPair keypair) {
		// toByteArray is signed, so a 2048-bit modulus with its top bit set gives 257 bytes with a
		// leading zero. Decoders must read the value as positive.
		return Base64.encode(getPKModulus(keypair).toByteArray());
	}
	/**
	 * 得到公钥指数 一个参数
	 * @param keypair
	 * @return
	 */
	public static BigInteger getPublicExponent(KeyPair keypair) {
		// 得到公钥
		RSAPublicKey pubkey = (RSAPublicKey) keypair.getPublic();
		return pubkey.getPublicExponent();
	}
	/**
	 * 得到公钥指数 一个参数 base64编码
	 * @param keypair
	 * @return
	 */
	public static String getPublicExponent64(KeyPair keypair) {
		return Base64.encode(getPublicExponent(keypair).toByteArray());
	}
	/**
	 * 得到私钥指数
	 * @param keypair
	 * @return
	 */
	public static BigInteger getPrivateExponent(KeyPair keypair) {
		// 得到私钥
		RSAPrivateKey prikey = (RSAPrivateKey) keypair.getPrivate();
		return prikey.getPrivateExponent();
	}
	/**
	 * 得到私钥指数 base64编码
	 * @param keypair
	 * @return
	 */
	public static String getPrivateExponent64(KeyPair keypair) {
		return Base64.encode(getPrivateExponent(keypair).toByteArray());
	}
	
	
	/**
	 * base64解码
	 * @param key
	 * @return
	 * @throws IOException
	 */
	public static String getBase64Decoder(String key) throws IOException {		
		// The MIME decoder skips line breaks, so text wrapped by getKeyString decodes here. Bytes
		// become text in the platform default charset.
		byte[] keyBytes = java.util.Base64.getMimeDecoder().decode(key);
		return new String(keyBytes);
	}
	/**
	 * base64编码
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static String getKeyString(String key) throws Exception {
		byte[] keyBytes = key.getBytes();
		// Output is lines of at most 76 characters joined by '\n', with no trailing separator.
		return java.util.Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(keyBytes);
	}
}
