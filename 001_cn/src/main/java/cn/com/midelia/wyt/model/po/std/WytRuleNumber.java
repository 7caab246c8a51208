/*
 * A rule that matches calls on one number placed at a given position in either the called or the
 * calling number. numberType chooses which side is checked, and ruleNumberSite gives the
 * zero-based position. ruleNumber has no default and stays null until it is set.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 通过一个号码串来控制
 *
 */
public class WytRuleNumber 
						extends WytRule {

	private static final long serialVersionUID = 1L;
	
	/*
	 * numberType 号码匹配的类型：被叫与主叫
	 * false -> 被叫 (默认)
	 * true -> 主叫
	 */
	private boolean numberType = false;

	/*
	 * 规则所对应的号码
	 */
	private Integer ruleNumber;

	/*
	 * 该号码在 被叫/主叫 号码中的位置，以 0 为起始
	 */
	private Integer ruleNumberSite = 0;

	public boolean isNumberType() {
		return numberType;
	}

	public void setNumberType(boolean numberType) {
		this.numberType = numberType;
	}

	public Integer getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(Integer ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	public Integer getRuleNumberSite() {
		return ruleNumberSite;
	}

	public void setRuleNumberSite(Integer ruleNumberSite) {
		this.ruleNumberSite = ruleNumberSite;
	}


}
