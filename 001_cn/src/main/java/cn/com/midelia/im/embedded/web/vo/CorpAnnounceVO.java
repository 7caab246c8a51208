/*
 * Request holder for announcement operations. It carries a single id or an idArray for batch work,
 * Integer paging fields, the announcement's type, title, content and url, and receiver selection
 * through receiveType and receivers. It also holds the display window settings (position, width,
 * height, display, closeDelay, showDelay). All Integer fields start null.
 */
package cn.com.midelia.im.embedded.web.vo;

/**
 * 企业公告VO
 */
public class CorpAnnounceVO {

	private Integer id;
	/**
	 * Stored as given and may be null, so batch callers must check it before iterating.
	 */
	private Integer[] idArray;
	private Integer pageNO;
	private Integer pageSize;
	private Integer announceType;
	private Integer type;
	private String title;
	private String content;
	private String url;
	private Integer receiveType;
	/**
	 * A single String; its separator format is not defined or parsed in this class.
	 */
	private String receivers;
	/**
	 * Primitive boolean, so realTime is false unless setRealTime(true) is called.
	 */
	private boolean realTime;
	private Integer position;
	private Integer width;
	private Integer height;
	private Integer display;
	/**
	 * closeDelay and showDelay are Integers that may be null; no unit or range is checked here.
	 */
	private Integer closeDelay;
	private Integer showDelay;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer[] getIdArray() {
		return idArray;
	}

	public void setIdArray(Integer[] idArray) {
		this.idArray = idArray;
	}

	public Integer getPageNO() {
		return pageNO;
	}

	public void setPageNO(Integer pageNO) {
		this.pageNO = pageNO;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getAnnounceType() {
		return announceType;
	}

	public void setAnnounceType(Integer announceType) {
		this.announceType = announceType;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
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

	public Integer getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	public String getReceivers() {
		return receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
	}

	public boolean isRealTime() {
		return realTime;
	}

	public void setRealTime(boolean realTime) {
		this.realTime = realTime;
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

	public Integer getDisplay() {
		return display;
	}

	public void setDisplay(Integer display) {
		this.display = display;
	}

	public Integer getCloseDelay() {
		return closeDelay;
	}

	public void setCloseDelay(Integer closeDelay) {
		this.closeDelay = closeDelay;
	}

	public Integer getShowDelay() {
		return showDelay;
	}

	public void setShowDelay(Integer showDelay) {
		this.showDelay = showDelay;
	}
}
