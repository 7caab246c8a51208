/*
 * Static helpers that copy fields in both directions between stored model objects (groups, users,
 * user cards, announcement records and member settings) and the protocol objects sent to clients.
 * Most converters fill a target object the caller has already created and return nothing, so any
 * field they do not touch keeps its earlier value. On the way out, image paths pass through
 * resovleHeadUrl, which prefixes the configured Domain value, while a parallel relpath field keeps
 * the stored path. Some conversions also read shared singletons: ConfigurationManager for the
 * domain and VOIP settings, UserInfoManager for version data, and PluginManager for
 * grade-to-experience conversion.
 */
package cn.com.midelia.im.protocol;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.protocol.group.GroupConfigurationProtocol;
import cn.com.midelia.im.protocol.group.GroupInfoProtocol;
import cn.com.midelia.im.protocol.group.GroupUserCardProtocol;
import cn.com.midelia.im.protocol.systemmessage.SystemMessageProtocol;
import cn.com.midelia.im.protocol.user.UserAuthorityProtocol;
import cn.com.midelia.im.protocol.user.UserBaseProtocol;
import cn.com.midelia.im.protocol.user.UserCardProtocol;
import cn.com.midelia.im.protocol.user.UserProtocol;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 这个类放回WYTIMLibrary协议的转换
 */
public class ProtocolConvert {
	
	/**
	 * 修正头像地址
	 * @param headUrl
	 * @return
	 */
	public static String resovleHeadUrl(String headUrl){
		if (StringUtils.isNotBlank(headUrl)){
			if (!headUrl.startsWith("http://") && !headUrl.startsWith("https://")){
				ConfigurationDto dto = ConfigurationManager.getInstance().getConfig("Domain");
				// Plain concatenation with no separator added: a Domain value D and a path p.png
				// give Dp.png, so the slash must belong to one of them. getConfig must return an
				// entry for Domain here, since its value is read without a check.
				return dto.getValue()+headUrl;
			}
		}
		return headUrl;
	}
	
	/**
	 * 提取群黑名单
	 * @param groupInfoProtocol
	 * @param wytGroupsUserList
	 */
	public static void GroupInfoProtocolDoFetchBlackList(GroupInfoProtocol groupInfoProtocol, List<WytGroupsUser> wytGroupsUserList) {
		List<Integer> blackList = new ArrayList<Integer>();
		for (int i = 0; i < wytGroupsUserList.size(); i++) {
			
			WytGroupsUser tempWytGroupsUser = wytGroupsUserList.get(i);
			// A member level of -1 marks a blacklisted member. Ids are gathered in the order of
			// the input list, and an input with no such members yields an empty array that
			// replaces any black list the protocol held before.
			if (tempWytGroupsUser.getLevel() == -1) {
				// 直接加入到黑名单
				blackList.add(tempWytGroupsUser.getId().getUserId());
			}
		}
		
		int[] blackListInt = new int[blackList.size()];
		for (int i = 0; i < blackList.size(); i++) {
			// Unboxes each Integer into the primitive array that setBlackList takes.
			blackListInt[i] = (int) blackList.get(i);
		}
		groupInfoProtocol.setBlackList(blackListInt);
	}
	
