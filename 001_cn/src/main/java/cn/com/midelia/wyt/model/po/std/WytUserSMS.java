/*
 * Serializable record of one text message: sender id and name, receiver id, content, status, two
 * message ids as strings, and the send time. Status and send time get defaults at construction;
 * everything else starts null and is filled by setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户短信记录
 */
public class WytUserSMS implements Serializable {

	private static final long serialVersionUID = 269997395487972665L;

	private Integer id;
	private Integer sender;
	/**
	 * Stored as its own text next to the sender id; nothing here derives one from the other.
	 */
	private String senderName;
	private Integer receiver;
	private String content;
	/**
	 * Starts at 0 on each new record until setStatus changes it.
	 */
	private Integer status = 0;
	private String sendSMSId;
	private String receSMSId;
	/**
	 * Each instance stamps the clock when it is constructed, so a record built now and saved later
	 * keeps the earlier time unless setSendSMSTime replaces it.
	 */
	private Timestamp sendSMSTime = new Timestamp(System.currentTimeMillis());

	public WytUserSMS() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSender() {
		return sender;
	}

	public void setSender(Integer sender) {
		this.sender = sender;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public Integer getReceiver() {
		return receiver;
	}

	public void setReceiver(Integer receiver) {
		this.receiver = receiver;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getSendSMSId() {
		return sendSMSId;
	}

	public void setSendSMSId(String sendSMSId) {
		this.sendSMSId = sendSMSId;
	}

	public String getReceSMSId() {
		return receSMSId;
	}

	public void setReceSMSId(String receSMSId) {
		this.receSMSId = receSMSId;
	}

	public Timestamp getSendSMSTime() {
		return sendSMSTime;
	}

	public void setSendSMSTime(Timestamp sendSMSTime) {
		this.sendSMSTime = sendSMSTime;
	}
}
