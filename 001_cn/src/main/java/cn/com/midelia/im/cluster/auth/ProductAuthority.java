/*
 * Holds one product's licence data as a serializable bean shared through the cluster: registration
 * and machine codes, user and server limits, client versions, rights lists and a validity window
 * in epoch milliseconds. canUse decides from startDate and expiredDate alone whether the licence
 * is usable now. expiredInfo builds a display text on top of that result.
 */
package cn.com.midelia.im.cluster.auth;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductAuthority implements Serializable {
	private static final long serialVersionUID = 8146978745173099344L;
	private String machineCode;// 服务器编码;
	private String regDisterCode;// 注册码
	/**
	 * Stored only; neither canUse nor expiredInfo reads this flag.
	 */
	private boolean regCodeValid;// 注册码是否有效

	private long maxUserCount = 0;// 最大在线用户数
	private long maxServerCount = 0;// 最大在线服务器数量

	private String androidVersion;
	private String iphoneVersion;

	public long getMaxUserCount() {
		return maxUserCount;
	}

	public void setMaxUserCount(long maxUserCount) {
		this.maxUserCount = maxUserCount;
	}

	public long getMaxServerCount() {
		return maxServerCount;
	}

	public void setMaxServerCount(long maxServerCount) {
		this.maxServerCount = maxServerCount;
	}

	private String webVersion;

	/**
	 * Epoch milliseconds; -1 in both means no window was set, which canUse treats as unusable.
	 */
	private long startDate = -1;
	private long expiredDate = -1;

	private String info;

	private boolean sallow = true; // 针对产品,是否有使用权限
	private boolean callow = true; // 针对租户,是否有使用权限
	// 应用授权信息begin
	// 应用授权码
	private String appLicence;

	private List<String> srights;// 针对产品的权限
	private List<String> crights;// 针对应用的权限
	private String encryptRights;

	// 应用授权信息end

	public String getAppLicence() {
		return appLicence;
	}

	public void setAppLicence(String appLicence) {
		this.appLicence = appLicence;
	}

	public boolean isSallow() {
		return sallow;
	}

	public void setSallow(boolean sallow) {
		this.sallow = sallow;
	}

	public boolean isCallow() {
		return callow;
	}

	public void setCallow(boolean callow) {
		this.callow = callow;
	}

	public List<String> getCrights() {
		return crights;
	}

	public void setCrights(List<String> crights) {
		this.crights = crights;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(long expiredDate) {
		this.expiredDate = expiredDate;
	}

	public List<String> getSrights() {
		return srights;
	}

	public void setSrights(List<String> srights) {
		this.srights = srights;
	}

	public String getEncryptRights() {
		return encryptRights;
	}

	public void setEncryptRights(String encryptRights) {
		this.encryptRights = encryptRights;
	}

	public String getMachineCode() {
		return machineCode;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	/**
	 * Usable only when a window is set and now is strictly after startDate; when expiredDate is
	 * positive, now must also be strictly before it. With start 1000 and expiry 2000 this gives
	 * true at 1500 and false at 2000, while start -1 with expiry 0 is usable at any later time
	 * with no end.
	 */
	public boolean canUse() {
		if (expiredDate == -1 && startDate == -1) {
			return false;
		} else {
			long c = System.currentTimeMillis();
			if (expiredDate > 0) {
				if (c > startDate && c < expiredDate)
					return true;
				else
					return false;
			} else {
				return c > startDate;
			}
		}
	}

	/**
	 * 返回授权有效期说明
	 */
	public String expiredInfo() {
		// A non-empty info text overrides the derived text. Otherwise a bounded window is shown as
		// two yyyy-MM-dd dates in the default time zone joined by " 至 ", and an open window as
		// "无限期".
		if (this.canUse()) {
			if (info != null && !info.equals("")) {
				return info;
			}
			if (expiredDate > 0) {
				return new SimpleDateFormat("yyyy-MM-dd").format(new Date(startDate)) + " 至 "
						+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiredDate));
			} else {
				return "无限期";
			}
		} else {
			// Any unusable licence, including one with no window set, gets this fixed text.
			return "Register Code Invalid!!";
		}
	}

	public String getRegDisterCode() {
		return regDisterCode;
	}

	public void setRegDisterCode(String regDisterCode) {
		this.regDisterCode = regDisterCode;
	}

	public boolean isRegCodeValid() {
		return regCodeValid;
	}

	public void setRegCodeValid(boolean regCodeValid) {
		this.regCodeValid = regCodeValid;
	}

	public String getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public String getIphoneVersion() {
		return iphoneVersion;
	}

	public void setIphoneVersion(String iphoneVersion) {
		this.iphoneVersion = iphoneVersion;
	}

	public String getWebVersion() {
		return webVersion;
	}

	public void setWebVersion(String webVersion) {
		this.webVersion = webVersion;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
