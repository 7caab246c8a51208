/*
 * Relays a chat message from the connected client to its recipient. doCommand stamps the sender
 * id, display name and server time on the request. It then forwards the message through the
 * transit server if the recipient can take it now; otherwise it stores the message for later
 * delivery and may push an iPhone notice. The message is then written to the chat log unless the
 * SaveChatLogOnServer setting, reread at most every 5 seconds, says false.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.andriod.AndroidUser;
import cn.com.midelia.im.cluster.andriod.AndroidUserManager;
import cn.com.midelia.im.cluster.database.SaveChatLog;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.iphone.IPhoneUser;
import cn.com.midelia.im.cluster.iphone.IPhoneUserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.plugins.IIPhonePlugin;
import cn.com.midelia.im.plugins.IPhonePlugin;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.MessageProtocol;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.springframework.stereotype.Component;

/**
 * 对方消息到来
 */
@Component
public class MessageCommand extends
		BaseCommand<AbstractClient, MessageProtocol> {
	/**
	 * 聊天记录是否保存到服务器上
	 */
	private boolean saveChatLogOnServer;
	/**
	 * 记录上次读取系统参数的时间，5秒读取一次
	 */
	protected long oldtimer = 0;
	
	private IPhoneUserManager iphoneUserManager;
	
	
	private IIPhonePlugin iphonePlugin = new IPhonePlugin();
	
	/**
	 * 发送时间的格式
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	/**
	 * 当前时间
	 * 
	 * @return
	 */
	public String getCurrentTimeStr() {
		// SimpleDateFormat is not thread-safe, and this one instance is shared by every call on
		// the bean, so formatting is serialized on it.
		synchronized (simpleDateFormat) {
			return simpleDateFormat.format(new Date());
		}
	}
	
	public MessageCommand(){
		iphoneUserManager = IPhoneUserManager.getInstance();
	}

	@Override
	public void doCommand(AbstractClient client, MessageProtocol protocol) {
		
		try{
			// 获取发送端用户信息
			User sendUser = client.getUser();
			// 1.设置发送端用户的ID
			protocol.setSendID(client.getUserID());
			// 2.设置发送端用户的昵称
			protocol.setSendName(sendUser.getDisplayName());
			// 3.设置发送时间，为当前时间
			protocol.setSendTime(this.getCurrentTimeStr());
			// 查看接收端用户是否存在，假如存在，则直接发送过去
			User recUser = UserManager.getUser(protocol.getReceID());
			
			// Android 用户的消息推送
			if(recUser == null || recUser.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue() == ClientSoftMajorType.getAndroidClient().intValue()){
				AndroidUser phoneUser = AndroidUserManager.getInstance().getPhoneUser(protocol.getReceID());
				if(phoneUser != null ){
					// Android delivery does not replace the transit or offline path below, which
					// still runs for the same message.
					phoneUser.sendProtocol(client.getSendProtocol(ConProtocol.conSendFriendUserMessage,protocol));
					AndroidUserManager.getInstance().putPhoneUser(phoneUser);
				}
			}
			
			// Web clients are forwarded to even when isCanReceMessage is false; a recipient not
			// found in UserManager always takes the offline branch.
			if (recUser != null
					&& (
							recUser.isCanReceMessage() 
							|| recUser.getUserState().getCurrentClientSoftVersion()
									.getClientSoftMajorType().intValue() ==ClientSoftMajorType
										.getWebClient().intValue())) {
				// 消息先转发给传输服务器，由传输服务器再转发给用户
				client.safetySendTransitProtocol(
						ConProtocol.conSendFriendUserMessage, 
						protocol, recUser,client.getUserID());
			}
			else {
				// 保存到服务器上
				
				if(protocol.isCustomImage()){
					// Stored with leave-word flag 1; the last argument of save is 1 for a custom
					// image and 0 for plain text.
					protocol.setLeavWord(1);
					SaveReadyToSendProtocol.save(
							protocol.getSendID(), 
							protocol.getReceID(), 
							ConProtocol.conSendFriendUserMessage, 
							protocol,1);
				}else{
					protocol.setLeavWord(1);
					SaveReadyToSendProtocol.save(protocol.getSendID(), 
							protocol.getReceID(), 
							ConProtocol.conSendFriendUserMessage, 
							protocol,0);
				}
				//  对不在线的用户进行发送通知消息
				IPhoneUser phoneUser = iphoneUserManager.getPhoneUser(protocol.getReceID());
				// Push only while the registration is fresh: with a keep time of 60000 ms, a
				// registration stamped 70000 ms ago gets no push.
				if(phoneUser != null
						&& (System.currentTimeMillis() - phoneUser.getTime() < phoneUser.getPushKeepTimeMillisecond())
						){
					if(phoneUser.isPushTime()){
						if(protocol.isCustomImage()){
							// Notification text is the sender's display name, a line break, the
							// account in parentheses, then 图片 for an image or else the message
							// text.
							iphonePlugin.push(phoneUser.getDeviceToken(), sendUser.getDisplayName()+"\n("+sendUser.getAccount()+")"+"图片");
						}else{
							iphonePlugin.push(phoneUser.getDeviceToken(), sendUser.getDisplayName()+"\n("+sendUser.getAccount()+")"+protocol.getContent());
						}
					}
				}
			}
			
			
			// 5秒读取一次配置，更新是否保存聊天记录
			if (System.currentTimeMillis() - oldtimer > 5000) {
				// oldtimer starts at 0, so the first message always reads the setting; if it was
				// last read at time t, a message at t+4000 ms uses the cached flag and one at
				// t+5001 ms rereads it.
				ConfigurationDto dto = cacheManager.getConfigurationManager().getConfig("SaveChatLogOnServer");
				
				// Only a value equal to false, ignoring case, turns logging off; a missing entry
				// or any other value turns it on.
				if(dto != null && dto.getValue().toLowerCase().equals("false"))
					saveChatLogOnServer = false;
				else
					saveChatLogOnServer = true;
				oldtimer = System.currentTimeMillis();
			}
			// 把聊天内容，保存到数据库上
			if(saveChatLogOnServer){
				SaveChatLog.save(protocol);
			}
			
			
		}finally{
			// Returned to the pool even if an exception escapes, so the instance may be handed out
			// again once this call ends.
			this.readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public MessageProtocol getProtocolObject() {
		MessageProtocol protocol = this.readProtocolQueue.poll();
		if (protocol == null)
			protocol = new MessageProtocol();
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conSendFriendUserMessage;
	}

}
