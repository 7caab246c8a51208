/*
 * Builds the in-memory user cache at startup by bulk-loading users, data versions, custom groups,
 * friend relations in both directions, joined groups and remarks, then assembling one UserInfo per
 * user and handing the list to UserInfoManager. The relation and remark maps are kept in fields
 * because load fills them before buildUserRelations reads them, so buildUserRelations is only
 * valid after load has set them. A blank default-group config stops the whole load before any user
 * is read.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.cache.user.UserGroup;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserRelation;
import cn.com.midelia.im.cluster.user.AddFriendTypeEnum;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserDataVersionBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;

/**
 * 加载用户信息
 */
public class UserInfoLoader extends BaseLoader {

	IWytUserBiz wytUserBiz = SpringContext.getInstance().getBean(IWytUserBiz.class);
	IWytUserRelationsBiz userRelationBiz = SpringContext.getInstance().getBean(IWytUserRelationsBiz.class);
	IWytSelfGroupBiz wytSelfGroupBiz = SpringContext.getInstance().getBean(IWytSelfGroupBiz.class);
	IConfigBiz configBiz = SpringContext.getInstance().getBean(IConfigBiz.class);
	IWytUserRemarkBiz wytUserRemarkBiz = SpringContext.getInstance().getBean(IWytUserRemarkBiz.class);
	IWytGroupsBiz wytGroupsBiz = SpringContext.getInstance().getBean(IWytGroupsBiz.class);
	IWytUserDataVersionBiz wytUserDataVersionBiz = SpringContext.getInstance().getBean(IWytUserDataVersionBiz.class);
	IWytUserRoleLevelBiz wytUserRoleLevelBiz = SpringContext.getInstance().getBean(IWytUserRoleLevelBiz.class);
	
	/**
	 * Keyed by the owning user id, then by the id of the user the remark is about; filled in load.
	 */
	Map<Integer,Map<Integer,WytUserRemark>> allUserRemarks = null;
	Map<Integer, List<WytUserRelations>> allUserBeFriendRelations = null;
	Map<Integer, List<WytUserRelations>> allUserRelations = null;
	/**
	 * Keyed by the owner's id, then by the other user's id; used to find the group the friend
	 * placed this user in.
	 */
	Map<Integer,Map<Integer,WytUserRelations>> allUserRelationsMap = null;
	
	/**
	 * 加载用户信息
	 */
	@Override
	public void load() throws Exception {
		
		String sysDefaultSelfGroups = configBiz.get("SYS_DEFAULT_SELF_GROUPS");
		// Without default groups nothing at all is loaded, so UserInfoManager is never initialised
		// by this call.
		if(StringUtils.isBlank(sysDefaultSelfGroups)){
			System.out.println("未设置自定义分组!!!");
			return;
		}
		// Parses the config value as a JSON array of WytSelfGroup; these are shared as the
		// fallback for every user who has no groups of their own.
		List<WytSelfGroup> sysDefaultSelfGroup = JSONArray.toList(JSONArray.fromObject(sysDefaultSelfGroups), WytSelfGroup.class);
		
		System.out.println("加载所有用户至内存...");
		Integer loadMaxUserCount = ConfigProperties.number("load_max_user_count", 0);
		List<WytUser> users = wytUserBiz.getAll(loadMaxUserCount);
		// The last user's id is printed and then passed as the bound for the version lookup; an
		// empty user list makes get throw IndexOutOfBoundsException and ends the load.
		System.out.println("最大用户编号:"+users.get(users.size()-1).getId());
		
		System.out.println("加载所有用户数据版本信息至内存...");
		Map<Integer,WytUserDataVersion> dataVersions = wytUserDataVersionBiz.getAllReturnMap(users.get(users.size()-1).getId());
		
		System.out.println("加载所有用户的自定义分组信息至内存...");
		Map<Integer,List<WytSelfGroup>> allSelfGroups = wytSelfGroupBiz.getAllReturnMap();
		
		System.out.println("加载所有用户的正向好友关系至内存...");
		allUserRelations = userRelationBiz.getAllUserRelationsReturnMap();
		
		allUserRelationsMap = userRelationBiz.getAllUserRelations2ReturnMap();
		
		System.out.println("加载所有用户的反向好友关系至内存...");
		allUserBeFriendRelations = userRelationBiz.getAllUserBeFriendRelationsReturnMap();
		
		System.out.println("加载所有用户加入(包括创建)的群组至内存...");
		Map<Integer,List<WytGroups>> allUserGroups = wytGroupsBiz.getAllUserJoinedGroups();
		
		System.out.println("加载所有用户的备注信息至内存...");
		allUserRemarks = wytUserRemarkBiz.getAllUserRemarks();
		
		List<UserInfo> userInfo = new ArrayList<UserInfo>();
		long startTicks = 0; 
		long endTicks = 0;
		for(WytUser wytUser:users){
			startTicks = System.currentTimeMillis();
			
			// Users with no stored version row get a fresh WytUserDataVersion built from their id,
			// so the version getters below never see null.
			WytUserDataVersion dataVersion = dataVersions.containsKey(wytUser.getId()) ? dataVersions.get(wytUser.getId()) : new WytUserDataVersion(wytUser.getId());
			// Unlike the other data, the role level is fetched with one call per user inside the
			// loop; a missing row leaves level at 0.
			WytUserRoleLevel wytUserRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(wytUser.getId());
			Integer level = 0;
			if(wytUserRoleLevel != null){
				level = wytUserRoleLevel.getLevel().getId();
			}
			
			
			userInfo.add(UserInfo.createUser(wytUser.getId(), wytUser.getDisplayName(), 
				wytUser.getLoginNumber(), wytUser.getLoginName(), 
				wytUser.getPassword(), wytUser.getHeadFileName(), 
				wytUser.getSex(), wytUser.getWatchword(), wytUser.isAnonymous(), 
				wytUser.isEnable(), wytUser.getEmail(), wytUser.getMobile(), 
				wytUser.isAllowNameLogin(), 
				wytUser.isAllowEmailLogin(), wytUser.isAllowMobileLogin(), 
				AddFriendTypeEnum.parse(wytUser.getAddFriendType()), 
				wytUser.getAddFriendQuestion(), wytUser.getAddFriendQuestionAnswer(), 
				wytUser.isCorpUser(), wytUser.isDeleted(), buildUserSelfGroups(allSelfGroups.containsKey(wytUser.getId()) ? 
						allSelfGroups.get(wytUser.getId()) : null , wytUser.getId(), sysDefaultSelfGroup), 
				buildUserRelations(allUserRelations.get(wytUser.getId())), 
				buildUserRelations(allUserBeFriendRelations.get(wytUser.getId())), 
				buildGroups(allUserGroups.get(wytUser.getId())), 
				dataVersion.getUserInfoDataVersion(), dataVersion.getUserCardInfoDataVersion(), 
				dataVersion.getWorkCardInfoDataVersion(), dataVersion.getFriendsRelationsDataVersion(), 
				dataVersion.getUserSelfGroupListDataVersion(), dataVersion.getGroupListDataVersion(), 
				dataVersion.getUserRemarkInfoDataVersion(), level, 
				dataVersion.getUserLevelVersion(), dataVersion.getAddressBookVersion()
			));
			
			endTicks = System.currentTimeMillis();
			long elapsedTime = endTicks - startTicks;
			// Only users whose record took more than 50 ms to build are logged, for example one
			// taking 72 ms.
			if(elapsedTime > 50){
				System.out.println("loading ... "+wytUser.getId()+":"+wytUser.getLoginName()+
						"  "+elapsedTime+"毫秒...");
			}
		}
		
		// The complete list is handed over only after every user has been built, so a failure
		// partway through leaves the manager uninitialised.
		UserInfoManager.getInstance().init(userInfo);
	}

	
	/**
	 * Reduces the user's groups to their ids; a user with no entry gets an empty list rather than
	 * null.
	 */
	private List<Integer> buildGroups(List<WytGroups> groups) {
		
		List<Integer> gids = new ArrayList<Integer>();
		
		if(groups == null){
			return gids;
		}
		
		for(WytGroups group : groups){
			gids.add(group.getId());
		}
		
		return gids;
	}



