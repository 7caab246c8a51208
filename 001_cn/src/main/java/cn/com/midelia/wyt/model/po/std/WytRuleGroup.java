/*
 * Groups rules with the IM numbers and group numbers they apply to, under an id and a name. Each
 * list starts as an empty ArrayList and is returned by reference, not copied. A setter replaces
 * the whole list, and passing null leaves the getter returning null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 规则组
 * 
 *
 */
public class WytRuleGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	
	private String ruleGroupName;
	
	/**
	 * The three lists are initialised at declaration so a new group has empty, non-null
	 * collections before any setter runs.
	 */
	private List<WytRule> ruleList = new ArrayList<WytRule>();
	
	private List<WytIMNumber> numberList = new ArrayList<WytIMNumber>();
	
	private List<WytGroupNumber> groupNumberList = new ArrayList<WytGroupNumber>();
	

	public List<WytGroupNumber> getGroupNumberList() {
		return groupNumberList;
	}

	public void setGroupNumberList(List<WytGroupNumber> groupNumberList) {
		this.groupNumberList = groupNumberList;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRuleGroupName() {
		return ruleGroupName;
	}

	public void setRuleGroupName(String ruleGroupName) {
		this.ruleGroupName = ruleGroupName;
	}

	public List<WytRule> getRuleList() {
		return ruleList;
	}

	public void setRuleList(List<WytRule> ruleList) {
		this.ruleList = ruleList;
	}

	public List<WytIMNumber> getNumberList() {
		return numberList;
	}

	public void setNumberList(List<WytIMNumber> numberList) {
		this.numberList = numberList;
	}
	
	
}
