/*
 * Performs RSA arithmetic directly on byte arrays. Encrypt and Decrypt read the input, modulus and
 * exponent as unsigned numbers and return input^exponent mod modulus, so one formula serves both
 * directions and only the exponent passed in differs. The overloads without key arguments take the
 * modulus and exponents from built-in Base64 strings. The String and radix overloads turn
 * caller-supplied Base64 or digit text into the byte arrays the keyed overloads expect. getKeyPair
 * and the getBase64 helpers produce that text from a freshly generated RSA key pair, and main runs
 * round-trip self tests with both key forms.
 */
package cn.com.midelia.sdk.tools;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AsymmetricCryptor {
	public static final String ALGORITHM = "DSA";
	
	//解密:Decrypt
	public static byte[] Decrypt(byte[] input) throws Exception
	{
		// Uses the built-in modulus together with the built-in private exponent, so it only
		// inverts data encrypted with the built-in modulus and its matching public exponent.
		byte[] PRExponent = PRExponent();
		byte[] PKModulus =  PKModulus();
		return Decrypt(input,PKModulus,PRExponent); 
	}
	public static byte[] Decrypt(byte[] input,byte[] PKModulus,byte[] PRExponent) throws Exception
	{
		// Signum 1 reads each array as a non-negative big-endian number, so a first byte of 0x80
		// or above is not taken as a sign bit.
		BigInteger bigExponent = new BigInteger(1,PRExponent);
		BigInteger bigModules = new BigInteger(1,PKModulus);
		BigInteger bigJiami = new BigInteger(1,input);
		// The input must be numerically smaller than the modulus; otherwise it is reduced modulo
		// the modulus and the round trip cannot return the original bytes.
		BigInteger bigYuanwen = bigJiami.modPow(bigExponent, bigModules);
		// toByteArray gives the shortest two's-complement form: leading zero bytes of the original
		// plaintext are dropped, so {0x00,0x41} comes back as {0x41}, and a zero byte is prepended
		// when the top bit is set.
		return bigYuanwen.toByteArray();
	}
	
	//加密:Encrypt
	public static byte[] Encrypt(byte[] input) throws Exception
	{
		byte[] PKExponent = PKExponent();
		byte[] PKModulus = PKModulus();
		return Encrypt(input,PKModulus,PKExponent);
	}
	
	public static byte[] Encrypt(byte[] input,byte[] PKModulus,byte[] PKExponent) throws Exception
	{
		BigInteger bigExponent =new BigInteger(1,PKExponent);
		BigInteger bigModules =new BigInteger(1,PKModulus);
		BigInteger bigYuanwen =new BigInteger(1,input);
		BigInteger bigJiami = bigYuanwen.modPow(bigExponent, bigModules);
		// Output length varies with the value: it can be shorter than the modulus, or one byte
		// longer when the top bit is set and toByteArray prepends a zero.
		return bigJiami.toByteArray();
	}
	
	//数字签名:SignData
	public static byte[] SignData(byte[] data,byte[] privateKey) throws Exception
	{
		// The data is reduced to a 20-byte SHA-1 digest before DSASignature sees it; VerifyData
		// uses the same Hash helper, so both sides sign and check the digest rather than the raw
		// data.
		return DSASignature.signData(Hash(data), privateKey);
	}
	//数字签名验证：VerifyData
	public static Boolean VerifyData(byte[] data,byte[] publicKey,byte[] signature) throws Exception
	{
		return DSASignature.verifyData(Hash(data),publicKey,signature);
	}
	
	//对数据SHA1摘要:Hash
	private static byte[] Hash(byte[] data) throws NoSuchAlgorithmException
	{
		// A new MessageDigest is obtained on every call, so concurrent callers share no digest
		// state.
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(data.clone());
		return sha1.digest();
	}
	
	/**
	 * Shared provider instance, used only by getKeyPair to generate RSA keys.
	 */
	private static BouncyCastleProvider bcProvider = new BouncyCastleProvider();
	
	private static byte[] PKModulus() throws Exception {
		String sBase64Modulus = "AKXxgueE99kfX7Y42b9g1SmSRi3IlgO5osUE98CTLIIlADf8dWu0D3xUnjokLGt55w==";//384位
		return Base64.decodeBuffer(sBase64Modulus);		
	}
	
	public static byte[] PKModulus(String sBase64Modulus) throws Exception
	{
		return Base64.decodeBuffer(sBase64Modulus);
	}
	
	/**
	 * Parses digits in the given radix: PKModulus("65537",10) yields {0x01,0x00,0x01}, because
	 * 65537 is 0x010001.
	 */
	public static byte[] PKModulus(String sBigInteger,int radix) throws Exception
	{
		BigInteger value = new BigInteger(sBigInteger,radix);
		// A leading zero byte may be added when the top bit is set; this does no harm because
		// Encrypt and Decrypt read arrays as unsigned.
		return value.toByteArray();
	}
	
	
	private static byte[] PKExponent() throws Exception {
		String sBase64Exponent = "AQAB";
		return Base64.decodeBuffer(sBase64Exponent);
	}
	
		
	public static byte[] PKExponent(String sBase64Exponent) throws Exception
	{
		return Base64.decodeBuffer(sBase64Exponent);
	}
	
	public static byte[] PKExponent(String sBigInteger,int radix) throws Exception
	{
		BigInteger value = new BigInteger(sBigInteger,radix);
		return value.toByteArray();
	}
	
	
	/**
	 * Used by the no-key Decrypt together with the built-in modulus.
	 */
	private static byte[] PRExponent() throws Exception {
		String sBase64Exponent = "******";
		return Base64.decodeBuffer(sBase64Exponent);
	}
	
	public static byte[] PRExponent(String sBase64Exponent) throws Exception
	{
		return Base64.decodeBuffer(sBase64Exponent);
	}
	
	public static byte[] PRExponent(String sBigInteger,int radix) throws Exception
	{
		BigInteger value = new BigInteger(sBigInteger,radix);
		return value.toByteArray();
	}
	
	public static KeyPair getKeyPair(int keySize) throws Exception {

		// keySize is the modulus length in bits, and the SecureRandom supplies the randomness for
		// the primes.
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA",bcProvider);
	    keyPairGen.initialize(keySize, new SecureRandom());
	    return keyPairGen.genKeyPair();
	}
	
	
	public static String getBase64PKModulus(KeyPair keypair){
		// The casts assume an RSA key pair; a pair of another algorithm throws ClassCastException.
		RSAPublicKey pubkey =  (RSAPublicKey) keypair.getPublic();
		BigInteger pbm = pubkey.getModulus();
		return Base64.encode(pbm.toByteArray());		
	}
	
	
	public static String getBase64PublicExponent(KeyPair keypair){
		RSAPublicKey pubkey =  (RSAPublicKey) keypair.getPublic();
		BigInteger pbe = pubkey.getPublicExponent();
		return Base64.encode(pbe.toByteArray());		
	}
	
	public static String getBase64PrivateExponent(KeyPair keypair){
		RSAPrivateKey prikey =  (RSAPrivateKey) keypair.getPrivate();
		BigInteger pre = prikey.getPrivateExponent();
		return Base64.encode(pre.toByteArray());		
	}
	
	public static void main(String[] args)
	{
		try
		{
			System.out.println("^^^^^^^^^^^^^^生成自动公密钥对^^^^^^^^^^^^^^^^");
			int keySize = 384;
			KeyPair keypair = getKeyPair(keySize);
			String pkModulus = getBase64PKModulus(keypair);
			String pkExponent = getBase64PublicExponent(keypair);
			String prExponent = getBase64PrivateExponent(keypair);
			System.out.println(keySize + "位自动公密钥的参数：");
			System.out.println("pkModulus:"+pkModulus);
			System.out.println("publicExponent:"+pkExponent);
			System.out.println("privateExponent:"+prExponent);
			
			System.out.println("^^^^^^^^^^^^^^ 测试RSA加解密 ^^^^^^^^^^^^^^^^");
			for(int m=0;m<10;m++)
			{	
				Date dd = new Date();
				// The plaintext is the date text plus its millisecond time, about 41 bytes with a
				// three-letter zone. That stays under the 48-byte 384-bit modulus, which the raw
				// modulus arithmetic requires.
				String Yuanwen = dd.toString()+dd.getTime();
				byte[] bpkModulus = PKModulus(pkModulus);
				byte[] bpkExponent = PKExponent(pkExponent);
				byte[] bprExponent = PRExponent(prExponent);
				byte[] bJiami =Encrypt(Yuanwen.getBytes("UTF-8"),bpkModulus,bpkExponent);
				String sJiami = Base64.encode(bJiami);
				byte[] bJiemi = Decrypt(bJiami, bpkModulus, bprExponent);
				String sJiemi = new String(bJiemi,"UTF-8");
				System.out.println("第" + (m+1) +"次:");
				// Only mismatching rounds print their plaintext, ciphertext and result; matching
				// rounds print just the counter.
				if(Yuanwen.compareTo(sJiemi) != 0)
				{	
					System.out.println("明文："+Yuanwen);
					System.out.println("密文："+sJiami);
					System.out.println("解密："+sJiemi);
				}
			}
			
			
			
			System.out.println("^^^^^^^^^^^^^^ 传入数字型测试 ^^^^^^^^^^^^^^^^");
			String PublicExp =  "65537";
			String Modulus = "21486789340175567425155787712204014650964325725281163618220503961938023191763029086945375753591633610280123775273529";
			String PrivateExp = "80980773715967547400910623997350986752341249281237276861896963741899270226809152614983334418028657557831832838129";
			
			// The decimal strings are parsed in radix 10 and then printed as Base64, so they can
			// be compared with the generated form above.
			byte[] bpkModulus1 = PKModulus(Modulus,10);
			byte[] bpkExponent1 = PKExponent(PublicExp,10);
			byte[] bprExponent1 = PRExponent(PrivateExp,10);
			System.out.println("Modulus:"+Base64.encode(bpkModulus1));
			System.out.println("PublicExp:"+Base64.encode(bpkExponent1));
			System.out.println("PrivateExp:"+Base64.encode(bprExponent1));
			for(int n=0;n<10;n++){
				Date dd1 = new Date();
				String Yuanwen1 = dd1.toString()+dd1.getTime();
				
				byte[] bJiami1 = Encrypt(Yuanwen1.getBytes("UTF-8"),bpkModulus1,bpkExponent1);
				String sJiami1 = Base64.encode(bJiami1);
				
				byte[] bJiemi1 = Decrypt(bJiami1, bpkModulus1,bprExponent1);
				String sJiemi1 = new String(bJiemi1,"UTF-8");
				System.out.println("第" + (n+1) +"次:");
				if(Yuanwen1.compareTo(sJiemi1) != 0)
				{	
					System.out.println("*明文："+Yuanwen1);
					System.out.println("*密文："+sJiami1);
					System.out.println("*解密："+sJiemi1);
				}
			}
			
			
			System.out.println("^^^^^^^^^^^^^^ 测试签名 ^^^^^^^^^^^^^^^^");
			String Baowen = "Hello";
			String DSAPublicKey = 		"MIIBtzCCASwGByqGSM44BAEwggEfAoGBAP1/U4EddRIpUt9KnC7s5Of2EbdSPO9EAMMeP4C2USZpRV1AIlH7WT2NWPq/xfW6MPbLm1Vs14E7gB00b/JmYLdrmVClpJ+f6AR7ECLCT7up1/63xhv4O1fnxqimFQ8E+4P208UewwI1VBNaFpEy9nXzrith1yrv8iIDGZ3RSAHHAhUAl2BQjxUjC8yykrmCouuEC/BYHPUCgYEA9+GghdabPd7LvKtcNrhXuXmUr7v6OuqC+VdMCz0HgmdRWVeOutRZT+ZxBxCBgLRJFnEj6EwoFhO3zwkyjMim4TwWeotUfI0o4KOuHiuzpnWRbqN/C/ohNWLx+2J6ASQ7zKTxvqhRkImog9/hWuWfBpKLZl6Ae1UlZAFMO/7PSSoDgYQAAoGAIu4RUlcQLp49PI0MrbssOY+3uySVnp0TULSv5T4VaHoKzsLHgGTrwOvsGA+V3yCNl2WDu3D84bSLF7liTWgOj+SMOEaPk4VyRTlLXZWGPsf1Mfd921XAbMeVyKDSHHVGbMjBScajf3bXooYQMlyoHiOt/WrCo+mv7efstMM0PGo=";
			String DSAPrivateKey =		"MIIBTAIBADCCASwGByqGSM86XVVaryVcInVNDJ5/R9EfeJAlHv2YyC1t2Eq9NjbMUA4MDCObN9U0WMEbOC0KGsZ4EH9ZBXy/skQ5JNoPr4Wh66T2rL61r/JeBHonaCNvtF+b9AI9EZMTJ7xk8/53hgv8J7ruqmmbJM9N+6C096EnvtS9SNYuRiKp1dKnchtp5qjn3zYDNP7AANVNGuTCa2QJznXvW4qogdkIkcbMJ/QKADCQnQMR4+ErnapzZa2CrXixYksHtTbBm1u9OvcP+NcGRt0MlcvLVCvBsbGGY+AoKbCZpSKYTbXe4OfxDaP2iadjjEon5FdHfpeSoP7w4IMoGbdzjlZPwfP/D/juANWn+4H9ZEB7uGRsoxqNsQmmg6/sYiXcQkXTJf0Ic3BuPIFNV/6EPGcXFkHYUAraWCjmk6fDVZFVBnGvqTDVrr/g";
		
			// The keys are passed as raw decoded bytes, and getBytes uses the platform charset for
			// both signing and verifying.
			byte[] pk = Base64.decodeBuffer(DSAPublicKey);
			byte[] pr = Base64.decodeBuffer(DSAPrivateKey);
			byte[] sig = SignData(Baowen.getBytes(),pr);
			System.out.println("签名："+Base64.encode(sig));
			boolean ret = VerifyData(Baowen.getBytes(), pk, sig);
			System.out.println("签名验证："+ret);
			System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
			return;
		}catch(Exception e)
		{	
			e.printStackTrace();
		}
		
	}
}
