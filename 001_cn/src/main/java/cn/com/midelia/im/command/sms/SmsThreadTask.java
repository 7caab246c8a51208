/*
 * A Runnable that carries one SMS request, its handling command and the sender's user ID into the
 * thread pool; run calls sendSMS, which also recycles the request.
 */
package cn.com.midelia.im.command.sms;

import cn.com.midelia.im.protocol.sms.UserSMSProtocol;

class SmsThreadTask implements Runnable {

	private UserSMSProtocol userSMSProtocol;
	private SUserSMSCommand sUserSMSCommand;
	private int userId;

	public SmsThreadTask(UserSMSProtocol userSMSProtocol,
			SUserSMSCommand sUserSMSCommand, int userId) {
		this.userSMSProtocol = userSMSProtocol;
		this.sUserSMSCommand = sUserSMSCommand;
		this.userId = userId;
	}

	@Override
	public void run() {
		sUserSMSCommand.sendSMS(userId, userSMSProtocol);
	}
}
