/*
 * Handles a client's request to send a text message. doCommand wraps the request in an
 * SmsThreadTask, and a pool thread then runs sendSMS with the sender's user ID. sendSMS checks the
 * user's money record, deducts one message, calls the SMS plugin and logs the message on success.
 * It then sends an error code back to the user, directly or as a stored message. The request is
 * recycled to readProtocolQueue by sendSMS, not by doCommand, because the task still holds it.
 */
package cn.com.midelia.im.command.sms;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.ISMSPlugin;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsData;
import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.sms.UserSMSProtocol;
import cn.com.midelia.im.protocol.sms.UserSMSResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;
import cn.com.midelia.wyt.model.sms.biz.IUserSMSBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * C->S 用户发送短信的请求，在线程池中异步发送
 * 
 */
@Component
public class SUserSMSCommand extends BaseCommand<AbstractClient, UserSMSProtocol> {
	@Autowired
	IWytUserBiz wytUserBiz;
	@Autowired
	IUserSMSBiz userSMSBiz;
	@Autowired
	IWytSysAlarmManagementBiz wytSysAlarmManagementBiz;

	@Autowired
	IWytUserMoneyBiz userMoneyBiz;

	protected ThreadPoolExecutor smsThreadPool;

	/**
	 * Fetched from PluginManager on the first send and kept in this field for later sends.
	 */
	protected ISMSPlugin smsPlugin;

	/**
	 * Pool of result objects that sendSMS polls; when the pool is empty, a new result object is
	 * built.
	 */
	protected Queue<UserSMSResultProtocol> userSMSResultProtocolQueue = new LinkedBlockingQueue<>();

	public SUserSMSCommand() {
		int corePoolSize = 2;
		int maximumPoolSize = 15;
		// Two core threads, a 60 second keep-alive and an unbounded work queue; when a task is
		// rejected, the pool drops its oldest queued task.
		smsThreadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
				60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	@Override
	public void doCommand(AbstractClient client, final UserSMSProtocol protocol) {
		try {

			// The user ID is read here on the connection's thread and handed to the task, so
			// sendSMS never needs the client.
			smsThreadPool.execute(new SmsThreadTask(protocol, this, client
					.getUserID()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conSMS;
	}

	@Override
	public UserSMSProtocol getProtocolObject() {
		UserSMSProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new UserSMSProtocol();
		}
		return protocol;
	}

	/**
	 * Result codes: 3 when there is no money record or no extension number, 1 when the remaining
	 * count is not positive or the deduction fails, 2 when sending throws, otherwise the plugin's
	 * own code.
	 */
	public void sendSMS(int userId, UserSMSProtocol protocol) {
		int errorID = 0;
		try {
			/**
			 * 判断发送状态
			 */
			final WytUserMoney userMoney = userMoneyBiz.get(userId);
			if (userMoney != null) {
				/**
				 * 是否已设置扩展号
				 */
				if (StringUtils.isBlank(userMoney.getSmsExtensionNumber())) {
					errorID = 3;
				} else {
					/**
					 * 判断是否还有短信的剩余可发送条数
					 */
					if (userMoney.getSmsNumber() > 0) {
						/**
						 * 尝试进行扣费
						 */
						if (userMoneyBiz.deductSMSNumber(userId) == true) {
							/**
							 * 尝试进行短信的发送
							 */
							try {
								if (smsPlugin == null) {
									smsPlugin = PluginManager.getSMSPlugin();
								}
								SmsData result = smsPlugin.sendEx(
										protocol.getReceMobileNumber(),
										userMoney.getSmsExtensionNumber(),
										protocol.getContent());
								// 返回码为0表示发送成功
								if (result.getCode() == 0) {
									/**
									 * 保存业务数据
									 */
									WytUserSMS wytUserSMS = new WytUserSMS();
									wytUserSMS.setSender(userId);
									wytUserSMS.setReceiver(protocol
											.getReceID());
									wytUserSMS.setContent(protocol.getContent());
									wytUserSMS.setReceSMSId(protocol
											.getReceMobileNumber());
									wytUserSMS.setSendSMSId(protocol
											.getSendMobileNumber());
									userSMSBiz.saveChatLog(wytUserSMS);
									// The success path falls through to the result block below, so a
									// successful send replies with error ID 0; finally
									// still recycles the request.
									errorID = 0;
								} else {
									// A non-zero plugin code is passed to the user unchanged, and
									// no chat log is saved.
									errorID = result.getCode();
								}
							} catch (Exception e) {
								/**
								 * 回滚扣费操作
								 */
								userMoneyBiz.replyDeductSMSNumber(userId);
								/**
								 * 警报
								 */
								wytSysAlarmManagementBiz
										.alarmedForSMSInterface(
												protocol.getSendID(), e);
								// Any exception from the plugin lookup, the send or the log save
								// ends up here after the deduction succeeded, which is why the
								// deduction is reverted first.
								errorID = 2;
							}
						} else {
							errorID = 1;
						}
					} else {
						errorID = 1;
					}
				}
			} else {
				errorID = 3;
			}

			/**
			 * 返回发送结果
			 */
			UserSMSResultProtocol userSMSResultProtocol = userSMSResultProtocolQueue
					.poll();
			if (userSMSResultProtocol == null) {
				userSMSResultProtocol = new UserSMSResultProtocol();
			}
			// The reply carries the original request next to the error code; errorID 0 reports
			// success.
			userSMSResultProtocol.getResultProtocol().setErrorID(errorID);
			userSMSResultProtocol.setUserSMSProtocol(protocol);
			// The reply uses the static send because no client connection exists on this worker
			// thread; the requester is found by user ID.
			User user = UserManager.getUser(userId);
			if (user != null) {
				/**
				 * 用户在线，直接转发
				 */
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conSMSResult,
						userSMSResultProtocol, user);
			} else {
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(1/**
				 * 系统用户为1
				 */
				, userId, ConProtocol.conSMSResult,
						userSMSResultProtocol, 0);
			}
			// Drops the reference to the request, which finally is about to return to
			// readProtocolQueue.
			userSMSResultProtocol.setUserSMSProtocol(null);

		} finally {
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

}
