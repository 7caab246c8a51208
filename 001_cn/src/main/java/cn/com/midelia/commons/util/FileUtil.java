package cn.com.midelia.commons.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public class FileUtil {

	/** Copies src onto dst, replacing it; dst's folder must exist. */
	public static void copy(File src, File dst) throws IOException {
		// Without REPLACE_EXISTING an existing dst would make Files.copy throw
		// FileAlreadyExistsException.
		Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
