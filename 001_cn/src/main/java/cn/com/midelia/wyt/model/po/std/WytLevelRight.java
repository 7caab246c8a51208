/*
 * Describes one right that role levels can use: a name, a command key, a value held as a string
 * together with a valueType string, a description and an enable flag, all reached through plain
 * getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 角色等级可用的权限项
 */
public class WytLevelRight implements Serializable {

	private static final long serialVersionUID = 783980632107430246L;

	private Integer id;
	private String rname;
	private String commandKey;
	/**
	 * Stored as text whatever its kind; valueType sits beside it, and nothing in this class
	 * converts the value or checks it against that type.
	 */
	private String rightValue;
	private String valueType;
	private String descn;
	/**
	 * Primitive, so it can never be null, and true for every new instance until setEnable(false)
	 * is called.
	 */
	private boolean enable = true;

	public WytLevelRight() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public String getCommandKey() {
		return commandKey;
	}

	public void setCommandKey(String commandKey) {
		this.commandKey = commandKey;
	}

	public String getRightValue() {
		return rightValue;
	}

	public void setRightValue(String rightValue) {
		this.rightValue = rightValue;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
