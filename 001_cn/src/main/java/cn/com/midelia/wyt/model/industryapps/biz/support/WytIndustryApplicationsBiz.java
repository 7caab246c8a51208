/*
 * Service layer for WytIndustryApplications rows: per-user app lists, filtered admin listings, and
 * inserts, updates, deletes and reordering, all through IWytIndustryApplicationsDao. Each per-user
 * read takes the DAO's list and, for apps whose doEvents is 1, attaches the event row stored for
 * that app and user. Methods without their own annotation run in the class-level default
 * transaction. The AppsPosition reads and getByUserId by softwareType suspend any transaction and
 * run without one.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.AppDto;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsEventsDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEventsId;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytIndustryApplicationsBiz extends BaseBiz<WytIndustryApplications, Integer> implements
         IWytIndustryApplicationsBiz {
	
	@Resource
	IWytIndustryApplicationsDao wytIndustryApplicationsDao;
	@Resource
	IWytIndustryApplicationsEventsDao wytIndustryApplicationsEventsDao;
	@Resource
	IWytUserDao wytUserDao;
	
	@Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(
			Integer uid, AppsPosition position) {
		List<WytIndustryApplications> apps = wytIndustryApplicationsDao.getByUserIdByRoleAndCorplevel(uid, position);
		for(WytIndustryApplications app: apps){
			// Only apps with doEvents 1 get the extra lookup, keyed by this app's id and the
			// requesting uid; the same loop recurs in the three methods below.
			if(app.getDoEvents()==1){
				app.setEvents(wytIndustryApplicationsEventsDao.selectPk(new WytIndustryApplicationsEventsId(app.getId(),uid)));
			}
		}
		return apps;
	}

	/**
	 * This overload has no method-level annotation, so it runs inside the class-level transaction,
	 * unlike the other three per-user reads.
	 */
	@Override
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(
			Integer uid, int softwareType) {
		List<WytIndustryApplications> apps = wytIndustryApplicationsDao.getByUserIdByRoleAndCorplevel(uid, softwareType);
		for(WytIndustryApplications app: apps){
			if(app.getDoEvents()==1){
				app.setEvents(wytIndustryApplicationsEventsDao.selectPk(new WytIndustryApplicationsEventsId(app.getId(),uid)));
			}
		}
		return apps;
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytIndustryApplications> getByUserId(Integer uid, int softwareType) {
		List<WytIndustryApplications> apps = wytIndustryApplicationsDao.getByUserId(uid, softwareType);
		for(WytIndustryApplications app: apps){
			if(app.getDoEvents()==1){
				app.setEvents(wytIndustryApplicationsEventsDao.selectPk(new WytIndustryApplicationsEventsId(app.getId(),uid)));
			}
		}
		return apps;
	}
	
	@Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytIndustryApplications> getByUserId(Integer uid, AppsPosition position) {
		List<WytIndustryApplications> apps = wytIndustryApplicationsDao.getByUserId(uid, position);
		for(WytIndustryApplications app: apps){
			if(app.getDoEvents()==1){
				app.setEvents(wytIndustryApplicationsEventsDao.selectPk(new WytIndustryApplicationsEventsId(app.getId(),uid)));
			}
		}
		return apps;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytIndustryApplications wytIndustryApplications) {
		wytIndustryApplicationsDao.insert(wytIndustryApplications);
	}

	@Override
	public void update(WytIndustryApplications wytIndustryApplications) {
		wytIndustryApplicationsDao.update(wytIndustryApplications);
	}

	@Override
	@Transactional(readOnly = true)
	public void listPage(AppDto dto, PageResult pageResult) {
		// The always-true 1=1 lets each optional filter be appended with a leading and; params are
		// added in placeholder order.
		String hql="from WytIndustryApplications where 1=1";
		List<Object> params=new ArrayList<Object>();

		if(dto.getSoftwareType()!=null&&dto.getSoftwareType()>=0){
			hql+=" and softwareType=?";
			params.add(dto.getSoftwareType());
		}
		
		if(dto.getPosition()!=null&&dto.getPosition()>=0){
			hql+=" and position=?";
			params.add(AppsPosition.parseAppsPosition(dto.getPosition()));
		}
		
		if(StringUtils.isNotBlank(dto.getKeywords())){
			// The keyword is added twice because it fills two placeholders; any % or _ in the
			// keyword act as LIKE wildcards.
			hql+=" and (industryName like ? or menuName like ?)";
			params.add("%"+dto.getKeywords()+"%");
			params.add("%"+dto.getKeywords()+"%");
		}
		
		// A negative position skips the position filter and drops rows with position 1. Example:
		// softwareType 2, position -1 and keywords mail bind [2, %mail%, %mail%] and add position
		// != 1 before the order by.
		if(dto.getPosition()!=null&&dto.getPosition()<0){
			hql+=" and position != 1";
		}
		
		hql+=" order by sort desc";
		// Sort-management mode loads every match as a single page sized to the row count; with no
		// matches, the page size and total stay as they were.
		if(dto.isSortMng()){
			List<WytIndustryApplications> apps = wytIndustryApplicationsDao.find(hql, params.toArray());
			if(apps.size()>0 ){
				pageResult.setPageSize(apps.size());
				pageResult.setTotalRecord(apps.size());
			}
			pageResult.setList(apps);
		} else {
			wytIndustryApplicationsDao.listPage(hql, pageResult, params);
		}
	}

	@Override
	public void savePc(WytIndustryApplications app) {
		wytIndustryApplicationsDao.insert(app);
	}

	@Override
	public IBaseDao<WytIndustryApplications, Integer> getBaseDao() {
		return wytIndustryApplicationsDao;
	}

	@Override
	public void delApps(String[] ids) {
		// Integer.valueOf throws NumberFormatException on a non-numeric id; under Spring's default
		// rules that runtime exception rolls back deletions already made in this transaction.
		for(String id : ids){
			wytIndustryApplicationsDao.delete(Integer.valueOf(id));
		}
	}

	@Override
	public void modifySort(Integer[] modifiedApps, Integer[] targetSorts) {
		// The two arrays pair by index, so targetSorts must be at least as long as modifiedApps;
		// the new sort is only set on the loaded object, with no update call here.
		for(int i=0;i<modifiedApps.length;i++){
			WytIndustryApplications og=wytIndustryApplicationsDao.selectPk(modifiedApps[i]);
			og.setSort(targetSorts[i]);
		}
		
	}

	@Override
	public WytIndustryApplications getByMenuName(String menuName) {
		// With no order by, duplicate menuNames yield whichever row the query returns first; null
		// means no match.
		List<WytIndustryApplications> list = wytIndustryApplicationsDao.find("from WytIndustryApplications where menuName=?", menuName);
		if(list.size()>0){
			return list.get(0);
		}
		return null;
	}

}
