/*
 * Reads and writes fixed-width integers at a given offset in a byte array, and deflates strings;
 * each put/get pair uses the same layout, so values round-trip.
 */
package cn.com.midelia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * UDP数据包的数值读写(网络字节序, 高位在前)和协议数据的压缩
 */
public class DataConversion {

	// 协议字符数超过该值时压缩后发送
	public static final int compressCritical = 512;

	public static void putShort(byte[] b, short s, int index) {
		// For s = 0x1234 at index 0, b[0] becomes 0x12 and b[1] becomes 0x34; index + 1 must lie
		// inside the array.
		b[index] = (byte) (s >> 8);
		b[index + 1] = (byte) s;
	}

	public static short getShort(byte[] b, int index) {
		// The 0xff masks stop sign extension: bytes 0xFF and 0x80 give 0xFF80, which the cast
		// turns into -128.
		return (short) (((b[index] & 0xff) << 8) | (b[index + 1] & 0xff));
	}

	public static void putInt(byte[] b, int x, int index) {
		for (int i = 0; i < 4; i++) {
			b[index + i] = (byte) (x >> (24 - 8 * i));
		}
	}

	public static int getInt(byte[] b, int index) {
		int x = 0;
		for (int i = 0; i < 4; i++) {
			// Each step shifts the earlier bytes up, so bytes 00 00 01 02 give 258.
			x = (x << 8) | (b[index + i] & 0xff);
		}
		return x;
	}

	public static void putLong(byte[] b, long x, int index) {
		for (int i = 0; i < 8; i++) {
			b[index + i] = (byte) (x >> (56 - 8 * i));
		}
	}

	public static long getLong(byte[] b, int index) {
		long x = 0;
		for (int i = 0; i < 8; i++) {
			x = (x << 8) | (b[index + i] & 0xff);
		}
		return x;
	}

	// UTF-8 编码后用 zlib(Deflater) 压缩
	public static byte[] compress(String data) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DeflaterOutputStream out = new DeflaterOutputStream(bos);
		out.write(data.getBytes("UTF-8"));
		// close() finishes the deflate stream and writes its trailer; reading bos before this call
		// would give incomplete data.
		out.close();
		return bos.toByteArray();
	}
}
