package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 聊天记录基类：字体样式、发送者、内容与发送时间
 */
public class ChatLogs implements Serializable {

	private static final long serialVersionUID = 914916296797894152L;

	private Long id;
	private WytUser sender = new WytUser();
	private String senderName;
	private String content;
	private Timestamp sendTime;
	private Long sendTimeLong;
	private Integer size;
	private String fontName;
	private String color;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private int contentFormat;
	private boolean isSystem;

	public ChatLogs() {
	}

	public ChatLogs(Integer size, String fontName, String color, boolean bold, boolean italic, boolean underline) {
		this.size = size;
		this.fontName = fontName;
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
	}

	public ChatLogs(Integer size, String fontName, String color, boolean bold, boolean italic, boolean underline, Long id, WytUser sender, String senderName, String content, Timestamp sendTime, Long sendTimeLong) {
		this.size = size;
		this.fontName = fontName;
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.id = id;
		this.sender = sender;
		this.senderName = senderName;
		this.content = content;
		this.sendTime = sendTime;
		this.sendTimeLong = sendTimeLong;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WytUser getSender() {
		return sender;
	}

	public void setSender(WytUser sender) {
		this.sender = sender;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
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

	public Long getSendTimeLong() {
		return sendTimeLong;
	}

	public void setSendTimeLong(Long sendTimeLong) {
		this.sendTimeLong = sendTimeLong;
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

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public int getContentFormat() {
		return contentFormat;
	}

	public void setContentFormat(int contentFormat) {
		this.contentFormat = contentFormat;
	}

	public boolean getIsSystem() {
		return isSystem;
	}

	public void setIsSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}
}
