/*
 * Holds one corp announcement as a plain bean: its id, title, content and address, its announce
 * and receive types, how and where it is displayed, a window size and two delays. It has no logic
 * and does not implement Serializable. Every field is an Integer or a String, so each reads null
 * until its setter is called.
 */
package cn.com.midelia.im.embedded.service.corp.entity;

/**
 * 企业公告信息
 */
public class CorpAnnounceInfo {

	private Integer id;
	private String title;
	private String content;
	private String url;
	private Integer announceType;
	private Integer receiveType;
	private Integer display;
	private Integer position;
	private Integer width;
	private Integer height;
	/**
	 * The show and close delays are stored as given, with no range check, so zero, negative or
	 * null values pass through unchanged.
	 */
	private Integer showDelay;
	private Integer closeDelay;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getAnnounceType() {
		return announceType;
	}

	public void setAnnounceType(Integer announceType) {
		this.announceType = announceType;
	}

	public Integer getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	public Integer getDisplay() {
		return display;
	}

	public void setDisplay(Integer display) {
		this.display = display;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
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

	public Integer getShowDelay() {
		return showDelay;
	}

	public void setShowDelay(Integer showDelay) {
		this.showDelay = showDelay;
	}

	public Integer getCloseDelay() {
		return closeDelay;
	}

	public void setCloseDelay(Integer closeDelay) {
		this.closeDelay = closeDelay;
	}
}
