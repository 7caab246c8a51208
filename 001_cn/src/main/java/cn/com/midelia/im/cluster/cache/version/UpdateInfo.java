/*
 * Holds one client update package for the cluster cache: its id, version, upgrade and download
 * addresses, package name, relative path, description, three flags and a VersionType. Only id and
 * version have getters. The other fields are written through setters and are carried along when
 * the object is serialized.
 */
package cn.com.midelia.im.cluster.cache.version;

import cn.com.midelia.wyt.model.po.enumtype.VersionType;

import java.io.Serializable;

/**
 * A client update package as the cluster caches it, keyed by its relative path.
 */
public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer version;
	private String upgradeUrl;
	private String packageName;
	private String downloadUrl;
	private String relativePath;
	private String descn;
	/**
	 * This is a boolean despite its name; like forceRestore and delete, it stays false until it is
	 * set.
	 */
	private boolean type;
	private boolean forceRestore;
	private boolean delete;
	private VersionType vtype;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public void setType(boolean type) {
		this.type = type;
	}

	public void setForceRestore(boolean forceRestore) {
		this.forceRestore = forceRestore;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public void setVtype(VersionType vtype) {
		this.vtype = vtype;
	}
}
