/*
 * Stores, finds and removes chat-platform user accounts and the rows tied to them, through
 * Hibernate HQL, Criteria and, for some searches, raw JDBC SQL. Registration and import save the
 * user, then give it a corporate branch membership with the next position, two default roles, two
 * user cards and an initial state row; registration also builds a personal disk with default
 * folders. Most searches add optional filters to a base query and hand it, with its parameters, to
 * the shared DAO's paging helper. Deletion runs at three depths: a soft delete that clears and
 * flags the user, a hard delete of many dependent tables, and an admin-checked purge of what a
 * user created.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.WytUserCondition;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.model.chat.dao.ISingleChatLogsDao;
import cn.com.midelia.wyt.model.circle.dao.IStructureCircleMemberDao;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.std.ShortMessage;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Repository;

/**
 * Spring repository for WytUser with an Integer key. BaseDao supplies commonDao, the Criteria
 * helpers, the dialect checks (isMySQL, isOracle, isSQLServer), the JdbcTemplate and table-name
 * lookup that the methods below combine with the injected DAOs.
 */
@Repository
public class WytUserDao extends BaseDao<WytUser, Integer> implements
		IWytUserDao  {
	
	/**
	 * Shared by all instances; deleteUser logs the message of a failed cascade here, and
	 * deleteUserAllInfo logs group ids at debug level.
	 */
	private static Log log = LogFactory.getLog(WytUserDao.class);
	
	@Resource
	private IWytCorpBranchsDao wytCorpBranchsDao;
	
	@Resource
	private IConfigDao configDao;
	
	@Resource
	private IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	
	@Resource
	private IWytSharingDiskDao wytSharingDiskDao;
	
	@Resource
	private IWytCorpRoleDao wytCorpRoleDao;
	
	@Resource
	private IWytCorpUserDao wytCorpUserDao;

	@Resource
	private ISingleChatLogsDao singleChatLogsDao;
	
	@Resource
	private IStructureCircleMemberDao structureCircleMemberDao;
	
	@Resource
	private IWytGroupsDao wytGroupsDao;
	
	/**
	 * Used only by delete, which asks it to sign the user out with a reason text before the
	 * account row is changed.
	 */
	@Resource
	IUserLogic userLogic;
	
	/**
	 * Hands out login numbers: random() picks one and distribute() marks it as taken. Registration
	 * paths call distribute for both random and caller-supplied numbers.
	 */
	@Resource
	private IWytIMNumberDao wytIMNumberDao;
	
	/**
	 * Used only by bindDefaultMemberRoleLevel to insert the default role/level link for a new
	 * user.
	 */
	@Resource
	private IWytUserRoleLevelDao wytUserRoleLevelDao;
	
	/**
	 * Matches the keyword as a substring of login name, login number or display name, joined by
	 * OR. Deleted users are not excluded here, unlike most searches below.
	 */
	@Override
	public List<WytUser> getUsersFuzzy(String keyWords) {
		String hql = "from WytUser where loginName like ? or loginNumber like ? or displayName like ?";
		return this.getCommonDao().find(hql, new Object[]{
				"%" + keyWords + "%",
				"%" + keyWords + "%",
				"%" + keyWords + "%"
					});
	}

	/**
	 * An empty Criterion array gives an unfiltered criteria query, so every WytUser row is
	 * returned, deleted ones included.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WytUser> select() {
		return this.createCriteria(new Criterion[0]).list();
	}

	/**
	 * A soft delete: the WytUser row stays but is flagged deleted, cleared and given a reset
	 * password, and the user's links elsewhere are removed. The session is closed first through
	 * userLogic.
	 */
	@Override
	public void delete(Integer primaryKey) {
		userLogic.quitUser(primaryKey, "帐号被回收!");
		
		// selectPk must find the row; the setters that follow change the entity it returns rather
		// than issuing an explicit update.
		WytUser user = this.selectPk(primaryKey);
		user.setDeleted(true);
		user.clear();
		// The new password is copied as-is from the RESTORE_PASSWORD system setting, with no
		// hashing step here.
		WytSysConfiguration config = configDao.getConfig("RESTORE_PASSWORD");
		user.setPassword(config.getValue());
		wytCorpUserDao.clear(user);
		// Card types 1 and 2 are the two cards every registration path creates. Any failure while
		// deleting them is swallowed, so a user missing a card still gets through the rest of the
		// cleanup.
		try {
			commonDao.delete(WytUserCard.class,new WytUserCardId(primaryKey, 1));
			commonDao.delete(WytUserCard.class,new WytUserCardId(primaryKey, 2));
		} catch (Exception e) {
			
		}
		// Removes chat logs, groups and structure-circle memberships after the account fields are
		// reset. The circle delete matches the composite-key property id.memberId.
		singleChatLogsDao.clear(primaryKey);
		wytGroupsDao.deleteByUser(primaryKey);
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("id.memberId", primaryKey);
		structureCircleMemberDao.deleteByProperties(params);
		
	}

	/**
	 * Pages through non-deleted users. The name, number and display-name filters are ORed together
	 * inside one bracket, and the mobile filter is ANDed outside it.
	 */
	@Override
	public void listPage(WytUser t, PageResult pageResult) {
		String hql = "from WytUser where 1=1 and deleted=false ";
		
		List<Object> params = new ArrayList<Object>();
		if(t != null){
			// The bracket is opened before we know whether any text filter applies. If none does,
			// it is closed as "(1=1)" below so the HQL stays valid, e.g. " and (1=1)".
			hql+=" and (";
			boolean add=false;
			int count=0;
			if(StringUtils.isNotBlank(t.getLoginName())){
				hql += " loginName like ? ";
				params.add("%" + t.getLoginName() + "%");
				add=true;
				count++;
			}
			if(StringUtils.isNotBlank(t.getLoginNumber())){
				// add records whether an earlier term was written, so " or " goes only between
				// terms. With name and display name set, this gives "( loginName like ? or
				// displayName like ?)".
				if(add){
					hql += " or ";
				}
				hql +=" loginNumber like ?";
				params.add("%" + t.getLoginNumber() + "%");
				add=true;
				count++;
			}
			
			if(StringUtils.isNotBlank(t.getDisplayName())){
				if(add){
					hql += " or ";
				}
				hql +=" displayName like ?";
				params.add("%" + t.getDisplayName() + "%");
				add=true;
				count++;
			}else{
				add=false;
			}
			if(count>0){
				hql +=")";
			}else{
				hql +="1=1)";
			}
			
			// The mobile number sits on the user card, not on WytUser, so it is matched through a
			// subquery on card type 1 only.
			if(StringUtils.isNotBlank(t.getMobile())){
				hql += " and id in (select id.id from WytUserCard wuc where wuc.id.cardType=1 and wuc.mobile like ?)";
				params.add("%" + t.getMobile() + "%");
			}
		}
		
		
		this.getCommonDao().listPage(hql, pageResult, params);
		
	}

	
	
	/**
	 * Pages non-deleted users by an age bucket, a sex value and one keyword matched against three
	 * name fields. A null condition lists all non-deleted users.
	 */
	@Override
	public void listPageBySearch(WytUser t, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		String hql = "from WytUser where 1=1 and deleted=false";
		if(t != null){
			
			if(t.getAge() != null && t.getAge() > 0){
				Integer age = t.getAge();
				// Age acts as a bucket key. 19 means under 20 and 50 means 50 or over. Any value
				// from 20 to 49 starts a five-year band, e.g. 25 gives "between 25 and 29". Values
				// 1 to 18 and above 50 add no age filter.
				if(age==19){
					hql+=" and age<20";
				}if(age==50){
					hql+=" and age>=50";
				}
				if(age>19 && age<50){
					Integer ageTo = age + 4;
					hql += " and age between " + age +" and " +ageTo;
				}
			}
			
			if(t.getSex() != null && t.getSex() > 0){
				// Sex is bound as a parameter and applied only when it is positive, so 0 or null
				// means any sex.
				hql += " and sex =?";
				params.add(t.getSex());
			}
			if(t.getLoginName() != null && !t.getLoginName().equals("")){
				hql += " and ( loginNumber like ? or loginName like ? or displayName like ?)";
				params.add("%" + t.getLoginName() + "%");
				params.add("%" + t.getLoginName() + "%");
				params.add("%" + t.getLoginName() + "%");
			}
		}
		
		this.getCommonDao().listPage(hql, pageResult, params);
	}
	/**
	 * Returns every login number that has been assigned. Callers can check a new number against
	 * this list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getExistsLoginNumber() {
		String hql=null;
		// Oracle stores an empty string as NULL, so "is not null" is the usable test there. The
		// other dialects exclude empty strings instead.
		if (this.isOracle() || this.isSQLServer()) {
			hql="select loginNumber from WytUser where loginNumber is not null";
		}else {
			hql="select loginNumber from WytUser where loginNumber <> ''";
		}
		
		return getCommonDao().find(hql);
		
	}

	/**
	 * Case-insensitive exact match on login name. uniqueResult expects at most one match.
	 */
	@Override
	public WytUser getByLoginName(String loginName) {
		
		return (WytUser)this.createCriteria(new Criterion[]{Restrictions.eq("loginName", loginName).ignoreCase()}).uniqueResult();
		
	}

	/**
	 * Registers a new user as a corporate member. It saves the user, adds a branch membership with
	 * the next position, grants roles, creates cards and a state row, and builds the personal
	 * network disk with the configured default folders. opId is recorded as the grantor of the
	 * default roles.
	 */
	@Override
	public void saveUserRegister(Integer opId, WytUser user,
			WytCorpUser corpUser, WytCorpUserRole... roles) {
		
		user.setCorpUser(true);
		this.getCommonDao().save(user);
		
		// The count may come back as Long or Integer; going through toString and parseInt accepts
		// either.
		Integer count=Integer.parseInt(this.getCommonDao().uniqueResult("select count(*) from WytCorpUser where id.branchId=?", new Object[]{corpUser.getId().getBranchId()}).toString());
		// Members of a branch are spaced 1000 apart. The first member gets 1000; otherwise the new
		// one gets the current maximum plus 1000, e.g. a maximum of 3000 gives 4000, which leaves
		// room to insert between members later.
		Long max=1000L;
		if(count >0){
			max = (Long)this.getCommonDao().uniqueResult("select max(position) from WytCorpUser where id.branchId=?", new Object[]{corpUser.getId().getBranchId()});
			max += 1000;
		}else{
			//判断这个Branch是否是Leaf,因为要插入第一条数据，所以local_leaf必须为false
			if(wytCorpBranchsDao.isLeafBranchs(corpUser.getId().getBranchId())){
				wytCorpBranchsDao.updateSetLeafBranchs(corpUser.getId().getBranchId(), false);
			}
		}
		
		// A fresh WytCorpUser is built from the caller's corp id, branch id and the computed
		// position. The parameter then points at it, so the role lookups below read the saved
		// copy.
		WytCorpUser corpUserTemp = new WytCorpUser(corpUser.getWytCorpInfo().getId(), corpUser.getId().getBranchId(), user, max);
		//保存数据
		this.getCommonDao().save(corpUserTemp);
		corpUser = corpUserTemp;
		//缺省添加到企业用户角色和分支用户变量
		if(roles == null || roles.length == 0){
			roles = new WytCorpUserRole[2];
		
		String roleName = configDao.getConfig("DefaultBranchUserRoleName").getValue();
		Integer roleId = wytCorpRoleDao.getIdByName(roleName, corpUser.getWytCorpInfo().getId());
		roles[0] = new WytCorpUserRole(roleId,user.getId() , opId);
		
		roleName = configDao.getConfig("DefaultCorpUserRoleName").getValue();
		roleId = wytCorpRoleDao.getIdByName(roleName, corpUser.getWytCorpInfo().getId());
		roles[1] = new WytCorpUserRole(roleId,user.getId() , opId);
		}
		
		// Each role is saved as a new WytCorpUserRole keyed by this user. Only the role id and
		// grantor are taken from the given object, so caller-built roles may carry any user id.
		for(WytCorpUserRole userRole:roles){
			this.getCommonDao().save(new WytCorpUserRole(userRole.getId().getRoleId(),user.getId(), userRole.getGrantId()));
		}
		
		// Two cards, types 1 and 2, are created from the display name and sex. WytUserState.init
		// supplies the initial state row keyed by the same user id.
		this.getCommonDao().save(new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), new Integer(1)));
		this.getCommonDao().save(new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), new Integer(2)));
		this.getCommonDao().save(WytUserState.init(user.getId()));
		
		
		// The root folder of the personal disk has parent 0. setLRValue gives it its left/right
		// values before saving, and its generated id becomes the parent of the default folders
		// below.
		WytNetworkDiskDirectoryPersonal p = new WytNetworkDiskDirectoryPersonal("网络硬盘", user.getId(), 0L);
		this.getCommonDao().save(wytNetworkDiskDirectoryDao.setLRValue(p));
		JSONArray dirs = null;
		try {
			// The default folder list is a JSON array in SysDefaultPersonalDiskDirectories. A
			// missing setting counts as "[]" and creates no folders; malformed JSON aborts
			// registration with Sys_Default_Dirs_Error.
			WytSysConfiguration config = configDao.getConfig("SysDefaultPersonalDiskDirectories");
			String defaultDisk="[]";
			if (config != null) {
				defaultDisk=config.getValue();
			}
			
			dirs = JSONArray.fromObject(defaultDisk);
		} catch (JSONException e) {
			throw new RulesException(DiskDirectoryError.Sys_Default_Dirs_Error);
		}
		if (dirs.size() > 0) {
			for (int i = 0; i < dirs.size(); i++) {
				try {
					// Each element needs a dirName string. An element without one throws
					// JSONException, which is printed and skipped so the remaining folders are
					// still handled.
					JSONObject dir = dirs.getJSONObject(i);
					String dirName = dir.getString("dirName");
					count=0;
					WytNetworkDiskDirectoryPersonal ddp = new WytNetworkDiskDirectoryPersonal(dirName, user.getId(), p.getId());
					ddp.setIsDefault(true);
					// If a folder with that name already exists under the root, it is flagged as a
					// default instead of being created twice.
					if(wytNetworkDiskDirectoryDao.isDirNameExists(user.getId(), dirName, true, p.getId())){
						this.getCommonDao().executeUpdate("update WytNetworkDiskDirectoryPersonal set isDefault=true where dirName=? and creater.id=? and parentDir=?", dirName, user.getId(), p.getId());
					}else{
						wytNetworkDiskDirectoryDao.createDirectory(ddp);
					}
					count++;
					if (count % 5==0) {
						this.getCommonDao().flushAll();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		
	}

	/**
	 * Copies login name, display name and sex from every WytUser to its WytCorpUser rows, one
	 * update statement per user, so the corporate copies match after bulk changes.
	 */
	public void updateSyncCorpUser() {
		List<WytUser> users = this.getCommonDao().find("from WytUser");
		for(WytUser u:users){
			this.getCommonDao().executeUpdate("update WytCorpUser set loginName=?,displayName=?,sex=? where id.userId=?",
					u.getLoginName(), u.getDisplayName(), u.getSex(), u.getId());
		}
		
	}

	
	/**
	 * Loads the stored user and copies only display name, enable flag, head image, sex and
	 * watchword from t. Other fields of t are ignored. The corporate copy is then synced from t
	 * itself, so t's login name is written there too.
	 */
	public void modify(WytUser t) {
		WytUser user = this.getCommonDao().load(WytUser.class, t.getId());
		user.setDisplayName(t.getDisplayName());
		user.setEnable(t.isEnable());
		user.setHeadFileName(t.getHeadFileName());
		user.setSex(t.getSex());
		user.setWatchword(t.getWatchword());
		super.update(user);
		// 同步loginName、displayName、sex到WytCorpUser
		this.syncCorpUser(t);

	}

	/**
	 * Writes the user's login name, display name and sex into every WytCorpUser row keyed by the
	 * user id. A user in no branch matches no row and nothing changes.
	 */
	private void syncCorpUser(WytUser u) {
		this.getCommonDao().executeUpdate(
				"update WytCorpUser set loginName=?,displayName=?,sex=? where id.userId=? ", u.getLoginName(),
				u.getDisplayName(), u.getSex(), u.getId());
	}
	
	

	/**
	 * Case-insensitive check. With no uid it reports whether any user has the name. With a uid it
	 * reports true only when the name belongs to a different user, so an account keeping its own
	 * name is not a clash.
	 */
	public boolean isLoginNameExists(Integer uid,String loginName) {
		Integer count = Integer.parseInt(this.getCommonDao().uniqueResult("select count(*) from WytUser where lower(loginName)=lower(?)", new Object[]{loginName}).toString());
		if(uid == null)
			return count>0;
		
		if(count>0){
			// A unique result is expected here: the name matches exactly one row when the count is
			// positive.
			Integer id = (Integer)this.getCommonDao().uniqueResult("select id from WytUser where lower(loginName)=lower(?)", new Object[]{loginName});
			return !id.equals(uid);
		}else{
			return false;
		}
		
	}

	/**
	 * uniqueResult gives null when no user has the identity id, and that null is passed back
	 * unchanged.
	 */
	public WytUser getByIdentityID(String identityID) {
		Object obj = this.getCommonDao().uniqueResult("from WytUser wu where wu.identityID=?", new Object[]{identityID});
		if(obj==null)
			return null;
		
		return (WytUser)obj;
	}

	/**
	 * Updates only the identity id column of one user, bypassing the loaded entity.
	 */
	public void updateIdentityID(String identityID, Integer id) {
		this.getCommonDao().executeUpdate("update WytUser set identityID=? where id=?", identityID, id);
	}

	/**
	 * All given criteria are ANDed, and null or empty ones are skipped. Login name must equal
	 * either the login name or the login number, mobile must match exactly, and display name is a
	 * substring match. With no criteria, every non-deleted user is returned.
	 */
	public List<WytUser> getFriendsFuzzy(String loginName, String mobile,
			String displayName){
		
		String hql="from WytUser where 1=1 and deleted=false";
		List<Object> param=new ArrayList<Object>();
		
		if(loginName!=null&&!loginName.equals("")){
			hql+=" and (loginName=? or loginNumber=?)";
			param.add(loginName);
			param.add(loginName);
			
		}
		if(mobile!=null&&!mobile.equals("")){
			hql+=" and mobile=? ";
			param.add(mobile);
		}
		if(displayName!=null&&!displayName.equals("")){
			hql+=" and displayName like ?";
			param.add("%" + displayName + "%");
		}
		
		return this.getCommonDao().find(hql, param.toArray());
	}

	/**
	 * Counts users with the id. A null count result is read as "not found".
	 */
	public boolean isUIDExists(Integer id) {
		Object obj = this.getCommonDao().uniqueResult("select count(*) from WytUser where id=?", new Object[]{id});
		if(obj==null)
			return false;
		Integer count = Integer.parseInt(obj.toString());
		return count>0;
	}

	/**
	 * Exact-value lookup for paging. A non-blank login name, checked against both login name and
	 * login number, takes precedence; the display name is used only when the login name is blank.
	 * wytUser must not be null.
	 */
	@Override
	public void listPageForExactValue(WytUser wytUser, PageResult pageResult) {
		
		String hql = "from WytUser where 1=1 and deleted=false";
		List<Object> params = new ArrayList<Object>();
		
		if (org.apache.commons.lang.StringUtils.isNotBlank(wytUser.getLoginName())) {
			hql += " and (loginName=? or LoginNumber=?)";
			params.add(wytUser.getLoginName());
			params.add(wytUser.getLoginName());
		}else if (org.apache.commons.lang.StringUtils.isNotBlank(wytUser.getDisplayName())) {
			hql +=" and displayName = ?";
			params.add(wytUser.getDisplayName());
		}
		
		
		this.getCommonDao().listPage(hql, pageResult, params);
	}

	/**
	 * Updates the user, then copies age, birthday, blood type, country, province and city onto
	 * card type 1, which must already exist, and finally resyncs the corporate copy.
	 */
	@Override
	public void update(WytUser wytUser, WytUserCard wytUserCard) {
		this.update(wytUser);
		
		WytUserCard wuc = this.getCommonDao().load(WytUserCard.class, new WytUserCardId(wytUser.getId(), 1));
		
		wuc.setAge(wytUserCard.getAge());
		wuc.setBirthday(wytUserCard.getBirthday());
		wuc.setBlood(wytUserCard.getBlood());
		wuc.setCountry(wytUserCard.getCountry());
		wuc.setProvince(wytUserCard.getProvince());
		wuc.setCity(wytUserCard.getCity());
		
		this.getCommonDao().update(wuc);
		// 同步loginName、displayName、sex到WytCorpUser 
		this.syncCorpUser(wytUser);
		
	}

	/**
	 * Returns null when no user has the id, since the unique result is cast without a default.
	 */
	public Integer getUserSex(Integer uid) {
		return (Integer)this.getCommonDao().uniqueResult("select sex from WytUser where id=?", new Object[]{uid});
	}

	/**
	 * Admin listing of non-deleted users. The condition must actually be a WytUserCondition,
	 * because it is cast before any field is read.
	 */
	public void listSysPage(WytUser wytUser, PageResult pageResult) {
		String hql = "from WytUser where 1=1 and deleted=false";
		List<Object> params = new ArrayList<Object>();
		if(wytUser != null){
			WytUserCondition user=(WytUserCondition)wytUser;
			if(StringUtils.isNotBlank(user.getLoginName())){
				hql += " and (loginName like ? or loginNumber like ?)";
				params.add("%" + user.getLoginName() + "%");
				params.add("%" + user.getLoginName() + "%");
			}
			if(StringUtils.isNotBlank(user.getDisplayName())){
				hql += " and displayName like ?";
				params.add("%" + user.getDisplayName() + "%");
			}
			// The enabled filter is added only when the condition's flag is true. A false flag
			// means "any", not "disabled only".
			if(user.isEnable()){
				hql += " and enabled="+user.isEnable();
			}
			
			// Begin and end times are bound as strings and compared strictly, so a user registered
			// exactly at either bound is left out.
			if(StringUtils.isNotBlank(user.getBeginTime())){
				hql += " and registeredTime > ?";
				params.add(user.getBeginTime());
			}
			if(StringUtils.isNotBlank(user.getEndTime())){
				hql += " and registeredTime < ?";
				params.add(user.getEndTime());
			}
		}
		this.getCommonDao().listPage(hql, pageResult, params);
	}

	/**
	 * Hard-deletes the user's log, state, cards, level relations and branch memberships, then the
	 * user row through the base class, so dependent rows go before the row they reference.
	 */
	public void deleteUserAll(Integer uid) {
		this.getCommonDao().executeUpdate("delete WytUserLog where wytUser.id=?", uid);
		this.getCommonDao().executeUpdate("delete WytUserState where id=?", uid);
		this.getCommonDao().executeUpdate("delete WytUserCard where id.id=?", uid);
		this.getCommonDao().executeUpdate("delete WytUserLevelRelation where id.userId=?", uid);
		this.getCommonDao().executeUpdate("delete WytCorpUser where id.userId=?", uid);
		super.delete(uid);
	}

	/**
	 * Pages non-anonymous users. Deleted users are not excluded here. The argument must be a
	 * WytUserCondition whose select type picks exact lookup (1) or display-name search (anything
	 * else).
	 */
	@Override
	public void getPageList(WytUser t, PageResult pageResult) {
		WytUserCondition wuc=(WytUserCondition)t;
		String hql = "from WytUser where 1=1 and anonymous=false";
		List<Object> params = new ArrayList<Object>();
		if(wuc.getSelectType() == 1){
			// For exact lookup the first non-blank key wins: login name or number, then the email
			// on card type 1, then the mobile on card type 1. When the login name is blank,
			// getUserDetails must be non-null.
			if(StringUtils.isNotBlank(t.getLoginName())){
				hql += " and (loginName=? or loginNumber=?)";
				params.add(t.getLoginName());
				params.add(t.getLoginName());
			}else if(StringUtils.isNotBlank(t.getUserDetails().getEmail())){
				hql += " and id in (select id.id from WytUserCard wuc where wuc.id.cardType=1 and wuc.email = ?)";
				params.add(t.getUserDetails().getEmail());
			}else if(StringUtils.isNotBlank(t.getUserDetails().getMobile())){
				hql += " and id in (select id.id from WytUserCard wuc where wuc.id.cardType=1 and wuc.mobile = ?)";
				params.add(t.getUserDetails().getMobile());
			}
		}else{
			if(StringUtils.isNotBlank(t.getDisplayName())){
				hql += " and displayName like ?";
				params.add("%" + t.getDisplayName() + "%");
			}
		}
		
		this.getCommonDao().listPage(hql, pageResult, params);
		
		
	}

	/**
	 * Pages users by a text key whose meaning depends on flag: 1 for login name or number, 2 for
	 * display name, 3 for a minimum login count, 4 for a minimum online time in minutes. Newest
	 * ids come first, and deleted users are not excluded.
	 */
	@Override
	public void FuzzQueryUser(String dname,int flag, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		String hql="from WytUser u where 1=1";
		// A null or empty key skips all filtering for every flag, so the page then holds all
		// users.
		if(dname!=null&&""!=dname&&!"".equals(dname)){
			switch (flag) {
			case 1:
				hql+=" and (u.loginName like ? or u.loginNumber like ?)";
				params.add("%" + dname + "%");
				params.add("%" + dname + "%");
				break;
			case 2:
				hql+=" and u.displayName like ?";
				params.add("%" + dname + "%");
				break;
			case 3:
				// The key must parse as an integer for flag 3 and as a long for flag 4; otherwise
				// a NumberFormatException leaves the method.
				hql+=" and u.id in(select id from WytUserState where loginFrequency>?)";
				params.add(Integer.parseInt(dname));
				break;
			case 4:
				hql+=" and u.id in(select id from WytUserState where onlineTimeTicks>?)";
				// Minutes are turned into the milliseconds stored in onlineTimeTicks, e.g. "5"
				// becomes 5*1000*60 = 300000, and users above that pass.
				params.add(Long.parseLong(dname)*1000*60);
				break;
			default:
				break;
			}
		}
		hql+=" order by u.id desc";
		
		this.getCommonDao().listPage(hql, pageResult, params);
	}
	
	/**
	 * Flags 3 and 4 rank users by login count or online time through JDBC SQL, because rows are
	 * joined with the state table and sorted by its columns. Any other flag falls back to
	 * FuzzQueryUser. Here the threshold is inclusive (>=), and an empty key means 0.
	 */
	@Override
	public void FuzzQueryUser1(String dname,int flag, PageResult pageResult) {
		String sql1,sql2;
		sql1=sql2="";
		List<Object> params = new ArrayList<Object>();
		switch (flag) {
			case 3:
				// Table names come from the mapping and are cached, so the SQL follows the real
				// table names.
				iniTableName();
				if (dname.equals("")) {
					dname = "0";
				}
				sql1=" from " + this.wyt_userTableName + " left join "+this.wyt_user_stateTableName+" on "+this.wyt_userTableName+".ID="+this.wyt_user_stateTableName+".ID where "+this.wyt_user_stateTableName+".loginFrequency>=? ";
				params.add(Integer.parseInt(dname));
				break;
			case 4:
				iniTableName();
				if (dname.equals("")) {
					dname = "0";
				}
				sql1=" from " + this.wyt_userTableName + " left join "+this.wyt_user_stateTableName+" on "+this.wyt_userTableName+".ID="+this.wyt_user_stateTableName+".ID where "+this.wyt_user_stateTableName+".onlineTimeTicks>=? ";
				params.add(Long.parseLong(dname)*1000*60);
				break;
			default:
				FuzzQueryUser(dname,flag, pageResult);
				return;
		}
		// The total is counted with the same FROM/WHERE and parameters as the page query, before
		// paging is applied.
		pageResult.setTotalRecord(this.getJdbcTemplate().queryForObject("select count(*)  "+sql1,params.toArray(),Integer.class));
		String tempSQl="";
		String sql="";
		SqlRowSet wytUserSqlRowSet;
		// MySQL paging uses "LIMIT start,size"; e.g. start 20 and size 10 fetch rows 21 to 30 of
		// the ordering.
		if(this.isMySQL()){
			switch (flag) {
			case 3:
				sql2=" order by "+this.wyt_user_stateTableName+".LoginFrequency desc ,"+this.wyt_userTableName+".ID desc";
				break;
			case 4:
				sql2=" order by "+this.wyt_user_stateTableName+".OnlineTimeTicks desc ,"+this.wyt_userTableName+".ID desc";
				break;
			default:
				break;
			}
			
			sql="SELECT "+this.wyt_userTableName+".* "+sql1+sql2;
			tempSQl=sql+" LIMIT "+String.valueOf(pageResult.getStart())+","+String.valueOf(pageResult.getPageSize());
			wytUserSqlRowSet = this.getJdbcTemplate().queryForRowSet(tempSQl,params.toArray());
		}else if (!this.isOracle()){
			switch (flag) {
				case 3:
					sql2=" order by "+this.wyt_user_stateTableName+".LoginFrequency desc ,"+this.wyt_userTableName+".ID desc";
					break;
				case 4:
					sql2=" order by "+this.wyt_user_stateTableName+".OnlineTimeTicks desc ,"+this.wyt_userTableName+".ID desc";
					break;
				default:
					break;
			}
			tempSQl="SELECT top "+String.valueOf(pageResult.getPageSize())+" "+this.wyt_userTableName+".* "+sql1;
			tempSQl+=" and "+this.wyt_userTableName+".ID not in (select top "+String.valueOf(pageResult.getStart())+" "+this.wyt_userTableName+".ID "+sql1+sql2+") "+sql2;
			// sql1 appears twice in that statement, in the outer query and in the NOT IN subquery,
			// so its parameters are bound twice in the same order.
			List<Object> params1=new ArrayList<Object>();
			for(int i=0;i<params.size();i++){
				params1.add(params.get(i));
			}
			for(int i=0;i<params.size();i++){
				params1.add(params.get(i));
			}
			wytUserSqlRowSet = this.getJdbcTemplate().queryForRowSet(tempSQl,params1.toArray());
		}else{
			switch (flag) {
				case 3:
					sql2=" order by nvl("+this.wyt_user_stateTableName+".LoginFrequency,0) desc ,"+this.wyt_userTableName+".ID desc";
					break;
				case 4:
					sql2=" order by nvl("+this.wyt_user_stateTableName+".OnlineTimeTicks,0) desc ,"+this.wyt_userTableName+".ID desc";
					break;
				default:
					break;
			}
			sql="SELECT "+this.wyt_userTableName+".* "+sql1+sql2;
			tempSQl="	select * from (select a1.*,rownum rwn from (select * from ("+sql+")) a1 where rownum<="
			        +String.valueOf(pageResult.getPageSize()+pageResult.getStart())+") where rwn>"+String.valueOf(pageResult.getStart());
			wytUserSqlRowSet = this.getJdbcTemplate().queryForRowSet(tempSQl,params.toArray());
		}
		// Each row is mapped by hand into a new, detached WytUser. getInt and getBoolean give 0
		// and false for SQL NULL, so missing numbers read as 0.
		List<WytUser> wytUserList = new ArrayList<WytUser>(wytUserSqlRowSet.getRow());
		while(wytUserSqlRowSet.next()){
			WytUser wytUser = new WytUser();
			wytUser.setId(wytUserSqlRowSet.getInt("ID"));
			wytUser.setLoginName(wytUserSqlRowSet.getString("LoginName"));
			wytUser.setEnglishName(wytUserSqlRowSet.getString("EnglishName"));
			wytUser.setLoginNumber(wytUserSqlRowSet.getString("LoginNumber"));
			wytUser.setPassword(wytUserSqlRowSet.getString("Password"));
			wytUser.setSex(wytUserSqlRowSet.getInt("Sex"));
			wytUser.setDisplayName(wytUserSqlRowSet.getString("DisplayName"));
			wytUser.setWatchword(wytUserSqlRowSet.getString("Watchword"));
			wytUser.setHeadFileName(wytUserSqlRowSet.getString("HeadFileName"));
			wytUser.setAge(wytUserSqlRowSet.getInt("age"));
			wytUser.setEmail(wytUserSqlRowSet.getString("Email"));
			wytUser.setMobile(wytUserSqlRowSet.getString("Mobile"));
			wytUser.setAllowNameLogin(wytUserSqlRowSet.getBoolean("AllowNameLogin"));
			wytUser.setAllowMobileLogin(wytUserSqlRowSet.getBoolean("AllowMobileLogin"));
			wytUser.setAllowEmailLogin(wytUserSqlRowSet.getBoolean("AllowEmailLogin"));
			wytUser.setAddFriendType(wytUserSqlRowSet.getInt("AddFriendType"));
			wytUser.setAddFriendQuestion(wytUserSqlRowSet.getString("ValidateQuestion"));
			wytUser.setAddFriendQuestionAnswer(wytUserSqlRowSet.getString("ValidateAnswer"));
			wytUser.setBeaddGroupType(wytUserSqlRowSet.getInt("BeAddGroupType"));
			wytUserList.add(wytUser);
		}
		pageResult.setList(wytUserList);
	}

	/**
	 * Pages only users that have a state row, with the most recent online time first, through an
	 * inner join on the shared id.
	 */
	@Override
	public void getList(PageResult pageResult) {
		String hql = "select w from WytUser w, WytUserState s where s.id=w.id order by s.onlineTime desc";
		this.getCommonDao().listPage(hql, pageResult);
	}
	
	/**
	 * Pages every user row, deleted and anonymous ones included.
	 */
	public void getAllList(PageResult pageResult) {
		String hql = "from WytUser";
		this.getCommonDao().listPage(hql, pageResult);
	}

	/**
	 * Changes only display name and sex. The corporate copy is synced from t before the user
	 * update runs, and both go through the same DAO.
	 */
	public void updateUserInfo(WytUser t) {
		WytUser user = this.getCommonDao().load(WytUser.class, t.getId());
		user.setDisplayName(t.getDisplayName());
		user.setSex(t.getSex());
		this.syncCorpUser(t);
		super.update(user);
	}

	/**
	 * Returns 1 when uid may manage otherId, otherwise -1. A corp admin may manage anyone. A
	 * branch admin may not manage a corp admin; may manage another branch admin only if that
	 * admin's branch is among uid's manageable branches; and may manage ordinary users. Anyone
	 * else gets -1. The role list given to the role DAO is always null.
	 */
	@Override
	public int compareUser(Integer uid, Integer otherId) {
		List<WytCorpRole> roles = null;
		
		if(wytCorpRoleDao.isCorpAdmin(uid,roles)){
			return 1;
		}
		
		if(wytCorpRoleDao.isBranchAdmin(uid, roles)){
			if(wytCorpRoleDao.isCorpAdmin(otherId, roles)){
				return -1;
			}
			else{
				if(wytCorpRoleDao.isBranchAdmin(otherId,roles)){
					//不允许管理同分支或是更高分支的人
					Integer branchId2 = wytCorpUserDao.getByUserId(otherId).getId().getBranchId();
					 List<Integer> canMngBranchs ;
					 canMngBranchs = wytCorpBranchsDao.getCanMngBranchs(uid);
					 boolean canMng=(canMngBranchs.indexOf(branchId2) != -1);
					if(canMng)
						return 1;					
					else
						return -1;
				}
				return 1;
			}
		}else{
			return -1;
		}
		
	}
	
	/**
	 * Friend-request type 3 also stores the validation question and answer. For any other type
	 * only the type column changes and any stored question is left as it is.
	 */
	public void updateAddRule(WytUser wytUser) {
		int type = wytUser.getAddFriendType();
		if(type == 3){
			this.getCommonDao().executeUpdate("update WytUser set addFriendType=?,validateQuestion=?,validateAnswer=? where id=?", 
					wytUser.getAddFriendType(), wytUser.getAddFriendQuestion(), wytUser.getAddFriendQuestionAnswer(),wytUser.getId());
		}else{
			this.getCommonDao().executeUpdate("update WytUser set addFriendType=? where id=?", wytUser.getAddFriendType(),wytUser.getId());
		}
	
	}

	/**
	 * Imports a batch of users into the importing user's corporation. corpId and the grantor id
	 * come from user's corporate info. Each imported user needs getCorpUserInfo and getBranchId
	 * filled in.
	 */
	@Override
	public void saveImportData(WytUser user, List<WytUser> users) {
		Integer corpId = user.getCorpUserInfo().getWytCorpInfo().getId();
		Integer cuid = user.getCorpUserInfo().getId().getUserId();
		
		WytUser willAddUser=null;
		WytCorpUser willAddCorpUser=null;
		Integer willAddUserBranchId=0;
		for(WytUser wytUser:users){
			willAddUser = wytUser;
			willAddCorpUser = wytUser.getCorpUserInfo();
			willAddUserBranchId = wytUser.getBranchId();
			

			/*------------------
			 * 保存wytUser
			 */
			willAddUser.setCorpUser(true);
			willAddUser.setAllowNameLogin(true);
			willAddUser.setAllowContact(user.isAllowContact());
			willAddUser.setAllowSearch(user.isAllowSearch());
			// Existing login names are matched case-insensitively. Such a user is updated and gets
			// a branch membership only if it has none; it is never saved as a new user.
			boolean exists = this.isLoginNameExists(null, willAddUser.getLoginName());
			if(exists){
				WytUser dbUser=this.getByLoginName(willAddUser.getLoginName());
				// 更新一些信息（是否允许被查看，是否允许被联系、姓名、性别、年龄等）
				dbUser.setAllowContact(willAddUser.isAllowContact());
				dbUser.setAllowSearch(willAddUser.isAllowSearch());
				dbUser.setDisplayName(willAddUser.getDisplayName());		
				dbUser.setSex(willAddUser.getSex());
				dbUser.setAge(willAddUser.getAge());
				// If the existing user is in no branch, saveCorpUser adds one in the imported
				// branch. The fresh row is fetched again below so the name and sex updates apply
				// in both cases.
				WytCorpUser cuser = wytCorpUserDao.getByUserId(dbUser.getId());
				if(cuser==null){
					saveCorpUser(corpId, willAddUserBranchId, dbUser, willAddCorpUser, cuid,
							dbUser);
				}
				
				cuser = wytCorpUserDao.getByUserId(dbUser.getId());
				cuser.setDisplayName(willAddUser.getDisplayName());
				// The true name comes from the imported details when set and non-blank, otherwise
				// from the display name.
				cuser.setTrueName(willAddUser.getUserDetails()!=null && !StringUtils.isBlank(willAddUser.getUserDetails().getTrueName())?willAddUser.getUserDetails().getTrueName():willAddUser.getDisplayName());
				cuser.setSex(willAddUser.getSex());
				
				
			}else{
				// A supplied login number is marked as taken; a blank one is replaced by a random
				// number, which is then marked too.
				if(StringUtils.isNotBlank(willAddUser.getLoginNumber())){
					//如果分配了申请号码,则把状态该为已申请
					String d=willAddUser.getLoginNumber();
					wytIMNumberDao.distribute(d);
				}else{
					String d=wytIMNumberDao.random();
					willAddUser.setLoginNumber(d);
					wytIMNumberDao.distribute(d);
				}
				
				// The flush pushes the insert so the generated id exists before saveCorpUser uses
				// it for memberships, roles and cards.
				this.getCommonDao().save(willAddUser);
				this.flushAll();
				
				saveCorpUser(corpId, willAddUserBranchId, willAddUser, willAddCorpUser, cuid,
						willAddUser);
			}

		}
	}

	/**
	 * Adds one user to a branch of corpId and creates the rows a corporate member needs: the
	 * membership with the next position, two default roles granted by cuid, the default role
	 * level, two cards and a state row. Both callers pass the same user as willAddUser and
	 * wytUser.
	 */
	public void saveCorpUser(Integer corpId, Integer willAddUserBranchId,
			WytUser willAddUser, WytCorpUser willAddCorpUser,
			Integer cuid, WytUser wytUser) {
		/*-------------
		 * 保存分支用户
		 */
		Long count=(Long)this.getCommonDao().uniqueResult("select count(*) from WytCorpUser where id.branchId=?", new Object[]{willAddUserBranchId});
		// This query's result is cast straight to Long, unlike registration's parse. Positions
		// follow the same rule: 1000 for the first member, otherwise the branch maximum plus 1000,
		// and the branch leaf flag is cleared before its first member.
		Long max=1000L;
		if(count >0){
			max = (Long)this.getCommonDao().uniqueResult("select max(position) from WytCorpUser where id.branchId=?", new Object[]{willAddUserBranchId});
			max += 1000;
		}else{
			//判断这个Branch是否是Leaf,因为要插入第一条数据，所以local_leaf必须为false
			if(wytCorpBranchsDao.isLeafBranchs(willAddUserBranchId)){
				wytCorpBranchsDao.updateSetLeafBranchs(willAddUserBranchId, false);
			}
		}
		
		WytCorpUser corpUserTemp = new WytCorpUser(corpId, willAddUserBranchId, willAddUser,max);
		
		corpUserTemp.setWytUser(willAddUser);
		
		// Flushed at once so the membership exists before the role rows that follow are written.
		commonDao.save(corpUserTemp);
		commonDao.flushAll();
		
		willAddCorpUser = corpUserTemp;
		
		/*---------
		 * 保存用户的Role
		 */
		WytCorpUserRole[] roles = new WytCorpUserRole[2];
		
		
		// Both default roles are looked up by their configured names within this corporation.
		// Unlike registration, caller roles are never used; the two defaults are always granted.
		String roleName = configDao.getConfig("DefaultBranchUserRoleName").getValue();
		Integer roleId = wytCorpRoleDao.getIdByName(roleName, willAddCorpUser.getWytCorpInfo().getId());
		roles[0] = new WytCorpUserRole(roleId,willAddUser.getId() , cuid);
		
		roleName = configDao.getConfig("DefaultCorpUserRoleName").getValue();
		roleId = wytCorpRoleDao.getIdByName(roleName, corpId);
		roles[1] = new WytCorpUserRole(roleId,willAddUser.getId() , cuid);
		
		for(WytCorpUserRole userRole:roles){
			this.getCommonDao().save(new WytCorpUserRole(userRole.getId().getRoleId(),willAddUser.getId(), userRole.getGrantId()));
		}
		
		// Level 1 under role-level id (user, 1) is the same default role and level that init gives
		// new users.
		WytUserRoleLevel wytUserRoleLevel=new WytUserRoleLevel();
		wytUserRoleLevel.setId(new WytUserRoleLevelId(wytUser.getId(), 1));
		wytUserRoleLevel.setLevel(1);
		commonDao.save(wytUserRoleLevel);
		
		this.getCommonDao().save(new WytUserCard(willAddUser.getId(), willAddUser.getDisplayName(), willAddUser.getSex(), new Integer(1)));
		this.getCommonDao().save(new WytUserCard(willAddUser.getId(), willAddUser.getDisplayName(), willAddUser.getSex(), new Integer(2)));
		this.getCommonDao().save(WytUserState.init(willAddUser.getId()));
		this.flushAll();
	}

	/**
	 * Reads the lft/rgt pair of a user. Both columns are cast to Long, and a missing user fails on
	 * the array cast.
	 */
	public LRValue getLRValue(Integer uid){
		Object obj = this.getCommonDao().uniqueResult("select lft,rgt from WytUser where id=?", new Object[]{uid});
		Object[] lv=(Object[])obj;
		return new LRValue((Long)lv[0], (Long)lv[1]);
	}

	/**
	 * Lowers the user's rgt value by n in a single update, without reading lft.
	 */
	public void updateRMinus(Integer uid, Long n) {
		this.getCommonDao().executeUpdate("update WytUser set rgt=rgt-? where id=?", n, uid);
	}

	/**
	 * Raises the user's rgt value by exactly 2.
	 */
	public void updateRPlus(Integer uid) {
		this.getCommonDao().executeUpdate("update WytUser set rgt=rgt+2 where id=?", uid);
	}


	/**
	 * Hard-deletes a user and everything that points at it: logs, state, cards, relations both
	 * ways, remarks, visibility, messages, group links, offline files, chats, meetings and disk
	 * data. Any exception is caught and logged with its message only, and false is returned;
	 * statements already run are not undone here.
	 */
	public boolean deleteUser(Integer userId) {
		try {

			this.getCommonDao().executeUpdate("delete WytUserLog where wytUser.id=?",
					userId);
			this.getCommonDao()
					.executeUpdate("delete WytUserState where id=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytUserCard where id.id=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytUserLevelRelation where id.userId=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytUserOfflineFileReceiver where id.receiver=?",
					userId);
			this.getCommonDao()
					.executeUpdate(
							"delete WytUserRemark where id.userId=? or id.otherId=?",
							userId, userId);
			this.getCommonDao().executeUpdate(
					"delete WytUserRoleLevel where id.user.id=?", userId);
			this.getCommonDao()
					.executeUpdate(
							"delete WytUserVisible where id.userId=? or id.otherId=?",
							userId, userId);
			this.getCommonDao()
					.executeUpdate(
							"delete WytUserRelations where id.userId=? or id.otherId=?",
							userId, userId);

			// Short messages are loaded and deleted one at a time through the session rather than
			// by a bulk HQL delete.
			List<ShortMessage> smList = this.getCommonDao()
					.find("from ShortMessage sm where sm.user.id=?", new Object[]{userId});
			for (ShortMessage sm : smList) {
				this.getCommonDao().delete(ShortMessage.class, sm.getId());
			}

			this.getCommonDao().executeUpdate(
					"delete WytGroupsUser where id.userId=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytGroupsValidate where userId=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytGroupMessages where id.userId=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytGroupValidateMessage where id.userId=?", userId);
			this.getCommonDao()
					.executeUpdate(
							"delete WytCorpIndustryApplicationsEvents where id.userId=?",
							userId);
			this.getCommonDao().executeUpdate(
					"delete WytUserOfflineFile where sender.id=?", userId);
			this.getCommonDao()
					.executeUpdate(
							"delete WytUserOfflineFileReceiver where receiver.id=?",
							userId);
			this.getCommonDao().executeUpdate(
					"delete WytSelfGroup where wytUser.id=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytGroupMessageLogs where sender.id=?", userId);
			this.getCommonDao().executeUpdate(
					"delete WytChatLogs where receiver.id=? or sender.id=?",
					userId, userId);
			this.getCommonDao().executeUpdate(
					"delete WytMeeting where wytUser.id=? or master.id=?",
					userId, userId);

			// Disk data is removed through the disk DAOs before the user row itself is deleted
			// last.
			wytNetworkDiskDirectoryDao.clearNetworkDiskDirectoryByUserId(userId);
			wytSharingDiskDao.clearSharingDiskByUserId(userId);

			this.getCommonDao().delete(WytUser.class, userId);
			return true;
		} catch (Exception e) {
			log.error(e.getMessage());
			return false;
		}
	}

	/**
	 * Purges what the given user created or belongs to: shared disks and their roles and grants,
	 * groups and their memberships and messages, enterprise disk files and folders, self groups
	 * and guest-team rows. The user row stays. A DataAccessException becomes a
	 * DATABASE_PROCESS_ERROR RulesException.
	 */
	private boolean deleteUserAllInfo(Integer receiver) {
		try {

			// 删除此管理员建立的共享网盘文件夹
			this.getCommonDao().executeUpdate(
					"delete from WytSharingDiskDirectory wur "
							+ "where wur.creater.id=?", receiver);

			// 删除共享网盘权限关系
			this.getCommonDao().executeUpdate(
					"delete from WytSharingDiskUserRole wur "
							+ "where wur.user.id=? or wur.granter.id=?",
					receiver, receiver);
			// 删除共享网盘权限
			this.getCommonDao().executeUpdate(
					"delete from WytSharingDiskRole wur "
							+ "where wur.creater.id=?", receiver);
			// 删除此管理建立的共享网盘
			this.getCommonDao().executeUpdate(
					"delete from WytSharingDisk wur "
							+ "where wur.creater.id=?", receiver);

			// 删除社群成员
			List<WytGroups> wytGroups = this.getCommonDao()
					.find("from WytGroups wsd where wsd.wytUser.id=?", new Object[]{receiver});
			// For each group the user owns, memberships of the user and all memberships of that
			// group are deleted, so group rows can be dropped below.
			for (WytGroups wytGroups2 : wytGroups) {
				log.debug(wytGroups2.getId());
				this.getCommonDao()
						.executeUpdate(
								"delete from WytGroupsUser wur "
										+ "where wur.wytUser.id=? or wur.wytGroups.id=?",
								receiver, wytGroups2.getId());
			}
			// With no owned groups the loop never ran, so the user's own memberships are deleted
			// here instead.
			if (wytGroups.size() == 0) {
				this.getCommonDao()
						.executeUpdate(
								"delete from WytGroupsUser wur "
										+ "where wur.wytUser.id=?", receiver);
			}
			// 删除消息
			this.getCommonDao()
					.executeUpdate(
							"delete from WytMessage wur "
									+ "where wur.wytUser.id=? or wur.wytUserOtherId.id=?",
							receiver, receiver);
			// 删除社群消息记录
			this.getCommonDao().executeUpdate(
					"delete from WytGroupMessageLogs wur "
							+ "where wur.sender.id=?", receiver);
			// 删除社群消息
			this.getCommonDao().executeUpdate(
					"delete from WytGroupMessages wur "
							+ "where wur.wytUserId.id=?", receiver);
			// 删除此管理员建立的社群
			this.getCommonDao().executeUpdate(
					"delete from WytGroups wur "
							+ "where wur.wytUser.id=?", receiver);
			// 删除企业网盘中管理员上传的文件
			this.getCommonDao().executeUpdate(
					"delete from WytNetworkDiskFile wur "
							+ "where wur.uploader.id=?", receiver);
			// 删除企业网盘中此管理员所建立的文件夹
			this.getCommonDao().executeUpdate(
					"delete from WytNetworkDiskDirectory wur "
							+ "where wur.creater.id=?", receiver);
			// 删除用户的自定义组
			this.getCommonDao().executeUpdate(
					"delete from WytSelfGroup wur where wur.wytUser.id=?",
					receiver);
			this.getCommonDao().executeUpdate(
					"delete from KftClientGuestTeam wur where wur.wytUser.id=?",
					receiver);
			return true;
		} catch (DataAccessException e) {
			throw new RulesException(Global.DATABASE_PROCESS_ERROR);
		}

	}

	/**
	 * Lets userId purge receiver's data. A user purging itself is refused with code 1000001, and a
	 * user that compareUser does not rank above the receiver is refused with 1000003.
	 */
	public boolean deleteUserAllInfo(Integer userId, Integer receiver) {
		if (userId.equals(receiver)) {
			throw new RulesException(1000001);
		}
		if (this.compareUser(userId, receiver) != 1) {
			throw new RulesException(1000003);
		}
		return deleteUserAllInfo(receiver);

	}

	/**
	 * Changes the login name in both the user row and its corporate copies so lookups on either
	 * agree.
	 */
	public void uploadLoginName(WytUser user) {
		this.getCommonDao().executeUpdate("update WytUser set loginName=? where id=?", user.getLoginName(), user.getId());
		this.getCommonDao().executeUpdate("update WytCorpUser set loginName=? where id.userId=?", user.getLoginName(), user.getId());
		
	}

	/**
	 * Collects every user id, deleted ones included, into a primitive int array of the same
	 * length.
	 */
	public int[] getAllUserIds() {

		List<Integer> list = this.getCommonDao().find(
				"select user.id from WytUser user");
		int ids[] = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ids[i] = list.get(i);

		}

		return ids;
	}
	
	/**
	 * Deletes a user's dependent data much as deleteUser does, plus Transaction rows, but keeps
	 * the user row and calls clear() on the loaded entity. Disk data is not touched. Errors are
	 * printed and not passed to the caller.
	 */
	public void clearUserData(Integer userId){
		try {
			// get gives null for an unknown id; the clear at the end then fails inside the try and
			// is printed.
			WytUser wytUser = (WytUser) getCommonDao().get(WytUser.class, userId);
			this.getCommonDao().executeUpdate("delete WytUserLog where wytUser.id=?", userId);
			this.getCommonDao().executeUpdate("delete WytUserState where id=?", userId);
			this.getCommonDao().executeUpdate("delete WytUserCard where id.id=?", userId);
			this.getCommonDao().executeUpdate("delete WytUserLevelRelation where id.userId=?", userId);
			this.getCommonDao().executeUpdate("delete WytUserOfflineFileReceiver where id.receiver=?", userId);
			this.getCommonDao().executeUpdate("delete WytUserRemark where id.userId=? or id.otherId=?", userId, userId);
			this.getCommonDao().executeUpdate("delete WytUserRoleLevel where id.user.id=?", userId);
			this.getCommonDao().executeUpdate("delete WytUserVisible where id.userId=? or id.otherId=?", userId, userId);
			this.getCommonDao().executeUpdate("delete WytUserRelations where id.userId=? or id.otherId=?", userId, userId);
			
			List<ShortMessage> smList = this.getCommonDao().find("from ShortMessage sm where sm.user.id=?",new Object[]{userId});
	        for(ShortMessage sm:smList){
	        	this.getCommonDao().delete(ShortMessage.class,sm.getId());
	        }
	        
	        this.getCommonDao().executeUpdate("delete WytGroupsUser where id.userId=?", userId);
	        this.getCommonDao().executeUpdate("delete WytGroupsValidate where userId=?", userId);
	        this.getCommonDao().executeUpdate("delete WytGroupMessages where id.userId=?", userId);
	        this.getCommonDao().executeUpdate("delete WytGroupValidateMessage where id.userId=?", userId);
	        this.getCommonDao().executeUpdate("delete WytCorpIndustryApplicationsEvents where id.userId=?", userId);
	        this.getCommonDao().executeUpdate("delete WytUserOfflineFile where sender.id=?", userId);
	        this.getCommonDao().executeUpdate("delete WytUserOfflineFileReceiver where receiver.id=?", userId);
	        this.getCommonDao().executeUpdate("delete WytSelfGroup where wytUser.id=?", userId);
	        this.getCommonDao().executeUpdate("delete WytGroupMessageLogs where sender.id=?", userId);
	        this.getCommonDao().executeUpdate("delete WytChatLogs where receiver.id=? or sender.id=?", userId, userId);
	        this.getCommonDao().executeUpdate("delete WytMeeting where wytUser.id=? or master.id=?", userId, userId);
	        this.getCommonDao().executeUpdate("delete Transaction where user.id=?", userId);
	        
	        wytUser.clear();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Pages users by a substring keyword over login number, login name or display name. Only users
	 * whose state is non-zero are kept when isState is set. Newest registrations come first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getNotCorpUser(String keyStr,PageResult pageResult,
			boolean isState) {
		String hql="from WytUser user where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(keyStr)){
			hql+="and (user.loginNumber like ? or user.loginName like ? or user.displayName like ?)";
			params.add("%" + keyStr + "%");
			params.add("%" + keyStr + "%");
			params.add("%" + keyStr + "%");
		}
		if(isState){
			hql+=" and id in(select id from WytUserState state where state.state <> 0) ";
		}
		hql+=  " order by registeredTime desc";
		this.commonDao.listPage(hql, pageResult, params);
	}
	
	/**
	 * Picks at most 10 users. With a supported dialect they are random users other than userID
	 * itself, not already in userID's relations and not anonymous. Otherwise the query has no
	 * filter and returns the first 10 the database gives.
	 */
	public  List<WytUser> GetRandomUser(Integer userID) {
		
		DetachedCriteria dc = DetachedCriteria.forClass(WytUser.class, "u");
		
		if (isSupportSpecialDB()) {
			// userID is joined into the SQL as text, so it must be a real Integer, and the column
			// names follow the database, not the mapping.
			String sql=" id not in(select OtherID from  WYT_UserRelations where UserID= "+String.valueOf(userID)+") and id<>"+String.valueOf(userID) +" and anonymous<>true";
			// The random order uses each dialect's function: rand() on MySQL, sys_guid() on
			// Oracle, newid() elsewhere.
			if(isMySQL())
				sql+="  order by rand()";
			else if(isOracle())
			sql+=" order by sys_guid()";
			else
			sql+=" order by newid()";
			dc.add(Restrictions.sqlRestriction(sql));
		}
		
		Criteria c=dc.getExecutableCriteria(this.getCommonDao().getInstance().getCurrentSession());
		c.setMaxResults(10);
		
		@SuppressWarnings("unchecked")
		List<WytUser> list = c.list();
		
		return list;
	}

	/**
	 * Exact, case-sensitive email match; more than one match makes uniqueResult fail.
	 */
	public WytUser getUserInfoByEmail(String email) {
		return (WytUser) this.getCommonDao().uniqueResult("from WytUser where email=?", new Object[]{email});
	}

	/**
	 * Exact mobile match, with the same single-result rule as the email lookup.
	 */
	public WytUser getUserInfoByMoble(String moble) {
		return (WytUser) this.getCommonDao().uniqueResult("from WytUser where mobile=?", new Object[]{moble});
	}

	/**
	 * Like saveUserRegister, but the user is not saved here: user must already have its id, since
	 * the cards, roles and disk are keyed by it. The two default roles are always written into
	 * slots 0 and 1, so a caller array must hold at least two entries.
	 */
	public void saveCorpUserRegister(Integer opId, WytUser user,
			WytCorpUser corpUser, WytCorpUserRole... roles) {
	
		user.setCorpUser(true);
		
		Integer count=Integer.parseInt(this.getCommonDao().uniqueResult("select count(*) from WytCorpUser where id.branchId=?", new Object[]{corpUser.getId().getBranchId()}).toString());
		Long max=1000L;
		if(count >0){
			max = (Long)this.getCommonDao().uniqueResult("select max(position) from WytCorpUser where id.branchId=?", new Object[]{corpUser.getId().getBranchId()});
			max += 1000;
		}else{
			//判断这个Branch是否是Leaf,因为要插入第一条数据，所以local_leaf必须为false
			if(wytCorpBranchsDao.isLeafBranchs(corpUser.getId().getBranchId())){
				wytCorpBranchsDao.updateSetLeafBranchs(corpUser.getId().getBranchId(), false);
			}
		}
		
		WytCorpUser corpUserTemp = new WytCorpUser(corpUser.getWytCorpInfo().getId(), corpUser.getId().getBranchId(), user, max);
		//保存数据
		this.getCommonDao().save(corpUserTemp);
		
		corpUser = corpUserTemp;
		//缺省添加到企业用户角色和分支用户变量
		if(roles == null || roles.length == 0){
			roles = new WytCorpUserRole[2];
		}
		
		String roleName = configDao.getConfig("DefaultBranchUserRoleName").getValue();
		Integer roleId = wytCorpRoleDao.getIdByName(roleName, corpUser.getWytCorpInfo().getId());
		roles[0] = new WytCorpUserRole(roleId,user.getId() , opId);
		
		roleName = configDao.getConfig("DefaultCorpUserRoleName").getValue();
		roleId = wytCorpRoleDao.getIdByName(roleName, corpUser.getWytCorpInfo().getId());
		roles[1] = new WytCorpUserRole(roleId,user.getId() , opId);
		
		for(WytCorpUserRole userRole:roles){
			this.getCommonDao().save(new WytCorpUserRole(userRole.getId().getRoleId(),user.getId(), userRole.getGrantId()));
		}
		
		this.getCommonDao().save(new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), new Integer(1)));
		this.getCommonDao().save(new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), new Integer(2)));
		this.getCommonDao().save(WytUserState.init(user.getId()));
		
		
		WytNetworkDiskDirectoryPersonal p = new WytNetworkDiskDirectoryPersonal("网络硬盘", user.getId(), 0L);
		this.getCommonDao().save(wytNetworkDiskDirectoryDao.setLRValue(p));
		JSONArray dirs = null;
		try {
			// Here the default-folder setting must exist, because its value is read directly.
			// Malformed JSON aborts with Sys_Default_Dirs_Error.
			dirs = JSONArray.fromObject(configDao.getConfig("SysDefaultPersonalDiskDirectories").getValue());
		} catch (JSONException e) {
			throw new RulesException(DiskDirectoryError.Sys_Default_Dirs_Error);
		}
		if (dirs.size() > 0) {
			for (int i = 0; i < dirs.size(); i++) {
				try {
					JSONObject dir = dirs.getJSONObject(i);
					String dirName = dir.getString("dirName");
					count=0;
					WytNetworkDiskDirectoryPersonal ddp = new WytNetworkDiskDirectoryPersonal(dirName, user.getId(), p.getId());
					ddp.setIsDefault(true);
					if(wytNetworkDiskDirectoryDao.isDirNameExists(user.getId(), dirName, true, p.getId())){
						this.getCommonDao().executeUpdate("update WytNetworkDiskDirectoryPersonal set isDefault=true where dirName=? and creater.id=? and parentDir=?", dirName, user.getId(), p.getId());
					}else{
						wytNetworkDiskDirectoryDao.createDirectory(ddp);
					}
					count++;
					if (count % 5==0) {
						this.getCommonDao().flushAll();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		
	
	}

	/**
	 * Case-insensitive email check among non-deleted users. With a uid it reports true only when
	 * the email belongs to another user. It assumes a single matching row when the count is
	 * positive.
	 */
	public boolean isEmailExists(String email, Integer uid) {
		if((Long)this.getCommonDao().uniqueResult("select count(*) from WytUser where lower(email)=lower(?) and deleted=false", new Object[]{email})>0){
			if(uid == null)
				return true;
			
			Integer existsUid = (Integer)this.getCommonDao().uniqueResult("select id from WytUser where lower(email)=lower(?) and deleted=false", new Object[]{email});
			return !existsUid.equals(uid);
		}
		return false;
	}

	/**
	 * Pages non-deleted users whose login number, login name or display name contains the search
	 * text; null or empty text lists them all.
	 */
	@Override
	public void getUsers(String searchContent, PageResult pageResult) {
		String hql =  "from WytUser u" +
				" where 1=1 and deleted=false" ;
		
		List<Object> params = new ArrayList<Object>();
		if(searchContent != null &&   !"".equals(searchContent)){
			hql += " and (u.loginNumber like ? or u.loginName like ? or u.displayName like ?)";
			params.add("%" + searchContent + "%");
			params.add("%" + searchContent + "%");
			params.add("%" + searchContent + "%");
		}
		
		this.getCommonDao().listPage(hql, pageResult, params);
	}

	/**
	 * Tells BaseDao which entity its generic helpers work on.
	 */
	@Override

	protected Class<WytUser> getEntityClass() {
		return WytUser.class;
	}

	/**
	 * Login resolves the account string the same way getByAccount does; the password is not
	 * checked here.
	 */
	@Override
	public WytUser login(String account) {
		return getByAccount(account);
	}
	
	/**
	 * Creates and inserts a user. A blank login number is replaced by a random one that is marked
	 * as taken. The password is MD5-hashed only when IS_PASSWORD_MD5ENCRYPT is on. The default
	 * role and level are bound after insert so the user's id exists.
	 */
	@Override
	public WytUser init(String loginNumber, String loginName, String password, String displayName, Integer sex) {
		if (StringUtils.isBlank(loginNumber)) {
			loginNumber = wytIMNumberDao.random();
			wytIMNumberDao.distribute(loginNumber);
		}
		if (ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT")) {
			password = MD5Encrypt.encode(password);
		}
		WytUser u = new WytUser(loginNumber, loginName, password, displayName, sex);
		this.insert(u);
		bindDefaultMemberRoleLevel(u);
		return u;
	}
	
	/**
	 * 
	 * 创建用户时，初始化WytUserRoleLevel，默认 role 为 1，level 为 1。
	 * @param u
	 */
	private void bindDefaultMemberRoleLevel(WytUser u) {
		// Role 1 and level 1 are set through bare objects carrying only ids, so those rows must
		// already exist.
		Integer roleId = 1;
		Integer roleLevelId = 1;

		WytUserRoleLevel userRoleLevel = new WytUserRoleLevel();
		WytRoleLevel roleLevel = new WytRoleLevel();
		roleLevel.setId(roleLevelId);
		userRoleLevel.setLevel(roleLevel);

		WytUserRoleLevelId id = new WytUserRoleLevelId();
		WytRole role = new WytRole();
		role.setId(roleId);
		id.setRole(role);
		id.setUser(u);
		userRoleLevel.setId(id);
		wytUserRoleLevelDao.insert(userRoleLevel);
	}

	/**
	 * Looks up the authority entry whose levelId equals id.
	 */
	@Override
	public WytLevelAuthority getCorpMaxMan(int id) {
		return (WytLevelAuthority) this.getCommonDao().uniqueResult(
				"from WytLevelAuthority where levelId=?", new Object[]{id});
	}

	/**
	 * Loads the corporation info with the given id, or null.
	 */
	@Override
	public WytCorpInfo getCorpNowMan(int id) {
		return (WytCorpInfo) this.getCommonDao().uniqueResult(
				"from WytCorpInfo where id=?", new Object[]{id});
	}

	/**
	 * columnName and property are placed into the HQL as text, so they must be mapped WytUser
	 * properties; only value is bound as a parameter.
	 */
	@Override
	public Object getUniqueColumnByProperty(String columnName, String property,final String value) {
		return this.getCommonDao().uniqueResult("select " + columnName
				+ " from WytUser where " + property + "=?", new Object[]{value});
	}

	/**
	 * Finds the user holding the activation key; uniqueResult fails if more than one user has it.
	 */
	@Override
	public WytUser getWytUserByActiveKey(String activeKey) {
		return (WytUser) this.getSession().createQuery("from WytUser u where u.activeKey=? ").setParameter(0, activeKey).uniqueResult();
	}
	
	/**
	 * Real table names, looked up once by iniTableName and kept on this instance for building JDBC
	 * SQL.
	 */
	private String wyt_userTableName = null;
	private String wyt_user_stateTableName = null;
	private String wyt_corp_userTableName = null;

	/**
	 * Each name is resolved from the mapping only while it is still null, so later calls reuse the
	 * cached value.
	 */
	private void iniTableName() {
		if (wyt_userTableName == null) {
			wyt_userTableName = this.getTableName(WytUser.class);
		}
		if (wyt_user_stateTableName == null) {
			wyt_user_stateTableName = this.getTableName(WytUserState.class);
		}
		if (wyt_corp_userTableName == null) {
			wyt_corp_userTableName = this.getTableName(WytCorpUser.class);
		}
	}
	

	/**
	 * JDBC search used for finding people. The base filter keeps non-deleted, non-anonymous users
	 * who are not corporate, or are corporate but searchable or, when corpID > 0, belong to that
	 * corporation. The condition must be a WytUserCondition.
	 */
	@Override
	public void search(Integer searcher, Integer corpID,
		WytUser conidtion, PageResult pageResult) {
		
		iniTableName();
		List<Object> params = new ArrayList<Object>();
		
		// The three brackets opened here close in the next branch, after the optional membership
		// subquery when corpID is positive, or right after AllowSearch=1 otherwise.
		String sql=" from "+wyt_userTableName+" left join "+wyt_user_stateTableName+" on "+wyt_userTableName+".ID="+wyt_user_stateTableName+".ID" +
		" where "+wyt_userTableName+".IsDeleted=0 and Anonymous=0 and ( IsCorpUser=0 or (IsCorpUser=1 and (AllowSearch=1";
		if (corpID>0) {
			sql+=" or "+wyt_userTableName+".ID in (select UserID from  "+wyt_corp_userTableName +" where CorpID=?))))";
			params.add(corpID);
		}else {
			sql+=")))";
		}
		WytUserCondition wuc=(WytUserCondition) conidtion;
		// Select type 1 is an exact lookup. The text must equal the login number, or the login
		// name, mobile or email when that way of logging in is allowed. With no login text, an
		// exact display name is used.
		if(wuc.getSelectType() == 1){
			
			if(StringUtils.isNotBlank(wuc.getLoginName())){
				sql+=" and (LoginNumber=? or (LoginName=? and AllowNameLogin=1) or (Mobile=? and AllowMobileLogin=1) or (Email=? and AllowEmailLogin=1))";
				params.add(wuc.getLoginName());
				params.add(wuc.getLoginName());
				params.add(wuc.getLoginName());
				params.add(wuc.getLoginName());
			}else if(StringUtils.isNotBlank(wuc.getDisplayName())){
				sql+=" and DisplayName=?";
				params.add(wuc.getDisplayName());
			}
		}else{
			// Other select types open a bracket that starts with the sex filter, or 1=1 when sex
			// is 0, and is closed after the age band.
			if (wuc.getSex()!=0) {
				sql+=" and (Sex="+wuc.getSex();
			}else {
				sql+=" and (1=1";
			}
			
			// When online users are wanted and nobody is online, the method returns early and
			// leaves pageResult's total and list untouched.
			if(wuc!=null && wuc.getOnline() != null && wuc.getOnline()){
				if (UserManager.online() <= 0) {
					// 无人在线
					return ;
				}else {
					// Online means a state row whose State is neither 0 nor 3.
					sql+=" and "+wyt_userTableName+".id in (select ID from "+wyt_user_stateTableName+" where State<>0 and State<>3)";
				}
			}
			if(StringUtils.isNotBlank(wuc.getHomeProvince())){
				sql+=" and homeProvince=?";
				params.add(wuc.getHomeProvince());
			}
			if(StringUtils.isNotBlank(wuc.getHomeDistrict())){
				sql+=" and homeDistrict=?";
				params.add(wuc.getHomeDistrict());
			}
			if(StringUtils.isNotBlank(wuc.getHomeCity())){
				sql+=" and homeCity=?";
				params.add(wuc.getHomeCity());
			}
			if(StringUtils.isNotBlank(wuc.getCurrentAddressProvince())){
				sql+=" and currentAddressProvince=?";
				params.add(wuc.getCurrentAddressProvince());
			}
			if(StringUtils.isNotBlank(wuc.getCurrentAddressDistrict())){
				sql+=" and currentAddressDistrict=?";
				params.add(wuc.getCurrentAddressDistrict());
			}
			if(StringUtils.isNotBlank(wuc.getCurrentAddressCity())){
				sql+=" and currentAddressCity=?";
				params.add(wuc.getCurrentAddressCity());
			}
			// Age bands: 1 is 16 to 22, 2 is 23 to 30, 3 is 31 to 40 and 4 is 41 and over. Any
			// other value adds no age filter.
			if(wuc.getAgeLine()>0){
				switch (wuc.getAgeLine()) {
				case 1:
					sql+=" and (age>=16 and age <=22)";
					break;
				case 2:
					sql+=" and (age>=23 and age <=30)";
					break;
				case 3:
					sql+=" and (age>=31 and age <=40)";
					break;
				case 4:
					sql+=" and age>=41";
					break;
				default:
					break;
				}
			}
			sql+=")";
		}
		// Counted over the same filtered FROM clause before paging. The page order is most recent
		// online time, then login count, then id, all descending.
		pageResult.setTotalRecord(this.getJdbcTemplate().queryForObject("select count(*)  "+sql,params.toArray(),Integer.class));

		String tempSQl="";
		SqlRowSet wytUserSqlRowSet;
		if(this.isMySQL()){
			sql="SELECT "+wyt_userTableName+".* "+sql+" order by OnlineTime desc, LoginFrequency desc ,"+wyt_userTableName+".ID desc";
			tempSQl=sql+" LIMIT "+String.valueOf(pageResult.getStart())+","+String.valueOf(pageResult.getPageSize());;
			wytUserSqlRowSet = this.getJdbcTemplate().queryForRowSet(tempSQl,params.toArray());
		}else if (!this.isOracle()){
			// As in FuzzQueryUser1, the TOP/NOT IN form repeats the filtered clause, so its
			// parameters are bound twice.
			tempSQl="SELECT top "+String.valueOf(pageResult.getPageSize())+" "+wyt_userTableName+".* "+sql;
			tempSQl+=" and "+wyt_userTableName+".ID not in (select top "+String.valueOf(pageResult.getStart())+" "+wyt_userTableName+".ID "+sql+" order by OnlineTime desc, LoginFrequency desc ,"+wyt_userTableName+".ID desc ) order by OnlineTime desc, LoginFrequency desc ,"+wyt_userTableName+".ID desc";
			List<Object> params1=new ArrayList<Object>();
			for(int i=0;i<params.size();i++){
				params1.add(params.get(i));
			}
			for(int i=0;i<params.size();i++){
				params1.add(params.get(i));
			}
			wytUserSqlRowSet = this.getJdbcTemplate().queryForRowSet(tempSQl,params1.toArray());
		}else{
			// nvl makes users with no state row sort as if their online time and login count were
			// 0.
			sql="SELECT "+wyt_userTableName+".* "+sql+" order by nvl(OnlineTime,0) desc, nvl(LoginFrequency,0) desc ,"+wyt_userTableName+".ID desc";
			tempSQl="	select * from (select a1.*,rownum rwn from (select * from ("+sql+")) a1 where rownum<="
			        +String.valueOf(pageResult.getPageSize()+pageResult.getStart())+") where rwn>"+String.valueOf(pageResult.getStart());
			wytUserSqlRowSet = this.getJdbcTemplate().queryForRowSet(tempSQl,params.toArray());
		}
		// Rows become detached WytUser objects with the same column mapping as FuzzQueryUser1.
		List<WytUser> wytUserList = new ArrayList<WytUser>(wytUserSqlRowSet.getRow());
		while(wytUserSqlRowSet.next()){
			WytUser wytUser = new WytUser();
			wytUser.setId(wytUserSqlRowSet.getInt("ID"));
			wytUser.setLoginName(wytUserSqlRowSet.getString("LoginName"));
			wytUser.setEnglishName(wytUserSqlRowSet.getString("EnglishName"));
			wytUser.setLoginNumber(wytUserSqlRowSet.getString("LoginNumber"));
			wytUser.setPassword(wytUserSqlRowSet.getString("Password"));
			wytUser.setSex(wytUserSqlRowSet.getInt("Sex"));
			wytUser.setDisplayName(wytUserSqlRowSet.getString("DisplayName"));
			wytUser.setWatchword(wytUserSqlRowSet.getString("Watchword"));
			wytUser.setHeadFileName(wytUserSqlRowSet.getString("HeadFileName"));
			wytUser.setAge(wytUserSqlRowSet.getInt("age"));
			wytUser.setEmail(wytUserSqlRowSet.getString("Email"));
			wytUser.setMobile(wytUserSqlRowSet.getString("Mobile"));
			wytUser.setAllowNameLogin(wytUserSqlRowSet.getBoolean("AllowNameLogin"));
			wytUser.setAllowMobileLogin(wytUserSqlRowSet.getBoolean("AllowMobileLogin"));
			wytUser.setAllowEmailLogin(wytUserSqlRowSet.getBoolean("AllowEmailLogin"));
			wytUser.setAddFriendType(wytUserSqlRowSet.getInt("AddFriendType"));
			wytUser.setAddFriendQuestion(wytUserSqlRowSet.getString("ValidateQuestion"));
			wytUser.setAddFriendQuestionAnswer(wytUserSqlRowSet.getString("ValidateAnswer"));
			wytUser.setBeaddGroupType(wytUserSqlRowSet.getInt("BeAddGroupType"));
			wytUserList.add(wytUser);
		}
		pageResult.setList(wytUserList);
	}

	/**
	 * Tries the account as email, then mobile, then login name, then login number, and returns the
	 * first user found. Email and mobile are tried only if the text looks like one, and each of
	 * the first three also needs that login mode allowed on the user.
	 */
	@Override
	public WytUser getByAccount(String account) {
		
		Object o;
		if(RegexPattern.isEmail(account)){
			o = commonDao.uniqueResult("from WytUser where lower(email)=lower(?) and allowEmailLogin=true", new Object[]{account});
			if(o!=null)
				return (WytUser)o;
		}
		
		if(RegexPattern.isMobile(account)){
			o = commonDao.uniqueResult("from WytUser where mobile=? and allowMobileLogin=true", new Object[]{account});
			if(o!=null)
				return (WytUser)o;
		}
		
		// Login names match case-insensitively and need allowNameLogin; the login number below
		// matches exactly with no allow flag.
		o = commonDao.uniqueResult("from WytUser where lower(loginName)=lower(?) and allowNameLogin=true", new Object[]{account});
		if(o!=null)
			return (WytUser)o;
		
		o = commonDao.uniqueResult("from WytUser where loginNumber=?", new Object[]{account});
		if(o!=null)
			return (WytUser)o;
		
		return null;
	}



}
