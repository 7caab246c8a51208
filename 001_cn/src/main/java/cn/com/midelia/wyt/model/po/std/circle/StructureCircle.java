/*
 * Serializable bean for a named circle owned by one WytCorpInfo, recording the WytUser who created
 * it plus a cached version counter. It only stores values; no method changes the version or checks
 * the owner.
 */
package cn.com.midelia.wyt.model.po.std.circle;

import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.Serializable;

/**
 * 组织架构中的圈子，属于一个企业
 */
public class StructureCircle implements Serializable {

	private static final long serialVersionUID = 927614646937999851L;

	private Integer id;
	private String name;
	private WytCorpInfo ownerCorp;
	/**
	 * Starts at 0 and nothing in this class increments it; a change must go through
	 * setCachedVersion.
	 */
	private Integer cachedVersion = 0;
	private WytUser creator;

	public StructureCircle() {
	}

	/**
	 * Leaves id null and cachedVersion at 0, so an object built this way has no id until one is
	 * assigned.
	 */
	public StructureCircle(String name, WytUser creator, WytCorpInfo ownerCorp) {
		this.name = name;
		this.creator = creator;
		this.ownerCorp = ownerCorp;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WytCorpInfo getOwnerCorp() {
		return ownerCorp;
	}

	public void setOwnerCorp(WytCorpInfo ownerCorp) {
		this.ownerCorp = ownerCorp;
	}

	public Integer getCachedVersion() {
		return cachedVersion;
	}

	public void setCachedVersion(Integer cachedVersion) {
		this.cachedVersion = cachedVersion;
	}

	public WytUser getCreator() {
		return creator;
	}

	public void setCreator(WytUser creator) {
		this.creator = creator;
	}
}
