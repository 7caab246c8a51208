/*
 * Selects the industry apps a corp user may see and maintains the apps table itself through
 * existence and identity checks, cleanup and update. The two getByUserId overloads and getApps
 * share one visibility rule: an app is shown when one of the user's roles is granted it through
 * WytCorpIndustryApplicationsAuthority or when its defaultAuthority is 0. Each then narrows that
 * set by position, software type or corp. The position overload can also append apps assigned to
 * the user's organisation branch, and the software-type overload finds the corp through the
 * injected user DAO and corp-info biz.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpIndustryAppBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpIndustryApplicationsDao extends
		BaseDao<WytCorpIndustryApplications, Integer> implements
		IWytCorpIndustryApplicationsDao {

	/**
	 * Injected collaborators: the corp-info biz and user DAO resolve a user's corp, and the branch
	 * DAO supplies the organisation branch when branch apps are switched on.
	 */
	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;
	@Resource
	IWytCorpUserDao wytCorpUserDao;
	@Resource
	IWytCorpBranchsDao wytCorpBranchsDao;
	@Resource
	IWytCorpIndustryAppBranchsDao wytCorpIndustryAppBranchsDao;

	@Override
	public boolean isAppExists(Integer appId) {
		Object obj = getCommonDao().uniqueResult(
				"select count(*) from WytCorpIndustryApplications where id=?",
				appId);
		// A null count counts as absent; otherwise the count is parsed through toString, so it
		// works whatever numeric type it comes back as.
		if (obj == null)
			return false;
		Integer count = Integer.parseInt(obj.toString());
		return count > 0;
	}

	/**
	 * True only when the app with that id carries exactly this identityID.
	 */
	@Override
	public boolean isIdentityIDValid(String identityID, Integer appId) {
		Object obj = getCommonDao().uniqueResult(
				"select count(*) from WytCorpIndustryApplications where id=? and identityID=?",
				appId, identityID);
		if (obj == null)
			return false;
		Integer count = Integer.parseInt(obj.toString());
		return count > 0;

	}

	@Override
	public boolean isNotHaveDoEvents(Integer appId) {
		// Any stored value other than 1, such as 0 or 2, counts as having no events.
		Integer doEvents = Integer.parseInt(getCommonDao().uniqueResult(
				"select doEvents from WytCorpIndustryApplications where id=?",
				appId).toString());
		return doEvents != 1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WytCorpIndustryApplications> getByUserId(Integer corpId,
			Integer branchsId, Integer uid, AppsPosition position) {
		// 添加机构的信息资源列表
		List<WytCorpIndustryApplications> branchsApps = new ArrayList<WytCorpIndustryApplications>();
		// Branch apps are added only when the OPEN_BRANCHS_APPS switch is on; otherwise
		// branchsApps stays empty and only the role rule applies.
		if (ConfigurationManager.getInstance().is("OPEN_BRANCHS_APPS")) {
			// getOrgBranchs maps branchsId to the branch whose app assignments are used; when it
			// yields null, no branch apps are added.
			WytCorpBranchs branchs = wytCorpBranchsDao.getOrgBranchs(branchsId);
			if (branchs != null) {
				// Fetch-joins each assigned app and keeps only those of the requested position and
				// corp, highest sort first.
				List<WytCorpIndustryAppBranchs> appBranchses = find(
						"from WytCorpIndustryAppBranchs appBranchs "
								+ "left join fetch appBranchs.industryApp"
								+ " where appBranchs.id.branchsId=?"
								+ " and appBranchs.industryApp.position=?"
								+ " and appBranchs.industryApp.corpId=?"
								+ " order by appBranchs.sort desc",
						branchs.getId(), position, corpId);
				for (WytCorpIndustryAppBranchs appBranch : appBranchses) {
					branchsApps.add(appBranch.getIndustryApp());
				}
			}
		}
		// The inner select unites role-granted apps and apps with defaultAuthority 0; the outer
		// where narrows that union by position and corp and orders by sort descending.
		String hql = "from WytCorpIndustryApplications where id in(select id from WytCorpIndustryApplications where "
				+ " id in (select id.id from WytCorpIndustryApplicationsAuthority where id.roleId in (select id.roleId from WytCorpUserRole where id.userId=?))"
				+ " or id in (select id from WytCorpIndustryApplications where defaultAuthority=0)) and position=? and corpId=? "
				+ " order by sort desc";
		List<WytCorpIndustryApplications> apps = getCommonDao().find(hql,
				uid, position, corpId);
		// 先加入到集合中，然后去除
		for (int i = 0; i < branchsApps.size(); i++) {
			WytCorpIndustryApplications app = branchsApps.get(i);
			if (!apps.contains(app)) {
				apps.add(app);
			}
		}
		for (WytCorpIndustryApplications app : apps) {
			if (app.getDoEvents() == 1) {
				getCommonDao().find(
						"from WytCorpIndustryApplicationsEvents where id.industryId=? and id.userId=?",
						app.getId(), uid);
			}
		}
		return apps;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WytCorpIndustryApplications> getByUserId(Integer uid,
			int softwareType) {
		// Without a corp user row there is no corp, so the method returns an empty list without
		// querying apps.
		WytCorpUser cuser = wytCorpUserDao.getByUserId(uid);
		Integer corpId = 0;
		if (cuser != null) {
			// The corp is derived from the branch id in the user's composite key, not read from
			// the user row itself.
			corpId = wytCorpInfoBiz.getCorpIdByBranchId(cuser.getId()
					.getBranchId());
			String hql = "from WytCorpIndustryApplications where id in(select id from WytCorpIndustryApplications where "
					+ " id in (select id.id from WytCorpIndustryApplicationsAuthority where id.roleId in (select id.roleId from WytCorpUserRole where id.userId=?))"
					+ " or id in (select id from WytCorpIndustryApplications where defaultAuthority=0)) and softwareType=? and corpId=?";
			List<WytCorpIndustryApplications> apps = getCommonDao().find(hql,
					uid, softwareType, corpId);
			for (WytCorpIndustryApplications app : apps) {
				if (app.getDoEvents() == 1) {
					getCommonDao().find(
							"from WytCorpIndustryApplicationsEvents where id.industryId=? and id.userId=?",
							app.getId(), uid);
				}
			}
			return apps;
		} else {
			return new ArrayList<WytCorpIndustryApplications>();
		}

	}

	public List<WytCorpIndustryApplications> getMobileByUserId(Integer uid) {
		// Same visibility rule as getByUserId, with no position or software-type filter.
		return getApps("Mobile", uid);
	}

	@Override
	public List<WytCorpIndustryApplications> getOriginalIndustry() {

		// Matches a fixed list of seven image names, across all corps.
		@SuppressWarnings("unchecked")
		String hql = "from WytCorpIndustryApplications where "
				+ "imageName in ('approve','ms','moa','dim','mdoor','refer','effectcheck')";
		return getCommonDao().find(hql);

	}

	@Override
	public void clean(Integer corp) {
		// Deletes the corp's apps; the role-link and event cleanups select their rows through this
		// table, so they must run first.
		getCommonDao().executeUpdate(
				"delete from WytCorpIndustryApplications where corpId=?", corp);
	}

	@Override
	public void update(WytCorpIndustryApplications t) {
		// Reloads the stored imageName and writes it onto t before saving, so an imageName set by
		// the caller is replaced; a null result becomes the text "null" through the string
		// concatenation.
		Object image = getCommonDao().uniqueResult(
				"select imageName from WytCorpIndustryApplications where id=?",
				t.getId());
		t.setImageName(image + "");

		getCommonDao().update(t);
	}

	@Override
	protected Class<WytCorpIndustryApplications> getEntityClass() {
		return WytCorpIndustryApplications.class;
	}

	@Override
	public Pagination getAppsReturnPage(final int pageNo, final int pageSize) {
		// Pages the apps of every corp with no filter or ordering; pageNo and pageSize go straight
		// to BaseDao.find.
		Finder finder = Finder
				.create("from WytCorpIndustryApplications");
		return find(finder, pageNo, pageSize);
	}

	@SuppressWarnings("unchecked")
	private List<WytCorpIndustryApplications> getApps(String type, Integer uid) {
		// Only the apps of the user's own corp; the type argument names no column and is not
		// used.
		String hql = "from WytCorpIndustryApplications where"
				+ " (id in (select id.id from WytCorpIndustryApplicationsAuthority where id.roleId in (select id.roleId from WytCorpUserRole where id.userId=?))"
				+ " or id in (select id from WytCorpIndustryApplications where defaultAuthority=0)) and corpId in (select wytCorpInfo.id from WytCorpUser where id.userId=?)";
		// uid is bound twice: once for the user's roles and once to find the user's corp through
		// WytCorpUser.
		List<WytCorpIndustryApplications> apps = getCommonDao().find(hql, uid, uid);
		for (int i = 0; i < apps.size(); i++) {
			// 这里判断app是否可以执行事件，且只取出某个用户定义的事件定义
			if (apps.get(i).getDoEvents() == 1) {
				getCommonDao()
						.find("from WytCorpIndustryApplicationsEvents where id.industryId=? and id.userId=?",
								apps.get(i).getId(), uid);
			}
		}
		return apps;
	}

}
