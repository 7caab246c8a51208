package cn.com.midelia.wyt.web.actions.dto;

/**
 * Upload fields shared by the client upload actions: file id, name, size, md5 key and target directory.
 */
public class FileBaseDTO {

	/**
	 * fileId and totalSize are boxed, so both are null until the request sets them. The md5 key is
	 * stored exactly as given.
	 */
	private Long fileId;
	private String fileName;
	private Long totalSize;
	private String md5key;
	private String dir;

	public Long getFileId() {
		return fileId;
	}

	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public String getMd5key() {
		return md5key;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}
}
