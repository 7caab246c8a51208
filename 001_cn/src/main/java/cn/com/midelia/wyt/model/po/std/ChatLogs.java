/*
 * Holds one chat message with its font style, sender, send time and text. The text is spread over
 * six fixed fields, data1 to data6, by setContent and joined back by getContent, so callers should
 * go through those two rather than the data setters. Setting the send time also fills sendTimeLong
 * with that day as a yyyyMMdd number, which the long constructor lets an explicit value override.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * 聊天记录基类：字体样式、发送者、内容与发送时间。<br>
 * 内容按每段 1900 字分存在 data1 到 data6 中（与 WytMessage 相同），sendTimeLong 为发送日期的 yyyyMMdd 数值，供按日查询。
 */
public class ChatLogs implements Serializable {

	private static final long serialVersionUID = 914916296797894152L;

	private Long id;
	/**
	 * Starts as an empty WytUser rather than null, so getSender returns an object before any
	 * sender is set; the long constructor can still replace it with null.
	 */
	private WytUser sender = new WytUser();
	private String senderName;
	private Timestamp sendTime;
	/**
	 * Derived in setSendTime as the eight-digit yyyyMMdd number of the send day; it stays null
	 * until a send time or an explicit value is set.
	 */
	private Long sendTimeLong;
	private Integer size;
	private String fontName;
	private String color;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private int contentFormat;
	private boolean isSystem;
	private String data1;
	private String data2;
	private String data3;
	private String data4;
	private String data5;
	private String data6;
	/**
	 * Length of one stored segment; six segments give a content limit of 6 × 1900 = 11400
	 * characters.
	 */
	private static final int SEGMENT_LEN = 1900;

	public ChatLogs() {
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

	public Timestamp getSendTime() {
		return sendTime;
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

	public String getData1() {
		return data1;
	}

	public void setData1(String data1) {
		this.data1 = data1;
	}

	public String getData2() {
		return data2;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public String getData3() {
		return data3;
	}

	public void setData3(String data3) {
		this.data3 = data3;
	}

	public String getData4() {
		return data4;
	}

	public void setData4(String data4) {
		this.data4 = data4;
	}

	public String getData5() {
		return data5;
	}

	public void setData5(String data5) {
		this.data5 = data5;
	}

	public String getData6() {
		return data6;
	}

	public void setData6(String data6) {
		this.data6 = data6;
	}

	public ChatLogs(Integer size, String fontName, String color, boolean bold, boolean italic, boolean underline) {
		this.size = size;
		this.fontName = fontName;
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
	}

	public ChatLogs(Integer size, String fontName, String color, boolean bold, boolean italic, boolean underline,
			Long id, WytUser sender, String senderName, String content, Timestamp sendTime, Long sendTimeLong) {
		this(size, fontName, color, bold, italic, underline);
		this.id = id;
		this.sender = sender;
		this.senderName = senderName;
		setContent(content);
		setSendTime(sendTime);
		// Runs after setSendTime, so a non-null sendTimeLong passed in replaces the value derived
		// from sendTime, while a null argument keeps the derived value.
		if (sendTimeLong != null)
			this.sendTimeLong = sendTimeLong;
	}

	/**
	 * 各段按顺序拼接，跳过空段
	 */
	public String getContent() {
		// Returns an empty string, never null, when all six segments are null, for example after
		// setContent(null) or setContent("").
		StringBuilder sb = new StringBuilder();
		for (String d : new String[] { data1, data2, data3, data4, data5, data6 }) {
			if (d != null)
				sb.append(d);
		}
		return sb.toString();
	}

	/**
	 * 按 1900 字一段分存，最多六段，超出部分不保存
	 */
	public void setContent(String content) {
		String[] d = new String[6];
		// Each pass cuts characters from i*1900 up to min(length, (i+1)*1900); a 4000-character
		// text yields 1900, 1900 and 200 characters in data1 to data3, while a 12000-character
		// text fills all six and drops its last 600 characters.
		for (int i = 0; content != null && i < d.length && i * SEGMENT_LEN < content.length(); i++)
			d[i] = content.substring(i * SEGMENT_LEN, Math.min(content.length(), (i + 1) * SEGMENT_LEN));
		// All six fields are overwritten, so segments left over from a longer earlier content are
		// cleared to null.
		data1 = d[0];
		data2 = d[1];
		data3 = d[2];
		data4 = d[3];
		data5 = d[4];
		data6 = d[5];
	}

	/**
	 * 同时以发送日期（yyyyMMdd）设置 sendTimeLong
	 */
	public void setSendTime(Timestamp sendTime) {
		this.sendTime = sendTime;
		// A null time leaves sendTimeLong unchanged rather than clearing it.
		if (sendTime != null)
			this.sendTimeLong = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(sendTime));
	}

	public boolean getIsSystem() {
		return isSystem;
	}

	public void setIsSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}
}
