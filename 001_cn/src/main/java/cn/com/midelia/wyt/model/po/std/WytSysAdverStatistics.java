/*
 * One statistics record for an advertisement value, holding what was counted, when it happened and
 * the statistics type.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.WytSysAdverStatisticsType;

import java.io.Serializable;
import java.util.Date;

/**
 * 广告统计
 * 
 */

public class WytSysAdverStatistics implements Serializable {

	private static final long serialVersionUID = 2132364436593032560L;
	
	private Integer id;
	
	private WytSysAdverValue wytSysAdverValue;
	
	/**
	 * java.util.Date is mutable, and the getter returns the stored instance itself.
	 */
	private Date adverTime;
	
	/**
	 * Defaults to the type returned by WytSysAdverStatisticsType.getForClick(), so a record whose
	 * type is never set keeps that type.
	 */
	private WytSysAdverStatisticsType statisticsType = WytSysAdverStatisticsType.getForClick();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytSysAdverValue getWytSysAdverValue() {
		return wytSysAdverValue;
	}

	public void setWytSysAdverValue(WytSysAdverValue wytSysAdverValue) {
		this.wytSysAdverValue = wytSysAdverValue;
	}

	public Date getAdverTime() {
		return adverTime;
	}

	public void setAdverTime(Date adverTime) {
		this.adverTime = adverTime;
	}

	/**
	 * @return the statisticsType
	 */
	public WytSysAdverStatisticsType getStatisticsType() {
		return statisticsType;
	}

	/**
	 * @param statisticsType the statisticsType to set
	 */
	public void setStatisticsType(WytSysAdverStatisticsType statisticsType) {
		this.statisticsType = statisticsType;
	}

	
}
