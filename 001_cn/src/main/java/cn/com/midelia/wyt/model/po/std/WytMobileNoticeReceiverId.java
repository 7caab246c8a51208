/*
 * Composite key of notice plus receiver for a notice-receiver row. Each constructor fills both
 * parts with fresh objects so they are never null after construction.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/*
 * 移动公告中的收件人“联合主键”
 */
public class WytMobileNoticeReceiverId implements Serializable {
	
	private static final long serialVersionUID = -7912889904870650344L;
	
	private WytMobileNotice notice;
	private WytUser receiver;
	
	/**
	 * Creates empty placeholders so that callers can write getNotice().setId(...) and
	 * getReceiver().setId(...) without checking for null.
	 */
	public WytMobileNoticeReceiverId() {
		this.notice = new WytMobileNotice();
		this.receiver = new WytUser();
	}
	
	/**
	 * Builds the key from bare ids by wrapping each id in a new WytMobileNotice or WytUser that
	 * has only its id set.
	 */
	public WytMobileNoticeReceiverId(Integer noticeId, Integer receiverId) {
		this.notice = new WytMobileNotice();
		this.receiver = new WytUser();
		this.notice.setId(noticeId);
		this.receiver.setId(receiverId);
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
