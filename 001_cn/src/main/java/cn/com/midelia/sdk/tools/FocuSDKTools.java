/*
 * Sends data under two layers: encrypt runs the data through SymmetricCryptor with a caller key,
 * then encrypts that key with AsymmetricCryptor using the Encrypt entry of a certificate. decrypt
 * reverses this using the Decrypt entry. A certificate is Base64 of a Cert XML element whose
 * Encrypt and Decrypt children each hold modulus and exponent Base64 text joined by the mark.
 * getPairCert cross-wires two key pairs so that data encrypted with the first certificate can be
 * decrypted with the second. sign and verify are separate SHA1WithRSA helpers.
 */
package cn.com.midelia.sdk.tools;

import java.io.IOException;
import java.io.StringReader;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class FocuSDKTools {
	/**
	 * 标记，也可在此修改为你自己喜欢的。
	 */
	private static final String MARK_KEY = "|||";
	/**
	 * 秘钥算法
	 */
	private static final String KEY_ALGORITHM = "RSA";
	/**
	 * 签名算法
	 */
	private static final String KEY_CODE = "SHA1WithRSA";
	/**
	 * 加密数据
	 * @param cert 证书-Base64编码
	 * @param key 内容加密秘钥-编码不限
	 * @param data 需要加密后传输的数据
	 * @return 返回一个String数组：String[]{data,key};
	 * data:[String类型]内容密文-Base64编码<br />
	 * key:[String类型]秘钥(RSA加密后的)-Base64编码<br />
	 * @throws Exception
	 */
	public static String[] encrypt(String cert,String key,String data) throws Exception {
		//先用内容加密秘钥进行数据加密
		SymmetricCryptor cryptor = new SymmetricCryptor(key);
		// The symmetric layer runs first; its text result is Base64-encoded again below, and
		// decrypt strips that outer layer before decrypting.
		String encryptData =cryptor.encrypt(data);
		encryptData = Base64.encode(encryptData.getBytes());
		//取得授权通行证中的加密密钥
		String[] certParts = parseXml(cert);
		//进行秘钥加密-RSA
		byte[] keyEncryptData = AsymmetricCryptor.Encrypt(key.getBytes(),
				Base64.decodeBuffer(certParts[0].split("[" + MARK_KEY + "]+")[0]),
				Base64.decodeBuffer(certParts[0].split("[" + MARK_KEY + "]+")[1]));
		// key.getBytes() is treated as one unsigned number and must be smaller than the modulus,
		// so with 2048-bit keys from generateKey it must fit in fewer than 256 bytes.
		String encryptKey = Base64.encode(keyEncryptData);
		return new String[]{encryptData,encryptKey};
	}
	/**
	 * 解密内容。
	 * @param cert 证书-Base64编码
	 * @param key 被加密后的秘钥（RSA加密后）-Base64编码<br />
	 * @param data 内容密文-BASE64编码
	 * @return 返回明文字符串
	 * @throws Exception 
	 */
	public static String decrypt(String cert,String key,String data) throws Exception{
		String[] certParts = parseXml(cert);
		// The regex "[|||]+" is a character class of '|' with a repeat, so any run of '|' splits:
		// "AAA|||BBB" gives modulus "AAA" and exponent "BBB". Base64 text never contains '|', so
		// the split is unambiguous.
		byte[] decryptKeyByte = AsymmetricCryptor.Decrypt(Base64.decodeBuffer(key),
				Base64.decodeBuffer(certParts[1].split("[" + MARK_KEY + "]+")[0]),
				Base64.decodeBuffer(certParts[1].split("[" + MARK_KEY + "]+")[1]));
		// The decrypted bytes become the symmetric key again through the platform charset, which
		// must match the charset used by key.getBytes() in encrypt.
		SymmetricCryptor cryptor = new SymmetricCryptor(new String(decryptKeyByte));
		return new String(cryptor.decrypt(new String(Base64.decodeBuffer(data))));
	}
	
	
	/**
	 * 解析授权密钥文件。
	 * @param cert 证书
	 * @return 返回值：String[]{RSA加密秘钥,RSA解密秘钥};
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static String[] parseXml(String cert) throws DocumentException, IOException {
		// 读取授权密钥的文内容并解析
		String licensexml = new String(Base64.decodeBuffer(cert));
		// 禁止DOCTYPE声明，防止外部实体注入
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			// Parsers that do not support this feature raise SAXException, which is rethrown as
			// DocumentException so callers see one exception type.
			throw new DocumentException(e);
		}
		Document doc = reader.read(new StringReader(licensexml));
		Element eRoot = doc.getRootElement();
		// If the Encrypt or Decrypt element is absent, element returns null and getText throws
		// NullPointerException.
		String publickey = eRoot.element("Encrypt").getText();
		String privatekey = eRoot.element("Decrypt").getText();
		// Index 0 is always the Encrypt text and index 1 the Decrypt text, whatever their order in
		// the XML.
		return new String[] { publickey, privatekey };
	}
	/**
	 * 生成一对证书-Base64编码。
	 * @return 返回值：String[]{授权证书,校验证书}
	 * @throws Exception
	 */
	public static String[] getPairCert() throws Exception{
		String[] firstKeys = generateKey();
		String[] secondKeys = generateKey();
		
		// The XML is assembled by concatenation without escaping; this works because Base64 and
		// '|' contain no XML-special characters.
		String de1 = "<?xml version='1.0' encoding='utf-8'?><Cert>";
		de1 += "<Decrypt>" + secondKeys[1] + "</Decrypt>";
		// 第一张中，加密密钥为公钥
		de1 += "<Encrypt>" + firstKeys[0] + "</Encrypt>";
		de1 += "</Cert>";
		
		String de2 = "<?xml version='1.0' encoding='utf-8'?><Cert>";
		de2 += "<Decrypt>" + firstKeys[1] + "</Decrypt>";
		de2 += "<Encrypt>" + secondKeys[0] + "</Encrypt>";
		de2 += "</Cert>";
		
		
		return new String[]{Base64.encode(de1.getBytes()),Base64.encode(de2.getBytes())}; 
	}
	/**
	 * 生成密钥。
	 * @param mark 公钥与私钥之间的连接符，不传默认为：|||
	 * @return 返回数据：String[]{公钥,私钥}
	 * @throws Exception
	 */
	public static String[] generateKey(String mark) throws Exception{
		KeyPair keypair = RsaKey.getKeyPair(2048);
		String modulus =  RsaKey.getPKModulus64(keypair);
		String publicExponent = RsaKey.getPublicExponent64(keypair);
		String privateExponet = RsaKey.getPrivateExponent64(keypair);
		// Both strings start with the same modulus and differ only in the exponent after the mark;
		// encrypt and decrypt split only on '|', so a custom mark must consist of '|' characters.
		String pubkey1 = modulus + mark + publicExponent;
		String prkey1 = modulus + mark + privateExponet;
		return new String[]{pubkey1,prkey1};
	}
	/**
	 * 生成密钥。快速调用默认标识的密钥生成的方法。
	 * @return 返回数据：String[]{公钥,私钥}
	 * @throws Exception
	 */
	public static String[] generateKey() throws Exception{
		return generateKey(MARK_KEY);
	}
	/**
	 * 对指定字符串进行签名
	 * @param privateKey 私钥
	 * @param msg 信息
	 * @return 返回值：签名的字节数组(XML不支持转义字符)
	 * @throws Exception
	 */
	public static byte[] sign(String privateKey, String msg) throws Exception {
		//转换为字节数组
		byte[] msgBytes = msg.getBytes();
		//取回Base64编码的私钥字节数组
		byte[] keyBytes =Base64.decodeBuffer(privateKey);
		//转换为PKCS8格式的密钥规范
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		//指定RSA算法
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		//取得私钥
		PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);
		//生成数字签名
		Signature sig = Signature.getInstance(KEY_CODE);
		sig.initSign(priKey);
		sig.update(msgBytes);
		byte[] sigsignatureBytes = sig.sign();
		// The raw signature bytes are turned into text only for console output; the byte array
		// itself is returned.
		String signature = new String(sigsignatureBytes);
		System.out.println("签名是:" + signature);
		return sigsignatureBytes;
	}

	/**
	 * 验证签名
	 * @param publicKey 公钥
	 * @param msg 信息
	 * @param sigsignatureBytes 签名字节数组
	 * @return true-成功/false-失败
	 * @throws Exception
	 */
	public static boolean verify(String publicKey,String msg,byte[] sigsignatureBytes) throws Exception{
		//转换为字节数组
		byte[] msgBytes = msg.getBytes();
		//取回公钥字节数组
		byte[] keyBytes = Base64.decodeBuffer(publicKey);
		//转换为X509格式的密钥规范
		X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(keyBytes);
		// The public key must be Base64 of an X.509 SubjectPublicKeyInfo encoding, despite the
		// variable name; sign expects PKCS#8 instead.
		KeyFactory keyFactory  = KeyFactory.getInstance(KEY_ALGORITHM);
		//取得公钥
		PublicKey pubKey = keyFactory.generatePublic(pkcs8KeySpec);
		//验证签名
		Signature sig = Signature.getInstance(KEY_CODE);
		sig.initVerify(pubKey);
		sig.update(msgBytes);
		// Returns false when the message text, its charset or the key does not match the one used
		// for signing.
		return sig.verify(sigsignatureBytes);
	}
}
