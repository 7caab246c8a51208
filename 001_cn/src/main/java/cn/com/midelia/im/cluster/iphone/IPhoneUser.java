/*
 * Serializable per-user push settings: device token, push flag, keep time with its millisecond
 * form, last-update time and an hour window. isPushTime checks the current local hour against that
 * window.
 */
package cn.com.midelia.im.cluster.iphone;

import java.io.Serializable;
import java.util.Date;

public class IPhoneUser implements Serializable{

	private static final long serialVersionUID = 2529873429087567512L;

	private Integer usreId;
	
	private boolean isUsePush;
	
	private String deviceToken;
	
	private int pushKeepTime;
	
	private int pushKeepTimeMillisecond;
	
	private long time;
	
	private int startTimeHour;//接收推送消息时间段，开始时间
	
	private int endTimeHour;//接收推送消息时间段，结束时间
	
	public Integer getUsreId() {
		return usreId;
	}

	public void setUsreId(Integer usreId) {
		this.usreId = usreId;
	}

	public boolean isUsePush() {
		return isUsePush;
	}

	public void setUsePush(boolean isUsePush) {
		this.isUsePush = isUsePush;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public int getPushKeepTime() {
		return pushKeepTime;
	}

	public void setPushKeepTime(int pushKeepTime) {
		this.pushKeepTime = pushKeepTime;
		this.pushKeepTimeMillisecond=1000*60*60;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getPushKeepTimeMillisecond() {
		return pushKeepTimeMillisecond;
	}

	public int getStartTimeHour() {
		return startTimeHour;
	}

	public void setStartTimeHour(int startTimeHour) {
		this.startTimeHour = startTimeHour;
	}

	public int getEndTimeHour() {
		return endTimeHour;
	}

	public void setEndTimeHour(int endTimeHour) {
		this.endTimeHour = endTimeHour;
	}
	
	/**
	 * 判断 当前时间是否在允许推送离线时间段
	 */
	public boolean isPushTime(){
		// Date.getHours reads the hour, 0 to 23, in the JVM's default time zone.
		Date current = new Date();
		// When end is after start, the window is a plain inclusive range: start 8 and end 22
		// accept hours 8 through 22.
		if(endTimeHour>startTimeHour){
			if(current.getHours()>=startTimeHour&&current.getHours()<=endTimeHour)
				return true;
		}
		else{
			// Otherwise the window wraps past midnight: start 22 and end 6 accept hours 23 and 3
			// but not 12. Equal bounds, such as the default 0 and 0, accept every hour.
			if(current.getHours()>=startTimeHour||current.getHours()<=endTimeHour)
				return true;
		}
		return false;
	}

}
