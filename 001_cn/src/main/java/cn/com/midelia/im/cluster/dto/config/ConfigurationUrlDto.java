/*
 * Holds one configured address for the cluster cache, named by its configuration key. Besides the
 * address it keeps how the address is visited, its parameters, a save path, the allowed types,
 * several flags, a window size, a description and the client kinds that receive it. Apart from the
 * key, which the one-argument constructor sets, every field starts at its default and is filled in
 * through setters.
 */
package cn.com.midelia.im.cluster.dto.config;

import java.io.Serializable;

/**
 * A configured address as the cluster caches it, keyed by its configuration name.
 */
public class ConfigurationUrlDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String configuration;
	private Integer visitMethod;
	private String url;
	private String parameters;
	private String savePath;
	private String types;
	private boolean allow;
	/**
	 * A plain boolean whose getter is getIsDefault, so it reads false when it is unset.
	 */
	private boolean isDefault;
	/**
	 * Unlike the other flags this one is a Boolean, so it is null until set and getIsEnable can
	 * return null; callers that unbox it must allow for that.
	 */
	private Boolean isEnable;
	/**
	 * Width and height are Integer as well, so they read null until they are set.
	 */
	private Integer width;
	private Integer height;
	private String descn;
	private boolean pc;
	private boolean mobile;
	private boolean web;

	public ConfigurationUrlDto() {
	}

	public ConfigurationUrlDto(String configuration) {
		this.configuration = configuration;
	}

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public Integer getVisitMethod() {
		return visitMethod;
	}

	public void setVisitMethod(Integer visitMethod) {
		this.visitMethod = visitMethod;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public boolean getAllow() {
		return allow;
	}

	public void setAllow(boolean allow) {
		this.allow = allow;
	}

	public boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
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
