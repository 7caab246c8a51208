/*
 * Service for a corporation's industry applications: existence and identity checks, lookups by
 * user or branch, a filtered management list, and sort changes. Read methods run with
 * NOT_SUPPORTED and readOnly, outside any transaction the caller holds, while writes use the
 * class-level or REQUIRED transaction. Inherited BaseBiz operations use the DAO returned by
 * getBaseDao, and branch listings go through a second DAO for app-branch links.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.dto.AppDto;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpIndustryAppBranchsDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpIndustryApplicationsBiz
		extends
		BaseBiz<WytCorpIndustryApplications, Integer> implements
		IWytCorpIndustryApplicationsBiz {
	@Resource
	IWytCorpIndustryApplicationsDao wytCorpIndustryApplicationsDao;
	@Resource
	IWytCorpIndustryAppBranchsDao wytCorpIndustryAppBranchsDao;

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public boolean isAppExists(Integer appId) {
		return wytCorpIndustryApplicationsDao.isAppExists(appId);
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public boolean isIdentityIDValid(String identityID, Integer appId) {

		return wytCorpIndustryApplicationsDao.isIdentityIDValid(identityID,
				appId);
	}
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public boolean isNotHaveDoEvents(Integer appId) {

		return wytCorpIndustryApplicationsDao.isNotHaveDoEvents(appId);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updatePostURLKey(WytCorpIndustryApplications t) {
		WytCorpIndustryApplications wytCorpIndustryApplications = get(t.getId());
		wytCorpIndustryApplications.setSysCert(t.getSysCert());
		wytCorpIndustryApplications.setAppCert(t.getAppCert());
		wytCorpIndustryApplicationsDao.update(wytCorpIndustryApplications);

	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void update(WytCorpIndustryApplications t) {
			wytCorpIndustryApplicationsDao.update(t);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void save(WytCorpIndustryApplications wytCorpIndustryApplications) {
		wytCorpIndustryApplicationsDao.insert(wytCorpIndustryApplications);

	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytCorpIndustryApplications> getByUserId(Integer corpId,
			Integer branchsId, Integer uid, AppsPosition position) {
		return wytCorpIndustryApplicationsDao.getByUserId(corpId, branchsId,
				uid, position);
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytCorpIndustryApplications> getByUserId(Integer uid,
			int softwareType) {
		return wytCorpIndustryApplicationsDao.getByUserId(uid, softwareType);
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytCorpIndustryApplications> getOriginalIndustry() {
		return wytCorpIndustryApplicationsDao.getOriginalIndustry();
	}

	@Override
	public void delete(Class<WytCorpIndustryApplications> clzz, int id) {
		wytCorpIndustryApplicationsDao.delete(id);

	}

	@Override
	public IBaseDao<WytCorpIndustryApplications, Integer> getBaseDao() {
		return wytCorpIndustryApplicationsDao;

	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytCorpIndustryAppBranchs> getByBranchs(Integer branchsId) {
		// The fetch join loads each link's application in the same query, and results come highest
		// sort first.
		Finder finder=Finder
				.create("from WytCorpIndustryAppBranchs appBranchs left join fetch appBranchs.industryApp where appBranchs.id.branchsId=:branchsId order by appBranchs.sort desc");
		return wytCorpIndustryAppBranchsDao.find(finder.setParam("branchsId", branchsId));
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Pagination getForCorpMngAppsList(Integer corpId,
			AppDto dto, int pageNo, int pageSize){
		// Builds HQL from the corp filter plus optional dto filters. For example, softwareType 2,
		// position -1 and keywords abc give where corpId=:corpId and
		// app.softwareType=:softwareType and (industryName like :keywords or menuName like
		// :keywords) and app.position != 1 order by sort desc, with keywords bound as %abc%.
		String hql="from WytCorpIndustryApplications app where corpId=:corpId";

		Finder finder=Finder.create(hql).setParam("corpId", corpId);
		// A null or negative softwareType applies no type filter.
		if (dto != null && dto.getSoftwareType() != null&&dto.getSoftwareType()>=0) {
			finder.append(" and app.softwareType=:softwareType").setParam(
					"softwareType", dto.getSoftwareType());
		}
		// A position of zero or more is mapped through AppsPosition.parseAppsPosition and matched
		// exactly; a negative one instead excludes position 1 further down.
		if (dto != null && dto.getPosition() != null&&dto.getPosition()>=0) {
			finder.append(" and app.position=:position").setParam("position",
					AppsPosition.parseAppsPosition(dto.getPosition()));
		}
		if (dto != null && StringUtils.isNotBlank(dto.getKeywords())) {
			finder.append(" and (industryName like :keywords or menuName like :keywords)")
					.setParam("keywords",
							"%" + dto.getKeywords()
									+ "%");
		}
		if (dto != null && dto.getPosition() != null && dto.getPosition()<0) {
			finder.append(" and app.position != 1");
		}
		
		finder.append(" order by sort desc");
		// In sort-management mode every matching app is returned in one Pagination, and pageNo and
		// pageSize are not applied.
		if(dto!=null&&dto.isSortMng()){
			List<WytCorpIndustryApplications> apps = wytCorpIndustryApplicationsDao
					.find(finder);
			Pagination page = new Pagination(1, apps.size(), apps.size());
			page.setList(apps);
			return page;
		}
		
		
		return wytCorpIndustryApplicationsDao.find(
				finder, pageNo, pageSize);
	}

	@Override
	public void modifySort(Integer[] modifiedApps, Integer[] targetSorts) {
		// modifiedApps[i] receives targetSorts[i], so targetSorts must be at least as long as
		// modifiedApps. No update call is made, so the new sort is saved only if the object from
		// selectPk is written back when the class-level transaction commits.
		for(int i = 0; i <modifiedApps.length ; i++){
			wytCorpIndustryApplicationsDao.selectPk(modifiedApps[i]).setSort(targetSorts[i]);
		}
	}

	


}
