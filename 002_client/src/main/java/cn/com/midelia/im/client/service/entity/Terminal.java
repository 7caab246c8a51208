package cn.com.midelia.im.client.service.entity;

/**
 * 终端信息
 */
public class Terminal {

	/** 终端名称 */
	private String name;

	/** 终端版本 */
	private String version;

	/** 分辨率宽 */
	private Integer ratioW = 0;

	/** 分辨率高 */
	private Integer ratioH = 0;

	/** 操作系统 */
	private String os;

	/** 操作系统版本 */
	private String osv;

	/** 终端IP */
	private String ip;
	
	/** 备注 */
	private String remark;
	
	/**
	 * The no-arg form keeps ratioW and ratioH at 0 and all strings null.
	 */
	public Terminal() {}
	
	/**
	 * Every argument is stored as given, so null ratioW or ratioH here replace the 0 defaults;
	 * remark is not set by this constructor and stays null.
	 */
	public Terminal(String name, String version, Integer ratioW, Integer ratioH, String os, String osv, String ip) {
		this.name = name;
		this.version = version;
		this.ratioW = ratioW;
		this.ratioH = ratioH;
		this.os = os;
		this.osv = osv;
		this.ip = ip;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return the ratioW
	 */
	public Integer getRatioW() {
		return ratioW;
	}

	/**
	 * @return the ratioH
	 */
	public Integer getRatioH() {
		return ratioH;
	}

	/**
	 * @return the os
	 */
	public String getOs() {
		return os;
	}

	/**
	 * @return the osv
	 */
	public String getOsv() {
		return osv;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @param ratioW the ratioW to set
	 */
	public void setRatioW(Integer ratioW) {
		this.ratioW = ratioW;
	}

	/**
	 * @param ratioH the ratioH to set
	 */
	public void setRatioH(Integer ratioH) {
		this.ratioH = ratioH;
	}

	/**
	 * @param os the os to set
	 */
	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * @param osv the osv to set
	 */
	public void setOsv(String osv) {
		this.osv = osv;
	}

	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
