/*
 * Serializable per-user count of logins on the current calendar day, with the time of the last
 * increment used to notice a day change.
 */
package cn.com.midelia.im.cluster.cache.user;

import java.io.Serializable;
import java.sql.Date;

public class UserTemporaryData implements Serializable {
	private static final long serialVersionUID = -3595344096080745309L;
	private Integer id;
	private Integer loginFrequencyCurrentDay=0;
	/**上次添加loginFrequencyCurrentDay时间*/
	private Date lastAddLoginFrequencyCurrentDay=new Date(System.currentTimeMillis());
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getLoginFrequencyCurrentDay() {
		return loginFrequencyCurrentDay;
	}
	
	public void setLoginFrequencyCurrentDay(Integer loginFrequencyCurrentDay) {
		this.loginFrequencyCurrentDay = loginFrequencyCurrentDay;
	}
	/**
	 * Compares year, month and day in the default time zone through the Date getters. Example: the
	 * last increment was at 23:59 with a count of 5; a call at 00:01 the next day resets the count
	 * to 1, and a second call that day makes it 2.
	 */
	public void addLoginFrequencyCurrentDay(){
		Date currentDate = new Date(System.currentTimeMillis());
		if (currentDate.getYear()==lastAddLoginFrequencyCurrentDay.getYear()
				&&currentDate.getMonth()==lastAddLoginFrequencyCurrentDay.getMonth()
				&&currentDate.getDate()==lastAddLoginFrequencyCurrentDay.getDate()) {
			loginFrequencyCurrentDay=loginFrequencyCurrentDay+1;	
		}else{//今天第一次登陆
			loginFrequencyCurrentDay=1;
		}
		lastAddLoginFrequencyCurrentDay=currentDate;
	}
	
}
