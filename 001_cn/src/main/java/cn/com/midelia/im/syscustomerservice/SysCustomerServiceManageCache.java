/*
 * Keeps one process-wide, in-memory tree of system customer-service groups and users, loaded from
 * database services, and turns it into protocol strings for client requests. initialization
 * rebuilds the tree and the user map only while haveChange is set. A message on a Hazelcast topic
 * sets that flag and drops the cached per-level list strings, so the next list request reloads
 * from the database. receSysCustomerServiceList walks the tree, filtered by canVisible(levelId),
 * into branch and user entries and caches the result per level. receSysCustomerServiceState
 * gathers the state of online visible users, and sysCustomerServiceChangeState broadcasts one
 * user's state to PC clients.
 */
package cn.com.midelia.im.syscustomerservice;

import cn.com.midelia.core.protocol.transit.TransitProtocol;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;
import cn.com.midelia.im.cluster.logic.support.TransitProtocolLogic;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.FriendBranchProtocol;
import cn.com.midelia.im.protocol.friend.FriendListUserStateProtocol;
import cn.com.midelia.im.protocol.friend.FriendUserTidyProtocol;
import cn.com.midelia.im.protocol.syscustomerservice.GetSysCustomerServiceResultProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;
import cn.com.midelia.util.FastSearch;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysUserPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IwytSysUserBiz;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.Message;
import com.hazelcast.core.MessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 系统客服缓存
 *
 */
public class SysCustomerServiceManageCache implements MessageListener<SysCustomerServiceChangeDto>{
	
	/**
	 * 组
	 * 记录一级组
	 */
	private List<SysCustomerServiceGroupItem> sysCustomerServiceGroupItemList;
	
	/**
	 * 记录所有用户
	 * 用户的树型在SysCustomerServiceGroupItem内
	 */
	private HashMap<Integer,SysCustomerServiceUserItem> sysCustomerServiceUserItemMap;
	
	/**
	 * Serialised list protocol strings keyed by level id, filled lazily by
	 * receSysCustomerServiceList; emptied by initialization and by onMessage so that a change
	 * forces a rebuild.
	 */
	private HashMap<Integer,String> sysCustomerServiceByRoleId;
	
	/**
	 * The four biz services start null and are looked up from SpringContext on the first
	 * initialization that sees haveChange set, so the Spring context must be ready by then.
	 */
	private IWytSysGroupBiz wytSysGroupBiz = null;
	
	private IwytSysUserBiz wytSysUserBiz = null;
	
	private IWytSysGroupPowerBiz wytSysGroupPowerBiz;
	
	private IWytSysUserPowerBiz wytSysUserPowerBiz;
	
	/**
	 * Created eagerly when the class loads, so the constructor's Hazelcast lookup needs a running
	 * Hazelcast instance at that moment.
	 */
	private static SysCustomerServiceManageCache sysCustomerServiceManageCache = new SysCustomerServiceManageCache(); 
	
	/**
	 * 一些操作将会清除缓存
	 * 当进行更新系统分组，将会更新“用户在组中呈现信息缓存”
	 */
	private boolean haveChange = true;
	
	/**
	 * Every cluster member that builds this class subscribes to the same topic name, so one
	 * published change invalidates the cache on each of them.
	 */
	private ITopic<SysCustomerServiceChangeDto> topic;
	
	private SysCustomerServiceManageCache(){
		sysCustomerServiceGroupItemList = new ArrayList<SysCustomerServiceGroupItem>();
		sysCustomerServiceUserItemMap = new LinkedHashMap<Integer,SysCustomerServiceUserItem>();
		sysCustomerServiceByRoleId = new LinkedHashMap<Integer, String>();
		// The name is derived from the DTO's simple class name plus "-topic", so renaming the DTO
		// class changes the topic and separates nodes running different builds.
		String topicName = SysCustomerServiceChangeDto.class.getSimpleName() + "-topic";
		topic = HazelcastObject.getHazelcastInstance().getTopic(topicName);
		// Without this registration no change message would reach onMessage, and the cached
		// strings would never be dropped.
		topic.addMessageListener(this);
		
	}
	
	public static SysCustomerServiceManageCache getInstance(){
		return sysCustomerServiceManageCache;
	}
	
	public List<SysCustomerServiceGroupItem> getSysCustomerServiceGroupItemList() {
		return sysCustomerServiceGroupItemList;
	}

