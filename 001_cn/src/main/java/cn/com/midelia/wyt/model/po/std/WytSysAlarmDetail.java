/*
 * Records one occurrence of an alarm: a reference to the owning WytSysAlarm, the time as a
 * java.sql.Timestamp, and text for the content and the reason.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 报警明细
 */
public class WytSysAlarmDetail implements Serializable {

	private static final long serialVersionUID = 1029917899107175786L;

	private Integer id;
	private WytSysAlarm alarm;
	private Timestamp alarmTime;
	private String content;
	private String reason;

	public WytSysAlarmDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytSysAlarm getAlarm() {
		return alarm;
	}

	public void setAlarm(WytSysAlarm alarm) {
		this.alarm = alarm;
	}

	/**
	 * Returns the stored Timestamp object itself, so a change made through the returned value also
	 * shows up in this record.
	 */
	public Timestamp getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(Timestamp alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
