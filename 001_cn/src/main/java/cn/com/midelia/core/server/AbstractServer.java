/*
 * Base for servers that register themselves in a Hazelcast cluster. The constructor takes a
 * cluster-wide server ID from the IdGenerator "AbstractServer-ids", so a Hazelcast instance must
 * already exist when a subclass is built. setNetworkInfo reads the foreign address and user limit
 * through ServerInfoConfig, publishes them as a ServerInfo to ServerManager and adopts the
 * configured port. setActive starts or stops the shared handler, and stop() also removes the
 * published ServerInfo. Subclasses must assign handler before the server is activated.
 */
package cn.com.midelia.core.server;

import cn.com.midelia.core.command.IManageCommand;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.dto.server.ServerInfo;
import cn.com.midelia.im.cluster.server.ServerManager;

import com.hazelcast.core.IdGenerator;
import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractServer implements IServer {
	protected Log log = LogFactory.getLog(getClass());
	@Autowired
	protected IManageCommand manageCommand;
	protected AbstractHandler handler;
	protected boolean active = false;
	private Integer port = 8140;
	protected long serverID;
	
	private String foreignIP;
	private Integer foreignPort;
	private Integer maxUser;

	public AbstractServer() {
			
		IdGenerator idGenerator = HazelcastObject.getHazelcastInstance().getIdGenerator("AbstractServer-ids");
		serverID = idGenerator.newId();
	}

	@Override
	public Integer getPort() {
		return port;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setPort(Integer port) {
		this.port = port;
	}

	@Override
	public void setActive(boolean active){
		// Acts only on a real state change. active is set after start() or stop() returns, so if
		// either throws, the flag keeps its old value and the exception is only printed.
		if (active && !isActive()) {
			try {
				log.info("开始启动" + getClass().getSimpleName() + "服务");

				start();
				this.active = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!active && isActive()) {
			try {
				stop();
				this.active = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void stop() throws Exception {
		log.info("停止" + getClass().getSimpleName() + "服务 端口号为："+this.getPort());
		handler.terminat();
		ServerManager.getInstance().deleteServerInfo(serverID);
	}

	protected void start() {
		handler.start();
	}
	
	public long getMaxUser(){

		// The Integer is unboxed here, so setMaxUser must have been called first; a null value
		// would throw.
		return maxUser;
	}

	public String getForeignIP() {
		return foreignIP;
	}

	public void setForeignIP(String foreignIP) {
		this.foreignIP = foreignIP;
	}

	public Integer getForeignPort() {
		return foreignPort;
	}

	public void setForeignPort(Integer foreignPort) {
		this.foreignPort = foreignPort;
	}

	public void setMaxUser(Integer maxUser) {
		this.maxUser = maxUser;
	}
	/**
	 * networkType 1 to 4 selects the _tcp, _http, _udp or _whiteboard keys in ServerInfoConfig.
	 */
	protected void setNetworkInfo(int networkType){
		ServerInfo serverInfo = new ServerInfo();
		serverInfo.setInetSocketAddressStr(HazelcastObject.getHazelcastInstance().getCluster().getLocalMember().getInetSocketAddress().toString());
		// 准备ip地址和端口号
		ServerInfoConfig serverInfoConfig = new ServerInfoConfig(networkType);
		serverInfo.setIp(serverInfoConfig.getForeignIP());
		serverInfo.setPort(serverInfoConfig.getForeignPort());

		serverInfo.setMaxUserCount(serverInfoConfig.getMaxUser());
		serverInfo.setCurrentUserCount(0);
		serverInfo.setServerID(serverID);
		serverInfo.setNetworkType(networkType);
		// Replaces the default port of 8140 with the configured foreign port.
		setPort(serverInfoConfig.getForeignPort());
		
		ServerManager.getInstance().addServerInfo(serverInfo);
	}

	public Log getLog() {
		return log;
	}
}
