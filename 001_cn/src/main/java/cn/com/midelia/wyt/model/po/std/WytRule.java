/*
 * Holds a rule as an id and a name with plain getters and setters; WytRuleRange extends it and
 * inherits both fields.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 规则
 */
public class WytRule implements Serializable {

	private static final long serialVersionUID = 486031520626319985L;

	private Integer id;
	private String ruleName;

	public WytRule() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
}
