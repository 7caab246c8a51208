/*
 * File helpers that all write through one path: prepare creates any missing parent directories,
 * then transfer copies the input in 8 KB chunks to either a stream or a random-access file and
 * counts the bytes. copy and the stream saveFile overwrite from the start, while the block
 * saveFile writes at an offset.
 */
package cn.com.midelia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUtil {

	/**
	 * 复制文件, 目标目录不存在时创建; 出错时打印并返回false
	 */
	public static boolean copy(File src, File dst) {
		try {
			InputStream in = new FileInputStream(src);
			try {
				// append is false, so an existing dst is overwritten; a missing src throws
				// FileNotFoundException, an IOException, which ends in a false return.
				saveFile(dst.getPath(), false, in);
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean copy(String src, String dst) {
		return copy(new File(src), new File(dst));
	}

	/**
	 * 把流写入文件(append为true时追加), 返回写入的字节数
	 */
	public static long saveFile(String path, boolean append, InputStream in) throws IOException {
		File file = prepare(path);
		OutputStream out = new FileOutputStream(file, append);
		try {
			return transfer(in, out, null);
		} finally {
			out.close();
		}
	}

	/**
	 * 分块上传: 第blockIndex块(从1起)写在 (blockIndex-1)*blockSize 处; append为false时重建文件
	 */
	public static long saveFile(String path, boolean append, Long blockIndex, Long blockSize, Long blockCount,
			InputStream in) throws IOException {
		File file = prepare(path);
		// Mode "rw" creates the file if it does not exist yet.
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		try {
			if (!append)
				raf.setLength(0);
			// For example, blockIndex 3 and blockSize 1024 seek to byte 2048; a null blockIndex or
			// blockSize fails on unboxing.
			raf.seek((blockIndex - 1) * blockSize);
			return transfer(in, null, raf);
		} finally {
			raf.close();
		}
	}

	/**
	 * 删除文件或整个目录
	 */
	public void deleteFiles(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		// Children are deleted before the directory itself, because File.delete fails on a
		// non-empty directory; failed deletions are not reported.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	private static File prepare(String path) {
		File file = new File(path);
		// getAbsoluteFile gives even a bare name such as "a.txt" a parent directory to check.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
		return file;
	}

	private static long transfer(InputStream in, OutputStream out, RandomAccessFile raf) throws IOException {
		byte[] buffer = new byte[8192];
		long total = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (out != null)
				out.write(buffer, 0, n);
			else
				raf.write(buffer, 0, n);
			total += n;
		}
		return total;
	}
}
