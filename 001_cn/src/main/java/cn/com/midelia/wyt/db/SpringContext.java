/*
 * Loads users, corporations, branches, corporate settings and circles from the database into
 * in-memory cluster caches, using business beans pulled from the Spring context. Spring calls
 * setApplicationContext, which stores the context in a static field and, only when the
 * service_install setting is true, fills the static business-bean fields that every loader method
 * reads. Corporation loading fans out from the corp record to its branches, its employees and its
 * settings. Converting an employee can first load that user's full profile into the user cache
 * through loadUserToCluster. The single-user and single-branch loaders hold a per-corporation
 * monitor and lock, so they do not overlap a full corporation load.
 */
package cn.com.midelia.wyt.db;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.config.ListenerConfiguration;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.circle.CircleInfo;
import cn.com.midelia.im.cluster.cache.circle.CircleInfoManager;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserGroup;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserRelation;
import cn.com.midelia.im.cluster.user.AddFriendTypeEnum;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserDataVersionBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 管理spring的ApplicationContext对象
 */
@SuppressWarnings("all")
public class SpringContext implements ApplicationContextAware {
	/**
	 * Configuration key whose value is a comma-separated list of classpath package directories;
	 * the default is given by the next constant.
	 */
	public static final String POJO_LOCATIONS_KEY = "po_locations";

	public static final String POJO_LOCATIONS_DEFAULT_VALUE = "cn/com/midelia/wyt/model/po/std/,cn/com/midelia/csm/model/po/";

	/**
	 * Configuration key read by getInstance; its value is split on commas into XML config
	 * locations and defaults to applicationContext.xml.
	 */
	public static final String SPRING_CONFIG_LOCATIONS_KEY = "spring_config_locations";
	
	/**
	 * This is set by Spring through setApplicationContext: by the web application's context, or by
	 * getInstance, which builds the context from the spring_config_locations setting when none is up.
	 */
	private static ApplicationContext ctx;
	
	/**
	 * True once Spring has handed over a context; callers can check this before using getInstance,
	 * which would otherwise build a context itself.
	 */
	public static boolean ready(){
		return ctx != null;
	}

	/**
	 * Synchronized so that two first callers cannot each build a context. The constructor's result
	 * is discarded: ctx is filled by the setApplicationContext callback that fires while the new
	 * context refreshes. So the returned value comes from that callback.
	 */
	public static synchronized ApplicationContext getInstance() {
		if (ctx == null) {
			// Runs before the XML files are read, so that the settings it copies are visible while
			// the context is built.
			ListenerConfiguration.copyProperties();
			new ClassPathXmlApplicationContext(ConfigProperties.get(SPRING_CONFIG_LOCATIONS_KEY, "applicationContext.xml").split(","));
		}
		return ctx;
	}
	
