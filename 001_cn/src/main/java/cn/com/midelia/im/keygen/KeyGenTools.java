package cn.com.midelia.im.keygen;

import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Enumeration;

/**
 * Machine code of this server, and the check of a register code. No register code is accepted:
 * returnRegInfo always refuses.
 */
public class KeyGenTools {

	/**
	 * Used when no interface qualifies, so every such machine gets the same machine code.
	 */
	private static final String NULL_HWADDR = "00:00:00:00:00:00";

	/**
	 * Machine code from the hardware address of the first network interface that has one.
	 */
	public static String getMachineCode() throws Exception {
		String hwaddr = NULL_HWADDR;
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		// getNetworkInterfaces returns null when the host has none. "First" follows the platform's
		// enumeration order.
		while (interfaces != null && interfaces.hasMoreElements()) {
			NetworkInterface ni = interfaces.nextElement();
			// Loopback is skipped, and so is any address that is not 6 bytes long.
			byte[] mac = ni.isLoopback() ? null : ni.getHardwareAddress();
			if (mac != null && mac.length == 6) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// Masking maps each byte into 0..255, e.g. -1 prints as FF.
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
				}
				hwaddr = sb.toString();
				break;
			}
		}
		return getMachineCode(hwaddr);
	}

	/**
	 * Machine code of one hardware address (form "00:1A:2B:3C:4D:5E"): Base64 of its MD5 in hex.
	 */
	public static String getMachineCode(String hwaddr) {
		byte[] digest;
		try {
			// Upper-casing makes "00:1a:..." and "00:1A:..." yield the same code. A null hwaddr
			// throws NullPointerException.
			digest = MessageDigest.getInstance("MD5").digest(hwaddr.toUpperCase().getBytes(Charset.forName("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this should not occur.
			throw new IllegalStateException(e);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		// 16 digest bytes become 32 hex characters, which Base64 turns into a 44-character code.
		return Base64.getEncoder().encodeToString(hex.toString().getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * Registration is not available in this build: every register code is refused.
	 */
	public static RegInfo returnRegInfo(String regCode, String licence) throws Exception {
		// Both arguments are ignored. Callers must handle this exception for any input.
		throw new Exception("Register Code Invalid");
	}
}
