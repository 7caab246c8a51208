/*
 * Delivers a logged-in client's pending items when it asks for its history. These are stored
 * direct messages, join-group requests for groups this user manages, up to ten stored messages per
 * group with a loss notice for groups that had more, then unread SMS and, only on the client's
 * first request, announcements. Stored direct and group messages are deleted as they are
 * delivered. After the group messages and before the SMS, the user is flagged as able to receive
 * messages again, even if delivery threw. Request and reply protocol objects come from thread-safe
 * pools and go back to them, so each call reuses objects and refills them per item.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfo;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementToUserDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.GroupMessageLoseProtocol;
import cn.com.midelia.im.protocol.group.GroupMessageProtocol;
import cn.com.midelia.im.protocol.group.JoinGroupProtocol;
import cn.com.midelia.im.protocol.sms.UserSMSProtocol;
import cn.com.midelia.im.protocol.systemmessage.SystemMessageProtocol;
import cn.com.midelia.im.protocol.user.GetHisMessageProtocol;
import cn.com.midelia.wyt.model.announce.biz.IAnnouncementHistoryBiz;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.chat.biz.IWytGroupMessagesBiz;
import cn.com.midelia.wyt.model.chat.biz.IWytMessageBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupValidateMessageBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessage;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytMessage;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.sms.biz.IUserSMSBiz;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetHisMessageCommand extends
		BaseCommand<AbstractClient, GetHisMessageProtocol> {

	@Autowired
    private IWytMessageBiz wytMessageBiz;
	
	@Autowired
    private IWytGroupValidateMessageBiz wytGroupValidateMessageBiz;
	
	@Autowired
    private IGroupChatLogsBiz wytGroupMessageLogsBiz;
	
	@Autowired
    private IWytGroupMessagesBiz wytGroupMessagesBiz;
	
	@Autowired
    private IWytGroupsBiz wytGroupsBiz;
	
	@Autowired
	private IUserSMSBiz userSMSBiz;
	
	@Autowired
	private IAnnouncementHistoryBiz announcementHistoryBiz;
	
	
	
	 // 入群请求
	  protected Queue<JoinGroupProtocol> joinGroupProtocolQueue = new LinkedBlockingQueue<JoinGroupProtocol>();

	  // 群消息
	  protected Queue<GroupMessageProtocol> groupMessageProtocolQueue = new LinkedBlockingQueue<GroupMessageProtocol>();
	  
	  
	@Override
	public void doCommand(AbstractClient client,
			GetHisMessageProtocol readProtocol) {
		JoinGroupProtocol joinGroupProtocol = joinGroupProtocolQueue.poll();
	    if(joinGroupProtocol == null){
	    	joinGroupProtocol = new JoinGroupProtocol();
	    }
	    
	    GroupMessageProtocol groupMessageProtocol = groupMessageProtocolQueue.poll();
	    if(groupMessageProtocol == null){
	    	groupMessageProtocol = new GroupMessageProtocol();
	    }
	    
	    
		// The outer finally returns the three pooled objects on every path. The inner finally
		// re-enables message receipt whether or not history delivery threw; an exception there
		// still skips the SMS and announcement steps.
		try{
		try{
		
			// Stored messages of type 1 are sent in stored order, each deleted by its id once sent;
			// if a send throws, it and the ones after it remain stored, and so does any message
			// stored after the list was read.
			List<WytMessage> wytMessageList = wytMessageBiz.getByUserId(client.getUser().getId(), 1);
			for(int i = 0;i< wytMessageList.size(); i++)
			{
				WytMessage wytMessage = wytMessageList.get(i);
				client.sendProtocol(wytMessage.getProtocolId(), wytMessage.getData());
				wytMessageBiz.deleteByMessageId(wytMessage.getId());
			}
			
			// 群验证通知消息
			List<WytGroupValidateMessage> wytGroupValidateMessageList = wytGroupValidateMessageBiz.getByGroupManagerId(client.getUserID(), ConProtocol.conJoinGroup);
			
			
			// A null list counts as no pending requests. A request whose user or group cannot be
			// found is logged and skipped, so the remaining requests are still sent.
			if(wytGroupValidateMessageList != null){
				for(int i = 0;i< wytGroupValidateMessageList.size();i++){
					WytGroupValidateMessage wytGroupValidateMessage = wytGroupValidateMessageList.get(i);

					 UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(wytGroupValidateMessage.getUserId());
				     if(userInfo == null){
				    	 log.error("111111GetHisMessageCommand WytGroupValidateMessage 用户ID找不到"+wytGroupValidateMessage.getUserId());
				    	 continue;
				     } 
				     WytGroups wytGroups = wytGroupsBiz.get(wytGroupValidateMessage.getGroupId());
				     
				     if(wytGroups == null){
						 log.error("111111GetHisMessageCommand WytGroupValidateMessage 群ID找不到"+wytGroupValidateMessage.getGroupId());
						 continue;
					}
					
					joinGroupProtocol.setGroupID(wytGroups.getId());
					joinGroupProtocol.setGroupName(wytGroups.getTeamCaption());
					joinGroupProtocol.setUserID(userInfo.getId());
					joinGroupProtocol.setLoginName(userInfo.getLoginName());
					joinGroupProtocol.setNickName(userInfo.getDisplayName());
					joinGroupProtocol.setMessage(wytGroupValidateMessage.getData());
					
					client.sendProtocol(ConProtocol.conJoinGroup, joinGroupProtocol);
				}
			}
			
			List<WytGroupMessages> wytGroupMessagesList = wytGroupMessagesBiz.getByUserId(client.getUserID());
			
			// Holds one entry per group, in the order groups are first met while walking the list
			// backwards. Each entry holds the count of kept messages, their send forms and a lost
			// flag.
			List<GroupMessageItemCount> groupMessageItemCountList = new ArrayList<GroupMessageItemCount>();
			// Walking from the end keeps the last ten list entries of each group; earlier entries
			// only set the lost flag. Example: a group with 13 entries at positions 0..12 keeps
			// positions 12 down to 3 and is marked lost at position 2. A log row that is not found
			// is skipped without counting, so it does not use up one of the ten.
			for(int i = wytGroupMessagesList.size() - 1;i>=0;i--)
			{
				Long messageID = wytGroupMessagesList.get(i).getId().getMessageId();
				
				GroupMessageItemCount groupMessageItemCount = getGroupMessageItemCount(groupMessageItemCountList, wytGroupMessagesList.get(i).getId().getGroupId());
				
				
				if(groupMessageItemCount.getCount() < 10){
					WytGroupMessageLogs wytGroupMessageLogs = wytGroupMessageLogsBiz.getByID(messageID);
				    if(wytGroupMessageLogs == null){
				    	  log.error("111111GetHisMessageCommand 群消息记录着不到 wytGroupMessages GroupId:" + 
				    			  wytGroupMessagesList.get(i).getId().getGroupId() + " MessagesId:" + wytGroupMessagesList.get(i).getId().getMessageId());
				    	  continue;
				      }
				    groupMessageProtocol.setContent(wytGroupMessageLogs.getContent());
					groupMessageProtocol.setContentFormat(wytGroupMessageLogs.getContentFormat());
					groupMessageProtocol.setSendTime(DateFormatUtils.format(wytGroupMessageLogs.getSendTime(), "yyyy-MM-dd HH:mm:ss"));
					groupMessageProtocol.setGroupID(wytGroupMessageLogs.getGroup().getId());
					groupMessageProtocol.setSendID(wytGroupMessageLogs.getSender().getId());
					// When the log has no sender name, the sender's account from user info is
					// used; if that user is not found, the name is sent as stored.
					if(StringUtils.isBlank(wytGroupMessageLogs.getSenderName())){
						UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(wytGroupMessageLogs.getSender().getId());
						if(uinfo != null){
							wytGroupMessageLogs.setSenderName(uinfo.getAccount());
						}
					}
					groupMessageProtocol.setSendName(wytGroupMessageLogs.getSenderName());
					
					groupMessageProtocol.getFontProtocol().setBold(wytGroupMessageLogs.isBold());
					groupMessageProtocol.getFontProtocol().setColor(wytGroupMessageLogs.getColor());
					groupMessageProtocol.getFontProtocol().setFontName(wytGroupMessageLogs.getFontName());
					groupMessageProtocol.getFontProtocol().setItalic(wytGroupMessageLogs.isItalic());
					groupMessageProtocol.getFontProtocol().setSize(wytGroupMessageLogs.getSize());
					groupMessageProtocol.getFontProtocol().setUnderline(wytGroupMessageLogs.isUnderline());
					
					groupMessageProtocol.setLeavWord(1);
					// The send form is taken now and stored in the group's list, because the next
					// message overwrites this same object.
					groupMessageItemCount.messageList.add(client.getSendProtocol(ConProtocol.conSendGroupMessage, groupMessageProtocol));
					
					groupMessageItemCount.setCount(groupMessageItemCount.getCount()  +1);	
				}else{
					groupMessageItemCount.setLose(true);
				}
			}
			
			
			// Created on first need and reused for every group that lost messages; only the group
			// id changes between sends.
			GroupMessageLoseProtocol groupMessageLoseProtocol = null;
			
			for(int i = 0;i<= groupMessageItemCountList.size() -1; i++){
				
				GroupMessageItemCount groupMessageItemCount = groupMessageItemCountList.get(i);
				// Messages were collected from the end of the list backwards, so sending this list
				// backwards restores list order. Example: positions 12..3 are sent as 3..12. The
				// group's loss notice follows its messages.
				for(int j = groupMessageItemCount.messageList.size() - 1;j>=0;j--){
					client.sendProtocol(groupMessageItemCount.messageList.get(j));
				}
				
				if(groupMessageItemCount.isLose()){
					if(groupMessageLoseProtocol == null){
						groupMessageLoseProtocol = new GroupMessageLoseProtocol();
					}
					groupMessageLoseProtocol.setGroupID(groupMessageItemCount.getGroupId());
					client.sendProtocol(ConProtocol.conGroupMessageLose, groupMessageLoseProtocol);
				}
				// Once a group is sent, its stored messages read above, dropped ones included, are
				// deleted by their ids; if a lookup, format or send throws, the unsent groups and any
				// message stored after the list was read remain stored.
				for(WytGroupMessages wytGroupMessages : wytGroupMessagesList){
					if(wytGroupMessages.getId().getGroupId() == groupMessageItemCount.getGroupId()){
						wytGroupMessagesBiz.delete(wytGroupMessages.getId());
					}
				}
			}
			
			

		}finally{
			// A user id of 0 or below skips the update. The flag change and re-adding the user
			// happen under the per-user lock, and the unlock sits in its own finally so the lock
			// is released even if that work throws.
			int tempUsrId = client.getUserID();
			if (tempUsrId > 0) {
				UserManager.lock(tempUsrId);
				try {
					// 获取当前用户
					User user = client.getUser();
					if (user != null) {
						user.setCanReceMessage(true);
						UserManager.addUser(user);
					}
				} finally {
					UserManager.unlock(tempUsrId);
				}
			}
		}
   
		// Unread SMS are sent on every history request, with send times formatted as yyyy-MM-dd
		// HH:mm:ss by a formatter local to this call.
		List<WytUserSMS> smses=userSMSBiz.unread(client.getUserID());
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(WytUserSMS wytUserSMS:smses){
			UserSMSProtocol userSMSProtocol=new UserSMSProtocol();
			userSMSProtocol.setContent(wytUserSMS.getContent());
			userSMSProtocol.setReceID(wytUserSMS.getReceiver());
			userSMSProtocol.setSendID(wytUserSMS.getSender());
			userSMSProtocol.setSendTime(sdf.format(wytUserSMS.getSendSMSTime()));
			userSMSProtocol.setSendMobileNumber(wytUserSMS.getSendSMSId());
			userSMSProtocol.setReceMobileNumber(wytUserSMS.getReceSMSId());
			client.sendProtocol(ConProtocol.conSMS, userSMSProtocol);
		}
		
		
		
		// Announcements go out once per client: the flag is set before sending, so even if sending
		// fails partway, the next request does not resend them.
		if(!client.isHaveReceHis()){
			client.setHaveReceHis(true);
			//公告
			List<AnnouncementInfo> announcementInfos=AnnouncementInfoManage.getInstance().getByReceiver(client.getUserID());
			// Each cached announcement for this user is copied into a DTO and published with the
			// receiver set. If the bean copy throws, the stack trace is printed and the partly
			// filled DTO is still published.
			for(AnnouncementInfo announcementInfo:announcementInfos){
				AnnouncementToUserDto dto=new AnnouncementToUserDto();
				try {
					BeanUtils.copyProperties(dto, announcementInfo);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				dto.setReceiver(client.getUserID());
				GlobalTopicManager.publish(dto);
			}
			// History announcements not yet received go straight to the client as system messages.
			// A failure on one is logged with the user id, and the loop moves on to the next.
			List<AnnouncementHistory> histories=announcementHistoryBiz.getUnReceived(client.getUserID());
			for(AnnouncementHistory history:histories){
				try{
					SystemMessageProtocol systemMessageProtocol = new SystemMessageProtocol();
			        ProtocolConvert.AnnouncementDtoToSystemMessageProtocol(history.getAnnouncement().getAnnouncementDto(), systemMessageProtocol);
			        String sendStr = AbstractClient.staticGetSendProtocol(ConProtocol.conSystemMessage, systemMessageProtocol);
					client.sendProtocol(sendStr);
				}catch(Exception e){
					e.printStackTrace();
					log.error("AnnouncementHistory UserID:"+client.getUserID());
				}
				
			}
		}
		}finally{
			// Returns the request object and both reusable reply objects to their pools, including
			// when an exception is propagating.
			readProtocolQueue.offer(readProtocol);
			joinGroupProtocolQueue.offer(joinGroupProtocol);
			groupMessageProtocolQueue.offer(groupMessageProtocol);
		}
	}

	@Override
	public GetHisMessageProtocol getProtocolObject() {
		GetHisMessageProtocol readProtocol = readProtocolQueue.poll();
		if(readProtocol == null){
			readProtocol = new GetHisMessageProtocol();
		}
		return readProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetHisMessage;
	}
	
	/**
	 * Finds the entry by a linear search on group id. When there is none, a new entry with count 0
	 * and not lost is appended, so list order is the order of first lookup.
	 */
	public GroupMessageItemCount getGroupMessageItemCount(List<GroupMessageItemCount> groupMessageItemCountList,int groupId){
		for(int i = 0;i<groupMessageItemCountList.size();i++){
			GroupMessageItemCount groupMessageItemCount = groupMessageItemCountList.get(i);
			if(groupMessageItemCount.getGroupId() == groupId){
				return groupMessageItemCount;
			}
		}
		
		GroupMessageItemCount groupMessageItemCount = new GroupMessageItemCount();
		groupMessageItemCount.setGroupId(groupId);
		groupMessageItemCount.setCount(0);
		groupMessageItemCount.setLose(false);
		
		groupMessageItemCountList.add(groupMessageItemCount);
		
		return groupMessageItemCount;
	}
}