	/**
	 * Business beans shared by all static loaders; they stay null unless setApplicationContext
	 * runs with service_install enabled.
	 */
	static IWytUserBiz userBiz = null;
	static IWytUserDataVersionBiz wytUserDataVersionBiz = null;
	static IWytSelfGroupBiz wytSelfGroupBiz = null;
	static IConfigBiz configBiz = null;
	static IWytUserRelationsBiz userRelationBiz = null;
	static IWytGroupsBiz wytGroupsBiz = null;
	static IWytUserRemarkBiz wytUserRemarkBiz = null;
	static IStructureCircleManageBiz structureCircleManageBiz;
	/**
	 * Builds one UserInfo from the user row, self groups, relations in both directions, group ids,
	 * data versions and role level, then adds it to the user cache.
	 */
	public static void loadUserToCluster(Integer uid){
		
		// The default self-group list is stored in configuration as a JSON array of WytSelfGroup
		// objects.
		String sysDefaultSelfGroups = configBiz.get("SYS_DEFAULT_SELF_GROUPS");
		// With no default groups configured, the method returns before any database read, and the
		// user is not added to the cache at all.
		if(StringUtils.isBlank(sysDefaultSelfGroups)){
			System.out.println("未设置自定义分组!!!");
			return ;
		}
		
		Map<Integer, WytUserRemark> uremarks = wytUserRemarkBiz.getRemarksForUser(uid);
		
		List<WytSelfGroup> sysDefaultSelfGroup = JSONArray.toList(JSONArray.fromObject(sysDefaultSelfGroups), WytSelfGroup.class);
		
		
		WytUser wytUser = userBiz.getById(uid);
		
		WytUserDataVersion dataVersion = wytUserDataVersionBiz.getUserDataVersion(uid);
		//数据库存储的角色级别值
		WytUserRoleLevel wytUserRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(uid);
		
		// Users with no role-level row get level 0. Otherwise the id of the stored level object is
		// used.
		Integer level = 0;
		if(wytUserRoleLevel != null){
			level = wytUserRoleLevel.getLevel().getId();
		}
		
		UserInfo uinfo = UserInfo.createUser(wytUser.getId(),
						wytUser.getDisplayName(), 
						wytUser.getLoginNumber(),
						wytUser.getLoginName(),
						wytUser.getPassword(), 
						wytUser.getHeadFileName(),
						wytUser.getSex(),
						wytUser.getWatchword(),
						wytUser.isAnonymous(),
						wytUser.isEnable(), 
						wytUser.getEmail(),
						wytUser.getMobile(), 
						wytUser.isAllowNameLogin(), 
						wytUser.isAllowEmailLogin(), 
						wytUser.isAllowMobileLogin(), 
						AddFriendTypeEnum.parse(wytUser.getAddFriendType()), 
						wytUser.getAddFriendQuestion(), 
						wytUser.getAddFriendQuestionAnswer(), 
						wytUser.isCorpUser(), 
						wytUser.isDeleted(), 
						
						buildUserSelfGroups(wytSelfGroupBiz.getByUserId(uid),wytUser.getId(),sysDefaultSelfGroup),
						buildUserRelations(userRelationBiz.getByUserId(uid),uremarks),
						buildUserRelations(userRelationBiz.getBeFriendsByUserId(uid),uremarks),
						buildGroups(wytGroupsBiz.findByUserID(uid)),
						dataVersion.getUserInfoDataVersion(), 
						dataVersion.getUserCardInfoDataVersion(), 
						dataVersion.getWorkCardInfoDataVersion(), 
						dataVersion.getFriendsRelationsDataVersion(), 
						dataVersion.getUserSelfGroupListDataVersion(), 
						dataVersion.getGroupListDataVersion(), 
						dataVersion.getUserRemarkInfoDataVersion(),
						level,
						dataVersion.getUserLevelVersion(),
						dataVersion.getAddressBookVersion()
												
					);
		UserInfoManager.getInstance().addUserInfo(uinfo);
	}
	
	static IWytCorpInfoBiz wytCorpInfoBiz = null;
	static IWytCorpBranchsBiz wytCorpBranchsBiz = null;
	static IWytCorpUserBiz wytCorpUserBiz = null;
	static IWytUserCardBiz wytUserCardBiz = null;
	static IWytUserRoleLevelBiz wytUserRoleLevelBiz;
	
	/**
	 * Maps group entities to their ids in order. A null input yields an empty list rather than
	 * null, so UserInfo always receives a list.
	 */
	private static List<Integer> buildGroups(List<WytGroups> groups) {
		List<Integer> gids = new ArrayList<Integer>(); 
		if(groups == null){
			return gids;
		}
		for (WytGroups group : groups) {
			gids.add(group.getId());
		}
		return gids;
	}




