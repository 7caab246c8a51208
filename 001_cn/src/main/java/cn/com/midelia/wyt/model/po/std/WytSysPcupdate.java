/*
 * Client upgrade release record built on Base. It carries a version number, an upgrade path, a
 * type flag and a version type, a description, a force flag, the package name and download
 * location, a relative path, test and stable publish times, a delete time and the target platform.
 * The field initializers run before every constructor body, so a constructor that does not touch
 * type, vtype, forceRestore or platform keeps the defaults given here.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.csm.model.po.Base;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;

import java.sql.Timestamp;

/**PC客户端升级数据
 * 
 *
 */
@SuppressWarnings("rawtypes")
public class WytSysPcupdate extends Base {
	private static final long serialVersionUID = 8774932843257921963L;
	private Integer version; // 版本号
	private String upgradeUrl; //路径 path
	
	/**
	 * Defaults to true; the constructors that take a Boolean type overwrite it.
	 */
	private boolean type=true;
	/**
	 * Each instance starts with whatever VersionType.getBeta() returns at construction.
	 */
	private VersionType vtype = VersionType.getBeta();
	private String descn;
	private boolean forceRestore = false;
	
	private String packageName; //客户端安装包压缩包名称
	private String downloadUrl; //客户端安装包下载路径
	private String relativePath;
	/**
	 * The publish and delete timestamps have no defaults and stay null until set.
	 */
	private Timestamp pubTestDate;
	private Timestamp pubStableDate;
	private Timestamp deleteDate;
	private Platform platform = Platform.getPC();//客户端支持的平台
	
	
	public Timestamp getPubTestDate() {
		return pubTestDate;
	}

	public void setPubTestDate(Timestamp pubTestDate) {
		this.pubTestDate = pubTestDate;
	}

	public Timestamp getPubStableDate() {
		return pubStableDate;
	}

	public void setPubStableDate(Timestamp pubStableDate) {
		this.pubStableDate = pubStableDate;
	}

	public Timestamp getDeleteDate() {
		return deleteDate;
	}

	public void setDeleteDate(Timestamp deleteDate) {
		this.deleteDate = deleteDate;
	}

	public WytSysPcupdate() {
		super();
	}
	
	/**
	 * Without an explicit super call this still runs Base's no-argument constructor, just like the
	 * forms that call super().
	 */
	public WytSysPcupdate(Integer version,Boolean type) {
		this.version = version;
		// Unboxing a null Boolean here throws NullPointerException, and the same holds for the
		// three-argument form.
		this.type=type;
	}
	
	public WytSysPcupdate(Integer version,String upgradeUrl, Boolean type) {
		super();
		this.version = version;
		this.upgradeUrl = upgradeUrl;
		this.type=type;
	}
	/**
	 * The id goes through the inherited setter after super(); version stays null and type stays
	 * true.
	 */
	public WytSysPcupdate(Integer id,String packageName, String downloadUrl,String relativePath) {
		super();
		this.setId(id);
		this.packageName=packageName;
		this.downloadUrl=downloadUrl;
		this.relativePath=relativePath;
	}

	/**
	 * The id and deleted flag go to the Base constructor only, and every field declared here keeps
	 * its default.
	 */
	public WytSysPcupdate(Integer id, boolean deleted) {
		super(id, deleted);
	}

	public WytSysPcupdate(Integer id) {
		super(id);
	}

	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public String getUpgradeUrl() {
		return upgradeUrl;
	}
	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String getRelativePath() {
		return relativePath;
	}
	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	public boolean isType() {
		return type;
	}

	public void setType(boolean type) {
		this.type = type;
	}
	public VersionType getVtype() {
		return vtype;
	}

	public void setVtype(VersionType vtype) {
		this.vtype = vtype;
	}


	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public boolean isForceRestore() {
		return forceRestore;
	}

	public void setForceRestore(boolean forceRestore) {
		this.forceRestore = forceRestore;
	}

	public Platform getPlatform() {
		return platform;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}
}
