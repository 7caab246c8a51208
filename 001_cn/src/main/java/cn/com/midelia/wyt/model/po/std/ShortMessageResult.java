/*
 * Records the outcome of sending a message to one receiver, linked back to its ShortMessage; it is
 * the element type of ShortMessage.getResults, but neither class keeps both sides of that link in
 * step.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 短信对每个接收者的发送结果（表 WYT_ShortMessageResults，SMID 指向短信）
 */
public class ShortMessageResult implements Serializable {

	private static final long serialVersionUID = 359641061396548408L;

	private Long id;
	private ShortMessage shortMessage;
	private String receiver;
	/**
	 * Both success and errorCode start at their defaults, false and 0, so a result that is never
	 * updated reads as failed with code 0.
	 */
	private boolean success;
	private Integer errorCode = 0;
	private String errorMsg;

	public ShortMessageResult() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ShortMessage getShortMessage() {
		return shortMessage;
	}

	public void setShortMessage(ShortMessage shortMessage) {
		this.shortMessage = shortMessage;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