	/**
	 * Converts relation rows into cache relations, attaching this user's remark for the other
	 * user. It also records which self group the other user filed this user under. That costs one
	 * extra getByUserIdOtherId query per row, with the ids swapped to find the reverse relation.
	 */
	private static List<UserRelation> buildUserRelations(
			List<WytUserRelations> userRelationsDB,
			Map<Integer, WytUserRemark> uremark) {
		List<UserRelation> userRelations = new ArrayList<UserRelation>();
		if(userRelationsDB == null){
			return userRelations;
		}
		for (WytUserRelations wytUserRelations : userRelationsDB) {
			UserRelation userRelation = new UserRelation();
			userRelation.setUserID(wytUserRelations.getWytUserByUserId().getId());
			userRelation.setOtherID(wytUserRelations.getWytUserByOtherId().getId());
			userRelation.setUserSelfGroup(wytUserRelations.getSelfGroupId());
			WytUserRemark remark = null;
			if(uremark != null){
				// The remark map is keyed by the other user's id. For example, a relation 7→12
				// takes the display name from uremark.get(12), if present.
				remark = uremark.get(userRelation.getOtherID());
			}
			if(remark != null){
				userRelation.setRemark(remark.getDisplayName());
			}
			WytUserRelations inFriendGroupRelation = userRelationBiz.getByUserIdOtherId(userRelation.getOtherID(), userRelation.getUserID());
			if(inFriendGroupRelation != null){
				userRelation.setOtherSelfGroup(inFriendGroupRelation.getSelfGroupId());
			}
			userRelations.add(userRelation);
		}
		return userRelations;
	}




	/**
	 * A user with no stored groups gets the system default groups passed in; uid is not used.
	 */
	private static List<UserGroup> buildUserSelfGroups(
			List<WytSelfGroup> uselfGroups,Integer uid,List<WytSelfGroup> sysDefaultSelfGroup) {
		List<UserGroup> userGoups = new ArrayList<UserGroup>();
		// Works on a fresh list so that neither the user's list nor the shared default list is
		// modified. When both are null or empty, the result is an empty list.
		List<WytSelfGroup> selfGroups = new ArrayList<WytSelfGroup>();
		if(uselfGroups != null && !uselfGroups.isEmpty()){
			selfGroups.addAll(uselfGroups);
		}else if(sysDefaultSelfGroup != null){
			selfGroups.addAll(sysDefaultSelfGroup);
		}
		
	
		for (WytSelfGroup wytSelfGroup : selfGroups) {
			// Each self group keeps its id, parent id, name and position. Default groups therefore
			// carry whatever ids the configured JSON holds.
			userGoups.add(new UserGroup(wytSelfGroup.getId()
					, wytSelfGroup.getParentid()
					, wytSelfGroup.getGroupName()
					, wytSelfGroup.getPosition()
					));
		}
		return userGoups;
	}

	public static void main(String[] args) {
		// Prints only the default toString of a new instance; no context is created here.
		SpringContext c = new SpringContext();
		System.out.print(c);
	}
	
	/**
	 * 将企业信息载入到集群中
	 */
	private static void loadCorpToCluster(WytCorpInfo corpInfo){
		// A corp already present in the cluster is skipped entirely, so repeated calls do not
		// reload or duplicate its branches and users.
		Integer corpId = corpInfo.getId();
		if(CorpInfoManager.getInstance().clusterExists(corpId)){
			return;
		}
		
		List<BranchsInfo> branchsInfoList = new ArrayList<BranchsInfo>();
		List<WytCorpBranchs> corpBranchses = wytCorpBranchsBiz.getByCorpId1(corpId);
		for (WytCorpBranchs corpBranchs : corpBranchses) {
			// The cache manager flag decides whether the top-level branch with code DEFAULT is
			// kept. For example, branches DEFAULT, A and B give three entries with the flag on,
			// and just A and B with it off.
			if(CacheManager.getInstance().getLoadDefaultBranch()){
				BranchsInfo branchsInfo = converterDBToCluster(corpBranchs);
				branchsInfoList.add(branchsInfo);
			}else{//过滤最外层默认记录
				if(!corpBranchs.getBranchCode().equals("DEFAULT")){
					BranchsInfo branchsInfo = converterDBToCluster(corpBranchs);
					branchsInfoList.add(branchsInfo);
				}
			}
		}
		
		List<CorpUserInfo> corpUserInfoList = new ArrayList<CorpUserInfo>();
		List<WytCorpUser> corpUsers = wytCorpUserBiz.getByCorpId1(corpInfo.getId());
	
		//记录载入需要载入的USER,重用
		UserInfoManager userInfoManager = UserInfoManager.getInstance();
		//组织与员工的关系
		for (WytCorpUser corpUser : corpUsers) {
			// Each conversion may call loadUserToCluster for an employee not yet in the user
			// cache. Large corps can therefore cause many per-user queries here.
			corpUserInfoList.add(converterDBToCluster(userInfoManager, corpUser));
		}
		
		//企业设置信息
		loadCorpSettingToCluster(corpId);
		CorpInfoManager.getInstance().addCorpInfo(
				new CorpInfo(
						corpInfo.getId(),
						corpInfo.getWytUser().getId(),
						corpInfo.getStructureVersion(),
						corpInfo.getCorpCode(),
						corpInfo.getCorpName(),
						corpInfo.getShortName(),
						corpInfo.getLogo(),
						corpInfo.getAccount(),
						corpInfo.getMaterialPerfectDegree()
						));
		
			
		BranchsInfoManager.getInstance().addBranchsInfo(branchsInfoList);
		CorpUserInfoManager.getInstance().addCorpUserInfo(corpUserInfoList);
	}

