/*
 * Persistent announcement that converts to and from AnnouncementDto, the form passed around the
 * cluster. The AnnouncementDto constructor first runs the field initializers, then overwrites
 * almost every field from the dto; getAnnouncementDto goes the other way, copying nullable fields
 * only when set so the dto keeps its own values for them. Enum fields travel as ints, read with
 * the parse methods and written back with intValue(). sendType and realTime are not carried in
 * either direction.
 */
package cn.com.midelia.wyt.model.po.base;

import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;
import cn.com.midelia.wyt.model.po.enumtype.DisplayType;
import cn.com.midelia.wyt.model.po.enumtype.FormPosition;

import java.util.Date;
import java.util.UUID;

/**
 * 公告基类，默认值与 AnnouncementDto 一致
 */
public class Announcement extends Base {

	private static final long serialVersionUID = 7613224873450719183L;

	private String title;

	private String url;

	private String content;

	/**
	 * Enum defaults come from the same parse methods used for dto values, so they follow whatever
	 * mapping those methods apply to 0 and 1.
	 */
	private AnnouncementType announceType = AnnouncementType.parseAnnouncementType(0);

	private AnnounceReceiveType annReceiveType = AnnounceReceiveType.parseAnnounceReceiveType(0);

	private DisplayType display = DisplayType.parseDisplayType(1);

	private FormPosition position = FormPosition.parseFormPosition(1);

	/**
	 * Integer fields start with set values, so a new object reports no null for them until one is
	 * assigned.
	 */
	private Integer frequency = 1;

	private Integer showDelay = 0;

	private Integer closeDelay = 30;

	private Integer width = 400;

	private Integer height = 300;

	// 发送者
	private Integer sender = 0;

	/**
	 * Kept as a raw Integer, separate from the annReceiveType enum; both are copied to the dto.
	 */
	private Integer receiveType = 2;

	/**
	 * Has no initial value and is not read or written by either dto conversion.
	 */
	private Integer sendType;

	/**
	 * Like sendType, stays out of the dto conversions.
	 */
	private boolean realTime = false;

	/**
	 * Both dates start null and are copied to and from the dto as they are, null included.
	 */
	private Date effectiveDate;

	private Date expiredDate;

	public Announcement() {
	}

	/**
	 * These constructors only pass through to Base; every announcement field keeps its initial
	 * value.
	 */
	public Announcement(boolean enable) {
		super(enable);
	}

	public Announcement(int zorder) {
		super(zorder);
	}

	public Announcement(Integer id) {
		super(id);
	}

	public Announcement(Integer id, boolean enable) {
		super(id, enable);
	}

	public Announcement(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public Announcement(Integer id, Date createTime, Date lastModify, boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public Announcement(Integer id, UUID uuid, Date createTime, Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	public Announcement(AnnouncementDto dto) {
		// id and enable go to Base; the field initializers have already run when the assignments
		// below overwrite them.
		super(dto.getId(), dto.isEnable());
		this.frequency = dto.getFrequency();
		this.announceType = AnnouncementType.parseAnnouncementType(dto.getAnnounceType());
		this.title = dto.getTitle();
		this.url = dto.getUrl();
		this.content = dto.getContent();
		this.display = DisplayType.parseDisplayType(dto.getDisplay());
		this.showDelay = dto.getShowDelay();
		this.closeDelay = dto.getCloseDelay();
		this.position = FormPosition.parseFormPosition(dto.getPosition());
		this.width = dto.getWidth();
		this.height = dto.getHeight();
		this.sender = dto.getSendID();
		this.receiveType = dto.getReceiveType();
		this.expiredDate = dto.getExpiredDate();
		this.effectiveDate = dto.getEffectiveDate();
		// annReceiveType is the only field guarded here: a null from the dto keeps the default
		// parsed from 0 instead of calling the parser with null.
		if (dto.getAnnReceiveType() != null)
			this.annReceiveType = AnnounceReceiveType.parseAnnounceReceiveType(dto.getAnnReceiveType());
	}

	/**
	 * 转为集群中传递的公告对象
	 */
	public AnnouncementDto getAnnouncementDto() {
		AnnouncementDto dto = new AnnouncementDto();
		dto.setId(getId());
		dto.setEnable(isEnable());
		// Each nullable field is copied only when non-null, so a cleared field leaves the dto's
		// own value in place.
		if (frequency != null)
			dto.setFrequency(frequency);
		if (announceType != null)
			dto.setAnnounceType(announceType.intValue());
		// Text fields are copied even when null.
		dto.setTitle(title);
		dto.setUrl(url);
		dto.setContent(content);
		if (display != null)
			dto.setDisplay(display.intValue());
		if (showDelay != null)
			dto.setShowDelay(showDelay);
		if (closeDelay != null)
			dto.setCloseDelay(closeDelay);
		if (position != null)
			dto.setPosition(position.intValue());
		if (width != null)
			dto.setWidth(width);
		if (height != null)
			dto.setHeight(height);
		if (sender != null)
			dto.setSendID(sender);
		if (receiveType != null)
			dto.setReceiveType(receiveType);
		dto.setExpiredDate(expiredDate);
		dto.setEffectiveDate(effectiveDate);
		if (annReceiveType != null)
			dto.setAnnReceiveType(annReceiveType.intValue());
		return dto;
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

	public AnnouncementType getAnnounceType() {
		return announceType;
	}

	public void setAnnounceType(AnnouncementType announceType) {
		this.announceType = announceType;
	}

	public AnnounceReceiveType getAnnReceiveType() {
		return annReceiveType;
	}

	public void setAnnReceiveType(AnnounceReceiveType annReceiveType) {
		this.annReceiveType = annReceiveType;
	}

	public DisplayType getDisplay() {
		return display;
	}

	public void setDisplay(DisplayType display) {
		this.display = display;
	}

	public FormPosition getPosition() {
		return position;
	}

	public void setPosition(FormPosition position) {
		this.position = position;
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

	public Integer getSender() {
		return sender;
	}

	public void setSender(Integer sender) {
		this.sender = sender;
	}

	public Integer getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	public Integer getSendType() {
		return sendType;
	}

	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}

	public boolean isRealTime() {
		return realTime;
	}

	public void setRealTime(boolean realTime) {
		this.realTime = realTime;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}
}
