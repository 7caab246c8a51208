/*
 * A grant on a single shared file, whose target is a DiskFile.
 */
package cn.com.midelia.wyt.model.po.std;

public abstract class SharingDiskFileAuthority extends SharingDiskAuthority{
	
	private static final long serialVersionUID = -9085710777966389920L;

	/**
	 * Starts as a new WytSharingDiskFile, so the constructor taking fileId can set the id on it
	 * directly.
	 */
	private DiskFile file = new WytSharingDiskFile();
	
	public SharingDiskFileAuthority() {
		
	}
	
	public SharingDiskFileAuthority(boolean canRead, boolean canWrite,
			boolean canSpecial, WytUser granter) {
		super(canRead, canWrite, canSpecial, granter);
	}
	
	public SharingDiskFileAuthority(boolean canRead, boolean canWrite,
			boolean canSpecial, WytUser granter, Long fileId){
		this(canRead, canWrite, canSpecial, granter);
		// Only the id is filled on the default file object; no other file data is loaded.
		this.file.setId(fileId);
	}

	public DiskFile getFile() {
		return file;
	}

	public void setFile(DiskFile file) {
		this.file = file;
	}



}
