/*
 * Stores system announcements together with their user, role and level receivers, and publishes
 * real-time ones through GlobalTopicManager. send and modifyAnnounce first persist the
 * announcement. saveReceivers then turns each "u-", "r-" or "l-" receiver string into entity links
 * and a list of distinct user IDs, while getUserArr expands the same strings into the user IDs
 * placed on the published DTO. Announcements whose annReceiveType equals
 * AnnounceReceiveType.getSettings() are also registered in the AnnouncementInfoManage cache. The
 * read methods filter announcements by enable flag, deletion flag and date window, and
 * getLoginReceives also matches them against one user's roles, levels and direct listing.
 */
package cn.com.midelia.wyt.model.announce.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfo;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.wyt.model.announce.biz.IWytAnnounceBiz;
import cn.com.midelia.wyt.model.announce.dao.IAnnounceDao;
import cn.com.midelia.wyt.model.announce.dao.IWytAnnounceDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统公告管理Service实现类
 */
@Transactional
@Service
public class WytAnnounceBiz extends AnnounceBiz<WytAnnouncement, Integer> implements IWytAnnounceBiz {
	/**
	 * Handles inserts, updates and every announcement query in this class.
	 */
	@Resource
	private IWytAnnounceDao wytAnnounceDao;
	@Resource
	private IWytUserRoleLevelDao wytUserRoleLevelDao;
	@Resource
	private IWytUserDao wytUserDao;
	@Resource
	private IWytRoleDao wytRoleDao;
	@Resource
	private IWytRoleLevelDao wytRoleLevelDao;
	@Resource
	IWytUserRoleLevelBiz wytUserRoleLevelBiz;
	

