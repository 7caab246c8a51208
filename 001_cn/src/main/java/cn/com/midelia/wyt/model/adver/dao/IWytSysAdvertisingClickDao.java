/*
 * Declares reads, counts and display-flag updates for advertising click records grouped by
 * configuration string.
 */
package cn.com.midelia.wyt.model.adver.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;

import java.util.List;

public interface IWytSysAdvertisingClickDao extends IBaseDao<WytSysAdvertisingClick, Integer> {
	/**
	 * The result comes back by filling pageResult rather than as a return value.
	 */
	public void getWytAdvers(String configuration, PageResult pageResult);

	public void updateIsDisplay(WytSysAdvertisingClick wytSysAdvertisingClick);

	public List<WytSysAdvertisingClick> getDisplayConfiguration(String configuration, Boolean hasRole);

	public List<WytSysAdvertisingClick> getAdverByDisplayAndRole(String config);

	public Long getDisplayCount(String configuration, Boolean hasRole);
	
	public void activationAdvers(String param, Boolean activation);
}