	/**
	 * 群表->群协议
	 * @param wytGroups
	 * @param groupInfoProtocol
	 */
	public static void WytGroupsToGroupInfoProtocol(WytGroups wytGroups, GroupInfoProtocol groupInfoProtocol){
		// getWytUser, getWytGroupsType and getType are dereferenced below, so the stored group
		// must have a creator, a group type and a type set.
		groupInfoProtocol.setId(wytGroups.getId());
		groupInfoProtocol.setTeamCallBoard(wytGroups.getTeamCallBoard());
		groupInfoProtocol.setTeamCaption(wytGroups.getTeamCaption());
		groupInfoProtocol.setTeamIntro(wytGroups.getTeamIntro());
		groupInfoProtocol.setTeamValidate(wytGroups.getTeamValidate());
		groupInfoProtocol.setCreateUserID(wytGroups.getWytUser().getId());
		groupInfoProtocol.setGroupType(wytGroups.getWytGroupsType().getId());
		groupInfoProtocol.setRemark(wytGroups.getRemark());
		groupInfoProtocol.setTags(wytGroups.getTags());
		groupInfoProtocol.setLogo(wytGroups.getLogo());
		groupInfoProtocol.setAllowAnonymousAccess(wytGroups.isAllowAnonymousAccess());
		// The stored type is one higher than the protocol's group level: type 2 becomes level 1,
		// and GroupInfoProtocolToWytGroups adds the 1 back before calling
		// GroupType.parseGroupType.
		groupInfoProtocol.setGroupLevel(wytGroups.getType().intValue() - 1);
		// The protocol carries both forms of the head image: the resolved absolute URL here, and
		// the stored path unchanged in the relpath field.
		groupInfoProtocol.setGroupHeadUrl(resovleHeadUrl(wytGroups.getGroupHeadUrl()));
		groupInfoProtocol.setGroupHeadUrlRelpath(wytGroups.getGroupHeadUrl());
		// A null public flag in storage is sent as false rather than left unset.
		if (null != wytGroups.getGroupIsPublic()) {
			groupInfoProtocol.setGroupIsPublic(wytGroups.getGroupIsPublic());
		} else {
			groupInfoProtocol.setGroupIsPublic(false);
		}
		// Chat log visibility settings are written into the nested object returned by
		// getGroupChatLogViewProtocol, so that getter must not return null.
		groupInfoProtocol.getGroupChatLogViewProtocol().setChatLogsPublic(wytGroups.isChatLogsPublic());
		groupInfoProtocol.getGroupChatLogViewProtocol().setChatLogsPublicLevel(wytGroups.getChatLogsPublicLevel());
		groupInfoProtocol.getGroupChatLogViewProtocol().setDefaultViewStr(wytGroups.getChatLogsDefaultViewStr());
		groupInfoProtocol.getGroupChatLogViewProtocol().setDefaultViewPicMd5Code(wytGroups.getChatLogsDefaultViewPicMd5Code());
		groupInfoProtocol.getGroupChatLogViewProtocol().setViewLevel(wytGroups.getChatLogsViewLevel());
		groupInfoProtocol.setValidatePassword(wytGroups.getPassword());
		groupInfoProtocol.setNumber(wytGroups.getGroupNumber());
	}
	
	/**
	 * 群协议->群表
	 * @param groupInfoProtocol
	 * @param wytGroups
	 */
	public static void GroupInfoProtocolToWytGroups(GroupInfoProtocol groupInfoProtocol, WytGroups wytGroups){
		//不处理的字段有(id,createTime,displaynum,headFileName,teamState,userId,state)等
		wytGroups.setTeamCallBoard(groupInfoProtocol.getTeamCallBoard());
		// Besides the fields in the note above, the group number, group type and creator id are
		// read by WytGroupsToGroupInfoProtocol but are not written back here.
		wytGroups.setTeamCaption(groupInfoProtocol.getTeamCaption());
		wytGroups.setTeamIntro(groupInfoProtocol.getTeamIntro());
		wytGroups.setTeamValidate(groupInfoProtocol.getTeamValidate());
		wytGroups.setRemark(groupInfoProtocol.getRemark());
		wytGroups.setTags(groupInfoProtocol.getTags());
		wytGroups.setLogo(groupInfoProtocol.getLogo());
		wytGroups.setAllowAnonymousAccess(groupInfoProtocol.isAllowAnonymousAccess());
		wytGroups.setType(GroupType.parseGroupType(groupInfoProtocol.getGroupLevel() + 1));
		wytGroups.setGroupHeadUrl(groupInfoProtocol.getGroupHeadUrl());
		wytGroups.setGroupIsPublic(groupInfoProtocol.isGroupIsPublic());
		wytGroups.setPassword(groupInfoProtocol.getValidatePassword());
		wytGroups.setChatLogsPublic(groupInfoProtocol.getGroupChatLogViewProtocol().isChatLogsPublic());
		wytGroups.setChatLogsPublicLevel(groupInfoProtocol.getGroupChatLogViewProtocol().getChatLogsPublicLevel());
		wytGroups.setChatLogsDefaultViewStr(groupInfoProtocol.getGroupChatLogViewProtocol().getDefaultViewStr());
		wytGroups.setChatLogsDefaultViewPicMd5Code(groupInfoProtocol.getGroupChatLogViewProtocol().getDefaultViewPicMd5Code());
		wytGroups.setChatLogsViewLevel(groupInfoProtocol.getGroupChatLogViewProtocol().getViewLevel());
	}
	
