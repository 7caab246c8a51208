/*
 * Describes an address range for a P2P server and keeps numeric forms of both ends in step with
 * the text. setBeginSection and setEndSection each run the text through ipv4Value and ipv6Tail and
 * store the results in the l_ and i_ fields. Null or unparseable text gives 0. The numeric setters
 * bypass parsing, so calling one after the string setter replaces the derived value.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * P2P 服务器的路由：一个 IP 段及其优先级，id 与 WytSysP2PConfiguration 相同。<br>
 * 段的起止地址以数值保存（l_ 为 IPv4 地址的整数值，i_ 为 IPv6 地址的末 32 位，IPv4 时为 0），便于在查询中比较。
 */
public class WytSysP2PConfigurationRoute implements Serializable {

	private static final long serialVersionUID = 569154917329870352L;

	private Integer id;

	private String beginSection;

	private String endSection;

	private Long l_BeginSection = 0L;

	private Integer i_BeginSection = 0;

	private Long l_EndSection = 0L;

	private Integer i_EndSection = 0;

	private Integer priority = 0;

	public WytSysP2PConfigurationRoute() {
	}

	/**
	 * IPv4 地址的整数值；不是 IPv4 地址时为 0
	 */
	private static long ipv4Value(String ip) {
		if (ip == null)
			return 0;
		String[] parts = ip.trim().split("\\.");
		if (parts.length != 4)
			return 0;
		long v = 0;
		try {
			for (String p : parts) {
				int b = Integer.parseInt(p);
				if (b < 0 || b > 255)
					return 0;
				v = (v << 8) | b;
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return v;
	}

	/**
	 * IPv6 地址末两段的值；不是 IPv6 地址时为 0
	 */
	private static int ipv6Tail(String ip) {
		// Text without a colon returns 0 at once, so an IPv4 address never gets a tail value.
		if (ip == null || ip.indexOf(':') == -1)
			return 0;
		// The -1 limit keeps empty parts, so ::1 splits into three parts whose last two are empty
		// and 1, giving 1; fe80::1:2 gives (1<<16)|2 = 65538.
		String[] parts = ip.trim().split(":", -1);
		int v = 0;
		try {
			for (int i = Math.max(0, parts.length - 2); i < parts.length; i++)
				v = (v << 16) | (parts[i].length() == 0 ? 0 : Integer.parseInt(parts[i], 16));
		} catch (NumberFormatException e) {
			return 0;
		}
		return v;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBeginSection() {
		return beginSection;
	}

	public void setBeginSection(String beginSection) {
		this.beginSection = beginSection;
		// Both numeric forms are recomputed from the new text, and at most one of them is nonzero,
		// because any text with a colon fails the IPv4 parse.
		this.l_BeginSection = ipv4Value(beginSection);
		this.i_BeginSection = ipv6Tail(beginSection);
	}

	public String getEndSection() {
		return endSection;
	}

	public void setEndSection(String endSection) {
		this.endSection = endSection;
		this.l_EndSection = ipv4Value(endSection);
		this.i_EndSection = ipv6Tail(endSection);
	}

	public Long getL_BeginSection() {
		return l_BeginSection;
	}

	public void setL_BeginSection(Long l_BeginSection) {
		this.l_BeginSection = l_BeginSection;
	}

	public Integer getI_BeginSection() {
		return i_BeginSection;
	}

	public void setI_BeginSection(Integer i_BeginSection) {
		this.i_BeginSection = i_BeginSection;
	}

	public Long getL_EndSection() {
		return l_EndSection;
	}

	public void setL_EndSection(Long l_EndSection) {
		this.l_EndSection = l_EndSection;
	}

	public Integer getI_EndSection() {
		return i_EndSection;
	}

	public void setI_EndSection(Integer i_EndSection) {
		this.i_EndSection = i_EndSection;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}
}
