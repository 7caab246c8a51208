/*
 * Base for actions that send a file through the "down" Struts result. A subclass calls one of the
 * download methods, which records a file name and either an open stream or an absolute path. The
 * result then reads the file through the getters. When only a path was given, getDownloadFile
 * opens the file lazily, applies the skip offset and sets the response content length.
 */
package cn.com.midelia.im.embedded.web.actions.io;

import cn.com.midelia.im.embedded.web.actions.pc.mng.ManageBaseAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.struts2.ServletActionContext;
import org.apache.commons.lang.StringUtils;

/**
 * 下载文件action
 */
public abstract class DownloadBaseAction extends ManageBaseAction {

	private static final long serialVersionUID = 3408396795347927071L;

	/**
	 * down struts result name
	 */
	protected static final String DOWNLOAD = "down";

	/** 下载文件名称 */
	private String downloadFileName;

	/** 下载文件的Content-Type类型 */
	protected String mimeType = "application/octet-stream";

	/**
	 * 开单启始位置
	 */
	private long skip = 0;

	/**
	 * 文件名称
	 */
	private String fileName;

	public String getFileName() {
		return fileName;
	}

	/**
	 * 读文件的输入流
	 */
	private InputStream in = null;

	/** 下载文件的绝对路径 */
	private String absolutePath;

	/**
	 * 读取文件名称
	 */
	public String getDownloadFileName() {
		try {
			if (StringUtils.isNotBlank(getFileName())) {
				// The name is encoded with the platform default charset and those bytes are reread
				// as ISO8859-1, one char per byte. This lets a non-ASCII name pass through a
				// header written byte for byte.
				return new String(getFileName().getBytes(), "ISO8859-1");
			}
			return downloadFileName;
		} catch (UnsupportedEncodingException e) {
			// Falls back to downloadFileName, which nothing in this class assigns.
			return downloadFileName;
		}
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	/**
	 * 根据InputStream
	 * 
	 * @param fileName
	 *            文件
	 * @param in
	 *            文件流
	 * @return 下载文件的struts result
	 */
	protected String download(String fileName, InputStream in) {
		// Stream mode. Because in is set, getDownloadFile returns it as is, with no skip applied
		// and no content length set.
		this.fileName = fileName;
		this.in = in;
		return DOWNLOAD;
	}

	/**
	 * 根据绝对路径计算 InputStream
	 * 
	 * @param fileName
	 *            文件
	 * @param absolutePath
	 *            文件绝对路径
	 * @return 下载文件的struts result
	 */
	protected String download(String fileName, String absolutePath) {
		// Path mode. The stream is opened later, in getDownloadFile.
		this.fileName = fileName;
		this.absolutePath = absolutePath;
		return DOWNLOAD;
	}

	/**
	 * getter DownloadFile.
	 */
	public InputStream getDownloadFile() throws Exception {
		// The file is opened only in path mode, on the first call. Later calls return the same
		// stream.
		if (in == null) {
			File f = new File(absolutePath);
			// The content length is the bytes left after the skip. For example, a 1000-byte file
			// with skip 200 gets length 800. The result is cast to int.
			ServletActionContext.getResponse().setContentLength((int) (f.length() - skip));
			in = new FileInputStream(f);
			in.skip(skip);
		}
		return in;
	}

	public long getSkip() {
		return skip;
	}

	public void setSkip(long skip) {
		this.skip = skip;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
}
