/*
 * Sends configuration and configuration-URL data as a hand-built JSON string, with one cache for
 * Delphi clients and one shared by Android, J2ME and iPhone clients. Each cache rebuilds its
 * string at most once every 5000 ms. Within that window it also rebuilds only when either source
 * version differs from the stored one or no string exists yet. A client type outside both groups
 * gets no reply. Its request object is still returned to readProtocolQueue.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetConfigurationProtocol;

import org.springframework.stereotype.Component;

@Component
public class GetConfigurationCommand extends BaseCommand<AbstractClient, GetConfigurationProtocol>{

	/**
	 * The -1 starting versions and null strings force a rebuild on the first request from each
	 * client family.
	 */
	protected int configurationUrlManagerVersionDelphiClient = -1;
	protected int configurationManagerVersionDelphiClient = -1;
	protected String sendStrDelphiClient = null;
	/**
	 * Time of the last cache check for Delphi clients. Starting at 0 means the first request
	 * always passes the 5000 ms test.
	 */
	protected long oldtimerDelphiClient = 0;
	protected int configurationUrlManagerVersionMobile = -1;
	protected int configurationManagerVersionMobile = -1;
	protected String sendStrMobile = null;
	protected long oldtimerMobile = 0;
	
	@Override
	public void doCommand(AbstractClient client, GetConfigurationProtocol protocol) {
		try {
			// The two checks are separate ifs rather than else-if, so each client type is matched
			// against both groups.
			if(client.getClientSoftMajorType().equals(ClientSoftMajorType.getDelphiClient())){
				// Inside the window the cached string is sent without asking the cache manager.
				// For example, a check at t=0 means a request at t=3000 reuses it, and one at
				// t=6000 checks again.
				if(System.currentTimeMillis() - oldtimerDelphiClient > 5000){
					DataInfo configurationUrl = cacheManager.getConfigurationUrlManager().getCacheDataForPcServer();
					DataInfo configuration = cacheManager.getConfigurationManager().getCacheDataForPcServer();
					if(this.configurationManagerVersionDelphiClient != configuration.getVersion() || this.configurationUrlManagerVersionDelphiClient != configurationUrl.getVersion() || this.sendStrDelphiClient == null){
						this.configurationManagerVersionDelphiClient = configuration.getVersion();
						this.configurationUrlManagerVersionDelphiClient = configurationUrl.getVersion();
						StringBuffer sb = new StringBuffer();
						sb.append("{\"body\":{\"configurls\":");
						sb.append(configurationUrl.getData());
						sb.append(",\"configs\":");
						sb.append(configuration.getData());
						sb.append(",\"version\":");
						// The reply version is the sum of both versions, for example configs 4 +
						// URLs 2 gives "version":6.
						sb.append(this.configurationManagerVersionDelphiClient + this.configurationUrlManagerVersionDelphiClient);
						sb.append("},\"ID\":");
						sb.append(ConProtocol.conGetConfigurationResult);
						sb.append("}");
						this.sendStrDelphiClient = sb.toString();
					}
					// Updated after every check, even one that finds no change, so the next check
					// waits another 5000 ms.
					this.oldtimerDelphiClient = System.currentTimeMillis();
				}
				client.sendProtocol(sendStrDelphiClient);
			}
			if(client.getClientSoftMajorType().equals(ClientSoftMajorType.getAndroidClient()) || client.getClientSoftMajorType().equals(ClientSoftMajorType.getJ2meClient()) || client.getClientSoftMajorType().equals(ClientSoftMajorType.getIphoneClient())){
				if(System.currentTimeMillis() - oldtimerMobile > 5000){
					// URL data comes from the PC-server getter here as well. Only the configs use
					// the mobile getter.
					DataInfo configurationUrl = cacheManager.getConfigurationUrlManager().getCacheDataForPcServer();
					DataInfo configuration = cacheManager.getConfigurationManager().getCacheDataForMobileServer();
					if(this.configurationManagerVersionMobile != configuration.getVersion() || this.configurationUrlManagerVersionMobile != configurationUrl.getVersion() || this.sendStrMobile == null){
						this.configurationManagerVersionMobile = configuration.getVersion();
						this.configurationUrlManagerVersionMobile = configurationUrl.getVersion();
						StringBuffer sb = new StringBuffer();
						sb.append("{\"body\":{\"configurls\":");
						sb.append(configurationUrl.getData());
						sb.append(",\"configs\":");
						sb.append(configuration.getData());
						sb.append(",\"version\":");
						sb.append(this.configurationManagerVersionMobile + this.configurationUrlManagerVersionMobile);
						sb.append("},\"ID\":");
						sb.append(ConProtocol.conGetConfigurationResult);
						sb.append("}");
						this.sendStrMobile = sb.toString();
					}
					this.oldtimerMobile = System.currentTimeMillis();
				}
				client.sendProtocol(sendStrMobile);
			}
		} finally {
			// Returns the request object to the pool on every exit path.
			this.readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public GetConfigurationProtocol getProtocolObject() {
		GetConfigurationProtocol getConfigurationProtocol = this.readProtocolQueue.poll();
		if(getConfigurationProtocol == null){
			getConfigurationProtocol = new GetConfigurationProtocol();
		}
		return getConfigurationProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetConfiguration;
	}
	
	

}
