/*
 * Serializable alarm group that links the triggering user, an alarm type, the time of the last
 * alarm and a list of alarm details. countAlarm reports how many details the group holds.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 提醒
 *
 */
public class WytSysAlarm implements Serializable {
	private static final long serialVersionUID = 8382162247718350618L;
	private Integer id; //提醒组标识
	private WytUser trigger;
	
	private WytSysAlarmType type;
	private Timestamp lastAlarmTime;//最后Alarm时间
	/**
	 * Starts empty, so countAlarm gives 0 before any details are set. After setDetails(null),
	 * countAlarm throws NullPointerException.
	 */
	private List<WytSysAlarmDetail> details = new ArrayList<WytSysAlarmDetail>();
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public WytUser getTrigger() {
		return trigger;
	}
	public void setTrigger(WytUser trigger) {
		this.trigger = trigger;
	}
	public WytSysAlarmType getType() {
		return type;
	}
	public void setType(WytSysAlarmType type) {
		this.type = type;
	}
	public Timestamp getLastAlarmTime() {
		return lastAlarmTime;
	}
	public void setLastAlarmTime(Timestamp lastAlarmTime) {
		this.lastAlarmTime = lastAlarmTime;
	}
	public List<WytSysAlarmDetail> getDetails() {
		return details;
	}
	public void setDetails(List<WytSysAlarmDetail> details) {
		this.details = details;
	}
	/**
	 * The count is the size of the details list; three details give 3.
	 */
	public int countAlarm (){
		return details.size();
	}
}
