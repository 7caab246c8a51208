/*
 * Extends WytRule with a start and an end number as Long, so a range rule carries the inherited id
 * and ruleName plus its two bounds; no ordering between the bounds is enforced here.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 号码段规则
 */
public class WytRuleRange extends WytRule {

	private static final long serialVersionUID = 1108038050663971335L;

	/**
	 * Long rather than Integer, so bounds beyond 2147483647 fit; both start null.
	 */
	private Long startNumber;
	private Long endNumber;

	public WytRuleRange() {
	}

	public Long getStartNumber() {
		return startNumber;
	}

	public void setStartNumber(Long startNumber) {
		this.startNumber = startNumber;
	}

	public Long getEndNumber() {
		return endNumber;
	}

	public void setEndNumber(Long endNumber) {
		this.endNumber = endNumber;
	}
}