	/**
	 * A null list of the user's own groups yields the system default groups passed in.
	 */
	private List<UserGroup> buildUserSelfGroups(List<WytSelfGroup> uselfGroups, Integer uid, List<WytSelfGroup> sysDefaultSelfGroup){
		List<UserGroup> userGoups = new ArrayList<UserGroup>();
		
		List<WytSelfGroup> selfGroups = new ArrayList<WytSelfGroup>();
		// A user's own list wins even when it is empty; the defaults apply only when no entry
		// exists at all.
		if(uselfGroups != null){
			selfGroups.addAll(uselfGroups);
		}else if(sysDefaultSelfGroup != null){
			selfGroups.addAll(sysDefaultSelfGroup);
		}
		
		for(WytSelfGroup wytSelfGroup : selfGroups){
			userGoups.add(new UserGroup(wytSelfGroup.getId(), wytSelfGroup.getParentid(), 
					wytSelfGroup.getGroupName(), wytSelfGroup.getPosition()));
		}

		return userGoups;
	}
	
	/**
	 * For a relation from user 5 to user 9, the remark is looked up as allUserRemarks[5][9] and
	 * the friend's group as allUserRelationsMap[9][5]. A null input gives an empty list.
	 */
	private List<UserRelation> buildUserRelations(List<WytUserRelations> userRelationsDB){
		List<UserRelation> userRelations = new ArrayList<UserRelation>();
		
		if(userRelationsDB == null){
			return userRelations;
		}
		
		for(WytUserRelations wytUserRelations : userRelationsDB){
			UserRelation userRelation = new UserRelation();
			userRelation.setUserID(wytUserRelations.getWytUserByUserId().getId());
			userRelation.setOtherID(wytUserRelations.getWytUserByOtherId().getId());
			
			//用户所处的自定义分组
			userRelation.setUserSelfGroup(wytUserRelations.getSelfGroupId());
			
			//备注
			Map<Integer,WytUserRemark> uremark = allUserRemarks.get(userRelation.getUserID());
			WytUserRemark remark = null;
			if(uremark!=null){
				remark = uremark.get(userRelation.getOtherID());
			}
			// No remark entry leaves the remark unset on the relation.
			if(remark!=null){
				userRelation.setRemark(remark.getDisplayName());
			}
			
			//好友所处的自定义分组
			Map<Integer,WytUserRelations> uRelation = allUserRelationsMap.get(userRelation.getOtherID());
			WytUserRelations inFriendGroupRelation = null;
			if(uRelation!=null){
				inFriendGroupRelation = uRelation.get(userRelation.getUserID());
			}
			// If the other user holds no relation back to this user, the other self group is left
			// unset.
			if(inFriendGroupRelation!=null)
				userRelation.setOtherSelfGroup(inFriendGroupRelation.getSelfGroupId());
			
			userRelations.add(userRelation);
		}
		
		return userRelations;
	}
	

	@Override
	public Class[] dependents() {
		// Requires ConfigurationLoader to run first, since load reads the default groups through
		// the config service.
		return new Class[]{ConfigurationLoader.class};
	}

}