	/**
	 * 查询组
	 * @param groupId
	 */
	public SysCustomerServiceGroupItem findGroup(int groupId){
		// Depth first in list order: each top-level group is checked, then its own subtree is
		// searched through the item's findGroup, and the first match wins. Returns null when
		// nothing matches or when initialization has not run yet, because the list is then empty.
		for(int i = 0; i < sysCustomerServiceGroupItemList.size(); i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItem = sysCustomerServiceGroupItemList.get(i);
			if(sysCustomerServiceGroupItem.getId() == groupId ){
				return sysCustomerServiceGroupItem;
			}
			
			SysCustomerServiceGroupItem sysCustomerServiceGroupItemTemp = sysCustomerServiceGroupItem.findGroup(groupId);
			if(sysCustomerServiceGroupItemTemp != null){
				return sysCustomerServiceGroupItemTemp;
			}
		}
		return null;
	}
	
	/**
	 * 查询用户
	 * @param userId
	 */
	public SysCustomerServiceUserItem findUser(int  userId){
		// Searches the tree rather than sysCustomerServiceUserItemMap. If one user id sits in
		// several groups, the item from the earliest group in this walk is returned.
		for(int i = 0; i < sysCustomerServiceGroupItemList.size(); i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItem = sysCustomerServiceGroupItemList.get(i);
			SysCustomerServiceUserItem sysCustomerServiceUserItem = sysCustomerServiceGroupItem.findUser(userId);
			if(sysCustomerServiceUserItem != null){
				return sysCustomerServiceUserItem;
			}
		}
		return null;
	}
	
	
	public void initialization(){
		//仅在有变更时才重新计算
		if(haveChange){
			
			if(wytSysGroupBiz == null){
				wytSysGroupBiz = SpringContext.getInstance().getBean(IWytSysGroupBiz.class);
			}
			
			if(wytSysUserBiz == null){
				wytSysUserBiz = SpringContext.getInstance().getBean(IwytSysUserBiz.class);
			}
			
			if(wytSysGroupPowerBiz == null){
				wytSysGroupPowerBiz = SpringContext.getInstance().getBean(IWytSysGroupPowerBiz.class);
			}
			
			if(wytSysUserPowerBiz == null){
				wytSysUserPowerBiz = SpringContext.getInstance().getBean(IWytSysUserPowerBiz.class);
			}
			
			// All three collections are emptied before the reload, so no item from the previous
			// tree survives, and every cached level string is dropped along with it.
			sysCustomerServiceGroupItemList.clear();
			sysCustomerServiceUserItemMap.clear();
			sysCustomerServiceByRoleId.clear();
			
			//遍历组信息
			iteratorGroups(0,null);
			
			// Cleared only after the whole recursive load returns. If a biz call throws, the flag
			// stays true and the next call retries the full load.
			haveChange = false;
		}
	}
	
