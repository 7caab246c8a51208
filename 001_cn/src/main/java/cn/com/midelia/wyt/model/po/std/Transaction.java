/*
 * Holds a user's scheduled item: its text, a state, a reminder lead in minutes and a repeat mode.
 * Its start time is a "yyyy-MM-dd HH:mm:ss" string, which can be assembled from separate date,
 * hour and minute strings. getTriggerTime parses the start time, moves it to the next occurrence
 * for the repeat mode, then subtracts the reminder to give the time to fire. getDateInt turns the
 * date part of the start time into a yyyyMMdd number.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class Transaction implements Serializable {
	private static final long serialVersionUID = -6603788984488176723L;
	
	private Integer id;
	private WytUser user; 
	private String content; // 内容
	private String createTime; // createTime
	private Long state = 1L;
	private String time; // 时间
	private String hour; // 小时
	private String mul; // 分钟
	private Long remind = 0L; // 提前提醒时间: 0-不提醒，n-提醒n分钟
	private Long repeat = 0L; // 重复方式: 0-不重复，1-每天，2-每周，3-每月，4-每年
	private Date tempDate; // 临时Date
	private Integer dateInt;
	
	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	private String identity;

	public Transaction() {
	}

	public Transaction(WytUser user, String content, String createTime, Long state) {
		super();
		this.user = user;
		this.content = content;
		this.createTime = createTime;
		this.state = state;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		// A blank createTime is assembled from time, hour and mul and cached in the field, so
		// later changes to those three are not reflected. With time "yyyy-MM-dd", hour "09" and
		// mul "05" it becomes "yyyy-MM-dd 09:05:00".
		if (StringUtils.isBlank(createTime)) {
			createTime = time + " " + hour + ":" + mul + ":00";
		}
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMul() {
		return mul;
	}

	public void setMul(String mul) {
		this.mul = mul;
	}


	public Long getRemind() {
		return remind;
	}

	public void setRemind(Long remind) {
		this.remind = remind;
	}

	public Date getTempDate() {
		return tempDate;
	}

	/**
	 * SimpleDateFormat is not thread-safe, so every parse and format on this shared instance
	 * happens inside synchronized (sdf).
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public String getTriggerTime() {
		// A remind of 1 is handled like 0, meaning no lead time.
		Long remind = this.remind.longValue() == 1L ? 0L : this.remind.longValue();
		// With nothing to shift, the stored createTime field is returned as is, without the blank
		// fallback of getCreateTime.
		if (repeat.intValue() == 0 && remind.intValue() == 0) {
			return createTime;
		}
		Date d = null;
		try {
			synchronized (sdf) { d = sdf.parse(createTime); }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		// cd holds the current time. Each case below moves c onto a date near now and pushes it
		// forward one period if that moment has already passed.
		Calendar cd = Calendar.getInstance();
		
		switch (repeat.intValue()){
			case 1: // 每天
				// Daily: keep the time of day but move to today. For example, a start at 08:00
				// checked at 10:00 gives today at 08:00, which is before now, so the result is
				// tomorrow at 08:00.
				c.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE));
				if (c.compareTo(cd) == -1) {
					c.add(Calendar.DATE, 1);
				}
				break;
			case 2: // 每周
				// Weekly: keep the start's weekday and time, place it in the current week, and add
				// a week if that moment has passed.
				int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
				c.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE));
				c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
				if (c.compareTo(cd) == -1) {
					c.add(Calendar.WEEK_OF_MONTH, 1);
				}
				break;
			case 3: // 每月
				// Monthly: keep the start's day of month in the current month. With Calendar's
				// default lenient mode, day 31 in a 30-day month rolls into the 1st of the
				// following month.
				int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
				c.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE));
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				if (c.compareTo(cd) == -1) {
					c.add(Calendar.MONTH, 1);
				}
				break;
			case 4: // 每年
				// Yearly: the same month, day and time in the current year, or in the next year if
				// that moment has passed.
				c.set(Calendar.YEAR, cd.get(Calendar.YEAR));
				if (c.compareTo(cd) == -1) {
					c.add(Calendar.YEAR, 1);
				}
				break;
		}
		// Subtract the lead time: an occurrence at 09:00 with remind 15 triggers at 08:45. With
		// repeat 0 the switch matches no case, so only this shift applies.
		c.add(Calendar.MINUTE, -remind.intValue());
		synchronized (sdf) { return sdf.format(c.getTime()); }
	}
	
	public void setTempDate(Date tempDate) {
		this.tempDate = tempDate;
	}

	public Long getRepeat() {
		return repeat;
	}

	public void setRepeat(Long repeat) {
		this.repeat = repeat;
	}

	public Integer getDateInt() {
		if (dateInt == null || dateInt == 0) {
			// Derived from the first ten characters of createTime, "yyyy-MM-dd", with the dashes
			// removed, giving a yyyyMMdd number. A stored dateInt of 0 is treated like null.
			return Integer.parseInt(createTime.substring(0, 10).replace("-", ""));
		} else {
			return dateInt;
		}
	}

	public void setDateInt(Integer dateInt) {
		this.dateInt = dateInt;
	}

}
