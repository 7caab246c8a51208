package cn.com.midelia.commons.util.encrypt;

/**
 * Base64 text of bytes, and back; decoding skips line breaks and other characters outside the alphabet.
 */
public class Base64 {

	/**
	 * The encoder adds no line breaks, while decodeBuffer accepts text with them.
	 */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decodeBuffer(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
