/*
 * Base for Struts2 file-download actions. A subclass sets absolutePath, and optionally skip and a
 * file name; the framework then reads the name and the stream through the getters. getDownloadFile
 * opens the file, sets the response Content-Length to what remains after skipping, and returns a
 * stream already advanced by skip bytes.
 */
package cn.com.midelia.wyt.web.actions.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 
 * 下载基类，附带了下载名称、路由到的结果、源文件路径以及跳过的字节数等属性
 *
 */
public abstract class AbstractDownloadAction extends BaseAction {

	protected static final String DOWNLOAD = "down";
	private String downloadFileName;
	private long skip = 0;
	
	private String fileName;
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDownloadFileName() {
		try {
			if(StringUtils.isNotBlank(getFileName())){
				// The name's bytes in the platform default charset are reread one byte per char as
				// ISO8859-1, so a header written as ISO8859-1 carries the original bytes; a blank
				// fileName falls back to downloadFileName.
				return new String(getFileName().getBytes(),"ISO8859-1");
			}else 
				return downloadFileName;
		} catch (UnsupportedEncodingException e) {
			return downloadFileName;
		}
	}

	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}

	private String absolutePath; 

	public String getAbsolutePath() {
		return absolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public InputStream getDownloadFile() throws Exception{
		File f = new File(absolutePath);
		// Length left after skipping, e.g. a 1000-byte file with skip 200 reports 800.
		ServletActionContext.getResponse().setContentLength((int)(f.length() -skip));
		InputStream in = new FileInputStream(f);
		in.skip(skip);
		return in;
	}

	public long getSkip() {
		return skip;
	}

	public void setSkip(long skip) {
		this.skip = skip;
	}

}
