/*
 * Serializable bean for one user's note on another user: the composite id, the two WytUser
 * references, and the display name and contact fields. The id and the two user references are set
 * through separate setters, and setting one does not change the others.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户对好友的备注
 */
public class WytUserRemark implements Serializable {

	private static final long serialVersionUID = 329206538911037247L;

	/**
	 * Built eagerly so getId() is non-null on a new object and callers can fill its userId and
	 * otherId in place; setId(null) removes that guarantee.
	 */
	private WytUserRemarkId id = new WytUserRemarkId();
	private WytUser wytUserByUserId;
	private WytUser wytUserByOtherId;
	private String displayName;
	private String tel;
	private String mobile;
	private String email;
	private String info;

	public WytUserRemark() {
	}

	public WytUserRemarkId getId() {
		return id;
	}

	public void setId(WytUserRemarkId id) {
		this.id = id;
	}

	public WytUser getWytUserByUserId() {
		return wytUserByUserId;
	}

	public void setWytUserByUserId(WytUser wytUserByUserId) {
		this.wytUserByUserId = wytUserByUserId;
	}

	public WytUser getWytUserByOtherId() {
		return wytUserByOtherId;
	}

	public void setWytUserByOtherId(WytUser wytUserByOtherId) {
		this.wytUserByOtherId = wytUserByOtherId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
