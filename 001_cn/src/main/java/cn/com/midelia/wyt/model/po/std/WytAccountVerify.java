/*
 * Holds a verification string for a login name, valid for one day from creation. The one-argument
 * constructor generates both the string and the expiry time, and isValid checks the enabled flag
 * and the expiry against the current clock.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * 账号验证（找回密码等）的验证串，有效期一天
 */
public class WytAccountVerify implements Serializable {

	private static final long serialVersionUID = 501891788244977433L;

	private Integer id;
	private String loginName;
	private String verifyStr;
	private Date effectiveDate;
	private boolean enabled = true;
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long VALID_MILLIS = 24L * 60 * 60 * 1000;

	public WytAccountVerify() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getVerifyStr() {
		return verifyStr;
	}

	public void setVerifyStr(String verifyStr) {
		this.verifyStr = verifyStr;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public WytAccountVerify(String loginName) {
		this.loginName = loginName;
		// A random UUID with its dashes removed, giving 32 hexadecimal characters.
		this.verifyStr = UUID.randomUUID().toString().replace("-", "");
		this.effectiveDate = new Date(System.currentTimeMillis() + VALID_MILLIS);
	}

	/**
	 * 启用且未过期时有效
	 */
	public boolean isValid() {
		// Expiry is strict, so at exactly effectiveDate the record is already invalid; a record
		// built with the no-argument constructor has no effectiveDate and stays invalid until one
		// is set.
		return enabled && effectiveDate != null && effectiveDate.getTime() > System.currentTimeMillis();
	}
}
