/*
 * Holds a shared-disk project with a name, url, creator, group, creation time, total size, a
 * recycle-bin flag and lft and rgt values. Creator and group start as new empty objects and the
 * time is taken at construction, so a new instance has no null links.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 共享盘（项目）
 */
public class WytSharingDisk implements Serializable {

	private static final long serialVersionUID = 163390684880862988L;

	/**
	 * Long id, while the other classes here use Integer ids.
	 */
	private Long id;
	private String projectName;
	private String url;
	// callers fill these in by id (disk.getCreater().setId(..), disk.getGroup().getWytGroupsUsers().add(..))
	private WytUser creater = new WytUser();
	private WytGroups group = new WytGroups();
	/**
	 * Milliseconds from System.currentTimeMillis() at construction, held as a Long, not a Date.
	 */
	private Long createTime = System.currentTimeMillis();
	/**
	 * Starts at 0, not null.
	 */
	private Long totalSize = 0L;
	/**
	 * Primitive, so it defaults to false and a new disk starts outside the recycle bin.
	 */
	private boolean garbage; //是否在回收站
	/**
	 * lft and rgt are primitive longs that default to 0; no relation between them is set or
	 * checked in this class.
	 */
	private long lft;
	private long rgt;

	public WytSharingDisk() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public WytUser getCreater() {
		return creater;
	}

	public void setCreater(WytUser creater) {
		// Setting null here makes a chained call such as getCreater().setId(..) throw
		// NullPointerException; the same holds for setGroup.
		this.creater = creater;
	}

	public WytGroups getGroup() {
		return group;
	}

	public void setGroup(WytGroups group) {
		this.group = group;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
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
}
