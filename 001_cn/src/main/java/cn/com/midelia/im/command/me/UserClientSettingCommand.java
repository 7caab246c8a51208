/*
 * Saves the settings text a client sends, keyed by that connection's user id, and sends no reply.
 * Its protocol id is the same one GetUserClientSettingCommand uses for its reply.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.me.UserClientSettingProtocol;
import cn.com.midelia.wyt.model.user.biz.IWytUserClientSettingBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserClientSettingCommand extends BaseCommand<AbstractClient,UserClientSettingProtocol> {
	@Autowired
	protected IWytUserClientSettingBiz wytUserClientSettingBiz;
	
	@Override
	public void doCommand(AbstractClient client, UserClientSettingProtocol readProtocol) {
			// The user id comes from the connection, and only the settings text is taken from the
			// request.
			wytUserClientSettingBiz.saveClientSetting(client.getUserID(), readProtocol.getClientSetting());
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUserClientSetting;
	}
	
	@Override
	public UserClientSettingProtocol getProtocolObject() {
		UserClientSettingProtocol userClientSettingProtocol=readProtocolQueue.poll();
		if(userClientSettingProtocol==null){
			userClientSettingProtocol=new UserClientSettingProtocol();
		}
		return userClientSettingProtocol;
	}

}
