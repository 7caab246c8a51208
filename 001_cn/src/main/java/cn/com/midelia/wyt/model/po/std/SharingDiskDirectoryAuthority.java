/*
 * A grant on a shared directory, adding an upload flag to the inherited read, write and special
 * flags.
 */
package cn.com.midelia.wyt.model.po.std;

public abstract class SharingDiskDirectoryAuthority extends SharingDiskAuthority{

	private static final long serialVersionUID = -3336536899421943033L;

	
	/**
	 * Starts as a new WytSharingDiskDirectory, so the six-argument constructor can set the id
	 * without creating a directory first.
	 */
	private DiskDirectory directory = new WytSharingDiskDirectory();
	
	private boolean canUpload;

	public boolean isCanUpload() {
		return canUpload;
	}

	public void setCanUpload(boolean canUpload) {
		this.canUpload = canUpload;
	}

	public DiskDirectory getDirectory() {
		return directory;
	}

	public void setDirectory(DiskDirectory directory) {
		this.directory = directory;
	}
	
	public SharingDiskDirectoryAuthority() {
	}
	
	/**
	 * Note the argument order: canUpload sits third, before canSpecial, unlike in the superclass
	 * constructor.
	 */
	public SharingDiskDirectoryAuthority(boolean canRead, boolean canWrite, boolean canUpload, boolean canSpecial, WytUser granter) {
		super(canRead, canWrite, canSpecial, granter);
		this.canUpload = canUpload;
	}

	public SharingDiskDirectoryAuthority(boolean canRead, boolean canWrite,
			boolean canUpload, boolean canSpecial, WytUser granter,Long dirId) {
		this(canRead, canWrite, canUpload, canSpecial, granter);
		// Only the id is set on the default directory object; nothing else about the directory is
		// loaded here.
		directory.setId(dirId);
	}
	
}
