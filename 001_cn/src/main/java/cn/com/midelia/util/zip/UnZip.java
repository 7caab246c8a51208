/*
 * Extracts a zip archive into a directory using Commons Compress. unzip makes the target path end
 * in a slash and then calls unZip. unZip walks each entry, creates directories and copies file
 * contents through a 256-byte buffer, skipping entries whose resolved path lies outside the
 * target. Any exception is printed to standard error and rethrown, and the archive is closed
 * either way.
 */
package cn.com.midelia.util.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

/**
 * 解压工具
 */
public class UnZip {

    public static final int BUFFER = 2048;

    /**
     * Fixed-path entry point that extracts one archive and prints any failure.
     */
    public static void main(String argv[]) {
        try {
            String unpackPath = "F:/test/sss";
            String zipPath = "F:/test/11.zip";
            unzip(zipPath, unpackPath);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds each output path by appending the entry name to root as a plain string, so root must
     * already end with a separator. Existing files at those paths are overwritten.
     */
    @SuppressWarnings("unchecked")
    public static void unZip(File zip, String root) throws Exception {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip, "gbk");// 此处解决中文乱码
            Enumeration e = zipFile.getEntries();
            byte[] ch = new byte[256];
            int i;
            while (e.hasMoreElements()) {
                ZipArchiveEntry zipEntry = (ZipArchiveEntry) e.nextElement();
                String entryName = zipEntry.getName();// 压缩文件结构内的相对路径
                File zfile = new File(root + entryName);// 绝对路径,针对本地文件系统.
                // 跳过解压目标目录之外的条目
                if (!zfile.getCanonicalPath().startsWith(new File(root).getCanonicalPath() + File.separator)) {
                    // Example: with root F:/test/sss/, the entry ../x.txt resolves to
                    // F:/test/x.txt, fails the prefix test and is skipped. Appending the separator
                    // also stops a sibling such as F:/test/sss2 from matching.
                    continue;
                }
                File fpath = new File(zfile.getParentFile().getPath());// 上级目录路径
                if (zipEntry.isDirectory()) {
                    if (!zfile.exists()) {
                        zfile.mkdirs();
                    }
                }
                else {
                    if (!fpath.exists()) {
                        fpath.mkdirs();
                    }

                    FileOutputStream fouts = null;
                    InputStream in = null;
                    try {
                        fouts = new FileOutputStream(zfile);
                        in = zipFile.getInputStream(zipEntry);
                        // Writes only the i bytes actually read, so the last partial buffer is not
                        // padded.
                        while ((i = in.read(ch)) != -1) {
                            fouts.write(ch, 0, i);
                        }
                        fouts.flush();
                    }
                    finally {
                        if (fouts != null) fouts.close();// 关闭流
                        if (in != null) in.close();// 关闭流
                    }
                }
            }
        }
        catch (Exception e) {
            // Rethrows after logging, so callers still see the failure; any files already written
            // stay on disk.
            System.err.println("Exception from ZipUtil -> unZip() : " + e.getMessage());
            e.printStackTrace(System.err);
            throw e;
        }
        finally {
            if (zipFile != null) ZipFile.closeQuietly(zipFile);
        }
    }

    /**
     * Example: F:/test/sss becomes F:/test/sss/ before the call. An empty unpack string makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static void unzip(String zipPath, String unpack) throws Exception {
        File zip = new File(zipPath);
        if (!unpack.substring(unpack.length() - 1).equals("/")) unpack += "/";// 补'/'
        unZip(zip, unpack);
    }

    private static File getRealFileName(String zippath, String absFileName) {
        String[] dirs = absFileName.split("/", absFileName.length());
        File ret = new File(zippath);
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                ret = new File(ret, dirs[i]);
            }
        }
        if (!ret.exists()) ret.mkdirs();
        ret = new File(ret, dirs[dirs.length - 1]);
        return ret;
    }
}
