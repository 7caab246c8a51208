/*
 * Links one notice to one user who should receive it. The composite-key object in id is stored
 * separately from the notice and receiver fields, and the setters never copy values between the
 * two, so callers must keep them consistent.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 指定通知的接收人
 *
 */
public class WytMobileNoticeReceiver implements Serializable {

	private static final long serialVersionUID = -8478683789114171467L;
	
	//接收人的“联合主键”
	private WytMobileNoticeReceiverId id;
	//所属的通知
	private WytMobileNotice notice;
	//接收人
	private WytUser receiver;
	public WytMobileNoticeReceiverId getId() {
		return id;
	}
	public void setId(WytMobileNoticeReceiverId id) {
		this.id = id;
	}
	
	public WytMobileNotice getNotice() {
		return notice;
	}
	public void setNotice(WytMobileNotice notice) {
		this.notice = notice;
	}
	public WytUser getReceiver() {
		return receiver;
	}
	public void setReceiver(WytUser receiver) {
		this.receiver = receiver;
	}
	
}
