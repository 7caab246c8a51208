/*
 * Manages corporate user records. Most reads pass straight through to wytCorpUserDao under
 * read-only, non-transactional settings. Writes such as the position moves, enable/deleted flags
 * and profile edits only call setters on objects loaded from the DAOs, with no explicit update
 * call. joinToBranch turns a plain user into a corp user: it picks a sort position, inserts the
 * record, optionally grants two default roles through the subclass hook
 * isInitDefaultCorpUserRoles, and makes sure a work card exists. The management methods build HQL
 * with Finder, and they force a logout through userLogic when a login-relevant field changes or an
 * account is locked.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.dto.corp.CorpUserDto;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.announce.dao.IWytCorpAnnounceDao;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.corp.biz.IAbstractWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsBusinessDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryAppRoleDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsEventsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public abstract class AbstractWytCorpUserBiz implements IAbstractWytCorpUserBiz {
	@Resource
	protected IWytCorpUserDao wytCorpUserDao;
	@Resource
	protected IWytCorpRoleDao wytCorpRoleDao;
	@Resource
	protected IWytUserDao wytUserDao;
	@Resource
	protected IWytCorpInfoDao wytCorpInfoDao;
	@Resource
	protected IWytCorpUserRoleDao wytCorpUserRoleDao;
	@Resource
	protected IWytCorpUserAuthorityByUserDao wytCorpUserAuthorityByUserDao;
	@Resource
	protected IWytCorpUserAuthorityByRoleDao wytCorpUserAuthorityByRoleDao;
	@Resource
	protected IWytCorpBranchAuthorityByUserDao wytCorpBranchAuthorityByUserDao;
	@Resource
	protected IWytCorpIndustryApplicationsEventsDao wytCorpIndustryApplicationsEventsDao;
	@Resource
	protected IWytCorpIndustryApplicationsAuthorityDao wytCorpIndustryApplicationsAuthorityDao;
	@Resource
	protected IWytCorpIndustryApplicationsDao wytCorpIndustryApplicationsDao;
	@Resource
	protected IWytCorpBranchAuthorityByRoleDao wytCorpBranchAuthorityByRoleDao;
	@Resource
	protected IWytCorpBranchsBusinessDao wytCorpBranchsBusinessDao;
	@Resource
	protected IWytCorpBranchsInfoDao wytCorpBranchsInfoDao;
	@Resource
	protected IWytCorpAnnounceDao wytCorpAnnounceDao;
	@Resource
	protected IWytCorpBranchsDao wytCorpBranchsDao;
	@Resource
	protected IWytCorpIndustryAppRoleDao wytCorpIndustryAppRoleDao;
	@Resource
	protected IConfigBiz configBiz;// 系统参数配置
	@Resource
	protected IWytUserBiz wytUserBiz;
	@Resource
	protected IConfigDao configDao;
	@Resource
	protected IWytUserCardBiz wytUserCardBiz;

	/**
	 * Used to log a user out with a message, both after profile edits that affect login and when
	 * accounts are locked.
	 */
	@Resource
	IUserLogic userLogic;

	/**
	 * Used only by addUserForMngCorpUser to store the default role levels taken from the
	 * corporation's level authority.
	 */
	@Resource
	private IWytUserRoleLevelDao wytUserRoleLevelDao;

	@Override
	public List<WytCorpUser> getCorpUsersFuzzy(Integer corpId, String keyWords) {
		return wytCorpUserDao.getCorpUsersFuzzy(corpId, keyWords);
	}

	/**
	 * 取得部门下所有人员的id
	 *
	 * @param branchId
	 * @return id
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public int[] getAllUsersByBId(Integer branchId, Integer corpId) {
		// With NOT_SUPPORTED propagation, Spring suspends any caller transaction, so this and the
		// similar lookups below run outside it.
		return wytCorpUserDao.getAllUsersByBId(branchId, corpId);
	}

	/** 通过人得到所属部门 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Integer getBranchIDByUserId(Integer uid) {
		return wytCorpUserDao.getBranchIDByUserId(uid);
	}

	/**
	 * 根据部门ID，查询所有在该部门和其下所有子部门CorpUser集合
	 *
	 * @param id
	 * @return all WytCorpUser
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUser> getByBranchId(Integer id) {
		return wytCorpUserDao.getByBranchId(id);
	}

	/**
	 * 根据企业ID，查询CorpUser集合
	 *
	 * @param corpId
	 * @return all WytCorpUser
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUser> getByCorpId(Integer corpId) {
		return wytCorpUserDao.getByCorpId(corpId);
	}

	/**
	 * 根据企业ID，查询CorpUser集合
	 *
	 * @param corpId
	 * @return all WytCorpUser
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUser> getByCorpId1(Integer corpId) {
		return wytCorpUserDao.getByCorpId1(corpId);
	}

	/**
	 * 根据用户Id，否单个CorpUser
	 *
	 * @param id
	 * @return WytCorpUser
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytCorpUser getByUserId(Integer id) {
		return wytCorpUserDao.getByUserId(id);
	}

	/**
	 * 根据用户id查询带所属部门的CorpUser
	 *
	 * @param userId
	 * @return WytCorpUser
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytCorpUser getByUserIdForBranch(Integer userId) {
		return wytCorpUserDao.getByUserIdForBranch(userId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Long getCountByBranchId(Integer branchId) {
		return wytCorpUserDao.getCountByBranchId(branchId);
	}

	/**
	 * 根据企业号查询CorpUser数量
	 *
	 * @param corpId
	 * @return int
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public int getUserCountByCorpId(Integer corpId) {
		return wytCorpUserDao.getUserCountByCorpId(corpId);
	}

	/**
	 * 查询在一个部门和其下所有子部门的用户集合(排除自己)
	 *
	 * @param uid
	 * @return List<WytCorpUser>
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUser> getUserBranchUsers(Integer uid) {
		return wytCorpUserDao.getUserBranchUsers(uid);
	}


	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUser> getUserBranchUsers(Integer uid, final Long pid) {
		return wytCorpUserDao.getUserBranchUsers(uid, pid);
	}

	/**
	 * 分页查询某个部门下有哪些用户
	 * 
	 * @param branchId
	 * 部门ID
	 * @param pageResult
	 *            封装页面table需要的数据
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPageByBranchId(Integer branchId, PageResult pageResult) {
		wytCorpUserDao.listPageByBranchId(branchId, pageResult);

	}

	/**
	 * 修改拖动排序
	 */
	public void saveArrowDown(Integer userId, Integer tuid) {
		// Both ids must resolve to existing corp users, or the getPosition calls fail on null.
		WytCorpUser user = wytCorpUserDao.getCorpUserByUserId(userId);
		WytCorpUser tuser = wytCorpUserDao.getCorpUserByUserId(tuid);
		Long tp = tuser.getPosition();
		Long p = user.getPosition();
		// Swaps the two sort positions, e.g. user 2000 and tuid 3000 become 3000 and 2000; the
		// body is identical to saveArrowUp, so the direction is whatever tuid the caller picks.
		user.setPosition(tp);
		tuser.setPosition(p);
	}

	/**
	 * 修改上移排序
	 */
	public void saveArrowUp(Integer userId, Integer tuid) {
		WytCorpUser user = wytCorpUserDao.getCorpUserByUserId(userId);
		WytCorpUser tuser = wytCorpUserDao.getCorpUserByUserId(tuid);
		Long tp = tuser.getPosition();
		Long p = user.getPosition();
		user.setPosition(tp);
		tuser.setPosition(p);
	}

	/**
	 * 移到底部排序
	 *
	 * @param userId
	 */
	public void saveArrowBottom(Integer userId) {
		WytCorpUser wcu = wytCorpUserDao.getCorpUserByUserId(userId);
		// The user must already belong to a branch; the maximum includes the user's own position,
		// so a value always exists.
		Long maxPosition = wytCorpUserDao.getBranchsMaxPos(wcu
				.getWytCorpBranchs().getId());
		// Adds a 1000 gap past the current maximum, e.g. max 5000 gives 6000, placing the user
		// last and leaving room for later inserts.
		maxPosition += 1000;
		wcu.setPosition(maxPosition);
	}

	/**
	 * 上移到顶部排序
	 *
	 * @param userId
	 */
	public void saveArrowTop(Integer userId) {
		WytCorpUser wcu = wytCorpUserDao.getCorpUserByUserId(userId);
		Long minPosition = wytCorpUserDao.getBranchsMinPos(wcu
				.getWytCorpBranchs().getId());
		// Subtracts a 1000 gap below the current minimum, e.g. min 1000 gives 0; repeated moves to
		// the top can drive positions negative.
		minPosition -= 1000;
		wcu.setPosition(minPosition);
	}

	/**
	 * 移动人员到其他部门
	 *
	 * @param uid
	 * @param branch
	 */
	public void saveChangeBranch(Integer uid, Integer branch) {
		wytCorpUserDao.saveChangeBranch(uid, branch);
	}

	/**
	 * 根据关键字分页查询用户
	 * 
	 * @param keywords
	 * @param pageResult
	 */
	public void searchUserByPage(String keywords, PageResult pageResult) {
		wytCorpUserDao.searchUserByPage(keywords, pageResult);
	}

	/**
	 * 模糊查询用户
	 *
	 * @param dname
	 *            用户的展示名
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void FuzzQueryUser(String dname, int flag, Integer corpID,
			PageResult pageResult) {
		wytCorpUserDao.FuzzQueryUser(dname, flag, corpID, pageResult);
	}

	/**
	 * 通过企业id分页查询用户
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPageByCorpId(Integer corpId, PageResult pageResult) {
		wytCorpUserDao.getAllCorpUserByCorpId(corpId, pageResult);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(final Class<WytCorpUser> clazz, int uid) {
		wytCorpUserDao.delete(clazz, uid);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(PageResult pageResult) {
		wytCorpUserDao.listPage("from WytCorpUser", pageResult);
	}

	// =============================================
	// C R U D METHODS
	// =============================================
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytCorpUser wytCorpUser) {
		// 集群中不存在就去数据库获取
		if (!CorpInfoManager.getInstance().clusterExists(wytCorpUser.getWytCorpInfo().getId())) {
			// When the cluster cache does not report the corporation, it is loaded before the
			// insert; wytCorpInfo must be non-null.
			CorpInfoManager.getInstance().getCorpInfoAndDB(wytCorpUser.getWytCorpInfo().getId());
		}
		wytCorpUserDao.insert(wytCorpUser);

	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytCorpUser wytCorpUser) {
		// 集群中不存在就去数据库获取
		if (!CorpInfoManager.getInstance().clusterExists(wytCorpUser.getWytCorpInfo().getId())) {
			// Same cache check as save, done before the update.
			CorpInfoManager.getInstance().getCorpInfoAndDB(wytCorpUser.getWytCorpInfo().getId());
		}
		wytCorpUserDao.update(wytCorpUser);
	}

	/**
	 * 根据关键字搜索企业下员工，
	 * @param corpId
	 * @param condition
	 * @param pageResult
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void searchUserByCorpId(Integer corpId, String condition, PageResult pageResult){
		wytCorpUserDao.searchUserByCorpId(corpId, condition, pageResult);
	}


	@Transactional(propagation = Propagation.REQUIRED)
	public void delCorpUser(Integer... uids) {
		// A null or empty id list is a no-op.
		if (uids == null || uids.length <= 0)
			return;
		for (int i = 0; i < uids.length; i++) {
			// Deletes the WytUser entity for each id through wytUserDao, not the WytCorpUser
			// record.
			wytUserDao.delete(uids[i]);
		}

	}

	/**
	 * 把用户加入部门
	 * 
	 * @param user
	 * @param branchs
	 */
	@Override
	public void joinToBranch(WytUser user, WytCorpBranchs branchs) {
		// A user who is already a corp user is only moved to the new branch, so no new position,
		// roles or card are created on this path.
		if (user.isCorpUser()) {// 是
									// 如果属于企业用户，则进行部门转移操作
			saveChangeBranch(user.getId(), branchs.getId());
			return;
		} else {
			// The flag is set on the passed entity before the corp record is inserted.
			user.setCorpUser(true);// 设置为企业用户
		}
		Integer bucount = this.wytCorpBranchsDao.getUsersInBranchCount(branchs
				.getId());// 查询部门下面用户数量
		// The first user in an empty branch gets position 1000.
		Long max = 1000L;
		// For example, 3 existing users with a max position of 7000 give the newcomer 8000.
		if (bucount > 0) {// 数量大于0 说明存在用户，则取部门最大排序号
			max = this.wytCorpBranchsDao.getUserInBranchMaxPosition(branchs
					.getId());// 查询出当前部门下面的最大排序号
			max = max + 1000L;// 加上指定次数技术单位
		} else {// 为空

			// An empty branch still marked as a leaf is switched to non-leaf now that it holds a
			// user.
			if (this.wytCorpBranchsDao.isLeafBranchs(branchs.getId())) {// 是否是叶子部门
																		// 最末端部门
				this.wytCorpBranchsDao.updateSetLeafBranchs(branchs.getId(),
						false);// 设置该部门状态更新为非最末端部门
			}
		}

		// The new corp record carries the branch's corp id, the branch id, the user and the
		// computed position.
		WytCorpUser corpUserTemp = new WytCorpUser(branchs.getCorpId(),
				branchs.getId(), user, max);
		this.wytCorpUserDao.insert(corpUserTemp);

		// Subclass hook: only implementations that return true grant the two default roles.
		if (this.isInitDefaultCorpUserRoles()) {// 需要初始化默认角色
												// 如果是，则继续查找关联其角色信息
			WytCorpUserRole[] roles = new WytCorpUserRole[2];
			// Role names come from the config keys DefaultBranchUserRoleName and
			// DefaultCorpUserRoleName, resolved to role ids within the branch's corporation; a
			// missing config entry fails on getValue.
			String roleName = this.configDao.getConfig(
					"DefaultBranchUserRoleName").getValue();// 设置为部门用户
			Integer roleId = this.wytCorpRoleDao.getIdByName(roleName,
					branchs.getCorpId());
			// Grant id 0 is used for both default roles.
			roles[0] = new WytCorpUserRole(roleId, user.getId(), 0);
			roleName = this.configDao.getConfig(
					"DefaultCorpUserRoleName").getValue();// 设置为公司用户
			roleId = this.wytCorpRoleDao.getIdByName(roleName,
					branchs.getCorpId());
			roles[1] = new WytCorpUserRole(roleId, user.getId(), 0);
			// Each array entry is saved as a fresh WytCorpUserRole built from its role id, the
			// user id and its grant id.
			for (WytCorpUserRole userRole : roles) {
				this.wytCorpUserRoleDao.save(new WytCorpUserRole(userRole
						.getId().getRoleId(), user.getId(), userRole
						.getGrantId()));
			}
		}

		// 类型2为工作名片
		WytUserCard ucard = wytUserCardBiz.findByUserId(user.getId(), 2);
		// A work card (type 2) is created only when none exists, so rejoining does not duplicate
		// it; it starts from the user's display name and sex.
		if (ucard == null) {
			ucard = new WytUserCard(user.getId(), user.getDisplayName(),
					user.getSex(), 2);
			wytUserCardBiz.save(ucard);
		}

	}

	/**
	 * 是否需要初始化默认角色,改方法抽取出来，子类实现可定义是否需要初始化默认角色
	 * 
	 * @return
	 */
	protected abstract boolean isInitDefaultCorpUserRoles();

	@Override
	public void joinToBranch(Integer userId, Integer branchsId) {
		// Loads both entities by primary key and runs the entity version of joinToBranch.
		WytUser user = this.wytUserDao.selectPk(userId);// 查询企业用户
		WytCorpBranchs corpBranchs = this.wytCorpBranchsDao
				.selectPk(branchsId);// 查询部门
		this.joinToBranch(user, corpBranchs);// 加入到部门

	}
	
	
	@Override
	@Transactional(readOnly=true)
	public boolean isCorpUser(Integer userId) {
		// True exactly when a WytCorpUser row exists for the user id.
		WytCorpUser corpUser = this.wytCorpUserDao.getByUserId(userId);
		if(corpUser!=null)
			return true;
		return false;
	}

	@Override
	@Transactional(readOnly=true)
	public void listPageByCorpId(Integer corpId, String keywords,
			PageResult pageResult) { 
		wytCorpUserDao.getAllCorpUserByCorpId(corpId, keywords,pageResult);
	}

	@Override
	@Transactional(readOnly=true)
	public List<WytCorpUser> getAll() {
		return this.wytCorpUserDao.select();
	}

	@Override
	public void listPageByCorpNameAndUserName(String corpName, String userName,
			PageResult pageResult) {
		wytCorpUserDao.listPageByCorpNameAndUserName(corpName, userName, pageResult);
		
	}

	@Transactional(readOnly=true)
	public Pagination queryListForMngCorpUser(Integer corpId,
			CorpUserDto corpUserDto,int start,int limit) {
		// The corporation filter and its corpId parameter are always applied; the other clauses
		// are appended only when their conditions hold.
		Finder finder=Finder.create("from WytCorpUser where wytCorpInfo.id=:corpId");
		finder.setParam("corpId", corpId);
		// With the retrieve flag set, four exact matches on the user's mobile-login, email-login,
		// enable and deleted flags are added.
		if(corpUserDto.isRetrieveCondition()){
			finder.append(" and wytUser.allowMobileLogin=:allowMobileLogin and " +
					"wytUser.allowEmailLogin=:allowEmailLogin and " +
					"wytUser.enable=:enable and " +
					"wytUser.deleted=:deleted");
			finder.setParam("allowMobileLogin", corpUserDto.isAllowMobileLogin())
			  .setParam("allowEmailLogin", corpUserDto.isAllowEmailLogin())
			  .setParam("enable", corpUserDto.isEnable())
			  .setParam("deleted", corpUserDto.isDeleted());
			// The online filter is applied only inside the retrieve branch; online means a
			// WytUserState row whose state is not 0.
			if(corpUserDto.isOnline()){
				finder.append(" and wytUser.id in (select id from WytUserState where state<>0)");
			}
		}
		// The keyword is wrapped as "%kw%", so "138" matches any login number, login name, display
		// name, mobile or email containing 138.
		if(StringUtils.isNotBlank(corpUserDto.getSearchKeywords())){
			finder.append(" and (wytUser.loginNumber like :keywords or " +
					"wytUser.loginName like :keywords or " +
					"wytUser.displayName like :keywords or " +
					"wytUser.mobile like :keywords or " +
					"wytUser.email like :keywords)");
			finder.setParam("keywords", "%"
			+ corpUserDto.getSearchKeywords() + "%");
		}
		// Newest user ids come first; start and limit select the page.
		finder.append(" order by id.userId desc");
		return wytCorpUserDao.find(finder,start,limit);
	}

	@Override
	public void doModifyCorpUserInfoForMngCorpUser(CorpUserDto corpUserDto) {
		// The corp user must exist for the given id; its display name and the pinyin forms are
		// refreshed from the DTO.
		WytCorpUser wcu=getByUserId(corpUserDto.getUserId());
		wcu.setDisplayName(corpUserDto.getDisplayName());
		wcu.setDisplayNamePinYin(PinYin.getPinYin(wcu.getDisplayName()));
		wcu.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(wcu.getDisplayName()));
		// A blank login name falls back to the login number, e.g. name "" with number "A100"
		// stores "A100".
		if(StringUtils.isBlank(corpUserDto.getLoginName())){
			wcu.setLoginName(corpUserDto.getLoginNumber());
		}else{
			wcu.setLoginName(corpUserDto.getLoginName());
		}
		WytUser user=wytUserDao.selectPk(corpUserDto.getUserId());
		user.setLoginNumber(corpUserDto.getLoginNumber());
		// msg keeps only the first reason found: a login name change, then a name-login flag
		// change, then a password change; later checks run only while msg is blank.
		String msg=null;
		// Compared before the WytUser's login name is overwritten on the next line.
		if(!user.getLoginName().equals(wcu.getLoginName())){
			msg="别名被修改,需要重新登录!";
		}
		user.setLoginName(wcu.getLoginName());
		user.setDisplayName(corpUserDto.getDisplayName());
		user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
		user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));
		user.setEmail(corpUserDto.getEmail());
		user.setMobile(corpUserDto.getMobile());
		user.setEnable(corpUserDto.isEnable());
		user.setAllowEmailLogin(corpUserDto.isAllowEmailLogin());
		user.setAllowMobileLogin(corpUserDto.isAllowMobileLogin());
		if(user.isAllowNameLogin()!=corpUserDto.isAllowNameLogin() 
				&& StringUtils.isBlank(msg)){
			msg="别名登录状态被修改,需要重新登录!";
		}
		user.setAllowNameLogin(corpUserDto.isAllowNameLogin());
		
		// A blank DTO password leaves the stored password unchanged.
		if(StringUtils.isNotBlank(corpUserDto.getPassword())){
			// The comparison uses the plain DTO value, before any MD5 encoding below.
			if(!corpUserDto.getPassword().equals(user.getPassword())
					&& StringUtils.isBlank(msg)){
				msg="密码被修改,请需要重新登录!";
			}
			// With IS_PASSWORD_MD5ENCRYPT on, the DTO password is replaced by its MD5 encoding
			// before it is stored.
			if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT")){
				corpUserDto.setPassword(MD5Encrypt.encode(corpUserDto.getPassword()));
			}
			user.setPassword(corpUserDto.getPassword());
		}
		// 类型1为个人名片，类型2为工作名片
		WytUserCard upcard= wytUserCardBiz.findByUserId(corpUserDto.getUserId(), 
				1);
		WytUserCard uwcard= wytUserCardBiz.findByUserId(corpUserDto.getUserId(),
				2);
		// When a sync flag is set with a non-blank value, it is copied to both the personal card
		// (type 1) and the work card (type 2), so both cards must exist.
		if(corpUserDto.isNameSyncCard() && StringUtils.isNotBlank(corpUserDto.getDisplayName())){
			upcard.setTrueName(corpUserDto.getDisplayName());
			uwcard.setTrueName(corpUserDto.getDisplayName());
			wcu.setTrueName(corpUserDto.getDisplayName());
			wcu.setTrueNamePinYin(PinYin.getPinYin(wcu.getTrueName()));
			wcu.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(wcu.getTrueName()));
		}
		if(corpUserDto.isEmailSyncCard() && StringUtils.isNotBlank(corpUserDto.getEmail())){
			upcard.setEmail(corpUserDto.getEmail());
			uwcard.setEmail(corpUserDto.getEmail());
		}
		
		if(corpUserDto.isMobileSyncCard() && StringUtils.isNotBlank(corpUserDto.getMobile())){
			upcard.setMobile(corpUserDto.getMobile());
			uwcard.setMobile(corpUserDto.getMobile());
		}
		
		// The logout is sent last, after all changes are set, and only when some login-relevant
		// change was found.
		if(StringUtils.isNotBlank(msg)){
			userLogic.quitUser(user.getId(), msg);
		}
	
	}

	@Override
	public List<WytCorpUser> getCorpUsers(Integer corpId, String keyWords) {
		return wytCorpUserDao.getCorpUsers(corpId, keyWords);
	}

	@Override
	public void restoreCorpUser(Integer... uid) {
		// A null or empty list is a no-op; otherwise each user's deleted flag is cleared.
		if(uid==null || uid.length<=0)
			return;
		for (Integer u : uid) {
			WytUser user=wytUserDao.selectPk(u);
			user.setDeleted(false);
		}
		
	}

	@Override
	public WytUser addUserForMngCorpUser(CorpUserDto corpUserDto) {
		// The DAO init creates the user from the DTO's login number, login name, password, display
		// name and sex; the corp record is then created in the chosen branch.
		WytUser u= wytUserDao.init(corpUserDto.getLoginNumber(), corpUserDto.getLoginName(), corpUserDto.getPassword(), corpUserDto.getDisplayName(), corpUserDto.getSex());
		u.setCorpUser(true);
		wytCorpUserDao.init(corpUserDto.getBranchsId(), u.getId(), u.getDisplayAccount(), corpUserDto.getDisplayName(), corpUserDto.getSex());
		
		// The branch info, from cache or database, supplies the corp id used to load the
		// corporation and its level.
		BranchsInfo branchsInfo=BranchsInfoManager.getInstance().getBranchsInfoAndDB(corpUserDto.getBranchsId());
		
		/**
		 * 获取默认普通成员的权限设置
		 */
		WytCorpInfo corpInfo=wytCorpInfoDao.getCorpInfoById(branchsInfo.getCorpId());
		
		// Only the first level authority is read, and only when the list is non-empty.
		if(corpInfo.getLevel().getWytLevelAuthorities()!=null && corpInfo.getLevel().getWytLevelAuthorities().size()>0){
			WytLevelAuthority levelAuth=corpInfo.getLevel().getWytLevelAuthorities().get(0);
			try {
				// distributeRoleLevel is a JSON array of objects, e.g.
				// [{"roleId":3,"roleLevelId":5}], which saves one role level linking this user to
				// role 3 at level 5.
				JSONArray array=JSONArray.fromObject(levelAuth.getDistributeRoleLevel());
				if(array.size()>0){
					for(int i=0; i<array.size(); i++){
						JSONObject o=array.getJSONObject(i);
						// The defaults of 1 are always replaced or the entry is rejected, so they
						// are never stored.
						Integer roleId=1;
						Integer roleLevelId=1;
						if(o.has("roleId") && o.has("roleLevelId")){
							roleId=o.getInt("roleId");
							roleLevelId=o.getInt("roleLevelId");
						}else{
							// An entry without both keys throws; the catch below stops further
							// entries, while role levels already saved remain.
							throw new BizException("企业级别权限中默认会员组级别数据无效!");
						}
						WytUserRoleLevel userRoleLevel=new WytUserRoleLevel();
						WytRoleLevel roleLevel = new WytRoleLevel();
						roleLevel.setId(roleLevelId);
						userRoleLevel.setLevel(roleLevel);
						WytUserRoleLevelId id=new WytUserRoleLevelId();
						WytRole role=new WytRole();
						role.setId(roleId);
						id.setRole(role);
						id.setUser(u);
						userRoleLevel.setId(id);
						wytUserRoleLevelDao.saveOrUpdate(userRoleLevel);
					}
				}
			} catch (JSONException e) {
				
			} catch (BizException e) {
				e.printStackTrace();
			}
			
		}
		
		return u;
	}

	@Override
	public void lockCorpUser(Integer ... idsInts) {
		// Each id is disabled and its session is ended with a lock message; a null or empty list
		// is a no-op.
		if(idsInts==null || idsInts.length<=0)
			return;
		for (Integer u : idsInts) {
			WytUser user=wytUserDao.selectPk(u);
			user.setEnable(false);
			userLogic.quitUser(u,"帐号被锁定!");
		}
			
	}

	@Override
	public void unlockCorpUser(Integer ... idsInts) {
		// Unlocking only re-enables each account; no logout or message is sent.
		if(idsInts==null || idsInts.length<=0)
			return;
		for (Integer u : idsInts) {
			WytUser user=wytUserDao.selectPk(u);
			user.setEnable(true);
		}
	}

	@Override
	@Transactional(readOnly=true)
	public List<WytCorpUser> getAll(Integer maxUserId) {
		Finder finder=Finder.create("from WytCorpUser where 1=1");
		// maxUserId must not be null; a value above 0 limits results to lower user ids, while 0 or
		// a negative value returns all corp users.
		if(maxUserId>0){
			finder.append(" and id.userId < :maxId").setParam("maxId", maxUserId);
		}
		return this.wytCorpUserDao.find(finder);
	}
	@Transactional(readOnly=true)
	public WytCorpUser getCorpUserByUserId(int userId) {
		return wytCorpUserDao.getCorpUserByUserId(userId);
	}
	
	public String getDeptByUserId(Integer userId,boolean desc){
		// Resolves the user's branch from the corp user cache or database, then loads that
		// branch's lft and rgt values.
		CorpUserInfo corpUser= CorpUserInfoManager.getInstance().getCorpUserAndDB(userId);
		WytCorpBranchs branchs=this.wytCorpBranchsDao.getcorpBranchsById(corpUser.getBranchsId());
		// Nested-set lookup: branches with lft <= and rgt >= the user's branch are its ancestors
		// plus itself, e.g. Root(1,10), Sales(2,5), East(3,4).
		Finder finder=Finder.create(
				"select branchName from WytCorpBranchs where wytCorpInfo.id=:corpId and lft<=:lft and rgt>=:rgt order by lft "
						+ (desc?"desc":"asc")
		);
		finder.setParam("corpId", corpUser.getCorpId()).setParam("rgt", branchs.getRgt()).setParam("lft", branchs.getLft());
		List<String> branches= wytCorpUserDao.find(finder);
		// For a user in East, descending order gives "East/Sales/Root".
		return StringUtils.join(branches,"/");
	}

	@Override
	public Integer getAvailableCorpUser(Integer corpId) {
		return wytCorpUserDao.getAvailableCorpUser(corpId);
	}

	@Transactional
	public String getDeptByUserId(Integer userId){
		// Defaults to descending order, so the user's own branch comes first.
		return getDeptByUserId(userId, true);
	}
}