	/**
	 * 遍历组若有权限数据则追加
	 * @param parentId
	 * @param parentGroupMemo
	 */
	private void iteratorGroups(Integer parentId,SysCustomerServiceGroupItem parentGroupMemo){
		//获取下级
		List<SysCustomerServiceGroup> groupListDB = wytSysGroupBiz.getSysGroupByPid(parentId);
		for(int i = 0; i < groupListDB.size(); i++){
			
			SysCustomerServiceGroup groupDB = groupListDB.get(i);
			SysCustomerServiceGroupItem groupMemo = new SysCustomerServiceGroupItem();
			groupMemo.setId(groupDB.getId());
			groupMemo.setToAllUsers(groupDB.isToAllUsers());
			groupMemo.setGroupName(groupDB.getName());
			groupMemo.setPos(groupDB.getPos());
			
			//获取（完整）级别
			List<SysCustomerServiceGroupAuthority>  sysCustomerServiceGroupAuthorityList = wytSysGroupPowerBiz.getRoleLevelPowerBySysGroupId(groupDB.getId());
			for(int j = 0; j < sysCustomerServiceGroupAuthorityList.size(); j++){
				groupMemo.addSysCustomerServiceGroupAuthority(sysCustomerServiceGroupAuthorityList.get(j).getId().getLevelId());
			}
			
			
			//作为下级
			if(parentId == 0){
				sysCustomerServiceGroupItemList.add(groupMemo);
			}else{
				// A non-root group reached with no parent item would be built but attached
				// nowhere. The recursion always passes the parent's item, so only the root call
				// has a null parent.
				if(parentGroupMemo != null){
					//若组继承权限则需要，在自己有权限的基础上添加父类
					if(groupDB.getIsInheritPower()){
						groupMemo.addSysCustomerServiceGroupAuthorityList(parentGroupMemo.getRoleLevel());
					}
					parentGroupMemo.addSysCustomerServiceGroupItem(groupMemo);
				}
			}
			
			//查询组的用户（原始数据）
			List<SysCustomerServiceUser> userListDB = wytSysUserBiz.getSysUserByPid(groupDB.getId());
			for(int j = 0; j < userListDB.size(); j++){
				
				SysCustomerServiceUser userDB = userListDB.get(j);
				SysCustomerServiceUserItem userMemo = new SysCustomerServiceUserItem();
				userMemo.setId(userDB.getId());
				userMemo.setToAllUsers(userDB.getToAllUsers());
				userMemo.setPos(userDB.getPos());
				
				//需要继承父类的权限
				if(userDB.getIsInheritPower()){
					for(Integer levelId : groupMemo.getRoleLevel()){
						userMemo.addSysCustomerServiceUserAuthority(levelId);
					}
				}
				
				//获取（完整）级别
				List<SysCustomerServiceUserAuthority> sysCustomerServiceUserAuthorityList = wytSysUserPowerBiz.getSysUserPowerByUid(userDB.getId());
				for(int k = 0 ; k < sysCustomerServiceUserAuthorityList.size(); k++){
					userMemo.addSysCustomerServiceUserAuthority(sysCustomerServiceUserAuthorityList.get(k).getId().getLevelId());
				}
				
				//记录到sysCustomerServiceUserItemMap中
				sysCustomerServiceUserItemMap.put(userMemo.getId(), userMemo);
				
				groupMemo.addSysCustomerServiceUserItem(userMemo);
				
			}
			
			//遍历下级
			iteratorGroups(groupDB.getId(),groupMemo);
		}
	}
	