	/**
	 * The insert comes first so the announcement has an ID before saveReceivers links receivers
	 * and runs its update. For a real-time announcement, receiveType 0 sends to online users, 1 to
	 * all users and 2 to the IDs expanded from receivers. Any other value publishes the DTO
	 * without adding recipients here.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void send(WytAnnouncement wytAnnouncement, String[] receivers) { //放入DTO对象，实时推送
		wytAnnounceDao.insert(wytAnnouncement);
		saveReceivers(wytAnnouncement,receivers);
		if (wytAnnouncement.isRealTime()) {
			//实时公告
			AnnouncementDto announce=wytAnnouncement.getAnnouncementDto();
			if( wytAnnouncement.getReceiveType()==0){
				//给全部在线人员发送
				announce.setRecesID(getOnlineUser(true));
			}else if(wytAnnouncement.getReceiveType()==1){
				announce.setRecesID(getOnlineUser(false));//获取所有用户
			}else if(wytAnnouncement.getReceiveType()==2){
				int[] ids=getUserArr(receivers);
				for(int uid:ids){
					// IDs are appended to the DTO's existing recipient list instead of replacing
					// it as the setRecesID calls above do.
					announce.getRecesID().add(uid);
				}
			}
			GlobalTopicManager.publish(announce);
		}
	 }
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public int sendMobileAnnounce(WytAnnouncement wytAnnouncement, String[] receivers) {
		AnnouncementDto announce=wytAnnouncement.getAnnouncementDto(); 
		int result=-1;
		if( wytAnnouncement.getReceiveType()==0){
			//给全部发送
			GlobalTopicManager.publish(announce);
		}else if(wytAnnouncement.getReceiveType()==2){
			int[] ids=getUserArr(receivers);
			for(int uid:ids){
				announce.getRecesID().add(uid);
			}
			GlobalTopicManager.publish(announce);
		}
		return result;
	}
	
	
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyAnnounce(WytAnnouncement wytAnnouncement, String[] receivers) {
		if (wytAnnouncement.isRealTime()) { //实时公告
			// Clearing the ID makes insert create a new row instead of updating the edited one, so
			// a real-time edit is stored and published as a fresh announcement.
			wytAnnouncement.setId(null);
			wytAnnounceDao.insert(wytAnnouncement);
			AnnouncementDto announce=wytAnnouncement.getAnnouncementDto();
			if(wytAnnouncement.getReceiveType()==0){
				announce.setRecesID(getOnlineUser(true));
			}else if(wytAnnouncement.getReceiveType()==1){
				announce.setRecesID(getOnlineUser(false));//获取所有用户
			}else if(wytAnnouncement.getReceiveType()==2){
				int[] ids=getUserArr(receivers);				
				for(int uid:ids){
					announce.getRecesID().add(uid);
				}
			}
			GlobalTopicManager.publish(announce);
			// Receivers are saved only after publishing, so the pushed recipient list comes from
			// getUserArr and not from the saved links.
			saveReceivers(wytAnnouncement,receivers);
		} else {//定时公告
			wytAnnounceDao.update(wytAnnouncement);
			// For type 2 the old user, role and level links are emptied so saveReceivers replaces
			// them instead of adding to them. Other types keep their existing links.
			if(wytAnnouncement.getReceiveType()==2){
				wytAnnouncement.getUsers().clear();
				wytAnnouncement.getRoles().clear();
				wytAnnouncement.getLevels().clear();
			}
			saveReceivers(wytAnnouncement,receivers);
		}
	}
	
	@Override
	protected IAnnounceDao<WytAnnouncement, Integer> getAnnounceDao() {
		return wytAnnounceDao;
	}
	
	//返回用户Id的数组
	private int[] getUserArr(String[] receivers){
		// Expands "label-id" strings into distinct user IDs: "u" is one user, "r" and "l" add
		// every user of that role or level, and any other label is ignored. receivers must be
		// non-null, and each entry must contain '-' or substring throws. Example: {"u-5","r-2"},
		// where role 2 holds users 5 and 7, gives a two-element array whose order follows the
		// HashMap's key order. The map serves only as a set.
		Map<Integer,Integer> map=new HashMap<Integer,Integer>(); 
		for (String receiver : receivers) {
			String label = receiver.substring(0, receiver.indexOf("-"));
			int tempId = Integer.valueOf(receiver.substring(receiver.indexOf("-") + 1));
			if("u".equals(label)){
				map.put(tempId, tempId);
			} else if("r".equals(label)){
				List<WytUserRoleLevel> listByrId=wytUserRoleLevelDao.getUserIdsByRoleId(tempId);
				for(WytUserRoleLevel urLevel:listByrId){
					map.put(urLevel.getId().getUser().getId(), urLevel.getId().getUser().getId());
				}
			} else if("l".equals(label)){
				List<WytUserRoleLevel> listByLId=wytUserRoleLevelDao.getUserIdsByLevelId(tempId);
				for(WytUserRoleLevel urLevel:listByLId){
					map.put(urLevel.getId().getUser().getId(), urLevel.getId().getUser().getId());
				}
			}
		}
		Iterator<Integer> iter = map.keySet().iterator();
		int [] userIds=new int[map.size()]; 
		int i=0;
		while(iter.hasNext()){
			Integer key = iter.next();			
			userIds[i]=map.get(key);
			i++;
		}
		return userIds;
	}
	
	/**
	 * 持久化接收人数据
	 * 
	 * @param wytAnnouncement 公告
	 * @param receivers 接收对象
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	private void saveReceivers(WytAnnouncement wytAnnouncement, String[] receivers) {
		// Distinct recipient IDs are kept with a contains check before each add. Each user, role
		// or level is also added to the announcement's own collection so the update below stores
		// the links.
		List<Integer> receiverIds = new ArrayList<Integer>();
		if (receivers != null && receivers.length > 0) {
			for (String receiver : receivers) {
				String label = receiver.substring(0, receiver.indexOf("-"));
				int tempId = Integer.valueOf(receiver.substring(receiver.indexOf("-") + 1));
				
				if("u".equals(label)){
					WytUser user = wytUserDao.selectPk(tempId);
					wytAnnouncement.getUsers().add(user);
					if (!receiverIds.contains(user.getId())) {
						receiverIds.add(user.getId());
					}
				} else if("r".equals(label)){
					WytRole role = wytRoleDao.getWytRoleById(tempId);
					wytAnnouncement.getRoles().add(role);
					//收集角色对应的用户ID
					List<WytUserRoleLevel> wytUserRoleLevels = wytUserRoleLevelBiz.getUserIdsByRoleId(role.getId());
					for(WytUserRoleLevel url : wytUserRoleLevels){
						if (!receiverIds.contains(url.getId().getUser().getId())) {
							receiverIds.add(url.getId().getUser().getId());
						}
					}
				} else if("l".equals(label)){
					WytRoleLevel roleLevel = wytRoleLevelDao.getWytRoleLevelById(tempId);
					wytAnnouncement.getLevels().add(roleLevel);
					//收集级别对应的用户ID
					List<WytUserRoleLevel> wytUserRoleLevels = wytUserRoleLevelBiz.getUserIdsByLevelId(roleLevel.getId());
					for(WytUserRoleLevel url : wytUserRoleLevels){
						if (!receiverIds.contains(url.getId().getUser().getId())) {
							receiverIds.add(url.getId().getUser().getId());
						}
					}
				}
				
			}
			// The update runs only when at least one receiver was given. A null or empty array
			// leaves the collections unchanged and receiverIds empty.
			wytAnnounceDao.update(wytAnnouncement);
		}
		
		// Only announcements of the getSettings receive type go into the cache, carrying the IDs
		// gathered above.
		if (wytAnnouncement.getAnnReceiveType().equals(AnnounceReceiveType.getSettings())) {
			AnnouncementInfo announcementInfo = new AnnouncementInfo(wytAnnouncement.getAnnouncementDto());
			announcementInfo.setRecesID(receiverIds);
			AnnouncementInfoManage.getInstance().addSysAnn(announcementInfo);
		}
	}
	
	/**
	 * NOT_SUPPORTED runs this read outside any surrounding transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytAnnouncement> getAll() {
		return wytAnnounceDao.select();
	}
	
	/**
	 * Returns the announcements one user may see at this moment, without a transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytAnnouncement> getLoginReceives(Integer uid) {
		WytUser user = wytUserDao.selectPk(uid);
		
		// Gathers the user's roles and levels from each user-role-level row so announcements can
		// be matched on either one.
		List<WytUserRoleLevel> levels = wytUserRoleLevelDao.getUserRoleLevels(uid);
		List<WytRoleLevel> roleLevels = new ArrayList<WytRoleLevel>();
		List<WytRole> roles = new ArrayList<WytRole>();
		for(int i=0; i<levels.size(); i++){
			WytUserRoleLevel url = levels.get(i);
			roleLevels.add(url.getLevel());
			roles.add(url.getId().getRole());
		}
		
		Date cd = new Date();
		// Keeps announcements that are enabled, not deleted and not expired. Rows with
		// annReceiveType 0 skip the effective-date check, while type 1 rows must already be in
		// effect. One Date value serves as both bounds.
		Finder finder = Finder.create("from WytAnnouncement announce where announce.deleted=false and announce.enable=true and " +
				"(announce.annReceiveType=0 or (announce.annReceiveType=1 and announce.effectiveDate<=:effectiveDate)) " +
				"and announce.expiredDate>=:expiredDate")
				.setParam("effectiveDate", cd).setParam("expiredDate", cd);
		List<WytAnnouncement> announces = wytAnnounceDao.findByFinder(finder);
		List<WytAnnouncement> announceList = new ArrayList<WytAnnouncement>();
		
		for(WytAnnouncement announce : announces){
			// contains uses the entity's equals to skip an announcement that is already in the
			// list.
			if(announceList.contains(announce)) continue;
			//0全体发布
			if(announce.getReceiveType().equals(1) || announce.getReceiveType().equals(0)){
				announceList.add(announce);
			} else {
				List<WytRole> aroles = announce.getRoles();
				for(WytRole role : roles){
					if(aroles.contains(role)){
						announceList.add(announce);
						break;
					}
				}
				if(announceList.contains(announce)) continue;
				
				List<WytRoleLevel> aroleLevels = announce.getLevels();
				for(WytRoleLevel roleLevel : roleLevels){
					if(aroleLevels.contains(roleLevel)){
						announceList.add(announce);
						break;
					}
				}
				if(announceList.contains(announce)) continue;
				
				List<WytUser> users = announce.getUsers();
				if(users.contains(user)){
					announceList.add(announce);
				}
			}
		}
		return announceList;
	}
	
	
	/**
	 * @param isOnline
	 *      true 表示在线人员Id, false 为全部人员的Id
	 * @return
	 */
	public  List<Integer> getOnlineUser(boolean isOnline){
		// Loads every user. When isOnline is true it keeps only users that UserManager knows with
		// a state value above zero. Example: users 1, 2 and 3, with only user 2 known at state 1,
		// give [2] for true and [1, 2, 3] for false.
		List<WytUser> userList=wytUserDao.select();
		List<Integer> userIds=new ArrayList<Integer>();
		for(WytUser wytUser:userList){
			if(isOnline){
				User user=UserManager.getUser(wytUser.getId());
				if(user!=null  && user.getUserState().getUserStateEnum().intValue()>0){
					userIds.add(wytUser.getId());
				}
			}else{
				userIds.add(wytUser.getId());
			}
		}
		return userIds;
	}


	@Override
	@Transactional(readOnly = true)
	public List<WytAnnouncement> getValid() {
	
		// Matches only the getSettings receive type within its effective-to-expired window. One
		// current Date is bound for both date bounds.
		Finder finder = Finder.create("from WytAnnouncement announce where announce.deleted=false " +
				"and announce.enable=true and (announce.annReceiveType=:annReceiveType and announce.effectiveDate<=:currentDate)" +
				" and announce.expiredDate>=:currentDate")
				.setParam("currentDate", new Date())
				.setParam("annReceiveType", AnnounceReceiveType.getSettings());
		
		List<WytAnnouncement> announces = wytAnnounceDao.findByFinder(finder);
		// Loads the lazy users, roles and levels now so callers can read them after the read-only
		// transaction ends.
		for( WytAnnouncement annnounce : announces ){
			Hibernate.initialize(annnounce.getUsers());
			Hibernate.initialize(annnounce.getRoles());
			Hibernate.initialize(annnounce.getLevels());
		}
		return announces;
	}

	
}
