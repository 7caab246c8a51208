/*
 * Replies with the group-type list held by DataInfoManager and caches the encoded reply in
 * protocolStr. Unlike the time-throttled commands, every request reads the current DataInfo. The
 * string is rebuilt only when its version differs from oldversion.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetGroupTypeListProtocol;
import cn.com.midelia.im.protocol.configuration.GetGroupTypeListResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import org.springframework.stereotype.Component;

@Component
public class GetGroupTypeListCommand extends BaseCommand<AbstractClient, GetGroupTypeListProtocol> {
	
	protected String sendStr = null;
	/**
	 * Starts at -1, so the first request builds a reply unless the data version is also -1.
	 */
	protected long oldversion = -1;	
	/**
	 * Holds the simple name of WytGroupsType, which is the DataInfoManager key read on each
	 * request.
	 */
	protected String wytSensitiveCharsDataInfoName = WytGroupsType.class.getSimpleName();
	protected String protocolStr;
	
	@SuppressWarnings("deprecation")
	@Override
	public void doCommand(AbstractClient client,GetGroupTypeListProtocol protocol) {
		try{
			DataInfo dataInfo = DataInfoManager.getInstance().getDataInfo(wytSensitiveCharsDataInfoName);
			// Example: the stored version is 4. A request that finds version 4 resends the cached
			// string, while one that finds 5 re-encodes and stores 5.
			if(dataInfo.getVersion() != oldversion){
				GetGroupTypeListResultProtocol getGroupTypeListResultProtocol = new GetGroupTypeListResultProtocol();
				getGroupTypeListResultProtocol.setVersion(dataInfo.getVersion());
				getGroupTypeListResultProtocol.setData(dataInfo.getData());
				protocolStr = client.getSendProtocol(ConProtocol.conGetGroupTypeListResult,getGroupTypeListResultProtocol);
				oldversion = dataInfo.getVersion();
				client.sendProtocol(protocolStr);
			}else{
				client.sendProtocol(protocolStr);
			}
		}finally{
			// Returns the request object to the pool on every exit path.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupTypeList;
	}

	@Override
	public GetGroupTypeListProtocol getProtocolObject() {
		GetGroupTypeListProtocol getGroupTypeListProtocol = this.readProtocolQueue.poll();
		if(getGroupTypeListProtocol == null){
			getGroupTypeListProtocol = new GetGroupTypeListProtocol();
		}
		
		return getGroupTypeListProtocol;
	}

}
