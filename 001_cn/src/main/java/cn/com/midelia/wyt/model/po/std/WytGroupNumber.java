/*
 * Serializable bean for one group number: the number string, a status, a creation time and the
 * WytRuleGroup it belongs to.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 群号码
 */
public class WytGroupNumber implements Serializable {

	private static final long serialVersionUID = 363763032759008147L;

	private Integer id;
	private String number;
	/**
	 * status starts at 0 for both constructors.
	 */
	private Integer status = 0;
	/**
	 * Set to the moment the instance is built, for both constructors. A later setCreateTime
	 * replaces it.
	 */
	private Date createTime = new Date();
	private WytRuleGroup ruleGroup;

	public WytGroupNumber() {
	}

	/**
	 * Leaves id null until it is set.
	 */
	public WytGroupNumber(String number, WytRuleGroup ruleGroup) {
		this.number = number;
		this.ruleGroup = ruleGroup;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public WytRuleGroup getRuleGroup() {
		return ruleGroup;
	}

	public void setRuleGroup(WytRuleGroup ruleGroup) {
		this.ruleGroup = ruleGroup;
	}
}
