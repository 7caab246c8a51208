/*
 * Holds only the id of a mobile notice, with a getter and setter; no other notice data is kept in
 * this class.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 手机通知，经 WytMobileNoticeReceiver 发给用户
 */
public class WytMobileNotice implements Serializable {

	private static final long serialVersionUID = 86232128359190954L;

	private Integer id;

	public WytMobileNotice() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
