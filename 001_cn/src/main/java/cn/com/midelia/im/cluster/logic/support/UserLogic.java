/*
 * Spring component implementing IUserLogic that sends a quit protocol with the given reason to a
 * user found in UserManager. An unknown user ID sends nothing.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.login.QuitProtocol;

import org.springframework.stereotype.Component;

@Component
public class UserLogic implements IUserLogic{

	public void quitUser(int userID, String reason) {
		QuitProtocol quitProtocol = new QuitProtocol();
		quitProtocol.setReason(reason);
		User user = UserManager.getUser(userID);
		if (user != null) {
			AbstractClient.staticSendTransitProtocol(ConProtocol.conQuit, quitProtocol, user);
		}
	}

}
