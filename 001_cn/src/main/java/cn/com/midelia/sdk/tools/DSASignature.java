/*
 * Static DSA sign and verify helpers; each call builds a fresh KeyFactory and Signature, so no
 * state is shared between calls.
 */
package cn.com.midelia.sdk.tools;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

//DSA签名:对已做SHA1摘要的数据签名/验证,密钥为PKCS8/X509编码的字节数组
public class DSASignature {
	public static final String KEY_ALGORITHM = "DSA";

	public static byte[] signData(byte[] hash, byte[] privateKey) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		// NONEwithDSA signs the given bytes as they are, without hashing, so the caller must
		// compute the digest first.
		Signature sig = Signature.getInstance("NONEwithDSA");
		sig.initSign(keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
		sig.update(hash);
		return sig.sign();
	}

	public static boolean verifyData(byte[] hash, byte[] publicKey, byte[] signature) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		Signature sig = Signature.getInstance("NONEwithDSA");
		// Key bytes that don't parse as X.509 throw from generatePublic rather than making the
		// method return false.
		sig.initVerify(keyFactory.generatePublic(new X509EncodedKeySpec(publicKey)));
		sig.update(hash);
		return sig.verify(signature);
	}
}
