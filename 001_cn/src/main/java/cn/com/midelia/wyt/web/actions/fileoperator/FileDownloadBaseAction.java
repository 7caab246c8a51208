/*
 * Abstract download action that adds only a fileId field for subclasses to read.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.wyt.web.actions.base.AbstractDownloadAction;

/**
 * 文件下载基类: 请求的文件id, 下载由 "down" 结果输出 absolutePath 指向的文件
 */
public abstract class FileDownloadBaseAction extends AbstractDownloadAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as the raw request string; no conversion to a number happens here.
	 */
	private String fileId;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
}