	/**
	 * Copies only id, corp id, parent id, name and position. Branch code is not carried into the
	 * cache.
	 */
	private static BranchsInfo converterDBToCluster(
			WytCorpBranchs corpBranchs) {
		BranchsInfo branchsInfo = new BranchsInfo();
		branchsInfo.setId(corpBranchs.getId());
		branchsInfo.setCorpId(corpBranchs.getCorpId());
		branchsInfo.setParentId(corpBranchs.getParentId());
		branchsInfo.setBranchsName(corpBranchs.getBranchName());
		branchsInfo.setPos(corpBranchs.getPosition());
		return branchsInfo;
	}

	/**
	 * 数据库中的员工对象转换为集群对象
	 */
	private static CorpUserInfo converterDBToCluster(UserInfoManager userInfoManager,
			WytCorpUser corpUser) {
		// A null employee yields null, and the caller adds that value to its list unchanged.
		if(corpUser == null){
			return null;
		}
		// Makes sure the user is in the user cache before it is read back. loadUserToCluster can
		// still skip the user when no default self groups are configured.
		if(!userInfoManager.clusterExists(corpUser.getId().getUserId())){
			loadUserToCluster(corpUser.getId().getUserId());
		}
		//载入企业用户基本信息
		UserInfo userInfo = userInfoManager.getUserInfoAndDB(corpUser.getId().getUserId());
		CorpUserInfo corpUserInfo = new CorpUserInfo();
		corpUserInfo.setId(corpUser.getId().getUserId());
		corpUserInfo.setCorpId(corpUser.getWytCorpInfo().getId());
		corpUserInfo.setBranchsId(corpUser.getId().getBranchId());
		// userInfo may be null. The null branch below fills only the head file and sex fields.
		if(userInfo != null){
			corpUserInfo.setLoginName(userInfo.getLoginName());
			corpUserInfo.setLoginNumber(userInfo.getLoginNumber());
			corpUserInfo.setAllowNameLogin(userInfo.isAllowNameLogin());
			corpUserInfo.setHeadFileName(userInfo.getHeadFileName());
			corpUserInfo.setSex(userInfo.getSex());
		}else{
			corpUserInfo.setHeadFileName("");
			corpUserInfo.setSex(0);
		}
		
		// Reads the user's card of type 2; its true name goes into the employee entry, or an empty
		// string when there is no such card.
		WytUserCard wytUserCard = wytUserCardBiz.findByUserId(corpUser.getId().getUserId(), 2);
		if(wytUserCard != null){
			corpUserInfo.setTrueName(wytUserCard.getTrueName());
		}else{
			corpUserInfo.setTrueName("");
		}
		// Watchword, deleted flag and login name come from the user entry only when it was found.
		// Otherwise they keep CorpUserInfo's defaults.
		if(userInfo != null){
			corpUserInfo.setWatchword(userInfo.getWatchword());
			corpUserInfo.setDeleted(userInfo.isDeleted());
			corpUserInfo.setLoginName(userInfo.getLoginName());
		}
		corpUserInfo.setPos(corpUser.getPosition());
		return corpUserInfo;
	}
	
