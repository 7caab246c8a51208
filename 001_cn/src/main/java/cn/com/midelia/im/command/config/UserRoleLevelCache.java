/*
 * Keeps one prebuilt user-type list reply that holds every role and role level, and rebuilds it
 * lazily. At construction the single instance subscribes to the cluster-wide data change topic.
 * Any message on that topic marks the cache stale. The next call to getVersion or getSendProtocol
 * then runs the synchronized loadRoleLevel, which rebuilds and serializes the reply and clears the
 * flag. Because the flag starts true, the first read always loads.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.DataChangeEventDto;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetUserTypeListResultProtocol;
import cn.com.midelia.im.protocol.configuration.UserTypeItemProtocol;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.Message;
import com.hazelcast.core.MessageListener;

import java.util.ArrayList;
import java.util.List;

/****
 * 用户角色缓存
 */
public class UserRoleLevelCache implements MessageListener<DataChangeEventDto>{
	

	/****
	 * 缓存对象
	 */
	private static UserRoleLevelCache userRoleLevelCache = new UserRoleLevelCache();
	
	/**
	 * 返回缓存对象
	 * @return
	 */
	public static UserRoleLevelCache getInstance(){
		return userRoleLevelCache;
	}
	
	
	/**
	 * 是否有变化
	 */
	private boolean haveChange = true;
	
	/**
	 * 对象改变监听器
	 */
	private ITopic<DataChangeEventDto> topic;
	
	/***
	 * 角色管理逻辑
	 */
	private IRoleMngBiz roleMngBiz = null; 
	
	
	/***
	 * 角色等级管理逻辑
	 */
	private IRoleLevelMngBiz roleLevelMngBiz = null;
	
	/***
	 * 数据版本
	 */
	private IWytDataVersionBiz wytDataVersionBiz = null;
	
	/**
	 * 要发送的协议
	 */
	private String sendProtocol;
	
	/**
	 * 获取版本号
	 * @return
	 */
	public int getVersion(){
		// A stale cache is reloaded before answering, so the version returned comes from the
		// latest load, together with sendProtocol.
		if(haveChange){
			loadRoleLevel();
		}
		return version;
	}
	
	/***
	 * 获取要发送的协议
	 * @return
	 */
	public String getSendProtocol(){
		if(haveChange){
			loadRoleLevel();
		}
		return sendProtocol;
	}
	
	/**
	 * 版本号
	 */
	private int version = 0;
	
	/**
	 * 构造函数，加载类型
	 */
	private UserRoleLevelCache(){
		// The topic name is the event class's simple name plus "-topic". Publishers must use the
		// same name for their changes to reach this cache.
		String topicName = DataChangeEventDto.class.getSimpleName() + "-topic";
		topic = HazelcastObject.getHazelcastInstance().getTopic( topicName );
		topic.addMessageListener(this);
	}

	/**
	 * 当有消息时执行 
	 */
	@Override
	public void onMessage(Message<DataChangeEventDto> message) {
		// The event's content is not read, so any message marks the cache stale. The reload
		// happens on the next read, not here.
		this.haveChange = true;
	}

	
	/**
	 * 加载数据
	 */
	private synchronized void loadRoleLevel(){
		// Business beans are looked up from the Spring context on first load, because this object
		// is created with new rather than by Spring.
		if(roleMngBiz==null){
			roleMngBiz = SpringContext.getInstance().getBean(IRoleMngBiz.class);
		}
		if(roleLevelMngBiz==null){
			roleLevelMngBiz = SpringContext.getInstance().getBean(IRoleLevelMngBiz.class);
		}
		if(wytDataVersionBiz==null){
			wytDataVersionBiz = SpringContext.getInstance().getBean(IWytDataVersionBiz.class);
		}
		// Roles come first in the reply, each with parent id -1, and role levels follow with their
		// role's id as parent. For example, two roles and three levels give a five-element array,
		// with the roles at indexes 0 and 1.
		List<WytRole> wytRoleList = roleMngBiz.getAll();
		List<UserTypeItemProtocol> userTypeItemProtocolList = new ArrayList<UserTypeItemProtocol>();
		ConfigurationDto configurationDto = ConfigurationManager.getInstance().getConfig("Domain");
		for(int i=0;i<wytRoleList.size();i++){
			WytRole wytRole = wytRoleList.get(i);
			UserTypeItemProtocol userTypeItemProtocol = new UserTypeItemProtocol();
			userTypeItemProtocol.setId(wytRole.getId());
			userTypeItemProtocol.setParentId(-1);
			// The image URL is the Domain config value followed by the icon path. An item without
			// an icon gets an empty string instead of null.
			if(wytRole.getRoleIcon()!=null){
				userTypeItemProtocol.setImageUrl(configurationDto.getValue()+wytRole.getRoleIcon());
			}else{
				userTypeItemProtocol.setImageUrl("");
			}
			userTypeItemProtocol.setDescribe(wytRole.getName());
			userTypeItemProtocolList.add(userTypeItemProtocol);
		}
		List<WytRoleLevel> wytRoleLevelList = roleLevelMngBiz.getAllRolelevel();
		for(int j=0;j<wytRoleLevelList.size();j++){
			WytRoleLevel wytRoleLevel = wytRoleLevelList.get(j);
			UserTypeItemProtocol userTypeItemProtocol = new UserTypeItemProtocol();
			userTypeItemProtocol.setId(wytRoleLevel.getId());
			userTypeItemProtocol.setParentId(wytRoleLevel.getRole().getId());
			if(wytRoleLevel.getRoleLevelIcon()!=null){
				userTypeItemProtocol.setImageUrl(configurationDto.getValue()+wytRoleLevel.getRoleLevelIcon());
			}else{
				userTypeItemProtocol.setImageUrl("");
			}
			userTypeItemProtocol.setDescribe(wytRoleLevel.getName());
			userTypeItemProtocol.setValue(wytRoleLevel.getLevelValue());
			userTypeItemProtocolList.add(userTypeItemProtocol);
		}
		GetUserTypeListResultProtocol getUserTypeListResultProtocol = new GetUserTypeListResultProtocol();
		UserTypeItemProtocol[] userTypeItemsProtocol = new UserTypeItemProtocol[userTypeItemProtocolList.size()];
		for(int i=0;i<userTypeItemProtocolList.size();i++){
			userTypeItemsProtocol[i] =  userTypeItemProtocolList.get(i);
		}
		getUserTypeListResultProtocol.setUserTypeItemsProtocol(userTypeItemsProtocol);
		// The version sent with the reply is the data version stored under the name WytRoleLevel.
		String className = WytRoleLevel.class.getSimpleName();
		WytDataVersion wytDataVersion = wytDataVersionBiz.getDataVersion(className);
		version = wytDataVersion.getVersion();
		getUserTypeListResultProtocol.setVersion( version );
		// The reply is serialized once here, and the string is reused for every request until the
		// next change event. The flag is cleared only after every step succeeds, so a failed load
		// is retried on the next read.
		sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGetUserTypeListResult, getUserTypeListResultProtocol);
		haveChange = false;
	}
}
