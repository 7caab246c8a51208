/*
 * Replies with the "RegistrationUrl" configuration value. The encoded reply is cached in sendStr
 * and re-encoded only when more than 5000 ms have passed since the last rebuild.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetUrlProtocol;
import cn.com.midelia.im.protocol.configuration.GetUrlResultProtocol;

import org.springframework.stereotype.Component;

@Component
public class GetRegistrationUrlCommand extends BaseCommand<AbstractClient, GetUrlProtocol>{
	
	{
		// Sets the inherited allAnonymity flag before any constructor body runs.
		allAnonymity = true;
	}
	protected String sendStr = null;
	/**
	 * Time of the last rebuild. A zero start guarantees that the first request reads the
	 * configuration.
	 */
	protected long oldtimer = 0;
	
	@Override
	public void doCommand(AbstractClient client,GetUrlProtocol protocol) {
		try{
			if(System.currentTimeMillis() - oldtimer > 5000){
				GetUrlResultProtocol getRegistrationUrlResultProtocol = new GetUrlResultProtocol();
				getRegistrationUrlResultProtocol.setUrl(cacheManager.getConfigurationManager().getString("RegistrationUrl"));
				sendStr = client.getSendProtocol(ConProtocol.conGetRegistrationUrlResult, getRegistrationUrlResultProtocol);
				oldtimer = System.currentTimeMillis();
			}
            // Sent for every request, including those inside the 5000 ms window that reuse the
            // earlier string.
            client.sendProtocol(sendStr);			
		}finally{
			// Returns the request object to readProtocolQueue on every exit path.
			this.readProtocolQueue.offer(protocol);
		}
	}
	

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetRegistrationUrl;
	}


	@Override
	public GetUrlProtocol getProtocolObject() {
		GetUrlProtocol getRegistrationProtocol = this.readProtocolQueue.poll();
		if(getRegistrationProtocol == null) {
			getRegistrationProtocol = new GetUrlProtocol();
		}
		
		return getRegistrationProtocol;
	}

}
