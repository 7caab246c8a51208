/*
 * Serializable holder of one announcement's settings: text and link, display timing and window
 * size, sender and receiver ids, validity dates and the owning corporation. Every field starts at
 * a fixed default until a setter replaces it. The only derived value is isSys, which is computed
 * from corpId.
 */
package cn.com.midelia.im.cluster.dto.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnnouncementDto implements Serializable {

	private static final long serialVersionUID = 5569518250865423215L;

	/**
	 * The boxed id starts at 0 rather than null, so getId returns null only after setId(null).
	 */
	private Integer id = 0;

	private int frequency = 1;

	private int announceType = 0;

	private String title;

	private String url;

	private String content;

	private int display = 1;

	private int showDelay = 0;

	private int closeDelay = 30;

	private int position = 1;

	private int width = 400;

	private int height = 300;

	private int sendID = 0;

	private int receiveType = 2;
	
	/**
	 * Both dates start as null. AnnouncementToUserDto.validate passes each of them to
	 * Calendar.setTime, so they need values before that check runs.
	 */
	private Date expiredDate;
	
	private Date effectiveDate;
	
	private Integer annReceiveType=0;
	
	/**
	 * The default of 0 makes a new announcement count as system-wide in isSys.
	 */
	private Integer corpId = 0;
	
	/**
	 * AnnouncementToUserDto.validate reads this flag and rejects a disabled announcement before it
	 * looks at any date.
	 */
	private boolean enable=true;
	
	private boolean showModal=false;
	
	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public Integer getAnnReceiveType() {
		return annReceiveType;
	}

	public void setAnnReceiveType(Integer annReceiveType) {
		this.annReceiveType = annReceiveType;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Starts as an empty list. The getter returns this same list object, so a caller that adds ids
	 * to it changes this DTO directly.
	 */
	private List<Integer> recesID = new ArrayList<Integer>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getAnnounceType() {
		return announceType;
	}

	public void setAnnounceType(int announceType) {
		this.announceType = announceType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDisplay() {
		return display;
	}

	public void setDisplay(int display) {
		this.display = display;
	}

	public int getShowDelay() {
		return showDelay;
	}

	public void setShowDelay(int showDelay) {
		this.showDelay = showDelay;
	}

	public int getCloseDelay() {
		return closeDelay;
	}

	public void setCloseDelay(int closeDelay) {
		this.closeDelay = closeDelay;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getSendID() {
		return sendID;
	}

	public void setSendID(int sendID) {
		this.sendID = sendID;
	}

	public List<Integer> getRecesID() {
		return recesID;
	}

	public void setRecesID(List<Integer> recesID) {
		this.recesID = recesID;
	}

	public void setReceiveType(int receiveType) {
		this.receiveType = receiveType;
	}

	public int getReceiveType() {
		return receiveType;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}

	/**
	 * A missing or non-positive corpId counts as system-wide: null, 0 or -3 give true, while 7
	 * gives false.
	 */
	public boolean isSys() {
		return (this.getCorpId()==null||this.getCorpId().intValue()<=0)?true:false;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public boolean isShowModal() {
		return showModal;
	}

	public void setShowModal(boolean showModal) {
		this.showModal = showModal;
	}

}