	/**
	 * 广播客户端状态
	 * @param user
	 */
	public  void sysCustomerServiceChangeState(User user){
		// Only users found in the map, which is filled by initialization, are broadcast. Before
		// the first load, or for anyone not a system customer-service user, nothing is sent.
		SysCustomerServiceUserItem sysCustomerServiceUserItem = sysCustomerServiceUserItemMap.get(user.getId());
		if(sysCustomerServiceUserItem!= null){
			UserStateProtocol userStateProtocol = UserStateLogic.getUserStateProtocolNormal(user);
			String sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conSysCustomerServiceState, userStateProtocol);
			TransitProtocol transitProtocol = new TransitProtocol();
			//告诉中转服 手机端不接收此消息 （可根据需求修改）
			transitProtocol.setToMobile(false);
			//告诉中转服 将消息发到PC端 （可根据需求修改）
			transitProtocol.setToPc(true);
			//告诉中转服 WEB端不接收此消息 （可根据需求修改）
			transitProtocol.setToWeb(false);
			transitProtocol.setProtocol(sendProtocol);
			
			//广播协议
			TransitProtocolLogic.broadcastProtocol(transitProtocol);
		}
	}
	
	/**
	 * Neither cached nor locked, and it does not call initialization, so it reads whatever tree is
	 * loaded. Top-level groups are entered without a canVisible check on the group itself; only
	 * their subgroups and users are filtered.
	 */
	public String receSysCustomerServiceState(int levelId){
		List<UserStateProtocol> userStateProtocolList = new ArrayList<UserStateProtocol>();
		for(int i = 0; i < sysCustomerServiceGroupItemList.size(); i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItem = sysCustomerServiceGroupItemList.get(i);
			receSysCustomerServiceState(levelId,userStateProtocolList,sysCustomerServiceGroupItem);
		}
		UserStateProtocol[] userStatesProtocol = new UserStateProtocol[userStateProtocolList.size()];
		for(int i = 0; i < userStateProtocolList.size(); i++){
			userStatesProtocol[i] = new UserStateProtocol();
			userStatesProtocol[i] = userStateProtocolList.get(i);
		}
		FriendListUserStateProtocol friendListUserStateProtocol = new FriendListUserStateProtocol();
		friendListUserStateProtocol.setUserStatesProtocol(userStatesProtocol);
		return AbstractClient.staticGetSendProtocol(ConProtocol.conSysCustomerServiceStateList, friendListUserStateProtocol);
	}
	
	/**
	 * Users are added only if they are visible for the level and UserManager returns them, so
	 * users it does not return are left out. An invisible subgroup hides its whole subtree.
	 */
	public void receSysCustomerServiceState(int levelId,List<UserStateProtocol> userStateProtocolList,SysCustomerServiceGroupItem sysCustomerServiceGroupItem){
		List<SysCustomerServiceGroupItem> sysCustomerServiceGroupItemListChild = sysCustomerServiceGroupItem.getSysCustomerServiceGroupItemList();
		for(int i = 0; i < sysCustomerServiceGroupItemListChild.size(); i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItemChild = sysCustomerServiceGroupItemListChild.get(i);
			if(sysCustomerServiceGroupItemChild.canVisible(levelId)){
				receSysCustomerServiceState(levelId,userStateProtocolList,sysCustomerServiceGroupItemChild);
			}
		}

		List<SysCustomerServiceUserItem> sysCustomerServiceUserItemList = sysCustomerServiceGroupItem.getSysCustomerServiceUserItemList();
		for(int i = 0; i < sysCustomerServiceUserItemList.size(); i++){
			SysCustomerServiceUserItem sysCustomerServiceUserItem = sysCustomerServiceUserItemList.get(i);
			if(sysCustomerServiceUserItem.canVisible(levelId)){
				User user = UserManager.getUser(sysCustomerServiceUserItem.getId());
				if(user != null ){
					UserStateProtocol userStateProtocol = UserStateLogic.getUserStateProtocolNormal(user);
					userStateProtocolList.add(userStateProtocol);
				}
			}
		}
	}

	/**
	 * 根据用户级别，返回其有权查看的客服分组及用户列表
	 * @param levelId
	 * @return
	 */
	public String receSysCustomerServiceList(int levelId){
		Integer levelIdInt = getLevelIdIngeger(levelId);
		// The lock is the Integer kept for this level in levelIdList, so two requests for the same
		// level build the cached string once. Requests for different levels share the tree and
		// maps, so they are also serialised on this instance. Locking on a boxed int from
		// autoboxing would not give this per-level guarantee.
		synchronized(levelIdInt){
		synchronized(this){
			String sendProtocol = sysCustomerServiceByRoleId.get(levelId);
			if(sendProtocol == null){
				// On a cache miss the tree is reloaded first if a change arrived, so the string
				// built here reflects the latest database state. An empty tree still yields, and
				// caches, a protocol with empty arrays.
				this.initialization();
				List<FriendBranchProtocol> friendBranchProtocolList = new ArrayList<FriendBranchProtocol>();
				List<FriendUserTidyProtocol> friendUserTidyProtocolList = new ArrayList<FriendUserTidyProtocol>();
				if(sysCustomerServiceGroupItemList.size()>0){
					receSysCustomerServiceList(levelId,friendBranchProtocolList,friendUserTidyProtocolList,null);
				}
				GetSysCustomerServiceResultProtocol getSysCustomerServiceResultProtocol = new GetSysCustomerServiceResultProtocol();
				FriendBranchProtocol[] friendBranchsProtocol = new FriendBranchProtocol[friendBranchProtocolList.size()];
				for(int i = 0; i < friendBranchProtocolList.size(); i++){
					friendBranchsProtocol[i] = friendBranchProtocolList.get(i);
				}
				getSysCustomerServiceResultProtocol.setFriendBranchsProtocol(friendBranchsProtocol);
				FriendUserTidyProtocol[] friendUsersProtocol = new FriendUserTidyProtocol[friendUserTidyProtocolList.size()];
				for(int i = 0; i < friendUserTidyProtocolList.size(); i++){
					friendUsersProtocol[i] = friendUserTidyProtocolList.get(i);
				}
				getSysCustomerServiceResultProtocol.setFriendUsersProtocol(friendUsersProtocol);
				sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conSysCustomerServiceList, getSysCustomerServiceResultProtocol);
				sysCustomerServiceByRoleId.put(levelId, sendProtocol);
			}
			return sendProtocol;
		}
		}
	}
	
	/**
	 * Called with a null group for the root pass, which walks the top-level list and then returns
	 * before the user loop. Branches are added parent first, so each branch follows the branch it
	 * names as parent. A group that is not visible is skipped together with every descendant, even
	 * visible ones.
	 */
	public void receSysCustomerServiceList(int levelId,List<FriendBranchProtocol> friendBranchProtocolList,List<FriendUserTidyProtocol> friendUserTidyProtocolList,SysCustomerServiceGroupItem sysCustomerServiceGroupItem){
		List<SysCustomerServiceGroupItem> sysCustomerServiceGroupItemListChild = null;
		if(sysCustomerServiceGroupItem == null){
			sysCustomerServiceGroupItemListChild = sysCustomerServiceGroupItemList;
		}else{
			sysCustomerServiceGroupItemListChild = sysCustomerServiceGroupItem.getSysCustomerServiceGroupItemList();
		}
		for(int i = 0; i < sysCustomerServiceGroupItemListChild.size(); i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItemChild = sysCustomerServiceGroupItemListChild.get(i);
			if(sysCustomerServiceGroupItemChild.canVisible(levelId)){
				FriendBranchProtocol friendBranchProtocol = new FriendBranchProtocol();
				friendBranchProtocol.setId(sysCustomerServiceGroupItemChild.getId());
				friendBranchProtocol.setPosition(sysCustomerServiceGroupItemChild.getPos());
				friendBranchProtocol.setGroupName(sysCustomerServiceGroupItemChild.getGroupName());
				// Top-level branches get parent id 0, the same value iteratorGroups uses for the
				// root.
				Integer parentId = 0;
				if(sysCustomerServiceGroupItem != null){
					parentId = sysCustomerServiceGroupItem.getId();
				}
				friendBranchProtocol.setParentid(parentId);
				friendBranchProtocolList.add(friendBranchProtocol);
				int childCount = sysCustomerServiceGroupItemChild.getSysCustomerServiceGroupItemList().size() +sysCustomerServiceGroupItemChild.getSysCustomerServiceUserItemList().size();
				// Skipping empty groups only avoids a call; the recursive call would add nothing
				// for them.
				if(childCount > 0){
					receSysCustomerServiceList(levelId, friendBranchProtocolList, friendUserTidyProtocolList, sysCustomerServiceGroupItemChild);
				}
			}
		}
		if(sysCustomerServiceGroupItem == null){
			return;
		}
		List<SysCustomerServiceUserItem> sysCustomerServiceUserItemList = sysCustomerServiceGroupItem.getSysCustomerServiceUserItemList();
		
		CacheManager cacheManager = CacheManager.getInstance();
		for(int i = 0; i < sysCustomerServiceUserItemList.size(); i++){
			SysCustomerServiceUserItem sysCustomerServiceUserItem = sysCustomerServiceUserItemList.get(i);
			if(sysCustomerServiceUserItem.canVisible(levelId)){
				FriendUserTidyProtocol friendUserTidyProtocol = new FriendUserTidyProtocol();
				friendUserTidyProtocol.setId(sysCustomerServiceUserItem.getId());
				friendUserTidyProtocol.setBranchID(sysCustomerServiceGroupItem.getId());
				// getUserInfoAndDB may fall back to the database for each visible user, so
				// building a list for a large tree can be slow; that cost is paid once per level
				// until the cache is cleared.
				UserInfo tempUserInfo = cacheManager.getUserInfoManager().getUserInfoAndDB(sysCustomerServiceUserItem.getId());
				friendUserTidyProtocol.setLoginName(tempUserInfo.getLoginName());
				friendUserTidyProtocol.setPos(sysCustomerServiceUserItem.getPos());
				// The client version is the sum of the two versions, so a change to either bumps
				// it. For example, info version 3 and level version 5 give 8.
				friendUserTidyProtocol.setVersion(tempUserInfo.getUserInfoVersion()+tempUserInfo.getUserlevelVersion());
				friendUserTidyProtocolList.add(friendUserTidyProtocol);
			}
		}
	}

	/**
	 * Synchronised on this, the same monitor the list build holds, so an invalidation cannot
	 * interleave with a build. The tree itself is not cleared here, so findGroup, findUser and the
	 * state methods keep seeing the old tree until the next list request runs initialization.
	 */
	public synchronized void onMessage(Message<SysCustomerServiceChangeDto> msg) {
		//接收命令，清除缓存
		SysCustomerServiceChangeDto  message = msg.getMessageObject();
		haveChange = true;
		sysCustomerServiceByRoleId.clear();
	}

	//缓存各级别对应的Integer对象，作为同步锁使用
	private static List<Integer> levelIdList = new ArrayList<Integer>();
	public Integer getLevelIdIngeger(int levelId){
		// levelIdList is a plain ArrayList shared by all instances and threads, so this
		// class-level lock serialises every lookup and insertion in it.
		synchronized(SysCustomerServiceManageCache.class){
			return FastSearch.getInteger(levelIdList, levelId);
		}
	}
}
