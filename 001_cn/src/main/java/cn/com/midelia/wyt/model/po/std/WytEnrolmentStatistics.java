/*
 * Stores one sample of the online enrolment count together with the time it was taken, under its
 * own id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 在线报名系统，在线人数统计数据保存。（WytEnrolmentStatistics）的Hibernate对象映射实体
 */
public class WytEnrolmentStatistics implements Serializable {
	private static final long serialVersionUID = 3147804019076246564L;

	/** id */
	private Integer id;

	/** 当前在线报名人数 */
	private Integer online;

	/** 统计时间 */
	private Date statisticalTime;

	public WytEnrolmentStatistics() {
	}

	/**
	 * Sets only the count and time; id stays null here.
	 */
	public WytEnrolmentStatistics(Integer online, Date statisticalTime) {
		super();
		this.online = online;
		this.statisticalTime = statisticalTime;
	}

	/** id */
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/** 当前在线报名人数 */
	public Integer getOnline() {
		// A null count is replaced by 0 and stored, so this getter never returns null and a later
		// save writes 0 rather than null.
		if (this.online == null) {
			this.online = new Integer(0);
		}
		return this.online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

	/** 统计时间 */
	public Date getStatisticalTime() {
		return this.statisticalTime;
	}

	public void setStatisticalTime(Date statisticalTime) {
		this.statisticalTime = statisticalTime;
	}

}
