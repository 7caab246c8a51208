/*
 * Carries an account top-up: the operator who made it, an amount, a payment type, a remark and the
 * account credited.
 */
package cn.com.midelia.im.client.service.user.entity;

/**
 * 帐户充值
 */
public class UserRecharge {

	private String operator;
	/**
	 * A boxed Double, so it may be null; nothing here checks that it is positive or rounds it.
	 */
	private Double amount;
	private String payment;
	private String remark;
	private String account;

	public UserRecharge() {
	}

	/**
	 * Takes the operator first and the credited account last; both are Strings, so mixing them up
	 * still compiles.
	 */
	public UserRecharge(String operator, Double amount, String payment, String remark, String account) {
		this.operator = operator;
		this.amount = amount;
		this.payment = payment;
		this.remark = remark;
		this.account = account;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
