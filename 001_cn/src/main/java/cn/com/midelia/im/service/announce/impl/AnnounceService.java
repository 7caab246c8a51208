/*
 * Manages corporate announcements: it pages through stored announcements as client Announce
 * objects, builds and saves a new one from a client request, returns one announcement's details,
 * and flags announcements as deleted from an id list. Saving runs sendMessage, then
 * saveCorpAnnounce, then saveReceivers. Receivers travel as "label-id" strings, where U is a user,
 * B a branch and R a role, and sendMessage rewrites account names it can resolve into "U-id".
 * saveReceivers links the users, branches and roles to the entity and may cache the announcement
 * with its user ids. When real-time is set, saveCorpAnnounce chooses recipient ids by receive type
 * and publishes the announcement on the global topic.
 */
package cn.com.midelia.im.service.announce.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.client.service.announce.entity.Announce;
import cn.com.midelia.im.client.service.announce.entity.AnnouncePage;
import cn.com.midelia.im.client.service.announce.entity.AnnounceReceiveUsers;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfo;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.dao.announce.IAnnounceDao;
import cn.com.midelia.im.service.announce.IAnnounceService;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.corp.dao.support.WytCorpInfoDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;
import cn.com.midelia.wyt.model.po.enumtype.DisplayType;
import cn.com.midelia.wyt.model.po.enumtype.FormPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class AnnounceService implements IAnnounceService {

	@Resource
	private IAnnounceDao announceDao;
	@Resource
	private IWytCorpUserDao wytCorpUserDao;
	@Resource
	private WytCorpInfoDao wytCorpInfoDao;
	@Resource
	private IWytUserDao wytUserDao;
	@Resource
	private IWytCorpRoleDao wytCorpRoleDao;
	@Resource
	private IWytCorpBranchsDao wytCorpBranchsDao;
	@Resource
	private IWytCorpUserRoleDao wytCorpUserRoleDao;
	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;
	@Resource
	private IWytCorpUserRoleBiz wytCorpUseRoleBiz;
	@Resource
	private ICorpInfoService corpInfoService;
	/**
	 * 获取公告分页
	 */
	@Override
	public Pagination getPage(AnnouncePage announcePage) throws ServiceException {
		// The request's integer codes become enum types before the query; getAnnounceType() is
		// unboxed with intValue(), so a null announce type in the request throws
		// NullPointerException.
		Pagination page = getAnnouncePage(
			announcePage.getPageNo(),
			announcePage.getPageSize(),
			AnnounceReceiveType.parseAnnounceReceiveType(announcePage.getReceiveType()),
			AnnouncementType.parseAnnouncementType(announcePage.getAnnounceType().intValue()),
			announcePage.getAccount(),
			announcePage.getCorpCode());
		// Dates are rendered day-only as yyyy-MM-dd, the same pattern sendMessage parses with, so
		// a listed date round-trips to what was entered.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");	
		// The DAO fills the page with WytCorpAnnouncement entities; the loop replaces them with
		// Announce objects in the same Pagination, so callers receive client objects.
		List<WytCorpAnnouncement> announces = (List<WytCorpAnnouncement>) page.getList();
		List<Announce> announcesResult = new ArrayList<Announce>();
		for (WytCorpAnnouncement wytCorpAnnouncement : announces) {
			Announce announce = new Announce();
			announce.setAnnounceType(wytCorpAnnouncement.getAnnounceType().getValue());
			announce.setAnnReceiveType(wytCorpAnnouncement.getAnnReceiveType().getValue());
			announce.setTitle(wytCorpAnnouncement.getTitle());
			announce.setContent(wytCorpAnnouncement.getContent());
			announce.setCloseDelay(wytCorpAnnouncement.getCloseDelay());
			announce.setDisplay(wytCorpAnnouncement.getDisplay().getValue());
			announce.setId(wytCorpAnnouncement.getId());
			announce.setReceiveType(wytCorpAnnouncement.getReceiveType());
			announce.setUrl(wytCorpAnnouncement.getUrl());
			
			// Sender 0 means sendMessage had no login name or could not match it to a user, so the
			// display-name lookup is skipped and the sender stays unset.
			if(wytCorpAnnouncement.getSender() != 0){
				UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(wytCorpAnnouncement.getSender());
				announce.setSender(uinfo.getDisplayName());
			}
			announce.setEffectiveDate(sdf.format(wytCorpAnnouncement.getEffectiveDate()));
			announce.setExpiredDate(sdf.format(wytCorpAnnouncement.getExpiredDate()));
			// Only users linked directly through U receivers are copied; branches and roles are
			// not expanded here, and an announcement without linked users gets an empty list.
			List<AnnounceReceiveUsers> users = new ArrayList<AnnounceReceiveUsers>();
			List<WytUser> userList = wytCorpAnnouncement.getUsers();
			if(userList != null && userList.size() >0){
				for (WytUser us : userList) {
					AnnounceReceiveUsers aru = new AnnounceReceiveUsers();
					aru.setId(us.getId());
					aru.setAccount(us.getDisplayAccount());
					aru.setLoginName(us.getLoginName());
					aru.setLoginNumber(us.getLoginNumber());
					aru.setTrueName(us.getDisplayName());
					users.add(aru);
				}
				announce.setUsers(users);
			}
			
			announce.setUsers(users);
			announcesResult.add(announce);
			page.setList(announcesResult);
		}
		return page;
	}
	/**
	 * do the operate of send message
	 * @param announce
	 * @throws ServiceException 
	 */
	@Override
	public void sendMessage(Announce announce) throws ServiceException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");	
		WytCorpAnnouncement entity = new WytCorpAnnouncement();
		
		// The company is looked up by its code and attached, and getCorpInfo().getId() later
		// selects recipients in saveCorpAnnounce.
		WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", announce.getCorpCode());
		entity.setCorpInfo(corpInfo);
		entity.setTitle(announce.getTitle());
		entity.setContent(announce.getContent());
		entity.setUrl(announce.getUrl());
		entity.setCloseDelay(announce.getCloseDelay());
		entity.setShowDelay(announce.getShowDelay());
		// The integer codes for type, position and display are unboxed with intValue(), so a null
		// in any of them throws NullPointerException before anything is saved.
		entity.setAnnounceType(AnnouncementType.parseAnnouncementType(announce.getAnnounceType().intValue()));
		entity.setAnnReceiveType(AnnounceReceiveType.parseAnnounceReceiveType(announce.getAnnReceiveType()));
		entity.setFrequency(announce.getFrequency());
		entity.setReceiveType(announce.getReceiveType());
		entity.setPosition(FormPosition.parseFormPosition(announce.getPosition().intValue()));
		entity.setHeight(announce.getHeight());
		entity.setWidth(announce.getWidth());
		entity.setRealTime(announce.isRealTime());
		entity.setDisplay(DisplayType.parseDisplayType(announce.getDisplay().intValue()));
		// An empty expired or effective date defaults to today, formatted as yyyy-MM-dd, so the
		// parse below yields the start of the current day.
		String expiredDate = announce.getExpiredDate();
		String effectiveDate = announce.getEffectiveDate();
		if(expiredDate=="" || expiredDate.equals("")){
			expiredDate = sdf.format(new Date());
		}
		
		if(effectiveDate =="" || effectiveDate.equals("")){
			effectiveDate = sdf.format(new Date());
		}
		// A date string that doesn't match yyyy-MM-dd fails to parse and is rethrown as
		// IllegalArgumentException wrapping the parse error.
		try {
			 Date expiredDates=sdf.parse(expiredDate);
			 Date effectiveDates = sdf.parse(effectiveDate);
			 entity.setExpiredDate(expiredDates);
			 entity.setEffectiveDate(effectiveDates);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		// Receivers arrive comma-separated, and an empty string leaves the array empty. Example:
		// "acct1,B-3", with acct1 resolving to user 7, becomes ["U-7","B-3"]. Entries that don't
		// resolve as accounts are kept as given, so they must already be in the label-id form
		// saveReceivers parses.
		String[] unames = new String[0];
		if(!"".equals(announce.getReceivers())){
			unames = announce.getReceivers().split(",");
		}
		for(int i=0;i<unames.length;i++){
			UserInfo u = UserInfoManager.getInstance().getUserInfo(unames[i]);
			if(u!=null){
				int id=u.getId();
				unames[i]="U-"+id;
			}
		}
		// The sender id stays 0 when no login name is given or none matches; getPage reads 0 as no
		// sender.
		Integer s = 0;
		if(StringUtils.isNotBlank(announce.getSender())){
			WytUser u = wytUserDao.getByLoginName(announce.getSender());
			if(u!=null){
				s = u.getId();
			}
		}
		entity.setSender(s);
		saveCorpAnnounce(entity, unames);
	}

	@Override
	public Announce detail(Integer id) throws ServiceException {
		try {
			// Any failure while copying, such as a null enum or date on the loaded entity, is
			// wrapped in IllegalStateException.
			Announce announce = new Announce();
			WytCorpAnnouncement wytAnnouncement = getCorpAnnounceById(id);
			announce.setTitle(wytAnnouncement.getTitle());
			announce.setContent(wytAnnouncement.getContent());
			announce.setUrl(wytAnnouncement.getUrl());
			announce.setAnnounceType(wytAnnouncement.getAnnounceType().getValue());
			announce.setAnnReceiveType(wytAnnouncement.getAnnReceiveType().getValue());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");	
			announce.setCloseDelay(wytAnnouncement.getCloseDelay());
			announce.setShowDelay(wytAnnouncement.getShowDelay());
			announce.setReceiveType(wytAnnouncement.getAnnReceiveType().getValue());
			announce.setFrequency(wytAnnouncement.getFrequency());
			announce.setReceiveType(wytAnnouncement.getReceiveType());
			announce.setPosition(wytAnnouncement.getPosition().getValue());
			announce.setHeight(wytAnnouncement.getHeight());
			announce.setWidth(wytAnnouncement.getWidth());
			announce.setDisplay(wytAnnouncement.getDisplay().getValue());
			announce.setExpiredDate(sdf.format(wytAnnouncement.getExpiredDate()));
			announce.setEffectiveDate(sdf.format(wytAnnouncement.getEffectiveDate()));
			announce.setReceiveType(wytAnnouncement.getReceiveType());
			return announce;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 批量删除公告
	 * @param announceIds
	 * @throws ServiceException
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(String announceIds) throws ServiceException {
		// Each id in the comma list is loaded and flagged deleted, with no explicit update call,
		// inside the REQUIRED transaction. A non-numeric id throws NumberFormatException.
		// getAnnouncePage filters on deleted=false, so flagged rows drop out of listings.
		String[] ids = announceIds.split(",");
		for(int i=0;i<ids.length;i++){
			WytCorpAnnouncement corpAnnouncement = announceDao.load(Integer.valueOf(ids[i]));
			corpAnnouncement.setDeleted(true);
		}
	}
	
	@Transactional(readOnly = true)
	public Pagination getAnnouncePage(int pageNo, int pageSize, AnnounceReceiveType annReceiveType,
			AnnouncementType announceType,String account,String corpCode) throws ServiceException {
		// Filters are receive type, announcement type, not deleted, the company id resolved from
		// its code, and the sender id when an account is given; results are sorted on the id
		// property.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("annReceiveType", annReceiveType);
		params.put("announceType", announceType);
		params.put("deleted", false);
		params.put("corpInfo.id", this.corpInfoService.getIdByCode(corpCode));
		if (StringUtils.isNotBlank(account)) {
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);
			params.put("sender", uinfo.getId());
		}
		return announceDao.findByPropertiesReturnPage(params, "id", false,
				pageNo, pageSize);
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveCorpAnnounce(WytCorpAnnouncement corpAnnounce, String[] receivers) throws ServiceException {
		// The entity is inserted first, and saveReceivers then attaches users, branches and roles
		// to it and updates it.
		announceDao.insert(corpAnnounce);
		this.saveReceivers(corpAnnounce, receivers);
		// Only real-time announcements are pushed; the rest are just stored, and cached when their
		// receive type is the settings type.
		if(corpAnnounce.isRealTime()){
			int corpId = corpAnnounce.getCorpInfo().getId();
			AnnouncementDto announce = corpAnnounce.getAnnouncementDto();
			switch (corpAnnounce.getReceiveType()) {
			// With receive type 0, only company users currently online receive the announcement.
			case 0:
				// 全员当前在线用户
				announce.setRecesID(this.getOnlineCorpUserByCorpID(corpId,true));
				break;
			// With receive type 1, every user of the company is a recipient, online or not.
			case 1:
				// 全员所有用户
				announce.setRecesID(this.getOnlineCorpUserByCorpID(corpId,false));
				break;
			// With receive type 2, the explicit receivers are expanded to user ids and appended to
			// the DTO's existing recipient list. A receive type other than 0, 1 or 2 adds no
			// recipients, but the announcement is still published.
			case 2:
				// 指定人员收件人
				// 指定部门收件人（包括对应所有部门员工）
				// 指定岗位
				int[] ids = this.getUserArr(receivers);
				for (int uid : ids) {
					announce.getRecesID().add(uid);
				}
				break;
			}			
			// Publishing happens only after the recipient ids are set on the DTO.
			GlobalTopicManager.publish(announce);
		}
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	private void saveReceivers(WytCorpAnnouncement wytCorpAnnouncement,
			String[] receivers) throws ServiceException {
		// userIds collects each resolved user id once across all receiver kinds and is used only
		// for the cache entry below.
		List<Integer> userIds = new ArrayList<Integer>();
		if (receivers != null && receivers.length > 0) {
			for (String receiver : receivers) {
				// Each receiver must contain '-'; without it, indexOf returns -1 and substring
				// throws StringIndexOutOfBoundsException. Example: "B-12" gives label "B" and id
				// 12. Labels other than U, B and R are skipped.
				String label = receiver.substring(0, receiver.indexOf("-"));
				int tempId = Integer.valueOf(receiver.substring(receiver
						.indexOf("-") + 1));
				if ("U".equals(label)) {
					// 指定人员
					WytUser user = wytUserDao.selectPk(tempId);
					wytCorpAnnouncement.getUsers().add(user);
					// The user is linked to the entity every time it appears, but its id is
					// recorded only once.
					if (!userIds.contains(user.getId())) {
						userIds.add(user.getId());
					}
				} else if ("B".equals(label)) {
					// 指定部门
					WytCorpBranchs branchs = wytCorpBranchsDao
							.selectPk(tempId);
					wytCorpAnnouncement.getBranchs().add(branchs);
					// Branch members come from wytCorpUserBiz.getByBranchId, and their user ids
					// are taken from each WytCorpUser's composite id.
					List<WytCorpUser> branchsUsers = wytCorpUserBiz
							.getByBranchId(branchs.getId());
					for (WytCorpUser corpUser : branchsUsers) {
						if (!userIds.contains(corpUser.getId().getUserId())) {
							userIds.add(corpUser.getId().getUserId());
						}
					}
				} else if ("R".equals(label)) {
					// 指定岗位
					WytCorpRole role = wytCorpRoleDao.getCorpRole(tempId);
					wytCorpAnnouncement.getRoles().add(role);
					// Role members come from wytCorpUseRoleBiz.getByRoleID, and their user ids are
					// taken from each WytCorpUserRole's composite id.
					List<WytCorpUserRole> corpUserRoleList = wytCorpUseRoleBiz
							.getByRoleID(role.getId());
					for (WytCorpUserRole corpUserRole : corpUserRoleList) {
						if (!userIds.contains(corpUserRole.getId()
								.getUserId())) {
							userIds.add(corpUserRole.getId().getUserId());
						}
					}
				}
			}
			// The update persists the newly added user, branch and role links and runs only when
			// there were receivers.
			announceDao.update(wytCorpAnnouncement);
		}
		// Only announcements of the settings receive type are cached with their receiver ids; with
		// no receivers, the cached list is empty.
		if (wytCorpAnnouncement.getAnnReceiveType().equals(AnnounceReceiveType.getSettings())) {
			// 缓存公告及其接收人列表
			AnnouncementInfo announcementInfo = new AnnouncementInfo(wytCorpAnnouncement
					.getAnnouncementDto());
			announcementInfo.setRecesID(userIds);
			AnnouncementInfoManage.getInstance().addCorpAnn(announcementInfo);
		}

	}
	
	/**
	 * Expands receivers into distinct user ids, using a map keyed by user id to drop duplicates
	 * and skipping blank entries. Example: ["U-5","R-2"], where role 2 holds users 5 and 9,
	 * returns 5 and 9 once each.
	 */
	private int[] getUserArr(String[] receivers){
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for(String receiver : receivers){
			if (StringUtils.isBlank(receiver)) continue;
			String label = receiver.substring(0,receiver.indexOf("-"));
			int  tempId = Integer.valueOf(receiver.substring(receiver.indexOf("-")+1));
			if("U".equals(label)){
				//指定人员
				
				map.put(tempId, tempId);
			}else if("B".equals(label)){
				//指定部门，包括子部门的人员
				List<Integer> ids=wytCorpBranchsDao.getChildBranchs(Integer.valueOf(tempId));
				for(Integer integer:ids){
					WytCorpBranchs branch = wytCorpBranchsDao.selectPk(integer);
					List<WytCorpUser> userListBybID = branch.getWytCorpUsers();
					for(WytCorpUser corpUser:userListBybID){
						if(!map.containsKey(corpUser.getId().getUserId())){
							map.put(corpUser.getId().getUserId(), corpUser.getId().getUserId());
						}
					}
				}
				
			}else if("R".equals(label)){
				//指定岗位
				List<WytCorpUserRole> userListByrID = wytCorpUserRoleDao.getUsersByRoleId(tempId);
				for (WytCorpUserRole userRole : userListByrID) {
					// Role members here come from wytCorpUserRoleDao.getUsersByRoleId and are read
					// through getWytUser(), not through the biz lookup used in saveReceivers.
					map.put(userRole.getWytUser().getId(), userRole.getWytUser().getId());
				}
			}
		} 
		// Keys are copied into an array sized to the map, so its order follows HashMap iteration,
		// which is unspecified.
		Iterator<Integer> iter = map.keySet().iterator();
		int[] userIds = new int[map.size()];
		int i = 0;
		while(iter.hasNext()){
			Integer key = iter.next();
			userIds[i] = map.get(key);
			i++;
		}
		return userIds;
	}

	/**
	 * 根据corpID获取企业用户id，isOnline为true时仅返回在线用户
	 * 
	 * @param corpID
	 * @param isOnline
	 * @return
	 */
	public List<Integer> getOnlineCorpUserByCorpID(Integer corpID, boolean isOnline) {
		// With isOnline true, a user counts as online when UserManager returns it and its state
		// enum value is above 0. With isOnline false, every company user is returned.
		List<WytCorpUser> corpUserList = wytCorpUserDao.getByCorpId(corpID);
		List<Integer> userIds = new ArrayList<Integer>();
		for (WytCorpUser corpUser : corpUserList) {
			if (isOnline){
				User user = UserManager.getUser(corpUser.getId().getUserId());
				if (user != null&&user.getUserState().getUserStateEnum().intValue()>0){
					userIds.add(corpUser.getId().getUserId());
				}
			}else {
				userIds.add(corpUser.getId().getUserId());
			}
		}
		return userIds;
	}
	
	/**
	 * 根据id，获取公告信息
	 * 
	 * @param id
	 * @return
	 */
	public WytCorpAnnouncement getCorpAnnounceById(Integer id)  throws ServiceException {
		// Returns whatever selectPk yields for the id; detail calls methods on the result
		// directly, so any failure there becomes an IllegalStateException.
		return announceDao.selectPk(id);
	}
}
