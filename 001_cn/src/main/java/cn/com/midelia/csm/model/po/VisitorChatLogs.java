/*
 * One chat line between a visitor and a service: the Visitor, the logon and service ids, a sender
 * id, the text, the send time and its font style.
 */
package cn.com.midelia.csm.model.po;

import java.sql.Timestamp;

/**
 * 访客与客服的聊天记录
 */
public class VisitorChatLogs extends Base {

	private static final long serialVersionUID = 468557006662862232L;

	private Visitor visitor;
	/**
	 * Held as a bare Integer, unlike visitor, which is a full Visitor reference, so loading the
	 * logon takes a separate lookup.
	 */
	private Integer visitorLogonId;
	private Integer serviceId;
	private Integer sender;
	private String content;
	private Timestamp sendTime;
	/**
	 * size, fontName and color are null until set, so readers of a line must allow for a missing
	 * font setting.
	 */
	private Integer size;
	private String fontName;
	private String color;
	/**
	 * The style flags are boxed Booleans that start false, so an unset style reads as plain text.
	 * A setter may still store null, and the getter then returns null, which fails if unboxed into
	 * a boolean.
	 */
	private Boolean bold = false;
	private Boolean italic = false;
	private Boolean underline = false;

	public VisitorChatLogs() {
	}

	public Visitor getVisitor() {
		return visitor;
	}

	public void setVisitor(Visitor visitor) {
		this.visitor = visitor;
	}

	public Integer getVisitorLogonId() {
		return visitorLogonId;
	}

	public void setVisitorLogonId(Integer visitorLogonId) {
		this.visitorLogonId = visitorLogonId;
	}

	public Integer getServiceId() {
		return serviceId;
	}

	public void setServiceId(Integer serviceId) {
		this.serviceId = serviceId;
	}

	public Integer getSender() {
		return sender;
	}

	public void setSender(Integer sender) {
		this.sender = sender;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Timestamp getSendTime() {
		return sendTime;
	}

	public void setSendTime(Timestamp sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Boolean getBold() {
		return bold;
	}

	public void setBold(Boolean bold) {
		this.bold = bold;
	}

	public Boolean getItalic() {
		return italic;
	}

	public void setItalic(Boolean italic) {
		this.italic = italic;
	}

	public Boolean getUnderline() {
		return underline;
	}

	public void setUnderline(Boolean underline) {
		this.underline = underline;
	}
}
