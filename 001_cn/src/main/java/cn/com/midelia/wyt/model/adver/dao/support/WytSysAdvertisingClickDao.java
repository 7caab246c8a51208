/*
 * HQL data access for advertising click records grouped by configuration. The read queries select
 * displayed records for a configuration with today between startTime and overTime, optionally
 * narrowed by the role flag. The writes switch display flags: they either turn off every other
 * record of a configuration or set the flag for a list of ids. Configuration text placed directly
 * in HQL has its quotes doubled, and id lists are parsed as integers first.
 */
package cn.com.midelia.wyt.model.adver.dao.support;

import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdvertisingClickDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAdvertisingClickDao extends BaseDao<WytSysAdvertisingClick, Integer> implements
		IWytSysAdvertisingClickDao {

	/**
	 * Results arrive through pageResult, which listPage fills. A null configuration is matched as
	 * the text "null".
	 */
	public void getWytAdvers(String configuration, PageResult pageResult) {
		// quotes are doubled so the value stays inside the HQL string literal
		String hql = "from WytSysAdvertisingClick wa where wa.wytSysConfigurationUrl.configuration='"
				+ String.valueOf(configuration).replace("'", "''") + "'";

		getCommonDao().listPage(hql, pageResult);
	}

	public Long getDisplayCount(String configuration, Boolean hasRole) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final Timestamp nowDate = DateFormatUtil.convertToTimestamp(new Date(), sdf);
		// Unlike getDisplayConfiguration, this count also requires isStatic=1.
		String hql = "select count(id) from WytSysAdvertisingClick wl where wl.isDisplay=1 and wl.wytSysConfigurationUrl.configuration=? and wl.overTime>=? and wl.startTime<=? and wl.isStatic=1";
		final Object[] params = { configuration, nowDate, nowDate };
		// A null hasRole leaves the role flag unfiltered, true adds hasRole=1 and false adds
		// hasRole=0. The flag is written as a literal, so params keeps its three values.
		if (hasRole != null) {
			Integer has = hasRole ? 1 : 0;
			hql += " and wl.hasRole=" + has;
		}
		return (Long) getCommonDao().uniqueResult(hql, params);
	}

	public List<WytSysAdvertisingClick> getAdverByDisplayAndRole(String config) {
		String hql = "from WytSysAdvertisingClick wl where wl.isDisplay=1 and wl.hasRole=0 and wl.wytSysConfigurationUrl.configuration=?";
		final Object[] params = { config };
		return getCommonDao().find(hql, params);
	}

	/**
	 * Turns isDisplay off for every other record that shares this record's configuration, and
	 * leaves the given record as it is. A configuration a'b is written as 'a''b'. The record must
	 * carry a configuration URL.
	 */
	public void updateIsDisplay(WytSysAdvertisingClick wytSysAdvertisingClick) {
		// quotes are doubled so the value stays inside the HQL string literal
		String hql = "update WytSysAdvertisingClick wl set wl.isDisplay=0 where wl.id<>"
				+ wytSysAdvertisingClick.getId() + " and wl.wytSysConfigurationUrl.configuration='"
				+ String.valueOf(wytSysAdvertisingClick.getWytSysConfigurationUrl().getConfiguration()).replace("'", "''")
				+ "'";
		getCommonDao().executeUpdate(hql);
	}

	public List<WytSysAdvertisingClick> getDisplayConfiguration(String configuration, Boolean hasRole) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final Timestamp nowDate = DateFormatUtil.convertToTimestamp(new Date(), sdf);
		String hql = "from WytSysAdvertisingClick wl where wl.isDisplay=1 and wl.wytSysConfigurationUrl.configuration=? and wl.overTime>=? and wl.startTime<=?";
		final Object[] params = { configuration, nowDate, nowDate };
		if (hasRole != null) {
			Integer has = hasRole ? 1 : 0;
			hql += " and wl.hasRole=" + has;
		}
		return getCommonDao().find(hql, params);
	}

	@Override
	protected Class<WytSysAdvertisingClick> getEntityClass() {
		return WytSysAdvertisingClick.class;
	}

	public void activationAdvers(String param, Boolean activation) {
		// A true activation sets isDisplay=1 and false sets 0. A null activation fails on
		// unboxing.
		String hql = "update WytSysAdvertisingClick wc set wc.isDisplay=" + (activation?1:0) + " where wc.id in(" + toIdList(param) + ")";
		getCommonDao().executeUpdate(hql);
	}

	private static String toIdList(String param) {
		StringBuilder idList = new StringBuilder();
		for (String id : String.valueOf(param).split(",")) {
			if (idList.length() > 0) {
				idList.append(",");
			}
			idList.append(Integer.parseInt(id.trim()));
		}
		return idList.toString();
	}
}
