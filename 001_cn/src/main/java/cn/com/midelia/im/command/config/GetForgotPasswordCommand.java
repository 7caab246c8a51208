/*
 * Replies with the "ForgotPassword" configuration value, encoded once and then resent for up to
 * 5000 ms. After that it is reread from configuration on the next request, whether or not the
 * value changed.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetUrlProtocol;
import cn.com.midelia.im.protocol.configuration.GetUrlResultProtocol;

import org.springframework.stereotype.Component;

/**
 *  获取找回密码url
 *
 */
@Component
public class GetForgotPasswordCommand extends BaseCommand<AbstractClient, GetUrlProtocol>{
	
	{
		// Inherited allAnonymity flag, set in an instance initializer.
		allAnonymity = true;
	}
	protected String sendStr = null;
	/**
	 * Time of the last rebuild. Starting at 0 makes the first request rebuild, since the current
	 * time minus 0 exceeds 5000.
	 */
	protected long oldtimer = 0;
	
	@Override
	public void doCommand(AbstractClient client,GetUrlProtocol protocol) {
		try{
			if(System.currentTimeMillis() - oldtimer > 5000){
				GetUrlResultProtocol getHelpUrlResultProtocol = new GetUrlResultProtocol();
				getHelpUrlResultProtocol.setUrl(cacheManager.getConfigurationManager().getString("ForgotPassword"));
				sendStr = client.getSendProtocol(ConProtocol.conGetForgotPasswordUrlResult, getHelpUrlResultProtocol);
				oldtimer = System.currentTimeMillis();
			}
            // Sends the cached string for every request, whether or not it was just rebuilt.
            client.sendProtocol(sendStr);			
		}finally{
			this.readProtocolQueue.offer(protocol);
		}
	}
	

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetForgotPasswordUrl;
	}


	@Override
	public GetUrlProtocol getProtocolObject() {
		// Reuses a pooled request object, or creates one when the pool is empty.
		GetUrlProtocol getHelpUrlProtocol = this.readProtocolQueue.poll();
		if(getHelpUrlProtocol == null){
			getHelpUrlProtocol = new GetUrlProtocol();
		}
		
		return getHelpUrlProtocol;
	}

}