	/**
	 * 群名片表->群名片协议
	 * @param wytGroupsUserCardInfo
	 * @param groupUserCardProtocol
	 */
	public static void WytGroupsUserCardInfoToGroupUserCardProtocol(WytGroupsUserCardInfo wytGroupsUserCardInfo, GroupUserCardProtocol groupUserCardProtocol){
		// User and group ids come from the composite key. The card's remark, display name and
		// phone are exposed as notes, true name and tel.
		groupUserCardProtocol.setId(wytGroupsUserCardInfo.getId().getUserId());
		groupUserCardProtocol.setGroupID(wytGroupsUserCardInfo.getId().getGroupId());
		groupUserCardProtocol.setSex(wytGroupsUserCardInfo.getSex());
		groupUserCardProtocol.setNotes(wytGroupsUserCardInfo.getRemark());
		groupUserCardProtocol.setTrueName(wytGroupsUserCardInfo.getDisplayName());
		groupUserCardProtocol.setEmail(wytGroupsUserCardInfo.getEmail());
		groupUserCardProtocol.setTel(wytGroupsUserCardInfo.getPhone());
		groupUserCardProtocol.setAllowAdminChange(wytGroupsUserCardInfo.isAllowAdminChange());
	}
	
	/**
	 * 群名片协议->群名片表
	 * @param groupUserCardProtocol
	 * @param wytGroupsUserCardInfo
	 */
	public static void GroupUserCardProtocolToWytGroupsUserCardInfo(GroupUserCardProtocol groupUserCardProtocol, WytGroupsUserCardInfo wytGroupsUserCardInfo){
		// Writes into the composite key object the target already holds rather than creating one.
		// allowAdminChange is copied only in the other direction.
		wytGroupsUserCardInfo.getId().setUserId(groupUserCardProtocol.getId());
		wytGroupsUserCardInfo.getId().setGroupId(groupUserCardProtocol.getGroupID());
		wytGroupsUserCardInfo.setSex(groupUserCardProtocol.getSex());
		wytGroupsUserCardInfo.setRemark(groupUserCardProtocol.getNotes());
		wytGroupsUserCardInfo.setDisplayName(groupUserCardProtocol.getTrueName());
		wytGroupsUserCardInfo.setEmail(groupUserCardProtocol.getEmail());
		wytGroupsUserCardInfo.setPhone(groupUserCardProtocol.getTel());
	}
	
	/**
	 * 系统公告表->系统消息协议
	 * @param announce
	 * @param systemMessageProtocol
	 */
	public static void AnnouncementToSystemMessageProtocol(Announcement announce, SystemMessageProtocol systemMessageProtocol){
		systemMessageProtocol.setId(announce.getId());
		systemMessageProtocol.setFrequency(announce.getFrequency());
		// The Integer fields announceType, display, position and annReceiveType are unboxed with
		// intValue, so a null in any of them throws NullPointerException. The sys and showModal
		// flags are not set by this variant.
		systemMessageProtocol.setAnnounceType(announce.getAnnounceType().intValue());
		systemMessageProtocol.setUrl(announce.getUrl());
		systemMessageProtocol.setTitle(announce.getTitle());
		systemMessageProtocol.setContent(announce.getContent());
		systemMessageProtocol.setDisplay(announce.getDisplay().intValue());
		systemMessageProtocol.setShowDelay(announce.getShowDelay());
		systemMessageProtocol.setCloseDelay(announce.getCloseDelay());
		systemMessageProtocol.setPosition(announce.getPosition().intValue());
		systemMessageProtocol.setWidth(announce.getWidth());
		systemMessageProtocol.setHeight(announce.getHeight());
		systemMessageProtocol.setSendID(announce.getSender());
		systemMessageProtocol.setAnnReceiveType(announce.getAnnReceiveType().intValue());
	
	}
	
	/**
	 * 系统公告表(new)->系统消息协议
	 * @param announce
	 * @param systemMessageProtocol
	 */
	public static void AnnouncementDtoToSystemMessageProtocol(AnnouncementDto announce, SystemMessageProtocol systemMessageProtocol){
		systemMessageProtocol.setId(announce.getId());
		systemMessageProtocol.setFrequency(announce.getFrequency());
		systemMessageProtocol.setAnnounceType(announce.getAnnounceType());
		systemMessageProtocol.setUrl(announce.getUrl());
		systemMessageProtocol.setTitle(announce.getTitle());
		systemMessageProtocol.setContent(announce.getContent());
		systemMessageProtocol.setDisplay(announce.getDisplay());
		systemMessageProtocol.setShowDelay(announce.getShowDelay());
		systemMessageProtocol.setCloseDelay(announce.getCloseDelay());
		systemMessageProtocol.setPosition(announce.getPosition());
		systemMessageProtocol.setWidth(announce.getWidth());
		systemMessageProtocol.setHeight(announce.getHeight());
		systemMessageProtocol.setSendID(announce.getSendID());
		// Sets the sys and showModal flags, which the Announcement variant above leaves untouched.
		systemMessageProtocol.setSys(announce.isSys());
		systemMessageProtocol.setAnnReceiveType(announce.getAnnReceiveType());
		systemMessageProtocol.setShowModal(announce.isShowModal());
	}
	
