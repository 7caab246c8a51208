/*
 * Service for a corporation's branch tree and for the industry applications assigned to branches.
 * Most methods delegate to the branch dao. The update and save methods add their own rules for
 * directory-type branches. swap exchanges the stored positions of two branches. getBranchPath
 * walks parent ids up to the root. distributeApps links apps to a branch, then uses
 * getAppAccountForUsers and modifyAppAccounts to give every user in that branch's subtree an
 * account for each new app. getBaseDao gives the inherited BaseBiz operations, such as get, the
 * branch dao.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.corp.WytCorpBranchsAppUserDto;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpIndustryAppBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryAppUserDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchsId;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUser;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUserId;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务
 * 
 */
@Transactional
@Service
public class WytCorpBranchsBiz extends BaseBiz<WytCorpBranchs, Integer> implements IWytCorpBranchsBiz {

	@Resource
	IWytCorpBranchsDao wytCorpBranchsDao;

	@Resource
	IWytCorpUserDao wytCorpUserDao;
	
	@Resource
	IWytCorpUserBiz wytCorpUserBiz;

	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;
	
	@Resource
	IWytCorpIndustryAppBranchsDao wytCorpIndustryAppBranchsDao;
	
	@Resource
	IWytCorpIndustryApplicationsDao wytCorpIndustryApplicationsDao;
	
	@Resource
	IWytCorpIndustryAppUserDao wytCorpIndustryAppUserDao;
	
