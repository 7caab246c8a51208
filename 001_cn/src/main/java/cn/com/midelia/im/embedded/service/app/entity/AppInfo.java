/*
 * Holds one corp application's settings: its id, display name and place, two images, its platform
 * and way of opening, its address, a pick-all flag, a window size, and the role ids and role names
 * it is tied to. It is a plain bean with no logic that does not implement Serializable. Every
 * getter returns the stored field as is, and the two arrays are handed in and out without copying.
 */
package cn.com.midelia.im.embedded.service.app.entity;

/**
 * 企业应用信息
 */
public class AppInfo {

	private Integer id;
	private String appViewName;
	private Integer appViewSite;
	private String image;
	private String smallImage;
	private Integer appPlatform;
	private Integer appOpenWay;
	private String appUrl;
	/**
	 * A primitive boolean, so it reads false until it is set, while the Integer fields read null.
	 */
	private boolean appAllPick;
	private Integer width;
	private Integer height;
	/**
	 * Role ids and roleNames are two separate arrays; nothing here keeps them the same length or
	 * in matching order.
	 */
	private Integer[] roles;
	private String[] roleNames;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAppViewName() {
		return appViewName;
	}

	public void setAppViewName(String appViewName) {
		this.appViewName = appViewName;
	}

	public Integer getAppViewSite() {
		return appViewSite;
	}

	public void setAppViewSite(Integer appViewSite) {
		this.appViewSite = appViewSite;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public Integer getAppPlatform() {
		return appPlatform;
	}

	public void setAppPlatform(Integer appPlatform) {
		this.appPlatform = appPlatform;
	}

	public Integer getAppOpenWay() {
		return appOpenWay;
	}

	public void setAppOpenWay(Integer appOpenWay) {
		this.appOpenWay = appOpenWay;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public boolean isAppAllPick() {
		return appAllPick;
	}

	public void setAppAllPick(boolean appAllPick) {
		this.appAllPick = appAllPick;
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

	public Integer[] getRoles() {
		return roles;
	}

	public void setRoles(Integer[] roles) {
		this.roles = roles;
	}

	public String[] getRoleNames() {
		return roleNames;
	}

	public void setRoleNames(String[] roleNames) {
		this.roleNames = roleNames;
	}
}
