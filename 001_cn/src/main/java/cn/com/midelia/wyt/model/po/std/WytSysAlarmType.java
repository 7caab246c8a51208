/*
 * Describes one alarm type by a name and two integer thresholds, stored and returned through plain
 * accessors.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 报警类型
 */
public class WytSysAlarmType implements Serializable {

	private static final long serialVersionUID = 209735981455520256L;

	private Integer id;
	private String name;
	/**
	 * Both thresholds start at 0 instead of null, so a reader always gets a number even if they
	 * were never set; this class gives them no unit.
	 */
	private Integer triggerCount = 0;
	private Integer triggerInterval = 0;

	public WytSysAlarmType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getTriggerCount() {
		return triggerCount;
	}

	public void setTriggerCount(Integer triggerCount) {
		this.triggerCount = triggerCount;
	}

	public Integer getTriggerInterval() {
		return triggerInterval;
	}

	public void setTriggerInterval(Integer triggerInterval) {
		this.triggerInterval = triggerInterval;
	}
}
