/*
 * Mutable holder for one outgoing system message or announcement. It groups who sends and receives
 * it, its text, how a popup window is placed and timed, and the dates between which it applies.
 * All fields pass through unchecked.
 */
package cn.com.midelia.im.sdk.service.msg.entity;

/**
 * 系统消息/企业公告;receivers为逗号分隔的登录名,日期格式yyyy-MM-dd
 */
public class SysMessage {

	private String sender;
	/**
	 * receivers is a single String rather than an array, so several names are joined by commas
	 * before calling setReceivers.
	 */
	private String receivers;
	private String title;
	private String content;
	private String url;
	/**
	 * announceType, annReceiveType and receiveType are bare Integers, and no allowed values are
	 * defined in this class.
	 */
	private Integer announceType;
	private Integer annReceiveType;
	private Integer receiveType;
	private Integer display;
	/**
	 * The popup geometry fields have no units or ranges fixed here, and null means unset rather
	 * than zero.
	 */
	private Integer position;
	private Integer width;
	private Integer height;
	private Integer frequency;
	/**
	 * showDelay and closeDelay are nullable Integers with no unit stated here.
	 */
	private Integer showDelay;
	private Integer closeDelay;
	/**
	 * realTime is a primitive boolean, so unlike the other fields it defaults to false rather than
	 * null.
	 */
	private boolean realTime;
	/**
	 * Both dates are plain strings, and nothing here parses or orders them, so an expiry before
	 * the effective date is not caught.
	 */
	private String effectiveDate;
	private String expiredDate;

	public SysMessage() {
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getReceivers() {
		return receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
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

	public Integer getAnnReceiveType() {
		return annReceiveType;
	}

	public void setAnnReceiveType(Integer annReceiveType) {
		this.annReceiveType = annReceiveType;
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

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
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

	public boolean isRealTime() {
		return realTime;
	}

	public void setRealTime(boolean realTime) {
		this.realTime = realTime;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
}
