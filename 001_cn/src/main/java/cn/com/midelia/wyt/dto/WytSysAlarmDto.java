/*
 * Carries one alarm setting between layers: an alarm type id, the reminder text, and two counts,
 * triggerCount and triggerInterval. Every field is a nullable wrapper, so an unset value reads
 * back as null rather than zero.
 */
package cn.com.midelia.wyt.dto;

public class WytSysAlarmDto {
	private Integer alarmTypeId;
	private String reminds;
	private Integer triggerCount;
	private Integer triggerInterval;
	public Integer getAlarmTypeId() {
		return alarmTypeId;
	}
	public void setAlarmTypeId(Integer alarmTypeId) {
		this.alarmTypeId = alarmTypeId;
	}
	public String getReminds() {
		return reminds;
	}
	public void setReminds(String reminds) {
		this.reminds = reminds;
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
