/*
 * Holds a payment bank as an id and a bank name, with plain getters and setters; both start null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 支付银行
 */
public class WytPayBank implements Serializable {

	private static final long serialVersionUID = 661128442214231362L;

	private Integer id;
	private String bankName;

	public WytPayBank() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