	/**
	 * 按企业编号装载到集群
	 * @param corpId 企业编号
	 */
	public static void loadCorpToCluster(Integer corpId) {
		// An unknown corp id is ignored silently.
		WytCorpInfo corpInfo = wytCorpInfoBiz.getById(corpId);
		if(corpInfo != null){
			loadCorpToCluster(corpInfo);
		}
	}
	
	/**
	 * Adds one employee to the cache, loading the whole corp instead when the corp is not cached
	 * yet.
	 */
	public static void loadCorpUserToCluster(int userId){
		UserInfoManager userInfoManager = UserInfoManager.getInstance();
		WytCorpUser corpUser = wytCorpUserBiz.getCorpUserByUserId(userId);
		if(corpUser != null){
			Integer corpInfoIdInteger = CorpInfoManager.getCorpInfoIdIngeger(corpUser.getWytCorpInfo().getId());
			// Uses both the monitor of the Integer returned by getCorpInfoIdIngeger and the
			// CorpInfoManager lock for the same corp id. This serialises this path with the other
			// per-corp loaders that take the same pair.
			synchronized (corpInfoIdInteger) {
				CorpInfoManager.getInstance().lock(corpUser.getWytCorpInfo().getId());
				try{
					if(!CorpInfoManager.getInstance().clusterExists(corpUser.getWytCorpInfo().getId())){
						// A full corp load already includes this employee, so returning here
						// avoids adding them twice.
						loadCorpToCluster(corpUser.getWytCorpInfo().getId());
						return;
					}
					if(!CorpUserInfoManager.getInstance().isExist(corpUser.getId().getUserId())){
						CorpUserInfoManager.getInstance().addCorpUserInfo(converterDBToCluster(userInfoManager, corpUser));
					}
				}finally{
					CorpInfoManager.getInstance().unLock(corpUser.getWytCorpInfo().getId());
				}
			}
		}
	}
	
	/**
	 * 载入部门信息
	 * @param branchsId 部门编号
	 */
	public static void loadBranchsToCluster(Integer branchsId) {
		
		WytCorpBranchs corpBranchs = wytCorpBranchsBiz.get(branchsId);
		if(corpBranchs == null){
			return;
		}
		Integer corpInfoIdInteger = CorpInfoManager.getCorpInfoIdIngeger(corpBranchs.getWytCorpInfo().getId());
		synchronized (corpInfoIdInteger) {
			CorpInfoManager.getInstance().lock(corpBranchs.getWytCorpInfo().getId());
			try{
				if(!CorpInfoManager.getInstance().clusterExists(corpBranchs.getCorpId())){
					loadCorpToCluster(corpBranchs.getCorpId());
					return;
				}
				if(!BranchsInfoManager.getInstance().isExist(corpBranchs.getId())){
					// Applies the same DEFAULT-branch filter as the full corp load, so
					// single-branch loads and full loads agree on which branches are cached.
					if(CacheManager.getInstance().getLoadDefaultBranch()){
						BranchsInfo branchsInfo = converterDBToCluster(corpBranchs);
						BranchsInfoManager.getInstance().addBranchsInfo(branchsInfo);
					}else{//过滤最外层默认记录
						if(!corpBranchs.getBranchCode().equals("DEFAULT")){
							BranchsInfo branchsInfo = converterDBToCluster(corpBranchs);
							BranchsInfoManager.getInstance().addBranchsInfo(branchsInfo);
						}
					}
				}
			}finally{
				CorpInfoManager.getInstance().unLock(corpBranchs.getWytCorpInfo().getId());		
			}
		}
	}
	
