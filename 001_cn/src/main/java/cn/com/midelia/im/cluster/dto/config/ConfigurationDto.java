/*
 * Holds one system setting for the cluster cache: a name and value pair, plus its type, its
 * description and three flags for which client kinds receive it. The no-argument constructor
 * leaves every field at its default. The two-argument constructor sets only name and value, so
 * type and description stay null and all three flags stay false until they are set.
 */
package cn.com.midelia.im.cluster.dto.config;

import java.io.Serializable;

/**
 * A system setting as the cluster caches it: name, value, type, description and the client kinds (PC, mobile, web) it goes to.
 */
public class ConfigurationDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	private String type;
	private String descn;
	private boolean pc;
	private boolean mobile;
	private boolean web;

	public ConfigurationDto() {
	}

	public ConfigurationDto(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public boolean isPc() {
		return pc;
	}

	public void setPc(boolean pc) {
		this.pc = pc;
	}

	public boolean isMobile() {
		return mobile;
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}

	public boolean isWeb() {
		return web;
	}

	public void setWeb(boolean web) {
		this.web = web;
	}
}
