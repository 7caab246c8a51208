/*
 * Replies with the sensitive-character filter list from DataInfoManager and keeps the encoded
 * reply in protocolStr. Within 5000 ms of the last check, the cached string is sent without
 * looking at the data at all. After that, the data version is compared with oldversion, and the
 * string is rebuilt only when the version differs.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetFilterContentProtocol;
import cn.com.midelia.im.protocol.configuration.GetFilterContentResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;

import org.springframework.stereotype.Component;

@Component
public class GetFilterContentCommand extends BaseCommand<AbstractClient, GetFilterContentProtocol> {
	
	protected String sendStr = null;
	/**
	 * Starts at -1, so the first check rebuilds unless the data version is also -1.
	 */
	protected long oldversion = -1;	
	protected String filterContentDataInfoName;
	protected String protocolStr;
	protected long lastTime = 0;
	/**
	 * 构造函数
	 */
	public GetFilterContentCommand(){
		filterContentDataInfoName = WytSensitiveChars.class.getSimpleName();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void doCommand(AbstractClient client,GetFilterContentProtocol protocol) {
		try{
			// The protocolStr null test stops the shortcut from firing before any reply exists.
			// The early return still runs the finally block.
			if(System.currentTimeMillis() - lastTime < 5000 && protocolStr != null){
				client.sendProtocol(protocolStr);
				return;
			}
			DataInfo dataInfo = DataInfoManager.getInstance().getDataInfo(filterContentDataInfoName);
			if(dataInfo.getVersion() != oldversion){
				GetFilterContentResultProtocol getFilterContentResultProtocol = new GetFilterContentResultProtocol();
				getFilterContentResultProtocol.setVersion(dataInfo.getVersion());
				getFilterContentResultProtocol.setFilters(dataInfo.getData());
				protocolStr = client.getSendProtocol(ConProtocol.conGetFilterContentResult,getFilterContentResultProtocol);
				oldversion = dataInfo.getVersion();
				client.sendProtocol(protocolStr);
			}else{
				client.sendProtocol(protocolStr);
			}
			// Set only on the path past the shortcut, so the 5000 ms window restarts after each
			// real version check.
			lastTime = System.currentTimeMillis();
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public GetFilterContentProtocol getProtocolObject() {
		GetFilterContentProtocol getFilterContentProtocol = readProtocolQueue.poll();
		if(getFilterContentProtocol == null){
			getFilterContentProtocol = new GetFilterContentProtocol();
		}
		return getFilterContentProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetFilterContent;
	}

}