	public static void WytUserStateToUserProtocol(WytUserState userState, UserProtocol userProtocol){
		// Copies only the grade; experience and online time are filled only by the
		// UserBaseProtocol variants.
		userProtocol.setGrade(userState.getGrade());
	}
	
	/**
	 * 用户表->用户协议
	 * @param wytUser
	 * @param userProtocol
	 */
	public static void WytUserToUserProtocol(WytUser wytUser, UserProtocol userProtocol){
		// A null user leaves the protocol untouched instead of failing.
		if(wytUser==null){
			return;
		}
		//不处理的字段有(createTime,offlineTime,onlineTime,signature,state)
		userProtocol.setUserID(wytUser.getId());
		userProtocol.setLoginName(wytUser.getDisplayAccount());
		userProtocol.setDisplayName(wytUser.getDisplayName());
		// As with groups, the head image is sent both resolved and as the stored relative path.
		userProtocol.setHeadFileName(resovleHeadUrl(wytUser.getHeadFileName()));
		userProtocol.setHeadFileNameRelpath(wytUser.getHeadFileName());
		userProtocol.setSex(wytUser.getSex());
		userProtocol.setWatchword(wytUser.getWatchword());
		userProtocol.setAnonymous(wytUser.isAnonymous());
		userProtocol.setMobile(wytUser.getMobile());
		userProtocol.setEmail(wytUser.getEmail());
		userProtocol.setAllowMobileLogin(wytUser.isAllowMobileLogin());
		userProtocol.setMultiManChatAddMeCheck(wytUser.getMultiManChatAddMeCheck());
		userProtocol.setVoipUName(wytUser.getVoipUName());
		// A missing identity type is sent as 0.
		if (null == wytUser.getIdentityType()) {
			userProtocol.setIdentityType(0);
		} else {
			userProtocol.setIdentityType(wytUser.getIdentityType());
		}
	}
	
	public static void WytGroupsUserGroupConfigurationProtocol(WytGroupsUser groupsUser, GroupConfigurationProtocol groupConfigurationProtocol)
	{
		// Copies two per-member settings: whether configuration is saved on the server, and the
		// message tip type.
		groupConfigurationProtocol.setCfgSaveToServer(groupsUser.isCfgSaveToServer());
		groupConfigurationProtocol.setMessageTipsType(groupsUser.getMessageTipsType());
	}
	
