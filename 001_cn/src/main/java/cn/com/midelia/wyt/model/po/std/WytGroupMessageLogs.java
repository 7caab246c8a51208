/*
 * Extends the shared chat log record with the group the message belongs to and a protocolID value.
 * The constructors only pass their arguments up to ChatLogs; the group field is set to an empty
 * instance after the parent constructor runs, and protocolID stays null until its setter is
 * called.
 */
package cn.com.midelia.wyt.model.po.std;

import java.sql.Timestamp;

/**
 * 班级、共同体讨论区消息记录表（WytGroupMessageLogs）的Hibernate对象映射实体
 */
public class WytGroupMessageLogs extends ChatLogs {
	private static final long serialVersionUID = 8657333223372047568L;

	public WytGroupMessageLogs() {
		super();
	}

	public WytGroupMessageLogs(Integer size, String fontName, String color,
			boolean bold, boolean italic, boolean underline, Long id, WytUser sender,
			String senderName, String content, Timestamp sendTime,
			Long sendTimeLong) {
		super(size, fontName, color, bold, italic, underline, id, sender,
				senderName, content, sendTime, sendTimeLong);
	}

	/**
	 * Passes only the six style arguments to the parent constructor; the message fields are left
	 * to the parent's handling.
	 */
	public WytGroupMessageLogs(Integer size, String fontName, String color,
			boolean bold, boolean italic, boolean underline) {
		super(size, fontName, color, bold, italic, underline);
	}
	
	/** 所属班级、园区 */
	private WytGroups group = new WytGroups();
	
	/**
	 * No constructor sets this; it is null until setProtocolID is called.
	 */
	private Integer protocolID;
	
	public Integer getProtocolID() {
		return protocolID;
	}

	public void setProtocolID(Integer protocolID) {
		this.protocolID = protocolID;
	}

	/** 所属班级、园区 */
	public WytGroups getGroup() {
		return this.group;
	}

	public void setGroup(WytGroups group) {
		this.group = group;
	}
}
