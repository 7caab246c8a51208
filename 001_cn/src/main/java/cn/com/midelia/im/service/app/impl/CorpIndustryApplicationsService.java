/*
 * Turns an ApplicationInfo form into a WytCorpIndustryApplications record and keeps that record's
 * role authority rows in step with it. add builds a new record and inserts it, while modify loads
 * the stored one by id and overwrites the same fields. Both finish in roleAuthorities, which
 * deletes the authority rows matching the form's id and, for a non-public application, inserts one
 * row per selected role. delete removes the authority rows before the application row. Every
 * public method runs inside a Spring transaction, and the two lookups are marked read-only.
 */
package cn.com.midelia.im.service.app.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.im.dao.app.ICorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.im.dao.app.ICorpIndustryApplicationsDao;
import cn.com.midelia.im.service.app.ICorpIndustryApplicationsService;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthorityId;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpIndustryApplicationsService implements ICorpIndustryApplicationsService {

	@Resource
	private ICorpIndustryApplicationsDao corpIndustryApplicationsDao;
	
	@Resource
	private ICorpIndustryApplicationsAuthorityDao corpIndustryApplicationsAuthorityDao;
	
	@Resource
	private ICorpInfoService corpInfoService;
	
	/**
	 * Codes compared with appOpenWay; any other value leaves browserIndependent untouched by add
	 * and modify.
	 */
	private static final int BROWSER = 1;  //浏览器插件
	
	private static final int FORM = 2;  //窗体
	
	@Override
	@Transactional
	public void add(ApplicationInfo app) throws ServiceException {
		WytCorpIndustryApplications corpApp = new WytCorpIndustryApplications();
		corpApp.setIndustryName(app.getAppViewName());
		// appAllPick makes the application public to every role, so defaultAuthority is 0 and no
		// authority rows are written; otherwise it is 1 and access comes only from the per-role
		// rows that roleAuthorities inserts.
		if(app.isAppAllPick()){
			corpApp.setDefaultAuthority(0);
		}else{
			corpApp.setDefaultAuthority(1);
		}
		// doEvents, industryType, version and signmethod are fixed values on every save, whatever
		// the form holds.
		corpApp.setDoEvents(0);
		corpApp.setIndustryType(0);
		corpApp.setVersion("1.0");
		corpApp.setMenuName(app.getAppViewName());
		// The form carries a corp code; ICorpInfoService resolves it to the numeric id of the corp
		// row whose corpCode matches.
		corpApp.setCorpId(corpInfoService.getIdByCode(app.getCorpCode()));
		corpApp.setPosition(AppsPosition.parseAppsPosition(app.getAppViewSite()));
		corpApp.setHeight(app.getHeight());
		corpApp.setWidth(app.getWidth());
		corpApp.setImage(app.getImage());
		corpApp.setSmallImage(app.getSmallImage());
		corpApp.setSoftwareType(app.getAppPlatform());
		if(app.getAppOpenWay() == BROWSER){
			corpApp.setBrowserIndependent(true);
		}else if(app.getAppOpenWay() == FORM){
			corpApp.setBrowserIndependent(false);
		}
		corpApp.setSignmethod(0);
		// The URL is split at the first '?' only (limit 2): "/app/view?x=1?y=2" gives url
		// "/app/view" and additional "?x=1?y=2", and the '?' stays on the additional part.
		if(app.getAppUrl().contains("?")){
			corpApp.setUrl(app.getAppUrl().split("\\?", 2)[0]);
			corpApp.setAdditional("?"+app.getAppUrl().split("\\?", 2)[1]);
		}else{
			corpApp.setUrl(app.getAppUrl());
		}
		// The insert comes before roleAuthorities because the authority keys are built from
		// corpApp.getId().
		corpIndustryApplicationsDao.insert(corpApp);
		roleAuthorities(app, corpApp);
	}

	/**
	 * Replaces an application's authority rows: rows whose key part id.id equals app.getId() are
	 * deleted, then, unless the app is public, one row per entry of app.getRoles() is inserted
	 * with key (corpApp id, role) and corpApp's corp id. A null roles array leaves no rows, and a
	 * role id listed twice gives two inserts with the same key.
	 */
	private void roleAuthorities(ApplicationInfo app, WytCorpIndustryApplications corpApp) {
		// 清除原有权限再重新添加	
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id.id", app.getId());
		corpIndustryApplicationsAuthorityDao.deleteByProperties(map);
		
		if(!app.isAppAllPick()){
			Integer[] roles = app.getRoles();
			if(roles != null){
				for(Integer role : roles){
					WytCorpIndustryApplicationsAuthority authority = new WytCorpIndustryApplicationsAuthority();
					authority.setCorpId(corpApp.getCorpId());
					authority.setId(new WytCorpIndustryApplicationsAuthorityId(corpApp.getId(), role));
					corpIndustryApplicationsAuthorityDao.insert(authority);
				}
			}
		}
	}
	
	@Override
	@Transactional
	public void delete(Integer id) throws ServiceException {
		// Authority rows keyed to this application are removed first, so none is left referring to
		// the deleted application.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id.id", id);
		corpIndustryApplicationsAuthorityDao.deleteByProperties(map);
		corpIndustryApplicationsDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination getAppList(Integer corpId, Integer pageNo,
			Integer pageSize) throws ServiceException {
		return corpIndustryApplicationsDao.getAppList(corpId, pageNo, pageSize);
	}
	
	@Override
	@Transactional
	public void modify(ApplicationInfo app) throws ServiceException {
		// The stored record is loaded and its fields are overwritten in place; no separate update
		// call is made here.
		WytCorpIndustryApplications corpApp = corpIndustryApplicationsDao.selectPk(app.getId());
		corpApp.setIndustryName(app.getAppViewName());
		if(app.isAppAllPick()){
			corpApp.setDefaultAuthority(0);//公开
		}else{
			corpApp.setDefaultAuthority(1);//非公开
		}
		corpApp.setDoEvents(0);
		corpApp.setIndustryType(0);
		corpApp.setVersion("1.0");
		corpApp.setMenuName(app.getAppViewName());
		corpApp.setHeight(app.getHeight());
		corpApp.setWidth(app.getWidth());
		corpApp.setMenuName(app.getAppViewName());
		corpApp.setCorpId(corpInfoService.getIdByCode(app.getCorpCode()));
		corpApp.setPosition(AppsPosition.parseAppsPosition(app.getAppViewSite()));
		corpApp.setImage(app.getImage());
		corpApp.setSmallImage(app.getSmallImage());
		corpApp.setSoftwareType(app.getAppPlatform());
		if(app.getAppOpenWay() == BROWSER){
			corpApp.setBrowserIndependent(true);
		}else if(app.getAppOpenWay() == FORM){
			corpApp.setBrowserIndependent(false);
		}
		corpApp.setSignmethod(0);
		if(app.getAppUrl().contains("?")){
			corpApp.setUrl(app.getAppUrl().split("\\?", 2)[0]);
			corpApp.setAdditional("?"+app.getAppUrl().split("\\?", 2)[1]);
		}else{
			corpApp.setUrl(app.getAppUrl());
			// Cleared here because the loaded record may still hold the query string of an earlier
			// URL.
			corpApp.setAdditional(null);
		}
		// The authority rows for app.getId() are replaced; switching the app to public drops them
		// all and inserts none.
		roleAuthorities(app, corpApp);
	}

	@Override
	@Transactional(readOnly = true)
	public WytCorpIndustryApplications getAppById(Integer id) throws ServiceException {
		return corpIndustryApplicationsDao.selectPk(id);
	}
}
