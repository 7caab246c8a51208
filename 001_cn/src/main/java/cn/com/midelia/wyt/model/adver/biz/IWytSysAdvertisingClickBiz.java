/*
 * Service contract for clickable adverts. It covers paging adverts per configuration, adding or
 * changing an advert together with its role and role-level targets, deleting, and switching
 * display and activation. Read methods select adverts, their values or their URL by configuration,
 * display flag or a user's role level. Others count displayed adverts and check an advert's dates.
 */
package cn.com.midelia.wyt.model.adver.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;

import java.util.List;

public interface IWytSysAdvertisingClickBiz extends IBaseBiz<WytSysAdvertisingClick,Integer>{

	public void getWytAdvers(String configration,PageResult page);
	public int addAdver(WytSysAdvertisingClick wytSysAdvertisingClick,String chancePer,String vipPer,String[] roleId,String[] roleLeavel);
	
	/**
	 * Unlike addAdver, this takes the start and end times as separate strings, plus an id array
	 * alongside the role and level arrays.
	 */
	public void changeAdver(WytSysAdvertisingClick wytSysAdvertisingClick,String startTime,String overTime,Integer [] ids,String[] roleId,String[] roleLeavel);
	
	public void delAdver( Integer [] adIds);

	public void updateIsDisplay(WytSysAdvertisingClick wytSysAdvertisingClick);
	public List<WytSysAdvertisingClick> getDisplayConfiguration(String configuration,Boolean isEnable);
	public WytSysAdvertisingClick getAdvById(Integer id);
	public void changeActivation(WytSysAdvertisingClick wytSysAdvertisingClick);
	public Boolean checkAdverDate(WytSysAdvertisingClick wytSysAdvertisingClick);
	public List<WytSysAdverValue> getValuesByRole(WytUserRoleLevel wytUserRoleLevel,String configration); 
	public String getAdverUrlByRole(WytUserRoleLevel wytUserRoleLevel,String configuration);
	public List<WytSysAdvertisingClick> getAdverByDisplay(String configuration);
	
	public void updateStatic(Integer id);
	public Long getDisplayCount(String configuration,Boolean display);
	/**
	 * 激活广告(增加广告位上激活广告的数量)
	 * @param ids
	 */
	public void activationAdvers(Integer ... ids);
	/**
	 * 关闭激活广告
	 * @param ids
	 */
	public void activationAdversClose(Integer ... ids);
    
}