	/**
	 * Injected but not referenced by any method in this class.
	 */
	@Resource
	IWytUserCardDao wytUserCardDao;
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchs> get(WytUser currentUser) {
		return wytCorpBranchsDao.get(currentUser);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchs> getByParentId(Integer corpID, Integer pid) {
		return wytCorpBranchsDao.getByParentId(corpID, pid);
	}


	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchs> getByCorpId(Integer corpId) {
		return wytCorpBranchsDao.getByCorpId(corpId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchs> getByCorpId1(Integer corpId) {
		return wytCorpBranchsDao.getByCorpId1(corpId);
	}

	/**
	 * The stored branch is loaded first, so fields not copied here keep their saved values. For
	 * directory-type branches only the name changes. Other branches also take the new code and
	 * short name.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytCorpBranchs t) {
		
		WytCorpBranchs wytCorpBranchs = wytCorpBranchsDao.selectPk(t.getId());
		
		if (!BranchType.isDirectory(wytCorpBranchs.getBranchType())) {
			wytCorpBranchs.setBranchCode(t.getBranchCode());
			wytCorpBranchs.setBranchSName(t.getBranchSName());
		}
		wytCorpBranchs.setBranchName(t.getBranchName());
		wytCorpBranchsDao.update(wytCorpBranchs);
	}

	/**
	 * Same steps as update: load by id, copy code and short name only for non-directory branches,
	 * always copy the name, then save.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyCorpBranch(WytCorpBranchs corpBranchs) {
		
		WytCorpBranchs wytCorpBranchs = wytCorpBranchsDao.selectPk(corpBranchs.getId());
		
		if (!BranchType.isDirectory(wytCorpBranchs.getBranchType())) {
			wytCorpBranchs.setBranchCode(corpBranchs.getBranchCode());
			wytCorpBranchs.setBranchSName(corpBranchs.getBranchSName());
		}
		wytCorpBranchs.setBranchName(corpBranchs.getBranchName());
		wytCorpBranchsDao.update(wytCorpBranchs);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isLeafBranchs(Integer branchsId) {
		return wytCorpBranchsDao.isLeafBranchs(branchsId);
	}

	/**
	 * A directory-type branch gets its short name from its name and a generated code. A random
	 * UUID string is 36 characters, and substring(0, 30) keeps its first 30. The branch is then
	 * stored through saveImportData.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytCorpBranchs t) {

		if (BranchType.isDirectory(t.getBranchType())) {
			t.setBranchSName(t.getBranchName());
			t.setBranchCode(UUID.randomUUID().toString().substring(0, 30));
		}
		wytCorpBranchsDao.saveImportData(t);

	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveChangeParentBranch(WytCorpBranchs wytCorpBranchs) {
		wytCorpBranchsDao.saveChangeParentBranch(wytCorpBranchs);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveSiblingBranchs(WytCorpBranchs t, Integer siblingId) {
		wytCorpBranchsDao.saveSiblingBranchs(t, siblingId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveArrowDown(Integer id, Integer tbid) {
		swap(id, tbid);
	}
	
	/**
	 * Exchanges the position values of the two loaded branches. For example, positions 3 and 5
	 * become 5 and 3. No dao update call follows, so the new values are written only if both
	 * loaded objects stay tied to the running transaction.
	 */
	private void swap(Integer id, Integer tbid) {
		WytCorpBranchs branchs = wytCorpBranchsDao.selectPk(id);
		WytCorpBranchs tbranchs = wytCorpBranchsDao.selectPk(tbid);
		
		Long tp = tbranchs.getPosition();
		Long p = branchs.getPosition();
		
		branchs.setPosition(tp);
		tbranchs.setPosition(p);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveArrowUp(Integer id, Integer tbid) {
		swap(id, tbid);
	}

	/**
	 * Moving to the bottom or top needs only the single id, so the dao is left to work out the new
	 * positions.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveArrowBottom(Integer id) {
		wytCorpBranchsDao.saveArrowBottom(id);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveArrowTop(Integer id) {
		wytCorpBranchsDao.saveArrowTop(id);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isBranchCodeExists(Integer corpID, String branchCode, Integer branchId) {
		return wytCorpBranchsDao.isBranchCodeExists(corpID, branchCode, branchId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isBranchNameExists(Integer corpID, String branchName, Integer parentId, Integer branchId) {
		return wytCorpBranchsDao.isBranchNameExists(corpID, branchName, parentId, branchId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isBranchNameExists(Integer corpID, String branchName, String parentBranchCode) {
		return wytCorpBranchsDao.isBranchNameExists(corpID, branchName, parentBranchCode);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteBranchs(Integer id) {
		wytCorpBranchsDao.deleteBranchs(id);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateSetLeafBranchs(Integer branchId, boolean isLeaf) {
		wytCorpBranchsDao.updateSetLeafBranchs(branchId, isLeaf);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveImportData(WytCorpBranchs wcb) {
		wytCorpBranchsDao.saveImportData(wcb);
	}
	//根据机构code获取id
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Integer getIdByCode(Integer corpId,String branchCode) {
		return wytCorpBranchsDao.getIdByCode(corpId,branchCode);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isBranchExists(Integer branchId) {
		return wytCorpBranchsDao.isBranchExists(branchId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<Integer> getCanMngBranchs(Integer uid) {
		return wytCorpBranchsDao.getCanMngBranchs(uid);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<Integer> getUserBizBranch(Integer uid) {
		return wytCorpBranchsDao.getUserBizBranch(uid);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytCorpBranchs getONBranch(Integer uid) {
		return wytCorpBranchsDao.getONBranch(uid);
	}
	
	/**
	 * Returns the chain from the given branch up to the root, nearest branch first. For example,
	 * branch 12 with parent 7, whose parent is 0, gives [12, 7]. A parent id of 0 ends the walk.
	 * An input of 0 returns null, not an empty list.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchs> getBranchPath(Integer pbid) {
		
		if (pbid != 0) {
			List<WytCorpBranchs> branchs = new ArrayList<WytCorpBranchs>();
			// this.get comes from BaseBiz and loads the branch through getBaseDao.
			WytCorpBranchs branch = this.get(pbid);
			branchs.add(branch);
			while (branch.getParentId() != 0) {
				branch = this.get(branch.getParentId());
				branchs.add(branch);
			}
			return branchs;
		}
		
		return null;
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public LRValue getLRValue(Integer branchId, Integer corpId) {
		return wytCorpBranchsDao.getLRValue(branchId, corpId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<Integer> getChildBranchs(Integer branchId) {
		return wytCorpBranchsDao.getChildBranchs(branchId);
	}
	
	/**
	 * This overload also takes an LRValue and a corp id. The single-argument overload needs only
	 * the branch id.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<Integer> getChildBranchs(Integer branchId, LRValue lr, Integer corpId) {
		return wytCorpBranchsDao.getChildBranchs(branchId, lr, corpId);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateSyncLRValue() {
		wytCorpBranchsDao.updateSyncLRValue();
	}
	
	/**
	 * Supplies the dao that the generic BaseBiz methods inherited by this class work on.
	 */
	@Override
	public IBaseDao<WytCorpBranchs, Integer> getBaseDao() {
		return wytCorpBranchsDao;
	}

	/**
	 * The query has no filter, so pageResult is filled from all WytCorpBranchs rows.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(WytCorpBranchs branchs,PageResult pageResult) {
		wytCorpBranchsDao.listPage("from WytCorpBranchs where 1=1",pageResult);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytCorpBranchs getUserInBranchs(Integer uid) {
		return wytCorpBranchsDao.getByUID(uid);
	}

	@Override
	@Transactional(readOnly = true)
	public List<WytCorpBranchs> getAll() {
		return wytCorpBranchsDao.select();
	}
	
	@Override
	@Transactional(readOnly = true)
	public Long getNowBranch(int corpId) {
		return wytCorpBranchsDao.getNowBranch(corpId);
	}

	@Override
	@Transactional(readOnly = true)
	public Long getNowZJBranch(int corpId, int parentId) {
		return wytCorpBranchsDao.getNowZJBranch(corpId, parentId);
	}

	@Override
	@Transactional(readOnly = true)
	public WytCorpBranchs getcorpBranchsById(int id) {
		return wytCorpBranchsDao.getcorpBranchsById(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Long getcorpNowBranchNum(Object BranchCode,int corpId) {
		return wytCorpBranchsDao.getcorpNowBranchNum(BranchCode, corpId);
	}
	
	/**
	 * Deletes the branch-app link by its composite id without checking first that it exists.
	 * undistributeApps does check.
	 */
	@Override
	public void deleteAppsFromBranchs(Integer branchsId, Integer appId) {
		wytCorpIndustryAppBranchsDao.delete(new WytCorpIndustryAppBranchsId(branchsId, appId));
	}

	/**
	 * Each app id is handled independently, and ids already linked to the branch are skipped. A
	 * new link takes the app's own sort value as its starting order in the branch.
	 */
	@Override
	public void distributeApps(Integer branchsId, Integer... appIds) {
		for (int i = 0; i < appIds.length; i++) {
			Integer appId = appIds[i];
			if (wytCorpIndustryAppBranchsDao.countByProperty("id", new WytCorpIndustryAppBranchsId(branchsId, appId)) == 0) {
				Integer sort = wytCorpIndustryApplicationsDao.selectPk(appId).getSort();
				wytCorpIndustryAppBranchsDao.insert(new WytCorpIndustryAppBranchs(branchsId, appId, sort));
				
				// After linking, every user found for the branch gets an account for this app.
				// Only login names are gathered, so each user's login name is passed as the
				// account. That overwrites any app account the user already had.
				List<WytCorpBranchsAppUserDto> appUserDtos = getAppAccountForUsers(null, branchsId, appId);
				Integer[] uids = new Integer[appUserDtos.size()];
				String[] appAccounts = new String[appUserDtos.size()];
				for (int j = 0; j < appUserDtos.size(); j++) {
					uids[j] = appUserDtos.get(j).getUid();
					appAccounts[j] = appUserDtos.get(j).getLoginName();
				}
				modifyAppAccounts(appId, uids, appAccounts);
			}
		}
	}

	/**
	 * Removes only the links that exist. Ids with no link are ignored.
	 */
	@Override
	public void undistributeApps(Integer branchsId, Integer... appIds) {
		for (int i = 0; i < appIds.length; i++) {
			int appId = appIds[i];
			if (wytCorpIndustryAppBranchsDao.countByProperty("id", new WytCorpIndustryAppBranchsId(branchsId, appId)) > 0) {
				wytCorpIndustryAppBranchsDao.delete(new WytCorpIndustryAppBranchsId(branchsId, appId));
			}
		}
	}

	/**
	 * modifiedApps and targetSorts are paired by index, so targetSorts must be at least as long as
	 * modifiedApps. The new sort is set on the loaded link entity, and no update call follows.
	 */
	@Override
	public void modifyBranchsAppsSort(Integer branchsId, Integer[] modifiedApps, Integer[] targetSorts) {
		for (int i = 0; i < modifiedApps.length; i++) {
			WytCorpIndustryAppBranchs appBranchs = wytCorpIndustryAppBranchsDao.selectPk(new WytCorpIndustryAppBranchsId(branchsId, modifiedApps[i]));
			appBranchs.setSort(targetSorts[i]);
		}
	}
	
	/**
	 * Returns one entry per corp user in the branch ids from getChildBranchs. It returns null if
	 * the branch does not exist and an empty list if no user matches.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<WytCorpBranchsAppUserDto> getAppAccountForUsers(String keywords, Integer branchsId, Integer appId) {
		List<WytCorpBranchsAppUserDto> appUsersDto = new ArrayList<WytCorpBranchsAppUserDto>(); 
		if (wytCorpBranchsDao.isBranchExists(branchsId)) {
			List<Integer> branchs = wytCorpBranchsDao.getChildBranchs(branchsId);
			// The child ids are joined with commas into the IN clause. For example, [4, 9] gives
			// "in (4,9)".
			String conditionIds = StringUtils.join(branchs, ",");
			List<WytCorpIndustryAppUser> appUsers = wytCorpIndustryAppUserDao.findByProperty("id.appId", appId);
			Finder finder = Finder.create("from WytCorpUser where id.branchId in (" + conditionIds + ")");
			// Keywords match any part of trueName or loginName, because they are wrapped in % on
			// both sides. A blank or null keyword adds no filter.
			if (StringUtils.isNotBlank(keywords)) {
				finder.append(" and (trueName like :keywords or loginName like :keywords)");
				finder.setParam("keywords", "%" + keywords + "%");
			}
			List<WytCorpUser> corpUsers = wytCorpUserDao.find(finder);
			for (WytCorpUser wytCorpUser : corpUsers) {
				
				WytCorpBranchsAppUserDto wytCorpBranchsAppUserDto = new WytCorpBranchsAppUserDto();
				
				// Linear search through the app's user rows for this user. If no row is found,
				// appAccount stays unset on the entry.
				for (WytCorpIndustryAppUser appUser : appUsers) {
					if(appUser.getId().getUserId().equals(wytCorpUser.getId().getUserId())){
						wytCorpBranchsAppUserDto.setAppAccount(appUser.getAppAccount());
						break;
					}
				}
				
				wytCorpBranchsAppUserDto.setLoginName(wytCorpUser.getLoginName());
				wytCorpBranchsAppUserDto.setTrueName(wytCorpUser.getTrueName());
				// The branch name comes from BranchsInfoManager, looked up by the id of the user's
				// branch.
				BranchsInfo branchsInfo = BranchsInfoManager.getInstance().getBranchsInfoAndDB(wytCorpUser.getWytCorpBranchs().getId());
				wytCorpBranchsAppUserDto.setBranchsName(branchsInfo.getBranchsName());
				wytCorpBranchsAppUserDto.setUid(wytCorpUser.getWytUser().getId());
				
				appUsersDto.add(wytCorpBranchsAppUserDto);
			}
			
			return appUsersDto;
		}
		return null;
	}

	/**
	 * uids and appAccounts are paired by index. A blank account falls back to the user's login
	 * name from UserInfoManager.
	 */
	@Override
	public void modifyAppAccounts(Integer appId, Integer[] uids, String[] appAccounts) {
		for (int i = 0; i < uids.length; i++) {
			Integer uid = uids[i];
			String appAccount = appAccounts[i];
			if (StringUtils.isBlank(appAccount)) {
				appAccount = UserInfoManager.getInstance().getUserInfoAndDB(uid).getLoginName();
			}
			// An existing account row is loaded and its value changed in place. Otherwise a new
			// row is inserted. This keeps one row per app and user.
			if (wytCorpIndustryAppUserDao.countByProperty("id", new WytCorpIndustryAppUserId(appId, uid)) > 0) {
				WytCorpIndustryAppUser appUser = wytCorpIndustryAppUserDao.selectPk(new WytCorpIndustryAppUserId(appId, uid));
				appUser.setAppAccount(appAccount);
			} else {
				wytCorpIndustryAppUserDao.insert(new WytCorpIndustryAppUser(appId, uid, appAccount));
			}
		}
	}

	/**
	 * Delegates to the dao's rebuildLRValue for the given corporation.
	 */
	@Override
	public void rebuildIndex(Integer corpId) {
		wytCorpBranchsDao.rebuildLRValue(corpId);
	}
	
	
	
}
