/*
 * Mutable bean for the details of a corporate product upgrade: licensing limits, expiry and the
 * version in use. Each field has a plain getter and setter with no checks, so any value, including
 * null, passes through.
 */
package cn.com.midelia.im.embedded.web.vo;

/**
 * 企业产品升级VO
 */
public class CorpUpgradeVO
{
	/**
	 * 机器码
	 */
	private String machineCode;

	/**
	 * 最大用户数
	 */
	private Integer maxUserCount;

	/**
	 * 授权过期时间
	 */
	private String expiredDate;

	/**
	 * 当前版本号
	 */
	private String version;

	public String getMachineCode()
	{
		return machineCode;
	}

	public void setMachineCode(String machineCode)
	{
		this.machineCode = machineCode;
	}

	public Integer getMaxUserCount()
	{
		return maxUserCount;
	}

	public void setMaxUserCount(Integer maxUserCount)
	{
		this.maxUserCount = maxUserCount;
	}

	public String getExpiredDate()
	{
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate)
	{
		this.expiredDate = expiredDate;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
}