	public static void setLunarBirthday(UserBaseProtocol userBaseProtocol, java.sql.Date d)
	{
		if(d == null)
		{
			// A null date falls back to 1 January 2000, so the three birthday fields are set on
			// every call.
			userBaseProtocol.setLunarBirthYear(2000);
			userBaseProtocol.setLunarBirthMonth(1);
			userBaseProtocol.setLunarBirthDay(1);
		}
		else {
			// Splits the date with a Calendar in the JVM's default time zone and locale.
			// Calendar.MONTH counts from 0, so January (0) is stored as 1.
			Calendar c = Calendar.getInstance();
			c.setTime(new java.util.Date(d.getTime()));
			userBaseProtocol.setLunarBirthYear(c.get(Calendar.YEAR));
			userBaseProtocol.setLunarBirthMonth(c.get(Calendar.MONTH)+1);
			userBaseProtocol.setLunarBirthDay(c.get(Calendar.DAY_OF_MONTH));
		}
	}
	public static void setGregorianBirthday(UserBaseProtocol userBaseProtocol, java.sql.Date d)
	{
		if(d == null)
		{
			// Same rules as setLunarBirthday: null gives 2000-01-01, and the month is shifted from
			// 0-based to 1-based.
			userBaseProtocol.setGregorianBirthYear(2000);
			userBaseProtocol.setGregorianBirthMonth(1);
			userBaseProtocol.setGregorianBirthDay(1);
		}
		else {
			Calendar c = Calendar.getInstance();
			c.setTime(new java.util.Date(d.getTime()));
			userBaseProtocol.setGregorianBirthYear(c.get(Calendar.YEAR));
			userBaseProtocol.setGregorianBirthMonth(c.get(Calendar.MONTH)+1);
			userBaseProtocol.setGregorianBirthDay(c.get(Calendar.DAY_OF_MONTH));
		}
	}
	public static void WytUserStateToUserBaseProtocol(WytUserState wytUserState, UserBaseProtocol userBaseProtocol)
	{
		userBaseProtocol.setGrade(wytUserState.getGrade());
		// The plugin may be absent; then experience and level-up experience stay 0, and only grade
		// and online time carry data.
		IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
		int currentGradeProgress=0;int levelUPExp=0;
		double currentGradeHour=0;
		double currentAllHour=0;
		if(userGradeConverterPlugin!=null)
		{
			currentGradeProgress = userGradeConverterPlugin.gradeHour(wytUserState.getGrade());
			levelUPExp = userGradeConverterPlugin.levelUPToNext(wytUserState.getGrade());
			currentAllHour = 	userGradeConverterPlugin.onlineTimeToHour(wytUserState.getOnlineTimeTicks());
			// Experience is measured from the start of the current grade. With 30 total online
			// hours and gradeHour returning 20 for the grade, exp is 10. gradeHour's int result is
			// subtracted from a double, so the fractional part of the total hours is kept.
			currentGradeHour = currentAllHour - currentGradeProgress;
		}
		userBaseProtocol.setExp(currentGradeHour);//经验需要，每个等级的经验都是从0开始累加
		userBaseProtocol.setLevelUPExp(levelUPExp);
		userBaseProtocol.setGrade(wytUserState.getGrade());
		userBaseProtocol.setOnlineTime(wytUserState.getOnlineTime());
	}
	public static void WytUserStateToUserBaseProtocol(WytUser wytUser, WytUserState wytUserState, UserBaseProtocol userBaseProtocol)
	{
		// Runs the state-only conversion first. It then adds the VOIP account from the user, and
		// the server and port strings from the VOIP_SERVER and VOIP_PORT configuration entries.
		WytUserStateToUserBaseProtocol(wytUserState, userBaseProtocol);
		userBaseProtocol.setVoipUName(wytUser.getVoipUName());
		userBaseProtocol.setVoipUPass(wytUser.getVoipUPass());
		userBaseProtocol.setVoipServer(ConfigurationManager.getInstance().getString("VOIP_SERVER"));
		userBaseProtocol.setVoipPort(ConfigurationManager.getInstance().getString("VOIP_PORT"));
	}
	public static void WytUserToUserBaseProtocol(WytUser wytUser, UserBaseProtocol userBaseProtocol)
	{
		if(wytUser != null)
		{
			// Version data comes from UserInfoManager, not from wytUser. The version sent is the
			// sum of the user info version and the user level version (for example, 3 and 4 give
			// 7), so a change to either changes it.
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(wytUser.getId());
			userBaseProtocol.setVersion(uinfo.getUserInfoVersion() + uinfo.getUserlevelVersion());
			userBaseProtocol.setUserTypeLevel(uinfo.getLevel());
			userBaseProtocol.setUserID(wytUser.getId());
			userBaseProtocol.setLoginName(wytUser.getDisplayAccount());
			userBaseProtocol.setLoginNumber(wytUser.getLoginNumber());
			userBaseProtocol.setDisplayName(wytUser.getDisplayName());
			userBaseProtocol.setHeadFileName(resovleHeadUrl(wytUser.getHeadFileName()));
			userBaseProtocol.setHeadFileNameRelpath(wytUser.getHeadFileName());
			userBaseProtocol.setSex(wytUser.getSex());
			userBaseProtocol.setWatchword(wytUser.getWatchword());
			userBaseProtocol.setAnonymous(wytUser.isAnonymous());
			userBaseProtocol.setBloodType(wytUser.getBloodType());
			userBaseProtocol.setConstellation(wytUser.getConstellation());

			userBaseProtocol.setAddFriendType(wytUser.getAddFriendType());

			// Birthdays are split into year, month and day fields, defaulting to 2000-01-01 when
			// not stored.
			setLunarBirthday(userBaseProtocol,wytUser.getLunarBirth());
			setGregorianBirthday(userBaseProtocol,wytUser.getGregorianBirth());

			// Null text fields become empty strings, and a null age or view flag becomes 0, so
			// clients receive a value for every field.
			if(wytUser.getAge() == null)
			{
				userBaseProtocol.setAge(0);
			}else {
				userBaseProtocol.setAge(wytUser.getAge());
			}

			if(wytUser.getHomeProvince() == null)
			{
				userBaseProtocol.setHomeProvince("");
			}else {
				userBaseProtocol.setHomeProvince(wytUser.getHomeProvince());
			}

			// The address levels are shifted between the two models. Stored homeCity goes to the
			// protocol's homeCounty and stored homeDistrict to its homeCity; for the current
			// address, district maps to city and city to county in the same way.
			// UserBaseProtocolToWytUser applies the inverse mapping, so a round trip returns each
			// value to its original field.
			if(wytUser.getHomeCity() == null)
			{
				userBaseProtocol.setHomeCounty("");
			}else {
				userBaseProtocol.setHomeCounty(wytUser.getHomeCity());
			}

			if(wytUser.getHomeDistrict() == null)
			{
				userBaseProtocol.setHomeCity("");
			}else {
				userBaseProtocol.setHomeCity(wytUser.getHomeDistrict());
			}

			if(wytUser.getCurrentAddressProvince() == null)
			{
				userBaseProtocol.setCurrentAddressProvince("");
			}else {
				userBaseProtocol.setCurrentAddressProvince(wytUser.getCurrentAddressProvince());
			}

			if(wytUser.getCurrentAddressDistrict() == null)
			{
				userBaseProtocol.setCurrentAddressCity("");
			}else {
				userBaseProtocol.setCurrentAddressCity(wytUser.getCurrentAddressDistrict());
			}

			if(wytUser.getCurrentAddressCity() == null)
			{
				userBaseProtocol.setCurrentAddressCounty("");
			}else {
				userBaseProtocol.setCurrentAddressCounty(wytUser.getCurrentAddressCity());
			}
		

			if(wytUser.getBirthDayView() != null)
			{
				userBaseProtocol.setBirthDayView(wytUser.getBirthDayView());
			}else {
				userBaseProtocol.setBirthDayView(0);
			}

			if(wytUser.getAgeView() != null)
			{
				userBaseProtocol.setAgeView(wytUser.getAgeView());
			}else {
				userBaseProtocol.setAgeView(0);
			}

			if(wytUser.getConstellationView() != null)
			{
				userBaseProtocol.setConstellationView(wytUser.getConstellationView());
			}else {
				userBaseProtocol.setConstellationView(0);
			}

			if(wytUser.getBloodTypeView() != null)
			{
				userBaseProtocol.setBloodTypeView(wytUser.getBloodTypeView());
			}else {
				userBaseProtocol.setBloodTypeView(0);
			}

			userBaseProtocol.setMultiManChatAddMeCheck(wytUser.getMultiManChatAddMeCheck());

			userBaseProtocol.setAddFriendQuestion(wytUser.getAddFriendQuestion());
			userBaseProtocol.setAddFriendQuestionAnswer(wytUser.getAddFriendQuestionAnswer());
			userBaseProtocol.setOnlyAccountFindMe(wytUser.getOnlyAccountFindMe());
			userBaseProtocol.setShowMyLocation( wytUser.getShowMyLocation());
			userBaseProtocol.setShowMyCamera( wytUser.getShowMyCamera());
			if(wytUser.getIdentityType() == null)
			{
				userBaseProtocol.setIdentityType(0);
			}else {
				userBaseProtocol.setIdentityType(wytUser.getIdentityType());
			}

			userBaseProtocol.setIsautoupdate(wytUser.isAutoUpdate());

			userBaseProtocol.setVoipUName(wytUser.getVoipUName());
			
			// 默认权限列表
			UserAuthorityProtocol[] auths = new UserAuthorityProtocol[5];
			// Each non-null user gets the same five default authorities regardless of stored data:
			// video, audio and file transfer enabled, a contact limit of 200 and a contact group
			// limit of 10, all as strings.
			auths[0] = new UserAuthorityProtocol();
			auths[0].setCode("IS_CAN_VIDEO");
			auths[0].setName("视频功能");
			auths[0].setValue("true");
			
			auths[1] = new UserAuthorityProtocol();
			auths[1].setCode("IS_CAN_AUDIO");
			auths[1].setName("语音功能");
			auths[1].setValue("true");
			
			auths[2] = new UserAuthorityProtocol();
			auths[2].setCode("IS_CAN_TRANS_FILE");
			auths[2].setName("传文件");
			auths[2].setValue("true");
			
			auths[3] = new UserAuthorityProtocol();
			auths[3].setCode("ADD_FRIENDS_LIMIT");
			auths[3].setName("添加联系人上限");
			auths[3].setValue("200");
			
			auths[4] = new UserAuthorityProtocol();
			auths[4].setCode("ADD_SELF_GROUPS_LIMIT");
			auths[4].setName("添加联系人分组上限");
			auths[4].setValue("10");
			
			userBaseProtocol.setAuths(auths);
		}
	}
	public static java.sql.Date getLunarBirthday(UserBaseProtocol userBaseProtocol)
	{
		Calendar c = Calendar.getInstance();
		// Calendar.getInstance starts from the current moment, and set changes only year, month
		// and day, so the resulting millis keep the current time of day. The month is shifted back
		// to 0-based, so year 2000, month 1, day 1 becomes set(2000, 0, 1). Calendar is lenient by
		// default, so month 13 rolls into January of the next year.
		c.set(userBaseProtocol.getLunarBirthYear(), userBaseProtocol.getLunarBirthMonth()-1, userBaseProtocol.getLunarBirthDay());
		return new java.sql.Date(c.getTimeInMillis());
	}
	public static java.sql.Date getGregorianBirthday(UserBaseProtocol userBaseProtocol)
	{
		Calendar c = Calendar.getInstance();
		// Same construction as getLunarBirthday, using the Gregorian fields.
		c.set(userBaseProtocol.getGregorianBirthYear(), userBaseProtocol.getGregorianBirthMonth()-1, userBaseProtocol.getGregorianBirthDay());
		return new java.sql.Date(c.getTimeInMillis());
	}
	public static void UserBaseProtocolToWytUser(UserBaseProtocol userBaseProtocol, WytUser wytUser)
	{
		if(wytUser != null)
		{
			// A null user is ignored. Ids, account names, identity type and VOIP fields are not
			// written by this method.
			wytUser.setDisplayName(userBaseProtocol.getDisplayName());
			// The pinyin forms are derived from the display name just set, so that setter must run
			// before these two lines.
			wytUser.setDisplayNamePinYin(PinYin.getPinYin(wytUser.getDisplayName()));
			wytUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(wytUser.getDisplayName()));
			wytUser.setHeadFileName(userBaseProtocol.getHeadFileName());
			wytUser.setSex(userBaseProtocol.getSex());
			wytUser.setWatchword(userBaseProtocol.getWatchword());
			wytUser.setBloodType(userBaseProtocol.getBloodType());
			wytUser.setConstellation(userBaseProtocol.getConstellation());
			// Birthdays are rebuilt from the protocol's year, month and day fields through the
			// getters above.
			wytUser.setLunarBirth(getLunarBirthday(userBaseProtocol));
			wytUser.setGregorianBirth(getGregorianBirthday(userBaseProtocol));
			wytUser.setAge(userBaseProtocol.getAge());
			wytUser.setHomeProvince(userBaseProtocol.getHomeProvince());
			// Crossed address mapping, the inverse of the one in WytUserToUserBaseProtocol.
			wytUser.setHomeDistrict(userBaseProtocol.getHomeCity());
			wytUser.setHomeCity(userBaseProtocol.getHomeCounty());
			wytUser.setCurrentAddressCity(userBaseProtocol.getCurrentAddressCounty());
			wytUser.setCurrentAddressDistrict(userBaseProtocol.getCurrentAddressCity());
			wytUser.setCurrentAddressProvince(userBaseProtocol.getCurrentAddressProvince());
			wytUser.setBirthDayView(userBaseProtocol.getBirthDayView());
			wytUser.setAgeView(userBaseProtocol.getAgeView());
			wytUser.setConstellationView(userBaseProtocol.getConstellationView());
			wytUser.setBloodTypeView(userBaseProtocol.getBloodTypeView());
			wytUser.setMultiManChatAddMeCheck(userBaseProtocol.isMultiManChatAddMeCheck());
			wytUser.setAddFriendQuestion(userBaseProtocol.getAddFriendQuestion());
			wytUser.setAddFriendQuestionAnswer(userBaseProtocol.getAddFriendQuestionAnswer());
			wytUser.setOnlyAccountFindMe(userBaseProtocol.isOnlyAccountFindMe());
			wytUser.setShowMyLocation(userBaseProtocol.isShowMyLocation());
			wytUser.setShowMyCamera(userBaseProtocol.isShowMyCamera());
			wytUser.setAutoUpdate(userBaseProtocol.isIsautoupdate());
		}
	}
	
	public static void wytUserCardToUserCardProtocol(WytUserCard wytUserCard, UserCardProtocol userCardProtocol)
	{
		if(wytUserCard != null)
		{
			// A null card leaves the protocol untouched. The card's own id is taken from its
			// composite key.
			userCardProtocol.setId(wytUserCard.getId().getId());
			userCardProtocol.setBranch(wytUserCard.getBranch());
			userCardProtocol.setCity(wytUserCard.getCity());
			userCardProtocol.setCompany(wytUserCard.getCompany());
			userCardProtocol.setCountry(wytUserCard.getCountry());
			userCardProtocol.setDuty(wytUserCard.getDuty());
			userCardProtocol.setEmail(wytUserCard.getEmail());
			userCardProtocol.setIndustry(wytUserCard.getIndustry());
			userCardProtocol.setMobile(wytUserCard.getMobile());
			userCardProtocol.setPost(wytUserCard.getPost());
			userCardProtocol.setProvince(wytUserCard.getProvince());
			// The stored Integer secret is narrowed to a byte, so values outside -128..127 wrap
			// around: 200 becomes -56.
			userCardProtocol.setSecret(wytUserCard.getSecret().byteValue());
			userCardProtocol.setTelView(wytUserCard.getTelView());
			userCardProtocol.setTel(wytUserCard.getTel());
			userCardProtocol.setTrueName(wytUserCard.getTrueName());
			userCardProtocol.setVersion(wytUserCard.getVersion());
			
			// The stored address, introduction, photo, fax and main product appear in the protocol
			// as companyAddress, companyInfo, personalImage, companyPersonalFax and
			// companyMainBusiness.
			userCardProtocol.setCompanyAddress(wytUserCard.getAddress());
			userCardProtocol.setCompanyInfo(wytUserCard.getIndroduce());

			userCardProtocol.setMobileView(wytUserCard.getMobileView());
			userCardProtocol.setEmailView( wytUserCard.getEmailView());
			userCardProtocol.setProfessional( wytUserCard.getProfessional());
			userCardProtocol.setProfessionalView(wytUserCard.getProfessionalView());
			userCardProtocol.setGraduateSchool(wytUserCard.getGraduateSchool());
			userCardProtocol.setGraduateSchoolView(wytUserCard.getGraduateSchoolView());
			userCardProtocol.setEducation(wytUserCard.getEducation());
			userCardProtocol.setEducationView(wytUserCard.getEducationView());
			userCardProtocol.setPersonalHomePage(wytUserCard.getPersonalHomePage());
			userCardProtocol.setPersonalHomePageView(wytUserCard.getPersonalHomePageView());
			userCardProtocol.setPersonalImage(wytUserCard.getPhoto());
			userCardProtocol.setSelfIntro(wytUserCard.getSelfIntro());
			userCardProtocol.setCompanyPersonalFax(wytUserCard.getFax());
			userCardProtocol.setCompanyMainBusiness(wytUserCard.getMainProduct());
		}
	}
	public static void UserCardProtocolToWytUserCard(UserCardProtocol userCardProtocol, WytUserCard wytUserCard)
	{
		if(wytUserCard != null)
		{
			// A null card is ignored. The id is not copied back, so the target keeps its own key.
			wytUserCard.setBranch(userCardProtocol.getBranch());
			wytUserCard.setCity(userCardProtocol.getCity());
			wytUserCard.setCompany(userCardProtocol.getCompany());
			wytUserCard.setCountry(userCardProtocol.getCountry());
			wytUserCard.setDuty(userCardProtocol.getDuty());
			wytUserCard.setEmail(userCardProtocol.getEmail());
			wytUserCard.setIndustry(userCardProtocol.getIndustry());
			wytUserCard.setMobile(userCardProtocol.getMobile());
			wytUserCard.setPost(userCardProtocol.getPost());
			wytUserCard.setProvince(userCardProtocol.getProvince());
			// The byte secret is widened back into an Integer, the reverse of the narrowing in
			// wytUserCardToUserCardProtocol.
			wytUserCard.setSecret(new Integer(userCardProtocol.getSecret()));
			wytUserCard.setTel(userCardProtocol.getTel());
			wytUserCard.setTelView(userCardProtocol.getTelView());
			wytUserCard.setEducationView(userCardProtocol.getEducationView());
			wytUserCard.setTrueName(userCardProtocol.getTrueName());
			wytUserCard.setVersion(userCardProtocol.getVersion());
			
			wytUserCard.setAddress(userCardProtocol.getCompanyAddress());
			wytUserCard.setIndustry(userCardProtocol.getIndustry());
			wytUserCard.setIndroduce(userCardProtocol.getCompanyInfo());

			wytUserCard.setMobileView(userCardProtocol.getMobileView());
			wytUserCard.setEmailView( userCardProtocol.getEmailView());
			wytUserCard.setProfessional( userCardProtocol.getProfessional());
			wytUserCard.setProfessionalView(userCardProtocol.getProfessionalView());
			wytUserCard.setGraduateSchool(userCardProtocol.getGraduateSchool());
			wytUserCard.setGraduateSchoolView(userCardProtocol.getGraduateSchoolView());
			wytUserCard.setEducation(userCardProtocol.getEducation());
			wytUserCard.setEmailView(userCardProtocol.getEmailView());
			wytUserCard.setPersonalHomePage(userCardProtocol.getPersonalHomePage());
			wytUserCard.setPersonalHomePageView(userCardProtocol.getPersonalHomePageView());
			wytUserCard.setSelfIntro(userCardProtocol.getSelfIntro());
			wytUserCard.setPhoto(userCardProtocol.getPersonalImage());
			wytUserCard.setFax(userCardProtocol.getCompanyPersonalFax());
			wytUserCard.setMainProduct(userCardProtocol.getCompanyMainBusiness());
		}
	}
}
