/*
 * Chat record that adds a receiver and one deletion flag per side to the inherited ChatLogs
 * fields; both flags start false and canDel reads them relative to the asking user.
 */
package cn.com.midelia.wyt.model.po.std;

import java.sql.Timestamp;

/**
 * 体现与企业相关联的聊天记录
 * 
 */
public class WytChatLogs extends ChatLogs {

	private static final long serialVersionUID = 8080453735019825205L;

	public WytChatLogs() {
	}
	
	/** 接收用户*/
	private WytUser receiver = new WytUser();

	public WytUser getReceiver() {
		return receiver;
	}

	public void setReceiver(WytUser receiver) {
		this.receiver = receiver;
	}
	
	/** 发送方是否已经删除 */
	private Boolean senderDeleted = false;
	/** 接收方是否已经删除 */
	private Boolean receiverDeleted = false;
	
	/** 是否可以删除指定用户的聊天记录 */
	public boolean canDel(Integer uid) {
		// A uid equal to the sender's id gets the receiver's flag, and any other uid gets the
		// sender's; with sender id 5, canDel(5) is true only once receiverDeleted is true. A null
		// uid throws here.
		if(uid.equals(getSender().getId())) {
			return receiverDeleted;
		} else
			return senderDeleted;
	}

	public Boolean getSenderDeleted() {
		return senderDeleted;
	}

	public void setSenderDeleted(Boolean senderDeleted) {
		this.senderDeleted = senderDeleted;
	}

	public Boolean getReceiverDeleted() {
		return receiverDeleted;
	}

	public void setReceiverDeleted(Boolean receiverDeleted) {
		this.receiverDeleted = receiverDeleted;
	}

	/**
	 * Forwards every argument to ChatLogs; the receiver stays the empty default WytUser until set.
	 */
	public WytChatLogs(Integer size, String fontName, String color,
			boolean bold, boolean italic, boolean underline, Long id,
			WytUser sender, String senderName, String content,
			Timestamp sendTime, Long sendTimeLong) {
		super(size, fontName, color, bold, italic, underline, id, sender,
				senderName, content, sendTime, sendTimeLong);
	}

	public WytChatLogs(Integer size, String fontName, String color,
			boolean bold, boolean italic, boolean underline) {
		super(size, fontName, color, bold, italic, underline);
	}
	
}
