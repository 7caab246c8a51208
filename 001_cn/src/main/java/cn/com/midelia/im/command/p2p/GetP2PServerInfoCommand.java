/*
 * Answers a client's request for P2P server connection details and sends the reply back to the
 * same client. The constructor reads two address pairs from ServerInfoConfig once. The first pair
 * comes from type 3, or from type 1 if type 3 has no port. The second pair comes from type 4 and
 * is used only for way types 4 and 5. doCommand fills a pooled result object. Finally blocks
 * return both the result and the incoming request to their queues, even when sending throws.
 */
package cn.com.midelia.im.command.p2p;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.ServerInfoConfig;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.GetP2PServerInfoProtocol;
import cn.com.midelia.im.protocol.p2p.GetP2PServerInfoResultProtocol;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

@Component
public class GetP2PServerInfoCommand extends BaseCommand<AbstractClient,GetP2PServerInfoProtocol>{

	/**
	 * Primary address given to clients that report no peer port; these four fields are set only in
	 * the constructor.
	 */
	private String ip;
	private int port ;
	
	private String ipwhiteboard;
	private int portwhiteboard;
	
	/**
	 * Reuse pool for replies: poll yields null when empty, so a new object is built, and it is
	 * offered back after sending. Both branches overwrite userID, wayType, ip, loginName, password
	 * and port, so values left over from an earlier reply are not sent.
	 */
	protected Queue<GetP2PServerInfoResultProtocol> getP2PServerInfoResultProtocolQueue = new LinkedBlockingQueue<GetP2PServerInfoResultProtocol>();
	
	public GetP2PServerInfoCommand() {
		ServerInfoConfig serverInfoConfig = new ServerInfoConfig(3);
		ip = serverInfoConfig.getForeignIP();
		port = serverInfoConfig.getForeignPort();
		// fall back to server type 1 when type 3 has no port configured
		if(port == 0) {
			serverInfoConfig = new ServerInfoConfig(1);
			ip = serverInfoConfig.getForeignIP();
			port = serverInfoConfig.getForeignPort();
		}
		serverInfoConfig = new ServerInfoConfig(4);
		ipwhiteboard = serverInfoConfig.getForeignIP();
		portwhiteboard = serverInfoConfig.getForeignPort();
	}
	
	@Override
	public void doCommand(AbstractClient client,GetP2PServerInfoProtocol protocol) {
		try {
			// A recycled object is shared only until the finally block offers it back, so it must
			// not be kept after doCommand returns.
			GetP2PServerInfoResultProtocol getP2PServerInfoResultProtocol = getP2PServerInfoResultProtocolQueue.poll();
			if(getP2PServerInfoResultProtocol == null) {
				getP2PServerInfoResultProtocol = new GetP2PServerInfoResultProtocol();
			}
			// way types 4 and 5 are served by the whiteboard server
			if(protocol.getWayType() == 4 || protocol.getWayType() == 5) {
				try {
					getP2PServerInfoResultProtocol.setUserID(protocol.getUserID());
					getP2PServerInfoResultProtocol.setWayType(protocol.getWayType());
					getP2PServerInfoResultProtocol.getP2pServerInfo().setIp(ipwhiteboard);
					
					// Each whiteboard reply gets a fresh random login name with an empty password.
					getP2PServerInfoResultProtocol.getP2pServerInfo().setLoginName(UUID.randomUUID().toString());
					getP2PServerInfoResultProtocol.getP2pServerInfo().setPassword("");
					getP2PServerInfoResultProtocol.getP2pServerInfo().setPort(portwhiteboard);
					client.sendProtocol(ConProtocol.conGetP2PServerInfoResult, getP2PServerInfoResultProtocol);
				} finally {
					getP2PServerInfoResultProtocolQueue.offer(getP2PServerInfoResultProtocol);
				}
			} else {
				try {
					getP2PServerInfoResultProtocol.setUserID(protocol.getUserID());
					getP2PServerInfoResultProtocol.setWayType(protocol.getWayType());
					// A peer port of 0 selects the configured address; any other value echoes the
					// client's own peer IP and port. For example, peer port 0 sends ip and port
					// from type 3, or from type 1 if type 3's port was 0.
					if(client.getPeerPort() == 0) {
						getP2PServerInfoResultProtocol.getP2pServerInfo().setIp(ip);
						getP2PServerInfoResultProtocol.getP2pServerInfo().setPort(port);
					} else {
						getP2PServerInfoResultProtocol.getP2pServerInfo().setIp(client.getPeerIP());
						getP2PServerInfoResultProtocol.getP2pServerInfo().setPort(client.getPeerPort());
					}
					
					// The non-whiteboard branch always sends the fixed credentials p2p/p2p.
					getP2PServerInfoResultProtocol.getP2pServerInfo().setLoginName("p2p");
					getP2PServerInfoResultProtocol.getP2pServerInfo().setPassword("p2p");
					client.sendProtocol(ConProtocol.conGetP2PServerInfoResult, getP2PServerInfoResultProtocol);
				} finally {
					getP2PServerInfoResultProtocolQueue.offer(getP2PServerInfoResultProtocol);
				}
			}
		} finally {
			// The request goes back to readProtocolQueue whatever happened above, so
			// getProtocolObject can hand it out again.
			readProtocolQueue.offer(protocol);
		}
		
	}

	/**
	 * Supplies a request object from the read pool, or a new one when the pool is empty.
	 */
	@Override
	public GetP2PServerInfoProtocol getProtocolObject() {
		GetP2PServerInfoProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new GetP2PServerInfoProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetP2PServerInfo;
	}

}
