/*
 * Abstract record for a network-disk directory: its name, creator, creation time in milliseconds,
 * parent directory id, path, total size, a garbage flag, and the lft and rgt pair that the class
 * comment says stores the tree. Constructors that take an Integer creator wrap it in a new WytUser
 * and delegate to the matching constructor that takes a WytUser.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 网盘目录基类，以左右值（lft、rgt）保存目录树
 */
public abstract class DiskDirectory implements Serializable {

	private static final long serialVersionUID = 802230124888000190L;

	private Long id;
	private String dirName;
	/**
	 * Defaults to an empty WytUser, and createTime to the moment of construction, so constructors
	 * that do not set these still leave non-null values.
	 */
	private WytUser creater = new WytUser();
	private Long createTime = System.currentTimeMillis();
	private Long parentDir;
	private String path;
	/**
	 * Starts at zero and changes only through setTotalSize.
	 */
	private Long totalSize = 0L;
	private boolean garbage;
	/**
	 * Primitive longs, so both lft and rgt read 0 until they are set explicitly.
	 */
	private long lft;
	private long rgt;

	public DiskDirectory() {
	}

	public DiskDirectory(Long id) {
		this.id = id;
	}

	/**
	 * Replaces the default createTime with the given value, which may be null.
	 */
	public DiskDirectory(Long id, String dirName, WytUser creater, Long createTime, Long parentDir) {
		this.id = id;
		this.dirName = dirName;
		this.creater = creater;
		this.createTime = createTime;
		this.parentDir = parentDir;
	}

	public DiskDirectory(String dirName, WytUser creater, Long parentDir) {
		this.dirName = dirName;
		this.creater = creater;
		this.parentDir = parentDir;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public WytUser getCreater() {
		return creater;
	}

	public void setCreater(WytUser creater) {
		this.creater = creater;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getParentDir() {
		return parentDir;
	}

	public void setParentDir(Long parentDir) {
		this.parentDir = parentDir;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public boolean isGarbage() {
		return garbage;
	}

	public void setGarbage(boolean garbage) {
		this.garbage = garbage;
	}

	public long getLft() {
		return lft;
	}

	public void setLft(long lft) {
		this.lft = lft;
	}

	public long getRgt() {
		return rgt;
	}

	public void setRgt(long rgt) {
		this.rgt = rgt;
	}

	public DiskDirectory(Long id, String dirName, Integer creater, Long createTime, Long parentDir) {
		this(id, dirName, new WytUser(creater), createTime, parentDir);
	}

	public DiskDirectory(String dirName, Integer creater, Long parentDir) {
		this(dirName, new WytUser(creater), parentDir);
	}

	/**
	 * Leaves id and dirName null; only the creator and the parent are filled.
	 */
	public DiskDirectory(Integer creater, Long parentDir) {
		this.creater = new WytUser(creater);
		this.parentDir = parentDir;
	}
}
