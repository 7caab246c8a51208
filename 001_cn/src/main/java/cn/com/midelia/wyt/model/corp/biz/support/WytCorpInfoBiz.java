/*
 * Manages corporation records and their settings. The inherited CRUD runs on wytCorpInfoDao, while
 * addCorpInfo and deleteAllCorpInfo also handle the owner user, settings, default roles, default
 * branch, membership and user card. The owner WytUser carries a corp-user flag: adding and
 * modifying set it, and deleting clears it for the owner and for every member. Settings share the
 * corp's id as their key, and changeCorpSettings pushes them to the cluster and copies three flags
 * onto the corp's members. Most read-only lookups run with any transaction suspended, while writes
 * join the caller's transaction or start one.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.WytCorpCondition;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.dto.corp.CorpInfoDto;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoBaseDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpSettingDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Description: wyt_corp_info业务处理实现类
 * </p>
 */

@Transactional
@Service
public class WytCorpInfoBiz extends
		WytCorpInfoBaseBiz<WytCorpInfo, Integer> implements IWytCorpInfoBiz {

	@Resource
	IWytCorpInfoDao wytCorpInfoDao;
	@Resource
	IWytCorpRoleDao wytCorpRoleDao;
	@Resource
	IWytCorpBranchsDao wytCorpBranchsDao;
	@Resource
	IWytCorpUserDao wytCorpUserDao;
	@Resource
	IWytCorpBranchsInfoDao wytCorpBranchsInfoDao;
	@Resource
	IWytUserCardDao wytUserCardDao;
	@Resource
	IWytUserDao wytUserDao;
	@Resource
	IWytCorpUserRoleDao wytCorpUserRoleDao;
	/**
	 * Supplies the four default role names that addCorpInfo reads.
	 */
	@Resource
	IConfigBiz configBiz;
	/**
	 * Settings rows are looked up with selectPk(corpId), so each corporation's setting uses the
	 * corp id as its own key.
	 */
	@Resource
	private IWytCorpSettingDao wytCorpSettingDao;

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public List<WytCorpInfo> get(WytUser currentUser) {
		return wytCorpInfoDao.get(currentUser);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public List<WytCorpInfo> getAllCorp() {
		return wytCorpInfoDao.getAllCorp();
	}

	@Override
	public WytCorpInfo getCorpInfoById(int id) {
		return wytCorpInfoDao.getCorpInfoById(id);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public Integer getCorpIdByBranchId(Integer branchId) {
		return wytCorpInfoDao.getCorpIdByBranchId(branchId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public void getCorpList(int id) {
		wytCorpInfoDao.getCorpList(id);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public LRValue getLRValue(Integer corpId) {
		return wytCorpInfoDao.getLRValue(corpId);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateAppsVersion(Integer corpId) {
		wytCorpInfoDao.updateAppsVersion(corpId);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateRMinus(Integer corpId, Long n) {
		wytCorpInfoDao.updateRMinus(corpId, n);

	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateRPlus(Integer corpId) {
		wytCorpInfoDao.updateRPlus(corpId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public WytCorpInfo getById(Integer corpId) {
		return wytCorpInfoDao.selectPk(corpId);
	}

	/**
	 * Hands wytCorpInfoDao to the inherited listPage, deleteCorpInfos and modifyCorpInfo.
	 */
	@Override
	protected IWytCorpInfoBaseDao<WytCorpInfo, Integer> getWytCorpInfoBaseDao() {
		return wytCorpInfoDao;
	}

	/**
	 * For each corporation, clears the corp-user flag on every member and on the owner before the
	 * corporation is deleted. All ids share one transaction, so one failure rolls back every
	 * earlier corporation as well.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void deleteAllCorpInfo(Integer[] corpInfoIds) {
		for (Integer corpInfoId : corpInfoIds) {
			List<WytCorpUser> corpUserList = wytCorpUserDao
					.getByCorpId(corpInfoId);
			// Each member's WytUser is reloaded by id and changed in place; no update call follows
			// inside the loop.
			for (WytCorpUser corpUser : corpUserList) {
				WytUser user = wytUserDao.selectPk(corpUser.getWytUser()
						.getId());
				user.setCorpUser(false);
			}
			wytUserDao.flushAll();
			// The owner is found through the corporation record, so this lookup must come before
			// deleteAllCorpInfo removes it.
			WytUser createUser = wytUserDao.selectPk(wytCorpInfoDao
					.selectPk(corpInfoId).getWytUser().getId());
			createUser.setCorpUser(false);
			wytUserDao.update(createUser);
			wytCorpInfoDao.deleteAllCorpInfo(corpInfoId);
		}
	}

	/**
	 * Applies the edit, makes sure the owner is flagged as a corp user, and applies the settings
	 * only when a DTO is given. A null corpInfoDto leaves the settings untouched.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void modifyCorpInfo(WytCorpInfo corpInfo, CorpInfoDto corpInfoDto) {
		getWytCorpInfoBaseDao().update(corpInfo);
		WytUser user = wytUserDao.selectPk(corpInfo.getWytUser().getId());
		// update is only issued when the flag actually changes.
		if (!user.isCorpUser()) {
			user.setCorpUser(true);
			wytUserDao.update(user);
		}
		if (corpInfoDto != null) {
			// A call through this does not pass the Spring proxy, so changeCorpSettings runs
			// inside this method's transaction.
			this.changeCorpSettings(corpInfoDto);
		}

	}

	/**
	 * Builds a new corporation in a fixed order. It flags the owner, inserts the corp and its
	 * setting, creates four default roles, makes the owner admin, creates a default branch named
	 * after the corp, adds the owner to that branch, and gives the owner a user card. Later steps
	 * read ids produced by earlier inserts, so the order cannot change.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void addCorpInfo(Class<WytCorpInfo> cls, WytCorpInfo corpInfo) {

		WytUser user = wytUserDao.selectPk(corpInfo.getWytUser().getId());
		user.setCorpUser(true);
		wytUserDao.update(user);
		corpInfo.setWytUser(user);
		// The corp's id is read right after this insert and flush, so it must be set by then.
		getWytCorpInfoBaseDao().insert(corpInfo);
		wytCorpBranchsDao.flushAll();

		WytCorpSetting corpSetting = new WytCorpSetting();
		// The setting takes the corp's id as its key and uses the owner's login name as the
		// account prefix, joined with "_".
		corpSetting.setId(corpInfo.getId());
		corpSetting.setAccountPrefix(user.getLoginName());
		corpSetting.setJoinChar("_");
		
		wytCorpSettingDao.insert(corpSetting);

		// 创建默认角色
		WytCorpRole carole = new WytCorpRole(corpInfo, Integer.valueOf(0),
				configBiz.get("DefaultCorpAdminRoleName"));
		// The admin role is kept in carole because its id is linked to the owner below; the other
		// three roles are only inserted.
		wytCorpRoleDao.insert(carole);
		WytCorpRole curole = new WytCorpRole(corpInfo, Integer.valueOf(0),
				configBiz.get("DefaultCorpUserRoleName"));
		wytCorpRoleDao.insert(curole);
		WytCorpRole barole = new WytCorpRole(corpInfo, Integer.valueOf(0),
				configBiz.get("DefaultBranchAdminRoleName"));
		wytCorpRoleDao.insert(barole);
		WytCorpRole burole = new WytCorpRole(corpInfo, Integer.valueOf(0),
				configBiz.get("DefaultBranchUserRoleName"));
		wytCorpRoleDao.insert(burole);
		// Runs before the user-role link reads carole.getId().
		wytCorpBranchsDao.flushAll();
		// 设置创建人为管理员
		WytCorpUserRole userRole = new WytCorpUserRole(carole.getId(),
				user.getId(), Integer.valueOf(0));
		// Links the owner's user id to the corp admin role.
		wytCorpUserRoleDao.save(userRole);
		// 创建默认部门
		wytCorpBranchsDao.flushAll();
		// The default branch takes the corporation's name.
		String branchName = corpInfo.getCorpName();
		WytCorpBranchs defaultBranch = new WytCorpBranchs(corpInfo.getId(),
				BranchType.getOrgBranch(), branchName, Long.valueOf(10011L), Integer.valueOf(0), "DEFAULT", "默认");
		wytCorpBranchsDao.insert(defaultBranch);
		// Runs before defaultBranch.getId() is used for the membership row.
		wytCorpBranchsDao.flushAll();
		// 创建人加入部门
		WytCorpUser cuser = new WytCorpUser(corpInfo.getId(),
				defaultBranch.getId(), user, Long.valueOf(1000L));
		// The membership copies sex, display account (as login name) and display name from the
		// owner's WytUser.
		cuser.setCardSex(user.getSex());
		cuser.setSex(user.getSex());
		cuser.setLoginName(user.getDisplayAccount());
		cuser.setDisplayName(user.getDisplayName());
		wytCorpUserDao.insert(cuser);
		wytCorpBranchsDao.flushAll();
		// The card is tied to both the owner and the new corp id.
		WytUserCard ucard = new WytUserCard(user.getId(), user
				.getDisplayName(), user.getSex(), Integer.valueOf(2), corpInfo.getId());
		wytUserCardDao.insert(ucard);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	@Override
	public void getCorpInfo(String keyWords, int flag, PageResult pageResult) {
		wytCorpInfoDao.getCorpInfo(keyWords, flag, pageResult);
	}

	/**
	 * Builds the HQL filter from a WytCorpCondition and passes it with its parameter list to the
	 * DAO, which fills pageResult. With selectType 1, only one exact filter applies, and loginName
	 * wins over corpName. Example: loginName "a" and corpName "b" give "from WytCorpInfo where 1=1
	 * and wytUser.loginName=?" with params ["a"]. Any other selectType combines all set filters
	 * with "and".
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public void listPageCorps(WytCorpInfo condition, PageResult pageResult) {
		// Starts with "where 1=1" so every filter can be appended as " and ...". Text values are
		// bound as parameters, in the order their clauses are appended.
		String hql = "from WytCorpInfo where 1=1";
		List<Object> params = new ArrayList<Object>();
		// condition must be a WytCorpCondition instance, or this cast throws ClassCastException.
		WytCorpCondition wcp = (WytCorpCondition) condition;
		// 用户输入作为参数绑定，不拼入HQL
		if (wcp != null && wcp.getSelectType() != null
				&& wcp.getSelectType().equals(1)) {
			if (StringUtils.isNotBlank(wcp.getLoginName())) {
				hql += " and wytUser.loginName=?";
				params.add(wcp.getLoginName());
			} else {
				if (StringUtils.isNotBlank(wcp.getCorpName())) {
					hql += " and corpName=?";
					params.add(wcp.getCorpName());
				}

			}
		} else {
			hql += " and (1=1";
			if (wcp.getOnline() != null && wcp.getOnline() == true) {
				// Keeps only corporations whose owner's id appears in WytUserState with state 1, 2
				// or 4.
				hql += " and wytUser.id in (select id from WytUserState where state=1 or state=2 or state=4)";
			}
			if (wcp.getIndustry() != null && wcp.getIndustry().getId() != null
					&& wcp.getIndustry().getId() > 0) {
				// The industry id is an Integer greater than zero, so it is appended as a number
				// rather than bound.
				hql += " and industry.id=" + wcp.getIndustry().getId();
			}
			if (StringUtils.isNotBlank(wcp.getProvince())) {
				hql += " and province=?";
				params.add(wcp.getProvince());
			}
			if (StringUtils.isNotBlank(wcp.getCity())) {
				hql += " and city=?";
				params.add(wcp.getCity());
			}
			if (StringUtils.isNotBlank(wcp.getCorpName())) {
				// The name is wrapped for a substring match: "abc" binds as "%abc%".
				hql += " and corpName like ?";
				params.add("%" + wcp.getCorpName() + "%");
			}
			hql += ")";
		}
		// Parameters are bound in the order the clauses were appended, so the list order must
		// match the order of the "?" marks.
		wytCorpInfoDao.listPage(hql, pageResult, params);

	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public WytCorpInfo getByUser(Integer uid) {
		return wytCorpInfoDao.getByUser(uid);
	}

	@Override
	public void changeCorpSettings(CorpInfoDto corpInfoDto) {
		WytCorpSetting wytCorpSetting = this.getCorpSettings(corpInfoDto
				.getCorpId());

		wytCorpSetting.setAllowContact(corpInfoDto.isAllowContact());
		wytCorpSetting.setAllowSearch(corpInfoDto.isAllowSearch());
		wytCorpSetting.setAllowChangeDisplayName(corpInfoDto
				.isAllowChangeDisplayName());
		wytCorpSetting.setAllowDisplayStructure(corpInfoDto
				.isAllowDisplayStructure());
		wytCorpSetting.setMiniPage(corpInfoDto.getMiniPage());
		wytCorpSetting.setIcon(corpInfoDto.getIcon());
		wytCorpSetting.setAccountPrefix(corpInfoDto.getAccountPrefix());
		wytCorpSetting.setJoinChar(corpInfoDto.getJoinChar());
		
		// The boolean sort option is stored as 1 for true and 0 for false.
		int corpUserSort = corpInfoDto.isCorpUserSort()?1:0;
		wytCorpSetting.setCorpUserSort(corpUserSort);
		
		SpringContext.loadCorpSettingToCluster(wytCorpSetting);

		// Selects only users whose isCorpUser is true and whose id appears in a WytCorpUser row of
		// this corporation.
		Finder finder = Finder
				.create("from WytUser where isCorpUser=true and id in (select id.userId from WytCorpUser where wytCorpInfo.id=:corpId)");
		finder.setParam("corpId", corpInfoDto.getCorpId());
		List<WytUser> user = wytUserDao.find(finder);
		for(WytUser u:user){
			u.setAllowSearch(wytCorpSetting.isAllowSearch());
			u.setAllowContact(wytCorpSetting.isAllowContact());
			u.setAllowChangeDisplayName(wytCorpSetting.isAllowChangeDisplayName());
		}
	}

	@Override
	public WytCorpSetting getCorpSettings(Integer corpId) {
		WytCorpSetting wytCorpSetting = wytCorpSettingDao.selectPk(corpId);
		if(wytCorpSetting==null){
			wytCorpSetting = new WytCorpSetting(corpId);
			wytCorpSetting.setAllowSearch(ConfigurationManager.getInstance().is("DEF_ALLOW_SEARCH", Boolean.valueOf(true)));
			wytCorpSetting.setAllowContact(ConfigurationManager.getInstance().is("DEF_ALLOW_CONTACT", Boolean.valueOf(true)));
			wytCorpSettingDao.insert(wytCorpSetting);			
		}
		return wytCorpSetting;
	}
	
	@Override
	@Transactional(readOnly=true)
	public boolean isAccounPrefixExists(Integer corpId, String accountPrefix) {
		int count = wytCorpSettingDao.countByProperty("accountPrefix", accountPrefix);
		if(count>0){
			// A null corpId means no corporation is being edited, so any existing use counts as
			// taken.
			if(corpId==null){
				return true;
			}
			// Looks up the single setting holding this prefix to see whether it belongs to corpId.
			WytCorpSetting corpSetting = wytCorpSettingDao.findUniqueByProperty("accountPrefix", accountPrefix);
			if(corpSetting.getId().equals(corpId)){
				return false;
			} else {
				return true;
			}
		}
		return false;
		
	}

}
