/*
 * Signs and checks text with SHA1WithRSA. sign decodes a Base64 PKCS#8 RSA private key and signs
 * msg.getBytes(), which uses the platform charset. verify decodes a Base64 X.509 public key and
 * checks the raw signature bytes against the same bytes, so both sides must use the same charset.
 */
package cn.com.midelia.sdk.tools;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RSASignature {
	public static final String KEY_ALGORITHM = "RSA";
	
	//对指定字符串进行签名,返回签名字节数组(XML不支持转义字符)
	public static byte[] sign(String privateKey, String msg) throws Exception {
		//转换为字节数组
		byte[] msgBytes = msg.getBytes();
		
		//取回Base64编码的私钥字节数组
		byte[] keyBytes =Base64.decodeBuffer(privateKey);
		
		//转换为PKCS8格式的密钥规范
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		// The KeyFactory only builds the key object; the hash and padding come from the
		// SHA1WithRSA Signature below.
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		
		//取得私钥
		PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);
		
		//生成数字签名
		Signature sig = Signature.getInstance("SHA1WithRSA");
		sig.initSign(priKey);
		sig.update(msgBytes);
		
		byte[] signatureBytes = sig.sign();
		// Raw signature bytes do not survive a charset round trip, so this String is used only for
		// printing and the byte array is returned.
		String signature = new String(signatureBytes);
		System.out.println("签名是:" + signature);
		return signatureBytes;
	}

	//验证签名
	public static boolean verify(String publicKey,String msg,byte[] signatureBytes) throws Exception
	{
		//转换为字节数组
		byte[] msgBytes = msg.getBytes();
		
		//取回公钥字节数组
		byte[] keyBytes = Base64.decodeBuffer(publicKey);
		
		//转换为X509格式的密钥规范
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory  = KeyFactory.getInstance(KEY_ALGORITHM);
		
		//取得公钥
		PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
		
		//验证签名
		Signature sig = Signature.getInstance("SHA1WithRSA");
		sig.initVerify(pubKey);
		sig.update(msgBytes);
		
		return sig.verify(signatureBytes);
	}
}
