/*
 * Serializable record of a user's money balance and SMS count, with SMS and phone extension
 * numbers; getters and setters store and return values with no checks or arithmetic.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户账户余额与短信条数
 */
public class WytUserMoney implements Serializable {

	private static final long serialVersionUID = 1086636244901193508L;

	private Integer id;
	private Integer userId;
	/**
	 * Starts at 0 rather than null, so a fresh record reads as an empty balance; setMoney can
	 * still store null.
	 */
	private Double money = 0d;
	/**
	 * Same rule as money: a new record holds 0 until setSmsNumber changes it, and null is still
	 * accepted.
	 */
	private Integer smsNumber = 0;
	private String smsExtensionNumber;
	private String phoneExtensionNumber;

	public WytUserMoney() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Integer getSmsNumber() {
		return smsNumber;
	}

	public void setSmsNumber(Integer smsNumber) {
		this.smsNumber = smsNumber;
	}

	public String getSmsExtensionNumber() {
		return smsExtensionNumber;
	}

	public void setSmsExtensionNumber(String smsExtensionNumber) {
		this.smsExtensionNumber = smsExtensionNumber;
	}

	public String getPhoneExtensionNumber() {
		return phoneExtensionNumber;
	}

	public void setPhoneExtensionNumber(String phoneExtensionNumber) {
		this.phoneExtensionNumber = phoneExtensionNumber;
	}
}
