/*
 * Periodic task that fetches inbound SMS messages from the SMS plugin and either registers a new
 * account or relays each message to a platform user. A message whose text is exactly "88", from a
 * mobile with no account, creates a user with a random login number and a six-digit password, then
 * texts those credentials back. Any other message finds its receiver through the destination
 * extension number and is pushed over the user's connection if they are online, or texted to their
 * own mobile if mobile login is allowed. Each routed message is saved as a chat log, and protocol
 * objects are reused through a shared queue.
 */
package cn.com.midelia.im.task;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.ISMSPlugin;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsData;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsInfo;
import cn.com.midelia.commons.plugin.std.exception.SMSPluginException;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.sms.UserSMSProtocol;
import cn.com.midelia.util.RandomUtil;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;
import cn.com.midelia.wyt.model.sms.biz.IUserSMSBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;

import java.util.List;
import java.util.Queue;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;

/*
 * 点对点平台接收中心发送的短信子线程
 *
 */
public class InceptSmsThreadTask extends TimerTask{
	
	/**
	 * 点对点短信协议的队列
	 */
	protected Queue<UserSMSProtocol> userSMSProtocolQueue = new LinkedBlockingQueue<UserSMSProtocol>();
	

	/**
	 * Services are resolved from the Spring context when the task is constructed, so the context
	 * must be ready before instantiation.
	 */
	private IWytUserBiz wytUserBiz = SpringContext.getInstance().getBean(IWytUserBiz.class);
	/** DAO层－IWytIMNumberDao */
	private IWytIMNumberDao wytIMNumberDao = SpringContext.getInstance().getBean(IWytIMNumberDao.class);
	
	private IUserSMSBiz userSMSBiz =SpringContext.getInstance().getBean(IUserSMSBiz.class);
	
	private IWytSysAlarmManagementBiz wytSysAlarmManagementBiz = SpringContext.getInstance().getBean(IWytSysAlarmManagementBiz.class);
	
	private IWytUserMoneyBiz userMoneyBiz = SpringContext.getInstance().getBean(IWytUserMoneyBiz.class);

	@Override
	public void run() {
		try {
			ISMSPlugin smsPlugin = PluginManager.getSMSPlugin();
			List<SmsInfo> smsInfos= smsPlugin.getMo();
			// No pending messages ends this run early.
			if( smsInfos==null || smsInfos.size()==0 ){
				return ;
			}
			for (int i = 0; i < smsInfos.size(); i++) {
				SmsInfo smsInfo = smsInfos.get(i);
				if(StringUtils.isNotBlank(smsInfo.getMsgContext())){
					if(smsInfo.getMsgContext().equals("88")){
						// "88" from an already registered mobile is not skipped; it falls through
						// and is routed like an ordinary message.
						if(!wytUserBiz.isMobileExists(smsInfo.getMobile(), 0)){
							WytUser user = new WytUser();
							user.setLoginNumber(wytIMNumberDao.random());
							String password = RandomUtil.getRandmonVerifyCode(6);
							user.setPassword(password);
							user.setMobile(smsInfo.getMobile());
							wytUserBiz.register(user, 1, 1, 1);
							String smsMsg = "恭喜您！注册IM号码成功，你的帐号为：" +user.getLoginNumber()+ ",初始密码为："+password +"!祝您愉快！";
							smsPlugin.sendEx(smsInfo.getMobile(), "", smsMsg);
							continue;
						}
					}
				}
				// Reuses a pooled protocol object if one is free, otherwise creates one; every
				// path below offers it back to the queue.
				UserSMSProtocol userSMSProtocol = userSMSProtocolQueue.poll();
				if(userSMSProtocol == null){
					userSMSProtocol = new UserSMSProtocol();
				}
				userSMSProtocol.setContent(smsInfos.get(i).getMsgContext());
				userSMSProtocol.setReceMobileNumber(smsInfos.get(i).getDestAddr());
				userSMSProtocol.setSendMobileNumber(smsInfos.get(i).getMobile());
				userSMSProtocol.setSendTime(smsInfo.getMoTime());
				UserInfo senderUserInfo = UserInfoManager.getInstance().getUserInfo(userSMSProtocol.getSendMobileNumber());//根据发送方手机号查找发送者
				if(senderUserInfo!=null){
					userSMSProtocol.setSendID(senderUserInfo.getId());
				}

				/**
				 * 　根据短信扩展码获取接收用户ＩＤ
				 */
				WytUserMoney userMoney = userMoneyBiz.getWytUserMoneyBySmsExtensionNumber(smsInfos.get(i).getDestAddr());
				Integer userId = null;
				if(userMoney != null){
					userId = userMoney.
					getUserId();
				}
				// With no user bound to the extension number, the message is dropped without a
				// chat log and the object goes back to the pool.
				if(userId == null){
					userSMSProtocolQueue.offer(userSMSProtocol);
					continue;
				}
				userSMSProtocol.setReceID(userId);
				// 0 marks the message as undelivered and 1 as delivered; it is stored in the chat
				// log below.
				Integer status = 0;
				// A user online in the cluster but not connected here is reached by transit
				// through their own server.
				if (UserManager.isOnline(userId, true)) {
					if (ClientManager.isOnline(userId)) {
						IClient client = ClientManager.getClient(UserManager.getUser(userId).getServerClientID());
						client.sendProtocol(ConProtocol.conSMS, userSMSProtocol);
					} else {
						AbstractClient.staticSendTransitProtocol(ConProtocol.conSMS, userSMSProtocol, UserManager.getUser(userId));
					}
					status = 1;
				} else {
					UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(userId);
					if(userInfo.isAllowMobileLogin()){
						try {
							SmsData smsData = smsPlugin.sendEx(userInfo.getMobile(), null,  userSMSProtocol.getContent());
							// Code 0 counts as sent, and the log then records the receiver's
							// mobile instead of the extension number.
							if(smsData.getCode()==0) {
								userSMSProtocol.setReceMobileNumber(userInfo.getMobile());
								status = 1;
							}
						} catch (Exception e) {
							// A send failure raises an alarm, and the log is still saved with
							// status 0.
							wytSysAlarmManagementBiz.alarmedForSMSInterface(userSMSProtocol.getSendID(), e);
						}
					}
				}
				WytUserSMS wytUserSMS = new WytUserSMS();
				wytUserSMS.setSender(userSMSProtocol.getSendID());
				wytUserSMS.setReceiver(userId);
				wytUserSMS.setContent(userSMSProtocol.getContent());
				wytUserSMS.setReceSMSId(userSMSProtocol.getReceMobileNumber());
				wytUserSMS.setSendSMSId(userSMSProtocol.getSendMobileNumber());
				wytUserSMS.setStatus(status);
				userSMSBiz.saveChatLog(wytUserSMS);
				userSMSProtocolQueue.offer(userSMSProtocol);
			}
		} catch (SMSPluginException e) {
			// A plugin exception aborts the rest of this batch.
			wytSysAlarmManagementBiz.alarmedForSMSInterface(1, e);
		}
		
	}

}
