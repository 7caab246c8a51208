/*
 * Multipart file part that replaces only the Content-Disposition header; the body and the other
 * headers still come from FilePart.
 */
package cn.com.midelia.im.sdk.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * A file part whose file name is sent as UTF-8 (FilePart sends it as ASCII, losing Chinese names).
 */
public class CustomFilePart extends FilePart {

	public CustomFilePart(String name, File file) throws FileNotFoundException {
		super(name, file);
	}

	@Override
	protected void sendDispositionHeader(OutputStream out) throws IOException {
		out.write(CONTENT_DISPOSITION_BYTES);
		out.write(QUOTE_BYTES);
		// The field name is still written as ASCII, so only the file name gains non-ASCII support.
		out.write(EncodingUtil.getAsciiBytes(getName()));
		out.write(QUOTE_BYTES);
		String filename = getSource().getFileName();
		// A null file name leaves the filename attribute out entirely.
		if (filename != null) {
			out.write(EncodingUtil.getAsciiBytes(FILE_NAME));
			out.write(QUOTE_BYTES);
			// Raw UTF-8 bytes go between the quotes with no escaping, so the name is recovered
			// only by a receiver that decodes the header as UTF-8.
			out.write(EncodingUtil.getBytes(filename, "UTF-8"));
			out.write(QUOTE_BYTES);
		}
	}
}
