/*
 * Writes a ZIP archive to the file named at construction: compress opens the archive, adds each
 * top-level entry through the recursive add, and closes the archive in a finally block.
 */
package cn.com.midelia.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

/**
 * 压缩工具: 把目录里的内容压缩成zip文件(文件名用GBK编码, 与UnZip对应)
 */
public class ZipCompress {

	private final String zipFileName;

	public ZipCompress(String zipFileName) {
		this.zipFileName = zipFileName;
	}

	// 压缩目录下的所有文件和子目录, 条目路径相对于该目录
	public void compress(String srcPath) throws IOException {
		ZipArchiveOutputStream out = new ZipArchiveOutputStream(new File(zipFileName));
		try {
			out.setEncoding("GBK");
			File src = new File(srcPath);
			// A directory's own name is not stored, only its contents, while a plain file is added
			// alone; a directory holding b/c.txt yields the entries "b/" and "b/c.txt".
			File[] children = src.isDirectory() ? src.listFiles() : new File[] { src };
			if (children != null) {
				for (File child : children) {
					add(out, child, "");
				}
			}
		} finally {
			out.close();
		}
	}

	private void add(ZipArchiveOutputStream out, File file, String base) throws IOException {
		String name = base + file.getName();
		if (file.isDirectory()) {
			// The trailing slash marks a directory entry, which keeps empty folders in the
			// archive.
			out.putArchiveEntry(new ZipArchiveEntry(name + "/"));
			out.closeArchiveEntry();
			File[] children = file.listFiles();
			// listFiles returns null for an unreadable directory, which is then skipped.
			if (children != null) {
				for (File child : children) {
					add(out, child, name + "/");
				}
			}
			return;
		}
		// Building the entry from the File copies its size and modification time.
		out.putArchiveEntry(new ZipArchiveEntry(file, name));
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		out.closeArchiveEntry();
	}
}
