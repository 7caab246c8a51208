/*
 * Builds pop-up announcements and either pushes them at once to cluster clients or stores them as
 * corporate announcements, and reads stored ones back as JSON strings. The immediate path
 * (sendMessageToUsers, sendBranch, sendAnnByUserId, the six-argument systemAnnouncement) resolves
 * receivers to user ids, fills an AnnouncementDto with defaults and hands it to the private
 * publish helper, which is the only caller of GlobalTopicManager. The stored path (both
 * saveCorpAnnounce variants) turns receiver names into "U-<id>" tokens, fills a
 * WytCorpAnnouncement and passes both to wytCorpAnnounceBiz.send. getMessages and
 * getCorpAnnounceInfoById serialize stored announcements with day-precision "yyyy-MM-dd" dates.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.wyt.cxf.service.ISysMessageOperator;
import cn.com.midelia.wyt.model.announce.biz.IWytCorpAnnounceBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;
import cn.com.midelia.wyt.model.po.enumtype.DisplayType;
import cn.com.midelia.wyt.model.po.enumtype.FormPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@WebService(endpointInterface="cn.com.midelia.wyt.cxf.service.ISysMessageOperator")
@Transactional
public class SysMessageOperator extends BaseOperator implements ISysMessageOperator {
	
	/**
	 * Used only by sendBranch, to list the users directly attached to a branch or the users under
	 * a branch.
	 */
	@Resource
	private IWytCorpUserDao wytCorpUserDao;
	
	/**
	 * Used only by sendBranch, to turn a corp id and branch code into a branch id.
	 */
	@Resource
	private IWytCorpBranchsDao wytCorpBranchsDao;
	
	/**
	 * Resolves login names to WytUser rows for the immediate-send methods.
	 */
	@Resource
	private IWytUserDao wytUserDao;
	
	@Resource
	private IWytCorpAnnounceBiz wytCorpAnnounceBiz;
	
	/**
	 * Looked up by the "corpCode" property to turn a corp code into a WytCorpInfo.
	 */
	@Resource 
	private IWytCorpInfoDao wytCorpInfoDao;
	
	@Override
	public int remind(String name, int remindType) {
		return 0;
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Integer sendMessageToAllUser(String identityID, Integer msgType,
			Integer width, Integer height, String title, String content,
			Integer details, String url, String params, String paramType) {
		
		
		return null;
	}
	
	/**
	 * Unset options get defaults: close delay 30, show delay 0, frequency 1, announce type 1,
	 * display DisplayType direct. Width, height and position are copied as given, nulls included.
	 * Returns -1 when receivers is blank, otherwise 0 after publishing.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Integer sendMessageToUsers(String sender, Integer closeDelay,
			Integer showDelay, Integer announceType, Integer frequency,
			String receivers, Integer position, Integer width, Integer height,
			String title, String content, Integer display) {
		
		AnnouncementDto announce = new AnnouncementDto();
		announce.setTitle(title);
		announce.setContent(content);
		if(closeDelay == null)
			closeDelay = 30;		//默认为30s
		announce.setCloseDelay(closeDelay);
		
		// Sender id stays 0 when the sender is blank or has no matching login name.
		Integer s = 0;
		if(StringUtils.isNotBlank(sender)) {
			WytUser u = wytUserDao.getByLoginName(sender);
			if(u != null) s = u.getId();
		}
		announce.setSendID(s);
		
		if(display == null) {
			announce.setDisplay(DisplayType.getDirectDisplay().intValue());
		} else 
			announce.setDisplay(display);
		
		if(frequency == null)
			frequency = 1;
		announce.setFrequency(frequency);
		
		if(announceType == null)
			announceType = 1;
		announce.setAnnounceType(announceType);
		
		announce.setHeight(height);
		
		announce.setWidth(width);
		
		announce.setPosition(position);
		
		if(showDelay == null)
			showDelay = 0;
		announce.setShowDelay(showDelay);
		
		// This check runs after the sender lookup, but it still comes before any receiver lookup
		// or publish.
		if(StringUtils.isBlank(receivers)) {
			return -1;
		}
		
		// Names are split on commas without trimming, so in "a, b" the second lookup uses " b".
		// Names with no user are skipped, so 0 can be returned with an empty receiver list.
		String[] unames = receivers.split(",");
		for(String uname : unames) {
			WytUser u = wytUserDao.getByLoginName(uname);
			if(u != null) {
				announce.getRecesID().add(u.getId());
			}
		}
		
		publish(announce);
		
		return 0;
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Integer sendMessageToUsers(String users, Integer position,
			Integer width, Integer height, String title, String content) {
		// Delegates with sender, delays, type, frequency and display all null, so every default
		// above applies and the sender id is 0.
		return sendMessageToUsers(null, null, null, null, null, users, position, width, height, title, content, null);
	}
	
	/**
	 * Sets frequency 0 and adds no receivers and no sender id. Any exception, from position
	 * parsing or from publish, is turned into -1.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public int systemAnnouncement(String title, String summary, String url, int closeDelay, int aType, int position) {
		try {
			AnnouncementDto announce = new AnnouncementDto();
			announce.setFrequency(0);
			announce.setTitle(title);
			announce.setPosition( FormPosition.parseFormPosition(position).intValue() );
			announce.setAnnounceType(aType);
			announce.setCloseDelay(closeDelay);
			announce.setContent(summary);
			announce.setUrl(url);
			
			publish(announce);
			
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}
	
	@Override
	public int sendBranch(String loginName, Integer corpId, String branchCode,String strJson, int flag) {
		JSONObject userJson = JSONObject.fromObject(strJson);
		int position = Integer.parseInt(userJson.getString("position"));
		int branchId=wytCorpBranchsDao.getIdByCode(corpId, branchCode);
		WytUser user = wytUserDao.getByLoginName(loginName);
		if(user==null){
			return -1;
		}
		
		AnnouncementDto announce = new AnnouncementDto();
		List<WytCorpUser> list = null;
		// Starts empty so the receiver loop below always has an array to walk.
		int[] receivers={};
		// A non-zero flag takes the users attached to the branch itself, reading each id from the
		// composite key of the WytCorpUser. Flag 0 asks the DAO for the user-id array of the
		// branch within the corp.
		if(flag != 0){//部门
			list = wytCorpUserDao.getByBranchId(branchId);
			int[] users = new int[list.size()];  
			for(int i = 0;i<list.size();i++) 
			{ 
				users[i]=list.get(i).getId().getUserId();
			} 
			receivers = users;	
		}else{//部门及其子部门
				receivers=wytCorpUserDao.getAllUsersByBId(branchId,corpId);
		}
		
		for(int uid : receivers) {
			announce.getRecesID().add(uid);
		}
		
		// The sender's display name is prefixed with a colon: a display name of "Admin" and a
		// title of "Meeting" give "Admin:Meeting".
		announce.setTitle(user.getDisplayName()+":"+userJson.getString("title"));
		announce.setContent(userJson.getString("content"));
		// Fixed settings: close delay 30, a 400x300 window, frequency 1, type 1, no show delay.
		// Position is taken from the JSON without mapping.
		announce.setCloseDelay(30);
		announce.setSendID(user.getId());
		announce.setDisplay(DisplayType.getDirectDisplay().intValue());
		announce.setFrequency(1);
		announce.setAnnounceType(1);
		
		announce.setHeight(300);
		
		announce.setWidth(400);
		
		announce.setPosition(position);
		
		announce.setShowDelay(0);
		
		announce.setSendID(user.getId());
		
		// Only publish failures are caught here and reported as -1.
		try {
			publish(announce);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public int sendAnnByUserId(String loginName,String otherName, String strJson) {
		JSONObject userJson = JSONObject.fromObject(strJson);
		int position = Integer.parseInt(userJson.getString("position"));
		WytUser user = wytUserDao.getByLoginName(loginName);
		if(user==null){
			return -1;
		}
		WytUser otherUser=wytUserDao.getByLoginName(otherName);
		if(otherUser==null){
			return -1;
		}
		AnnouncementDto announce = new AnnouncementDto();
		announce.setTitle(user.getDisplayName()+":"+userJson.getString("title"));
		announce.setContent(userJson.getString("content"));
		announce.setCloseDelay(30);
		announce.setSendID(user.getId());
		announce.setDisplay(DisplayType.getDirectDisplay().intValue());
		announce.setFrequency(1);
		announce.setAnnounceType(1);
		announce.setHeight(300);
		announce.setWidth(400);
		// Position 0 maps to FormPosition center and any other number maps to left-bottom, so
		// "position":"2" and "position":"-1" both land bottom-left.
		if(position==0){
		announce.setPosition(FormPosition.getCenter().intValue());
		}else{
		announce.setPosition(FormPosition.getLeftBottom().intValue());
		}
		announce.setShowDelay(0);
		announce.setSendID(user.getId());
		announce.getRecesID().add(otherUser.getId());
		try {
			publish(announce);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * The single hand-off point to the cluster topic; every immediate-send method reaches
	 * GlobalTopicManager only through here.
	 */
	private void publish(AnnouncementDto announce) {
		GlobalTopicManager.publish(announce);
	}

	@Override
	public int systemAnnouncement(String title, String summary, String url) {
		
		return 0;
	}
	
	@Override
	public String getMessages(String code, Integer pageNo, Integer pageSize,
			Integer type) {
		
		WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", code);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Integer corpId = corpInfo.getId();
		Pagination page = wytCorpAnnounceBiz.getPage(pageNo,pageSize, AnnounceReceiveType.parseAnnounceReceiveType(type), 0 ,corpId);
		// Response shape: pageNo, pageSize, totalCount, totalPage, and "list" holding one summary
		// object per announcement.
		JSONObject o = new JSONObject();
		o.put("pageNo", page.getPageNo());
		o.put("pageSize", page.getPageSize());
		o.put("totalCount",page.getTotalCount());
		o.put("totalPage", page.getTotalPage());
		
		JSONArray list = new JSONArray();
		for(Object object : page.getList()){	
			// Page entries come back as plain Objects and are cast, so any other element type
			// throws a ClassCastException.
			WytCorpAnnouncement announce = (WytCorpAnnouncement)object;
			JSONObject announceJson = new JSONObject();
			String effectiveDate = sdf.format(announce.getEffectiveDate());
			String expiredDate = sdf.format(announce.getExpiredDate());
			
			announceJson.put("id", announce.getId());
			announceJson.put("title", announce.getTitle());
			announceJson.put("announceType", announce.getAnnounceType());
			announceJson.put("annReceiveType",announce.getAnnReceiveType());
			announceJson.put("frequency", announce.getFrequency());
			announceJson.put("effectiveDate", effectiveDate);
			announceJson.put("expiredDate", expiredDate);
			
			list.add(announceJson);
		}
		o.put("list", list);
		
		return o.toString();
		
	}

	@Override
	public Integer saveCorpAnnounce(String code, String title, String content,
			Integer display, Integer position, Integer closeDelay,
			Integer showDelay, Integer frequency, String receivers,
			Integer width, Integer height, String expiredDate,
			String effectiveDate, Integer receiveType, Integer announceType,boolean realTime,
			String url,Integer annReceiveType) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String[] unames = new String[0];
		if(!"".equals(receivers)){
			unames = receivers.split(",");
		}
		
		// known login names are replaced by "U-<userId>"
		for(int i =0;i<unames.length;i++){
			UserInfo u = UserInfoManager.getInstance().getUserInfo(unames[i]);
			if(u != null){
				int id = u.getId();
				unames[i] = "U-"+id;
			 }
		}	
		
		// Not null-checked; a missing corp is stored on the announcement as null.
		WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", code);
		
		WytCorpAnnouncement wytCorpAnnouncement = new WytCorpAnnouncement();
		wytCorpAnnouncement.setTitle(title);
		wytCorpAnnouncement.setContent(content);
		// The enum parsing for display, position and announce type sits outside the try, so a
		// failure there propagates instead of returning -1.
		wytCorpAnnouncement.setDisplay(DisplayType.parseDisplayType(display));
		wytCorpAnnouncement.setPosition(FormPosition.parseFormPosition(position));
		wytCorpAnnouncement.setCloseDelay(closeDelay);
		wytCorpAnnouncement.setShowDelay(showDelay);
		wytCorpAnnouncement.setFrequency(frequency);
		wytCorpAnnouncement.setWidth(width);
		wytCorpAnnouncement.setHeight(height);
		wytCorpAnnouncement.setAnnounceType(AnnouncementType.parseAnnouncementType(announceType));
		
		// Both dates are parsed as yyyy-MM-dd. An empty string becomes today. A null or unparsable
		// date lands in the catch, and the method returns -1 before anything is sent.
		try {	
			// empty dates default to today
			if(expiredDate == "" || expiredDate.equals("")){
				expiredDate = sdf.format(new Date());
			}
			if(effectiveDate == "" || effectiveDate.equals("")){
				effectiveDate = sdf.format(new Date());
			}
			
			Date expiredDates =  sdf.parse(expiredDate);
			Date effectiveDates = sdf.parse(effectiveDate);	
			wytCorpAnnouncement.setExpiredDate(expiredDates);
			wytCorpAnnouncement.setEffectiveDate(effectiveDates);
			wytCorpAnnouncement.setReceiveType(receiveType);
			wytCorpAnnouncement.setCorpInfo(corpInfo);
			wytCorpAnnouncement.setRealTime(realTime);
			wytCorpAnnouncement.setUrl(url);
			wytCorpAnnouncement.setAnnReceiveType(AnnounceReceiveType.parseAnnounceReceiveType(annReceiveType));
		
		} catch (Exception e) {
			e.getStackTrace();
			return -1;
		}	
		
		try {
			// Receives the mixed array of "U-<id>" tokens and raw names. Any exception thrown by
			// send becomes -1.
			wytCorpAnnounceBiz.send(wytCorpAnnouncement,unames);
			return 0;
		} catch (Exception e) {			
			return -1;
		}
	}

	@Override
	public Integer saveCorpAnnounce(String jsonString) {
		
		System.out.println(jsonString);
		jsonString = decoderParam(jsonString);
		System.out.println(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return -1;
		}	
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Every key is read with getString, getInt or getBoolean outside a try, so a missing or
		// mistyped key throws from json-lib rather than returning -1. Each initial value is
		// overwritten at once.
		String receivers = "";
		receivers = json.getString("receivers");
		String[] unames = new String[0];
		if(!"".equals(receivers)){
			unames = receivers.split(",");
		}
		
		// known login names are replaced by "U-<userId>"
		for(int i =0;i<unames.length;i++){
			UserInfo u = UserInfoManager.getInstance().getUserInfo(unames[i]);
			if(u != null){
				int id = u.getId();
				unames[i] = "U-"+id;
			 }
		}	
		
		String code = "";
		code = json.getString("code");
		String title = "";
		title = json.getString("title");
		String content = "";
		content = json.getString("content");
		int display = 0;
		display = json.getInt("display");
		int position = 0;
		position = json.getInt("position");
		int closeDelay = 0;
		closeDelay = json.getInt("closeDelay");
		int showDelay = 0;
		showDelay = json.getInt("showDelay");
		int frequency = 0;
		frequency = json.getInt("frequency");
		int width = 0;
		width = json.getInt("width");
		int height = 0;
		height = json.getInt("height");
		int announceType = 0;
		announceType = json.getInt("announceType");
		String expiredDate = "";
		expiredDate = json.getString("expiredDate");
		String effectiveDate = "";
		effectiveDate = json.getString("effectiveDate");
		int receiveType = 0;
		receiveType = json.getInt("receiveType");
		String url = "";
		url = json.getString("url");
	    int annReceiveType = 0;
	    annReceiveType = json.getInt("annReceiveType");
	    boolean realTime = false;
	    realTime = json.getBoolean("realTime");
	    
		// Lookup and mapping match the argument version: null corp allowed, enum parsing not
		// guarded.
		WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", code);
		
		WytCorpAnnouncement wytCorpAnnouncement = new WytCorpAnnouncement();
		wytCorpAnnouncement.setTitle(title);
		wytCorpAnnouncement.setContent(content);
		wytCorpAnnouncement.setDisplay(DisplayType.parseDisplayType(display));
		wytCorpAnnouncement.setPosition(FormPosition.parseFormPosition(position));
		wytCorpAnnouncement.setCloseDelay(closeDelay);
		wytCorpAnnouncement.setShowDelay(showDelay);
		wytCorpAnnouncement.setFrequency(frequency);
		wytCorpAnnouncement.setWidth(width);
		wytCorpAnnouncement.setHeight(height);
		wytCorpAnnouncement.setAnnounceType(AnnouncementType.parseAnnouncementType(announceType));
		
		try {	
			// empty dates default to today
			if(expiredDate == "" || expiredDate.equals("")){
				expiredDate = sdf.format(new Date());
			}
			if(effectiveDate == "" || effectiveDate.equals("")){
				effectiveDate = sdf.format(new Date());
			}
			
			Date expiredDates =  sdf.parse(expiredDate);
			Date effectiveDates = sdf.parse(effectiveDate);	
			wytCorpAnnouncement.setExpiredDate(expiredDates);
			wytCorpAnnouncement.setEffectiveDate(effectiveDates);
			wytCorpAnnouncement.setReceiveType(receiveType);
			wytCorpAnnouncement.setCorpInfo(corpInfo);
			wytCorpAnnouncement.setRealTime(realTime);
			wytCorpAnnouncement.setUrl(url);
			wytCorpAnnouncement.setAnnReceiveType(AnnounceReceiveType.parseAnnounceReceiveType(annReceiveType));
		
		} catch (Exception e) {
			e.getStackTrace();
			return -1;
		}	
		
		try {
			wytCorpAnnounceBiz.send(wytCorpAnnouncement,unames);
			return 0;
		} catch (Exception e) {			
			return -1;
		}
	}
	
	@Override
	public String getCorpAnnounceInfoById(Integer announceId){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		WytCorpAnnouncement corpAnnouncement = wytCorpAnnounceBiz.getReceiversByAnnID(announceId);
		
		JSONObject o = new JSONObject();
		o.put("title", corpAnnouncement.getTitle());
		o.put("content", corpAnnouncement.getContent());
		o.put("url", corpAnnouncement.getUrl());
		o.put("display", corpAnnouncement.getDisplay());
		o.put("position", corpAnnouncement.getPosition());
		
		o.put("closeDelay", corpAnnouncement.getCloseDelay());
		o.put("showDelay", corpAnnouncement.getShowDelay());
		o.put("width", corpAnnouncement.getWidth());
		o.put("height", corpAnnouncement.getHeight());
		o.put("receiveType", corpAnnouncement.getReceiveType());
		o.put("announceType", corpAnnouncement.getAnnounceType());
		o.put("annReceiveType", corpAnnouncement.getAnnReceiveType());
		o.put("frequency", corpAnnouncement.getFrequency());
		// Both dates are written in day precision, in the same format getMessages uses.
		String effectiveDate = sdf.format(corpAnnouncement.getEffectiveDate());
		String expiredDate = sdf.format(corpAnnouncement.getExpiredDate());
		o.put("effectiveDate", effectiveDate);
		o.put("expiredDate", expiredDate);
		
		
		List<WytUser> users = corpAnnouncement.getUsers();
		JSONArray list = new JSONArray();
		
		for(WytUser wytUser : users){
			JSONObject userJson = new JSONObject();
			// Login and display names come from UserInfoManager by user id, not from the WytUser
			// row. Each receiver is a loginName/displayName pair in "list".
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(wytUser.getId());
			userJson.put("loginName", uinfo.getAccount());
			userJson.put("displayName", uinfo.getDisplayName());
			list.add(userJson);
		}
		o.put("list", list);
		
		return o.toString();
	}
}
