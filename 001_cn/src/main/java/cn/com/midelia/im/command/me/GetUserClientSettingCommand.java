/*
 * Sends a user's stored client-settings text and its version back to the client. It uses
 * conUserClientSetting, the same protocol id that UserClientSettingCommand accepts for saving.
 * Reply objects come from a thread-safe pool. The reply and the request are returned to their
 * pools in the finally, even if the lookup or send throws.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.me.GetUserClientSettingProtocol;
import cn.com.midelia.im.protocol.me.UserClientSettingProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserClientSetting;
import cn.com.midelia.wyt.model.user.biz.IWytUserClientSettingBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取客户端设置
 *
 */
@Component
public class GetUserClientSettingCommand extends BaseCommand<AbstractClient,GetUserClientSettingProtocol> {
	
	/**
	 * Pool of reply objects reused across calls; each call overwrites both fields it sends, so
	 * nothing from an earlier reply is carried over.
	 */
	protected Queue<UserClientSettingProtocol> userClientSettingProtocolQueue = new LinkedBlockingQueue<UserClientSettingProtocol>();
	@Autowired
	protected IWytUserClientSettingBiz wytUserClientSettingBiz;
	
	@Override
	public void doCommand(AbstractClient client, GetUserClientSettingProtocol readProtocol) {
		UserClientSettingProtocol userClientSettingProtocol=userClientSettingProtocolQueue.poll();
		if(userClientSettingProtocol==null){
			userClientSettingProtocol=new UserClientSettingProtocol();
		}
		
		try{
			WytUserClientSetting wytUserClientSetting = wytUserClientSettingBiz.getByUserID(client.getUserID());
			userClientSettingProtocol.setClientSetting(wytUserClientSetting.getClientSetting());
			userClientSettingProtocol.setVersion(wytUserClientSetting.getClientSettingVersion());
			client.sendProtocol(ConProtocol.conUserClientSetting, userClientSettingProtocol);
		}finally{
			readProtocolQueue.offer(readProtocol);
			userClientSettingProtocolQueue.offer(userClientSettingProtocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetUserClientSetting;
	}

	@Override
	public GetUserClientSettingProtocol getProtocolObject() {
		// Reuses a pooled request object when one is available, otherwise creates a new one.
		GetUserClientSettingProtocol getUserClientSettingProtocol=readProtocolQueue.poll();
		if(getUserClientSettingProtocol==null){
			getUserClientSettingProtocol=new GetUserClientSettingProtocol();
		}
		return getUserClientSettingProtocol;
	}

}
