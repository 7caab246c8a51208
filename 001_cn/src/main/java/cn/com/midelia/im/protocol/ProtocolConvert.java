package cn.com.midelia.im.protocol;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.protocol.group.GroupInfoProtocol;
import cn.com.midelia.im.protocol.group.GroupUserCardProtocol;
import cn.com.midelia.im.protocol.systemmessage.SystemMessageProtocol;
import cn.com.midelia.im.protocol.user.UserProtocol;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProtocolConvert {
	
	/**
	 * 修正头像地址
	 * @param headUrl
	 * @return
	 */
	public static String resovleHeadUrl(String headUrl){
		if (StringUtils.isNotBlank(headUrl)){
			if (!headUrl.startsWith("http://") && !headUrl.startsWith("https://")){
				// Plain string concatenation with the "Domain" setting, so any separating slash
				// must come from the config value or the stored path. For example, a domain value
				// ending in "/" plus "img/a.png" gives a full URL.
				ConfigurationDto dto = ConfigurationManager.getInstance().getConfig("Domain");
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
			if (tempWytGroupsUser.getLevel() == -1) {
				// 直接加入到黑名单
				blackList.add(tempWytGroupsUser.getId().getUserId());
			}
		}
		
		int[] blackListInt = new int[blackList.size()];
		for (int i = 0; i < blackList.size(); i++) {
			// Unboxing Integer to int; a null user id would throw here.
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
		// The protocol level is the stored type minus one. For example, type 1 becomes level 0.
		// The reverse mapping adds one back, so both sides must shift together.
		groupInfoProtocol.setGroupLevel(wytGroups.getType().intValue() - 1);
		groupInfoProtocol.setGroupHeadUrl(resovleHeadUrl(wytGroups.getGroupHeadUrl()));
		groupInfoProtocol.setGroupHeadUrlRelpath(wytGroups.getGroupHeadUrl());
		// A null public flag in the row is sent as false.
		if (null != wytGroups.getGroupIsPublic()) {
			groupInfoProtocol.setGroupIsPublic(wytGroups.getGroupIsPublic());
		} else {
			groupInfoProtocol.setGroupIsPublic(false);
		}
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
		wytGroups.setTeamCaption(groupInfoProtocol.getTeamCaption());
		wytGroups.setTeamIntro(groupInfoProtocol.getTeamIntro());
		wytGroups.setTeamValidate(groupInfoProtocol.getTeamValidate());
		wytGroups.setRemark(groupInfoProtocol.getRemark());
		wytGroups.setTags(groupInfoProtocol.getTags());
		wytGroups.setLogo(groupInfoProtocol.getLogo());
		wytGroups.setAllowAnonymousAccess(groupInfoProtocol.isAllowAnonymousAccess());
		// Adds one back to the level before parsing, mirroring the minus one in
		// WytGroupsToGroupInfoProtocol.
		wytGroups.setType(GroupType.parseBranchType(groupInfoProtocol.getGroupLevel() + 1));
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
		systemMessageProtocol.setSys(announce.isSys());
		systemMessageProtocol.setAnnReceiveType(announce.getAnnReceiveType());
		systemMessageProtocol.setShowModal(announce.isShowModal());
	}
	
	public static void WytUserStateToUserProtocol(WytUserState userState, UserProtocol userProtocol){
		userProtocol.setGrade(userState.getGrade());
	}
	
	/**
	 * 用户表->用户协议
	 * @param wytUser
	 * @param userProtocol
	 */
	public static void WytUserToUserProtocol(WytUser wytUser, UserProtocol userProtocol){
		if(wytUser==null){
			return;
		}
		//不处理的字段有(createTime,offlineTime,onlineTime,signature,state)
		userProtocol.setUserID(wytUser.getId());
		userProtocol.setLoginName(wytUser.getDisplayAccount());
		userProtocol.setDisplayName(wytUser.getDisplayName());
		// The head file name is sent resolved to an absolute URL and also as the raw stored path.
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
		// A null identity type is sent as 0.
		if (null == wytUser.getIdentityType()) {
			userProtocol.setIdentityType(0);
		} else {
			userProtocol.setIdentityType(wytUser.getIdentityType());
		}
	}
}