	/**
	 * 将企业设置信息载入到集群
	 * @param corpSetting 企业设置
	 */
	public static void loadCorpSettingToCluster(WytCorpSetting corpSetting) {
		// A null setting is skipped, so corps without a settings row leave the settings cache
		// untouched.
		if(corpSetting != null){
			CorpSettingInfo corpSettingInfo = new CorpSettingInfo(
					corpSetting.getId(),
					corpSetting.getMiniPage(),
					corpSetting.isAllowDisplayStructure(),
					corpSetting.getIcon(),
					corpSetting.isAllowContact(),
					corpSetting.isAllowSearch(),
					corpSetting.isAllowChangeDisplayName(),
					corpSetting.getAccountPrefix(),
					corpSetting.getJoinChar(),
					corpSetting.getCorpUserSort()
				);
				CorpSettingInfoManager.getInstance().addSetting(corpSettingInfo);
		}
	}
	
	/**
	 * Fetches the corp's settings by corp id and passes them on; a missing row results in no cache
	 * write.
	 */
	public static void loadCorpSettingToCluster(Integer id) {
		WytCorpSetting corpSetting = wytCorpInfoBiz.getCorpSettings(id);
		loadCorpSettingToCluster(corpSetting);
	}

	/**
	 * Loads every circle of a corp into the circle cache. A ServiceException is printed, and the
	 * circles after the failing one are not loaded.
	 */
	public static void loadCircleInfoToCluster(Integer corpId) {
		try {
			List<Integer> cidList = structureCircleManageBiz.getCirclesByCorpId(corpId);
			
			if(cidList != null){
				for(int i=0;i<cidList.size();i++){
					StructureCircle structureCircle = structureCircleManageBiz.getCircle(cidList.get(i));
					loadCircleInfoToCluster(structureCircle);
				}
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Builds the cache entry for one circle, storing its member ids as a JSON array string. For
	 * example, members 5 and 9 become "[5,9]".
	 */
	public static void loadCircleInfoToCluster(StructureCircle structureCircle){
		CircleInfo circleInfo = new CircleInfo();
		circleInfo.setCorpId(structureCircle.getOwnerCorp().getId());
		circleInfo.setId(structureCircle.getId());
		circleInfo.setVersion(structureCircle.getCachedVersion());
		
		List<Integer> structureCircleMemberList = null;
		// If the member query throws, the exception is printed and the circle is still cached,
		// with an empty list "[]".
		try {
			structureCircleMemberList = structureCircleManageBiz.getMemebersByCircleId(structureCircle.getId());
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		
		JSONArray userArray = new JSONArray();
		if(structureCircleMemberList != null){
			for(int i=0;i<structureCircleMemberList.size();i++){
				userArray.add(structureCircleMemberList.get(i));
			}
		}
		circleInfo.setUserList(userArray.toString());
		
		CircleInfoManager.getInstance().addCircleInfo(circleInfo);
	}


	/**
	 * Always records the context. The business beans are looked up only when service_install is
	 * true (default false), and the static loaders need those beans.
	 */
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		ctx = context;
		if(ConfigProperties.is("service_install",false)){
			userBiz = ctx.getBean(IWytUserBiz.class);
			wytUserDataVersionBiz = ctx.getBean(IWytUserDataVersionBiz.class);
			wytSelfGroupBiz  = ctx.getBean(IWytSelfGroupBiz.class);
			configBiz = ctx.getBean(IConfigBiz.class);
			userRelationBiz = ctx.getBean(IWytUserRelationsBiz.class);
			wytGroupsBiz = ctx.getBean(IWytGroupsBiz.class);
			wytUserRemarkBiz = ctx.getBean(IWytUserRemarkBiz.class);
			wytCorpInfoBiz = ctx.getBean(IWytCorpInfoBiz.class);
			wytCorpBranchsBiz = ctx.getBean(IWytCorpBranchsBiz.class);
			wytCorpUserBiz = ctx.getBean(IWytCorpUserBiz.class);
			wytUserCardBiz = ctx.getBean(IWytUserCardBiz.class);
			wytUserRoleLevelBiz = ctx.getBean(IWytUserRoleLevelBiz.class);
			structureCircleManageBiz = ctx.getBean(IStructureCircleManageBiz.class);
		}
	}
}
